/*
 * Serializable group that pairs a type string with an ArrayList of ServicePackageSub items,
 * returned as stored.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SpsubResponse implements Serializable {
    private String type;
    private ArrayList<ServicePackageSub> servicePackageSubs;

    public String getType() {
        return type;
    }

    public ArrayList<ServicePackageSub> getServicePackageSubs() {
        return servicePackageSubs;
    }
}
