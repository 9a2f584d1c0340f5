/*
 * Stand-in for com.umeng.socialize.Config (Umeng share SDK): its debug switch.
 */
package com.umeng.socialize;

public class Config {

    public static boolean DEBUG = false;
}
