// Stand-in for the CORBA API the platform bundles: asks the caller to send its request again.
package com.dranetor.thirdparty.org.omg.CORBA.portable;

public class RemarshalException extends Exception {
}
