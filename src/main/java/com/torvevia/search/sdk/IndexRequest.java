package com.torvevia.search.sdk;

import java.util.Date;

public class IndexRequest {
	
	private boolean         m_reset        =   false;
	private boolean         m_async        =   false;
	/**
	 * Timestamps default to the epoch and ids to 0 until they are set.
	 */
	private Date            m_startTS      =   new Date ( 0 );
	private int             m_count        =   0;
	private int             m_fromId       =   0 ;
	private Date            m_nextCleanupTS = new Date ( 0 );
	private int             m_cleanFromId   = 0;
	private int             m_highestIDCrawled = 0;
	
	public void setReset(boolean reset) {
		m_reset = reset;
	}

	public void setAsync(boolean async) {
		m_async = async;
	}

	/**
	 * @param startTS start timestamp; null means the epoch
	 */
	public void setStartTS(Date startTS) {
		// Null is normalised to the epoch so getStartTS never returns null. setNextCleanupTs has
		// no such guard.
		if ( startTS == null )
			startTS = new Date ( 0 );
		m_startTS = startTS;
	}

	public void setCount(int count) {
		m_count = count;
	}

	public boolean isReset() {
		return m_reset;
	}

	public boolean isAsync() {
		return m_async;
	}

	public Date getStartTS() {
		return m_startTS;
	}

	public int getCount() {
		return m_count;
	}

	public int getFromId() {
		return m_fromId;
	}

	public void setFromId(int fromId) {
		m_fromId = fromId;
	}
	
	/**
	 * @return next scheduled cleanup
	 */
	public Date getNextCleanupTs() {
		return m_nextCleanupTS;
	}
	
	/**
	 * @return from ID for cleanup
	 */
	public int getCleanFromId() {
		return m_cleanFromId;
	}
	
	/**
	 * set next cleanup
	 * @param ts
	 */
	public void setNextCleanupTs ( Date ts ) {
		m_nextCleanupTS = ts;
	}
	
	/**
	 * set FromId for cleanup
	 * @param id
	 */
	public void setCleanupFromId ( int id ) { 
		m_cleanFromId = id;
	}
	
	/**
	 * @return "highest ID crawled" during indexing
	 */
	public int getHighestIDCrawled()
	{
		return m_highestIDCrawled;
	}
	
	/**
	 * set "highest ID crawled"
	 * @param crawled
	 */
	public void setHighestIDCrawled ( int crawled )
	{
		this.m_highestIDCrawled = crawled;
	}
	
}
