/*
 * Holds two lists of PhbEntity, set together by the constructor and readable or replaceable one at
 * a time afterwards; the getters return null if a list was null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class QzPhb implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after recompiling, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = -5364673605762521077L;

    private List<PhbEntity> jkgjList;

    private List<PhbEntity> jbList;

    public QzPhb(List<PhbEntity> jkgjList, List<PhbEntity> jbList) {
        this.jkgjList = jkgjList;
        this.jbList = jbList;
    }

    public List<PhbEntity> getJkgjList() {
        return jkgjList;
    }

    public void setJkgjList(List<PhbEntity> jkgjList) {
        this.jkgjList = jkgjList;
    }

    public List<PhbEntity> getJbList() {
        return jbList;
    }

    public void setJbList(List<PhbEntity> jbList) {
        this.jbList = jbList;
    }
}
