/*
 * Runs the shared service tests over the platform transport, reaching the server by name through
 * SearchServiceFactory. Its own test checks three things about an ISearch reference. It survives
 * being inserted into and extracted from a CORBA Any, and being written and read through
 * ISearchHolder. Extracting it from an Any typed as another interface throws BAD_OPERATION.
 */
package com.torvevia.search.sdk;

import static org.junit.Assert.assertTrue;

import com.dranetor.enterprise.ocaframework.idl.OCA.OCAsearch.ISearch;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAsearch.ISearchHelper;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAsearch.ISearchHolder;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.thirdparty.org.omg.CORBA.Any;
import com.dranetor.thirdparty.org.omg.CORBA.BAD_OPERATION;
import com.dranetor.thirdparty.org.omg.CORBA.ORB;
import com.dranetor.thirdparty.org.omg.CORBA.portable.OutputStream;

import org.junit.Test;

import example.SearchExample;

/** The platform transport. */
public class SearchServiceTest extends SearchServiceJobsTest {

    protected ISearchService connect(ISecuritySession session) throws Exception {
        return (ISearchService) SearchServiceFactory.getFactory().makeOCCA(SearchExample.SERVER, session);
    }

    protected String serverName() {
        return SearchExample.SERVER;
    }

    @Test
    public void searchReferencePassesThroughAnyAndHolder() throws Exception {
        ISearch search = ISearchHelper.narrow(SearchExample.reference);
        Any any = new Any();
        ISearchHelper.insert(any, search);
        // An empty command string gets an error reply rather than an exception.
        String reply = ISearchHelper.extract(any).pleaseDoIt("");
        assertTrue(reply, reply.startsWith("<error>"));

        OutputStream out = new OutputStream();
        // The written stream is read back twice below: once by the holder, and once into an Any
        // typed as a different interface.
        new ISearchHolder(search)._write(out);
        ISearchHolder holder = new ISearchHolder();
        holder._read(out.create_input_stream());
        assertTrue(holder.value._is_a(ISearchHelper.id()));

        Any other = new Any();
        // The TypeCode names the interface IDL:Other:1.0, so this Any does not hold the ISearch
        // type and extract has to refuse it.
        other.read_value(out.create_input_stream(), ORB.init().create_interface_tc("IDL:Other:1.0", "Other"));
        try {
            ISearchHelper.extract(other);
            throw new AssertionError("no exception");
        } catch (BAD_OPERATION expected) {
        }
    }
}
