/*
 * Serializable package record with id, name, image, an integer price, a joined count, a checked
 * flag and a nested SickStage holding two names, all read through getters.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 服务包
 */
public class ServicePackage implements Serializable {
    private String id;
    private String name;
    private String img;
    /**
     * Price is an int, so fractional amounts cannot be held here.
     */
    private int price;
    private int joinedNum;
    private boolean checked;
    private SickStage sickStage;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getPrice() {
        return price;
    }

    public int getJoinedNum() {
        return joinedNum;
    }

    public boolean isChecked() {
        return checked;
    }

    public SickStage getSickStage() {
        return sickStage;
    }

    /**
     * Declared static so it serializes without a reference to an enclosing ServicePackage; it
     * holds two name strings read through getters.
     */
    public static class SickStage implements Serializable {
        private String name;
        private String name2;

        public String getName() {
            return name;
        }

        public String getName2() {
            return name2;
        }
    }
}
