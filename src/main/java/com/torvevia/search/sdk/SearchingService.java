/*
 * Web-service client for the search service, sending the same command types as SearchService
 * through an Axis2 stub at a given endpoint. Each operation fills a command from the session's
 * command factory, sends its string form through pleaseDoIt, and for search and createDocument
 * parses the reply; search hands the parsed XML to SearchResult.fromXML with the session and
 * plugin manager. The constructor creates the stub, command factory and plugin manager that every
 * call relies on.
 */
package com.torvevia.search.sdk;

import com.torvevia.search.commands.CommandFactory;
import com.torvevia.search.oca2.oca2search.SearchPojoServiceStub;
import com.dranetor.enterprise.ocaframework.ServiceSpec;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginMgr;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.occa.transport.internal.TransportUtils;
import com.dranetor.sdk.occamgr.internal.OCCAMgrFactory;

import java.rmi.RemoteException;

import org.apache.axis2.AxisFault;
import org.apache.axis2.context.ConfigurationContext;

public class SearchingService implements ISearchService {

	private IPluginMgr m_pluginMgr;
	private ISecuritySession m_session;
	private SearchPojoServiceStub m_stub;

	SearchingService(ConfigurationContext configurationContext,
			String endpoint,
			String svr,
			ISecuritySession session) throws SDKException {
		try {
			m_session = session;
            // Only AxisFault is caught here and mapped to SDKException.
            m_stub = new SearchPojoServiceStub(configurationContext,endpoint);
            this.factory = new ClientCommandFactory(session.getSessionID());
            // The plugin manager comes from svr and the session, independent of the web-service
            // endpoint.
            this.m_pluginMgr = (IPluginMgr)OCCAMgrFactory.getOCCAMgr().getOCCAFactory("PluginDistribution").makeOCCA(svr, session);
		} catch (AxisFault e) {
			throw SDKException.map(e);
		}
	}
	
	  public IndexResult index(IndexRequest request) throws SDKException
	  {
	    MakeIndexCommand cmd = (MakeIndexCommand)factory.createCommand(MakeIndexCommand.id);
	    cmd.asynchronous = request.isAsync();
	    cmd.reset = request.isReset();
	    cmd.startTS = request.getStartTS();
	    cmd.indexCount = request.getCount();
	    cmd.cleanupFromId = request.getCleanFromId();
	    cmd.highestIdCrawled = request.getHighestIDCrawled();
	    cmd.lastCleanupTS = request.getNextCleanupTs();
	    String res = pleaseDoIt(cmd.toString());
	    
	    // The reply is wrapped unparsed, whereas search and createDocument pass theirs through
	    // CommandFactory.parserResult.
	    return new IndexResult(res);
	  }

	  public SearchResult search(SearchRequest request) throws SDKException
	  {
	    ExecuteSearchCommand cmd = (ExecuteSearchCommand)factory.createCommand(ExecuteSearchCommand.id);
	    cmd.queryString = request.getQuery();
	    cmd.format = request.getFormat();
	    cmd.categories = request.getCategories();
	    cmd.page = request.getPageNo();
	    cmd.pageSize = request.getPageSize();
	    cmd.pageFactor = request.getPageFactor();
	    cmd.maxInstances = request.getMaxInstances();
	    cmd.qualifiers = request.qualifiers();

	    String res = pleaseDoIt(cmd.toString());
	    
	    String result = CommandFactory.parserResult(res);
	        
	    return SearchResult.fromXML(m_session, m_pluginMgr, result);
	  }

	private String pleaseDoIt(String req) throws SDKException {
		// The command string travels as the request's input and the reply comes back as the
		// response output; RemoteException, which AxisFault extends, is mapped to SDKException.
		SearchPojoServiceStub.Request request = new SearchPojoServiceStub.Request();
		request.setInput(req);
		try {
			SearchPojoServiceStub.Response response = m_stub.pleaseDoIt(request);
			return response.getOutput();
		} catch (RemoteException e) {
			throw SDKException.map(e);
		}		
	}
	
	/**
	 * Created in the constructor from the session ID; every operation builds its command from it.
	 */
	private CommandFactory factory;
	
	  public String createDocument(CreateDocumentRequest request) throws SDKException
	  {
	    CreateDocumentCommand cmd = (CreateDocumentCommand)factory.createCommand(CreateDocumentCommand.id);
	    cmd.m_cuid = request.getUniverseCUID();
	    cmd.m_title = request.getTitle();
	    cmd.m_autorun = request.getAutoRun();
	    cmd.m_autodrill = request.getAutoDrill();
	    cmd.m_resultObjects = request.m_resultObjects;
	    cmd.m_filerObjects = request.m_filerObjects;
	    cmd.m_filterValuesObjects = request.m_filterValuesObjects;
	    
	    String res = pleaseDoIt(cmd.toString());
	    
	    return CommandFactory.parserResult(res);
	  }


	public String getServerName() throws SDKException {
		// The address the transport actually used is kept in the stub's client options, and is
		// checked for both null and empty.
		String actualAddress = (String) m_stub._getServiceClient().getOptions().getProperty("TRANSPORT_ACTUAL_ADDRESS");
		  
		if (actualAddress == null || actualAddress.length() == 0) {
			// An empty request makes the transport record the address actually used
			pleaseDoIt("");
			actualAddress = (String) m_stub._getServiceClient().getOptions().getProperty("TRANSPORT_ACTUAL_ADDRESS");
		}
		
		// The address is parsed into a service spec, and the name of its server spec is the
		// result.
		ServiceSpec serviceSpec = TransportUtils.parseAddress(actualAddress);
		
		return serviceSpec.getServerSpec().getName();
	}
}
