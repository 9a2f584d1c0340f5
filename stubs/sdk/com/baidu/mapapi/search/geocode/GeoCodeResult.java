/*
 * Stand-in for com.baidu.mapapi.search.geocode.GeoCodeResult (Baidu map search SDK): address to position.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
