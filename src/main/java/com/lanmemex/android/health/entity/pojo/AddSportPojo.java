/*
 * Request body pairing an id with a list of AddSportDetail entries, plus the uid and type fields
 * that BasePojo fills in.
 */
package com.lanmemex.android.health.entity.pojo;

import com.lanmemex.android.health.entity.AddSportDetail;

import java.io.Serializable;
import java.util.List;

public class AddSportPojo extends BasePojo implements Serializable {
    private String id;
    private List<AddSportDetail> sports;

    /**
     * BasePojo's constructor still runs here, so uid is set even while id and sports stay null.
     */
    public AddSportPojo() {
    }

    public AddSportPojo(String id, List<AddSportDetail> sports) {
        super();
        this.id = id;
        this.sports = sports;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The getter and setter pair is named for sport details but reads and writes the sports field.
     */
    public List<AddSportDetail> getSportDetails() {
        return sports;
    }

    public void setSportDetails(List<AddSportDetail> sports) {
        this.sports = sports;
    }

}
