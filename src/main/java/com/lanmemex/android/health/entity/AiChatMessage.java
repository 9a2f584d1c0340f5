/*
 * Wraps a list of ImElem items whose getter never returns null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AiChatMessage implements Serializable {
    private List<ImElem> list;

    public List<ImElem> getList() {
        // When unset, a new empty ArrayList is returned each time, so items added to it are not
        // kept.
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<ImElem> list) {
        this.list = list;
    }
}
