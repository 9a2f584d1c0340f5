/*
 * Holds an id string, a list of IntelligentSpeech items and an int faceState, each with a getter
 * and setter.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AiEntity implements Serializable {
    private String Id;
    private List<IntelligentSpeech> objectList;
    private int faceState;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        // The field is spelled Id and the parameter id, so this assignment reaches the field
        // without this.
        Id = id;
    }

    public List<IntelligentSpeech> getObjectList() {
        // Substitutes a fresh empty list when unset, so callers can iterate without a null check,
        // but items added to it are lost.
        return objectList == null ? new ArrayList<>() : objectList;
    }

    public void setObjectList(List<IntelligentSpeech> objectList) {
        this.objectList = objectList;
    }

    public int getFaceState() {
        return faceState;
    }

    public void setFaceState(int faceState) {
        this.faceState = faceState;
    }
}
