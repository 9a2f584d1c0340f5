/*
 * Read-only profile snapshot for a user centre page: sex, body measurements, smoking and drinking,
 * habits and conditions kept as strings and string lists, plus a super-user flag. Height, weight
 * and bmi are strings rather than numbers, so any arithmetic needs parsing first.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class UserCenterDetail implements Serializable {
    private String nickName;
    private String headPath;
    private String sex;
    private String height;
    private String weight;
    private String bmi;
    private String smoke;
    private String drink;
    private boolean superUser;
    /**
     * Both lists stay null unless something fills them, because no code here gives them a default.
     */
    private List<String> habitList;
    private List<String> sickList;

    public String getNickName() {
        return nickName;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getSex() {
        return sex;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getBmi() {
        return bmi;
    }

    public String getSmoke() {
        return smoke;
    }

    public String getDrink() {
        return drink;
    }

    public boolean isSuperUser() {
        return superUser;
    }

    public List<String> getHabitList() {
        return habitList;
    }

    public List<String> getSickList() {
        return sickList;
    }
}
