/*
 * Response wrapper pairing ResponseResult's code and message with a list of DistributionTime;
 * getData returns the stored list as is, so it may be null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class DistributionTimeJson extends ResponseResult implements Serializable {

    private List<DistributionTime> data;

    public DistributionTimeJson(int code, String message, List<DistributionTime> data) {
        super(code, message);
        this.data = data;
    }

    public List<DistributionTime> getData() {
        return data;
    }

    public void setData(List<DistributionTime> data) {
        this.data = data;
    }
}
