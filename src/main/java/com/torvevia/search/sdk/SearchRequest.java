/*
 * Holds the parameters of one search as plain fields with getters and setters, plus a collection
 * of property/value qualifiers. Nothing is checked or copied: the category array and the qualifier
 * collection are handed out as the very instances held.
 */
package com.torvevia.search.sdk;

import java.util.ArrayList;
import java.util.Collection;

/**
 * What to search for; the defaults are those of ExecuteSearchCommand.
 */
public class SearchRequest {

    /**
     * Keeps the results to objects whose property has the given value.
     */
    public static class Qualifier {
        private final String m_property;
        private final String m_value;

        public Qualifier(String property, String value) {
            m_property = property;
            m_value = value;
        }

        public String getProperty() {
            return m_property;
        }

        public String getValue() {
            return m_value;
        }
    }

    /**
     * There is no default, so the query stays null until setQuery is called.
     */
    private String m_query;
    private String m_format = "";
    private String[] m_categories = new String[0];
    private int m_pageNo = 0;
    private int m_pageSize = -1;
    /**
     * If it is never set, this keeps the float field default of 0.0f.
     */
    private float m_pageFactor;
    private int m_maxInstances = 5;
    /**
     * The field is final, so qualifiers() always returns this same ArrayList. Callers add
     * Qualifier items to it directly; there is no setter.
     */
    private final Collection m_qualifiers = new ArrayList();

    public String getQuery() {
        return m_query;
    }

    public void setQuery(String query) {
        m_query = query;
    }

    public String getFormat() {
        return m_format;
    }

    public void setFormat(String format) {
        m_format = format;
    }

    public String[] getCategories() {
        return m_categories;
    }

    public void setCategories(String[] categories) {
        // The array is kept as given, so later changes to the caller's array show up here, and
        // null is accepted.
        m_categories = categories;
    }

    public int getPageNo() {
        return m_pageNo;
    }

    public void setPageNo(int pageNo) {
        m_pageNo = pageNo;
    }

    public int getPageSize() {
        return m_pageSize;
    }

    public void setPageSize(int pageSize) {
        m_pageSize = pageSize;
    }

    public float getPageFactor() {
        return m_pageFactor;
    }

    public void setPageFactor(float pageFactor) {
        m_pageFactor = pageFactor;
    }

    public int getMaxInstances() {
        return m_maxInstances;
    }

    public void setMaxInstances(int maxInstances) {
        m_maxInstances = maxInstances;
    }

    /**
     * @return the live collection of qualifiers. Item is {@link SearchRequest.Qualifier}
     */
    public Collection qualifiers() {
        return m_qualifiers;
    }
}
