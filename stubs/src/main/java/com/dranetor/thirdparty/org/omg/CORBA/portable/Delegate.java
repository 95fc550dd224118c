// Stand-in for the CORBA API the platform bundles: hands each request of an object reference to its servant in this process.
package com.dranetor.thirdparty.org.omg.CORBA.portable;

import java.util.Arrays;

/**
 * Its methods take no object first, unlike CORBA's Delegate, whose calls each take the reference.
 */
public class Delegate {
    private final InvokeHandler servant;
    private final String[] ids;

    /**
     * @param ids the repository ids the servant implements
     */
    public Delegate(InvokeHandler servant, String[] ids) {
        this.servant = servant;
        this.ids = ids;
    }

    public boolean is_a(String id) {
        return Arrays.asList(ids).contains(id);
    }

    /** @return the stream for the arguments, which starts with the operation's name */
    public OutputStream request(String operation) {
        OutputStream out = new OutputStream();
        out.write_wstring(operation);
        return out;
    }

    /**
     * Has the servant read the arguments and write its reply.
     * @throws ApplicationException when the servant replies with a user exception
     */
    public InputStream invoke(OutputStream request) throws ApplicationException {
        final boolean[] exception = { false };
        InputStream in = request.create_input_stream();
        OutputStream reply = servant._invoke(in.read_wstring(), in, new ResponseHandler() {
            public OutputStream createReply() {
                return new OutputStream();
            }

            public OutputStream createExceptionReply() {
                exception[0] = true;
                return new OutputStream();
            }
        });
        if (exception[0]) {
            // A user exception reply starts with the exception's repository id.
            throw new ApplicationException(reply.create_input_stream().read_wstring(), reply.create_input_stream());
        }
        return reply.create_input_stream();
    }
}
