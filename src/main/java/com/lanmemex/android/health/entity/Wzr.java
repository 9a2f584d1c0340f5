/*
 * Describes one member record with id, name, sex and age as strings, plus flags and age details.
 * Three constructors fill different subsets, so which fields are set depends on how the object was
 * built. getSexStr and isDefault derive display values from sex and isDefault.
 */
package com.lanmemex.android.health.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class Wzr implements Serializable {

	private static final long serialVersionUID = 7283862781617757034L;

	private String id;
	private String name;
	private String sex;
	private String age;
	private int isDefault; // 0-普通成员; 1-默认成员



	private String  ageName;
	private String  ageDate;
	private int  uid;
	private String isSelf;



    public Wzr() {
    }

    /**
     * Leaves ageName, ageDate and uid at null, null and 0; isSelf is set only by this constructor
     * or its setter.
     */
    public Wzr(String id, String name, String sex, String age, int isDefault, String isSelf) {
		super();
		this.id = id;
		this.name = name;
		this.sex = sex;
		this.age = age;
		this.isDefault=isDefault;

		this.isSelf=isSelf;
	}

    /**
     * Leaves isSelf null.
     */
    public Wzr(String id, String name, String sex, String age, int isDefault, String  ageName, String ageDate,int uid) {
        super();
        this.id = id;
        this.name = name;
        this.sex = sex;
        this.age = age;
        this.isDefault=isDefault;
        this.ageName = ageName;
        this.ageDate = ageDate;
        this.uid = uid;

    }

    public String  getId() {
		return id;
	}

	public void setId(String  id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public int getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

    public String getAgeName() {
        return ageName;
    }

    public void setAgeName(String ageName) {
        this.ageName = ageName;
    }

    public String getAgeDate() {
        return ageDate;
    }

    public void setAgeDate(String ageDate) {
        this.ageDate = ageDate;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
	public String getSexStr() {

		// Only a non-empty value other than "1" gives 女; "1", empty or null give 男. So "2" yields
		// 女 and null yields 男.
		if (!TextUtils.isEmpty(sex) && !sex.equals("1")) {
			return "女";

		} else {
			return "男";
		}


	}

	public boolean isDefault() {
		// True only for 1; any other value, including 2 or -1, counts as not default.
		return isDefault == 1;
	}

	public String getIsSelf() {
		return isSelf;
	}

	public void setIsSelf(String isSelf) {
		this.isSelf = isSelf;
	}
}
