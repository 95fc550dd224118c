// Stand-in for the platform's property library: properties by id or by name.
package com.dranetor.celib.properties;

import java.util.HashMap;
import java.util.Map;

public class PropertyBag {
    private final Map items = new HashMap();

    public Property addItem(Object key, Object value) {
        Property property = new Property(value);
        items.put(key, property);
        return property;
    }

    public Property getItem(Object key) {
        return (Property) items.get(key);
    }

    public int getInt(Object key) {
        return Integer.parseInt(getString(key));
    }

    public String getString(Object key) {
        return getItem(key).toString();
    }
}
