/*
 * Holds a similar-user count, a tip string and a list of PersonBean entries. The count is a
 * separate field and is not derived from the list. As a result, similarUsersAmount and
 * similarUsers.size() can differ unless whoever fills the object keeps them aligned.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class SimilarUserResponse implements Serializable {

    private int similarUsersAmount;
    private String tip;
    private List<PersonBean> similarUsers;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getSimilarUsersAmount() {
        return similarUsersAmount;
    }

    public void setSimilarUsersAmount(int similarUsersAmount) {
        this.similarUsersAmount = similarUsersAmount;
    }

    public List<PersonBean> getSimilarUsers() {
        return similarUsers;
    }

    public void setSimilarUsers(List<PersonBean> similarUsers) {
        this.similarUsers = similarUsers;
    }
}
