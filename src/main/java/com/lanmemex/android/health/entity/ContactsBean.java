/*
 * Phone contact with a name, a phone number and an uppercase pinyin key used for sorting.
 */
package com.lanmemex.android.health.entity;

import com.lanmemex.android.health.util.PinyinUtil;

/**
 * 手机联系人
 */
public class ContactsBean implements Comparable<ContactsBean> {
    private String name;
    private String phone;
    private String pinyin;    // 姓名拼音（大写），用于排序和按字母定位

    public ContactsBean() {
    }

    /**
     * Copy constructor that builds pinyin from the source name through PinyinUtil. A null result
     * becomes "" so that compareTo always has a string on this side.
     */
    public ContactsBean(ContactsBean src) {
        this.name = src.name;
        this.phone = src.phone;
        String py = PinyinUtil.toPinyin(src.name);
        this.pinyin = py == null ? "" : py.toUpperCase();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public int compareTo(ContactsBean other) {
        // Requires both objects to have non-null pinyin, which only the copy constructor sets. For
        // example "LI" sorts before "WANG".
        return pinyin.compareTo(other.pinyin);
    }
}
