/*
 * Hands out one shared factory that creates search service clients on demand.
 */
package com.torvevia.search.sdk;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.occamgr.internal.IOCCAFactory;

import org.apache.axis2.context.ConfigurationContext;

/**
 * Lazily created shared factory that builds a SearchService for each server and session, or a
 * SearchingService for a web-service endpoint.
 */
public class SearchServiceFactory
  implements IOCCAFactory
{
  private static SearchServiceFactory singleton;
  private static Object lock = new Object();

  public static SearchServiceFactory getFactory()
  {
    // Locking on lock makes concurrent first calls create a single instance.
    synchronized (lock)
    {
      if (singleton == null)
        singleton = new SearchServiceFactory();

      return singleton;
    }
  }

  public Object makeOCCA(String svr,ISecuritySession session)
    throws SDKException
  {
    // Each call builds a new client; nothing is cached per server or session.
    return new SearchService(svr, session);
  }

  public Object makeOCCA(ConfigurationContext configurationContext, String endpoint, String svr, ISecuritySession session)
    throws SDKException
  {
    // The web-service client talks to the given endpoint but still uses svr for its plugin
    // manager.
    return new SearchingService(configurationContext, endpoint, svr, session);
  }
}
