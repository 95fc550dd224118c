/*
 * Client for a remote search service reached through a managed service connection. Each public
 * operation fills a command from the command factory with the request's fields, sends the
 * command's string form through the single pleaseDoIt call on the proxy, and turns the reply
 * string into a result. init sets up the session, connection, proxy, command factory and plugin
 * manager before any operation can run, and framework and oca_abuse errors reach callers as
 * SDKException.
 */
package com.torvevia.search.sdk;

import com.torvevia.search.commands.CommandFactory;
import com.dranetor.enterprise.ocaframework.AbstractStubHelper;
import com.dranetor.enterprise.ocaframework.IManagedService;
import com.dranetor.enterprise.ocaframework.OCAFrameworkException;
import com.dranetor.enterprise.ocaframework.ServerSpec;
import com.dranetor.enterprise.ocaframework.ServiceMgrFactory;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAsearch.ISearchHelper;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAsearch.ISearchOperations;
import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginMgr;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.occamgr.internal.OCCAMgrFactory;
import com.dranetor.thirdparty.org.omg.CORBA.OBJECT_NOT_EXIST;

public class SearchService implements ISearchService
{

	  /**
	   * Made for the same server and session, and passed with the session to SearchResult.fromXML.
	   */
	  private IPluginMgr m_pluginMgr;
	  private ISecuritySession m_session;
	  /**
	   * Managed connection to the server's search service; getServerName reads the server from it.
	   */
	  private IManagedService m_handler;
	  private ISearchOperations m_stub;
	  
	  SearchService(String svr,ISecuritySession session) throws SDKException    
	  {
	    try
	    {
	      init(svr,session);
	    }
	    catch (OCAFrameworkException e)
	    {
	      throw SDKException.map(e);
	    }
	  }

	  public IndexResult index(IndexRequest request) throws SDKException
	  {
	    // The reply is wrapped as-is in IndexResult, unlike search and createDocument, which first
	    // pass it through CommandFactory.parserResult.
	    MakeIndexCommand cmd = (MakeIndexCommand)factory.createCommand(MakeIndexCommand.id);
	    cmd.asynchronous = request.isAsync();
	    cmd.reset = request.isReset();
	    cmd.startTS = request.getStartTS();
	    cmd.indexCount = request.getCount();
	    cmd.cleanupFromId = request.getCleanFromId();
	    cmd.highestIdCrawled = request.getHighestIDCrawled();
	    cmd.lastCleanupTS = request.getNextCleanupTs();
	    String res = pleaseDoIt(cmd.toString());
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
	    
	    // Only the output of parserResult is handed to fromXML, together with the session and
	    // plugin manager.
	    String result = CommandFactory.parserResult(res);
	    return SearchResult.fromXML(m_session, m_pluginMgr, result);
	  }

	
	 /**
	  * Static, so every instance shares it; it gives the managed service a stub helper for the
	  * search interface.
	  */
	 private static final IManagedService.IHelperFactory s_helperFactory = new SearchEngineHelperFactory();
	 
	  /**
	   * Set in init with the session ID; every operation builds its command from it.
	   */
	  CommandFactory factory;

	
	 	  private void init(String svr,ISecuritySession session) throws OCAFrameworkException, SDKException
	 	  {
	 	    m_session = session;
	 	    // Connection settings combine the server name with the session's APS name, cluster
	 	    // name, user URI and logon token, tying the connection to this session.
	 	    m_handler = ServiceMgrFactory.getServiceMgr().getManagedService("NO_ID", "SearchService", new ServerSpec(svr, "pjs", session.getAPSName(), session.getClusterName()), session.getUserURI(), session.getLogonToken(), s_helperFactory); 
	 	    
	 	    // Every remote call in this class goes through this proxy over the managed connection.
	 	    m_stub = new _ISearchProxy(m_handler);

	 	    this.factory = new ClientCommandFactory(session.getSessionID());
	 	    m_pluginMgr = (IPluginMgr)OCCAMgrFactory.getOCCAMgr().getOCCAFactory("PluginDistribution").makeOCCA(svr, session);
	 	    
	 	  }

	 	  private String pleaseDoIt(String request) throws SDKException
	 	  {
	 	    try
	 	    {
	 	      // The command string goes out and the raw reply string comes back; oca_abuse is
	 	      // mapped to SDKException.
	 	      return this.m_stub.pleaseDoIt(request);
	 	    }
	 	    catch (oca_abuse e)
	 	    {
	 	      throw SDKException.map(e);
	 	    }
	 	  }

	 	  private static class SearchEngineHelperFactory
	 	    implements IManagedService.IHelperFactory
	 	  {
	 	    public IManagedService.IStubHelper makeHelper()
	 	    {
	 	      return new StubHelper();
	 	    }
	 	    /**
	 	     * Narrows remote objects to the search interface, does nothing on release and reports
	 	     * itself as stateless.
	 	     */
	 	    private static class StubHelper extends AbstractStubHelper {
	 	    	
	 	      public Object narrow(com.dranetor.thirdparty.org.omg.CORBA.Object object)
	 	      {
	 	        return ISearchHelper.narrow(object);
	 	      }

	 	      public void release(Object object)
	 	      {
	 	      }

	 	      public boolean isRecoverable(Throwable t)
	 	      {
	 	        // OBJECT_NOT_EXIST is reported as not recoverable; any other throwable gets the
	 	        // base class's answer.
	 	        if (t instanceof OBJECT_NOT_EXIST)
	 	        {
	 	          return false;
	 	        }

	 	        return super.isRecoverable(t);
	 	      }

	 	      public boolean isStateful()
	 	      {
	 	        return false;
	 	      }
	 	    }
	 	  }

	 	 public String createDocument(CreateDocumentRequest request) throws SDKException {
		    // Sends the universe CUID, title, auto-run and auto-drill settings and the result,
		    // filter and filter-value object lists, and returns the parsed reply string.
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
	 	 
	 	 
	 	  public String getServerName()
	 	  {
	 	    // Returns null when no connection handler is set.
	 	    if (this.m_handler != null)
	 	    {
	 	      return this.m_handler.getSvr().getName();
	 	    }
	 	    return null;
	 	  }
}
