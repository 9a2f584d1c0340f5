/*
 * Stand-in for com.umeng.message.entity.UMessage (Umeng push SDK): a pushed message, the fields the app reads.
 */
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {

    public String display_type = "notification";
    public int builder_id;
    public Map<String, String> extra;
}
