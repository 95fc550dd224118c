package com.torvevia.search.sdk;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.occamgr.internal.IOCCAFactory;

/**
 * Lazily created shared factory that builds a SearchService for each server and session.
 */
public class SearchServiceFactory
  implements IOCCAFactory
{
  private static SearchServiceFactory singleton;
  private static Object lock = new Object();

  public static SearchServiceFactory getFactory()
  {
    // Locking makes sure concurrent first calls get one instance.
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
    Object store = null;
    store = new SearchService(svr, session);
    return store;
  }
}
