/*
 * Holds four strings and a lat/lng pair that are filled only through setters, since only the
 * default constructor exists; unlike the other classes here, it does not extend BasePojo.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class NewAiPojo implements Serializable {
    private String SymId;
    private String Word;
    private String Uid;
    private String Id;
    private double lat;
    private double lng;

    /**
     * Each of the four string getters maps a null field to an empty string, so callers never
     * receive null, whereas lat and lng read 0.0 until they are set.
     */
    public String getUid() {
        return Uid == null ? "" : Uid;
    }

    public void setUid(String uid) {
        Uid = uid;

    }

    public String getWord() {

        return Word == null ? "" : Word;
    }

    public void setWord(String word) {
        Word = word;
    }

    public String getId() {
        return Id == null ? "" : Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getSymId() {
        return SymId == null ? "" : SymId;
    }

    public void setSymId(String symId) {
        SymId = symId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
