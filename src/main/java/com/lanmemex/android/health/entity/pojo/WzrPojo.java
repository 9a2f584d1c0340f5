/*
 * Carries a person's name, sex, age, default flag and self flag as strings, plus a list of
 * WzrOtherEntity items. Which of the two constructors is used decides whether id and isSelf are
 * filled.
 */
package com.lanmemex.android.health.entity.pojo;

import com.lanmemex.android.health.entity.WzrOtherEntity;
import java.util.List;

/**
 * 添加/修改问诊人
 */
public class WzrPojo extends BasePojo {
    private String id;
    private String name;
    private String sex;
    private String age;
    private String isDefault;
    private List<WzrOtherEntity> others;
    private String isSelf;

    /**
     * Leaves id and isSelf null; the list reference is stored as given, so later changes to the
     * caller's list show here.
     */
    public WzrPojo(String name, String sex, String age, String isDefault, List<WzrOtherEntity> others) {
        this.name = name;
        this.sex = sex;
        this.age = age;
        this.isDefault = isDefault;
        this.others = others;
    }

    /**
     * Sets all seven fields, taking the values in the same order as the fields are declared.
     */
    public WzrPojo(String id, String name, String sex, String age, String isDefault, List<WzrOtherEntity> others, String isSelf) {
        this.id = id;
        this.name = name;
        this.sex = sex;
        this.age = age;
        this.isDefault = isDefault;
        this.others = others;
        this.isSelf = isSelf;
    }
}
