/*
 * Serializable message body built from a list of ImElem.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatMessage implements Serializable {
    private List<ImElem> elem;

    public void addElement(ImElem imElem) {
        // The list is created on the first add, so getElem returns null until addElement or
        // setElem is called.
        if (this.elem == null) {
            this.elem = new ArrayList<>();
        }
        this.elem.add(imElem);
    }

    public List<ImElem> getElem() {
        return elem;
    }

    public void setElem(List<ImElem> elem) {
        this.elem = elem;
    }
}
