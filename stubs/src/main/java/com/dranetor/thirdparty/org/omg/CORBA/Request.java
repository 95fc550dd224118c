// Stand-in for the CORBA API the platform bundles: a type that _ISearchProxy names and loads, with no members.
package com.dranetor.thirdparty.org.omg.CORBA;

public interface Request {
}
