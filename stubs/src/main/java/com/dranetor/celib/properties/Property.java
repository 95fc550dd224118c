// Stand-in for the platform's property library: a value with a bag of its own properties.
package com.dranetor.celib.properties;

public class Property {
    private final Object value;
    private final PropertyBag bag = new PropertyBag();

    Property(Object value) {
        this.value = value;
    }

    public PropertyBag getPropertyBag() {
        return bag;
    }

    public String toString() {
        return String.valueOf(value);
    }
}
