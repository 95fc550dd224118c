// Stand-in for the CORBA API the platform bundles: a servant in the caller's process, for calls without marshalling.
package com.dranetor.thirdparty.org.omg.CORBA.portable;

public class ServantObject {
    public Object servant;
}
