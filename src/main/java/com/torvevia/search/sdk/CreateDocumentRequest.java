package com.torvevia.search.sdk;

import java.util.Vector;

/**
 * A new document: its title, the universe it is built on, its result objects and its filters.
 */
public class CreateDocumentRequest {

    /**
     * A document can be made from title and universe alone; the vectors may stay empty.
     */
    private String m_universeCUID;
    private String m_title;
    /**
     * Both flags start false and stay so unless set.
     */
    private boolean m_autoRun;
    private boolean m_autoDrill;

    /** result object names. Item is String */
    public Vector m_resultObjects = new Vector();

    /** filter object names, paired by position with m_filterValuesObjects. Item is String */
    public Vector m_filerObjects = new Vector();

    /** filter values. Item is String[] */
    public Vector m_filterValuesObjects = new Vector();

    public String getUniverseCUID() {
        return m_universeCUID;
    }

    public void setUniverseCUID(String universeCUID) {
        m_universeCUID = universeCUID;
    }

    public String getTitle() {
        return m_title;
    }

    public void setTitle(String title) {
        m_title = title;
    }

    public boolean getAutoRun() {
        return m_autoRun;
    }

    public void setAutoRun(boolean autoRun) {
        m_autoRun = autoRun;
    }

    public boolean getAutoDrill() {
        return m_autoDrill;
    }

    public void setAutoDrill(boolean autoDrill) {
        m_autoDrill = autoDrill;
    }
}
