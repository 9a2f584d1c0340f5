/*
 * Stand-in for com.baidu.mapapi.search.core.PoiInfo (Baidu map search SDK): a place near a position.
 */
package com.baidu.mapapi.search.core;

public class PoiInfo {
}
