/*
 * Stand-in for com.baidu.mapapi.search.core.SearchResult (Baidu map search SDK): a search answer and its error.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
