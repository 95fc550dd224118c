// Stand-in for the CORBA API the platform bundles: marks a type generated from IDL.
package com.dranetor.thirdparty.org.omg.CORBA.portable;

public interface IDLEntity extends java.io.Serializable {
}
