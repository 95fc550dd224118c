package com.torvevia.search.oca2.oca2search;

/**
 * Abstract base for asynchronous pleaseDoIt callbacks; both receive methods do nothing until a
 * subclass overrides them. The object given at construction is handed back through getClientData.
 */
public abstract class SearchPojoServiceCallbackHandler {

	protected Object clientData;	

    /**
     * Callback constructor
     */
    public SearchPojoServiceCallbackHandler(Object clientData) {
    	this.clientData = clientData;
    }
    
    /**
     * Default Callback constructor
     */
    public SearchPojoServiceCallbackHandler() {
    	this.clientData = null;
    }

    /**
     * Get the client data
     */
     public Object getClientData() {
    	 return clientData;
     }

	/**
	* call back method for pleaseDoIt method
	* override this method for handling normal response from pleaseDoIt operation
	*/
    public void receiveResultpleaseDoIt(
        SearchPojoServiceStub.Response result
        ) {    	
    }

	/**
	* Error handler
	* override this method for handling error response from pleaseDoIt operation
	*/
    public void receiveErrorpleaseDoIt(Exception e) {
    }
      
}
