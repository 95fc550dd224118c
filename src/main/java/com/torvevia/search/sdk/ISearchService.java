package com.torvevia.search.sdk;

import com.dranetor.sdk.exception.SDKException;

/**
 * A search service on one server, whichever transport reaches it.
 */
public interface ISearchService {

    IndexResult index(IndexRequest request) throws SDKException;

    SearchResult search(SearchRequest request) throws SDKException;

    /**
     * @return the new document's id
     */
    String createDocument(CreateDocumentRequest request) throws SDKException;

    /**
     * Over the platform transport this is the server name; over the web service, host:port of the
     * endpoint.
     */
    String getServerName() throws SDKException;
}
