/*
 * Carries one category_code string, set at construction and replaceable through its setter. The
 * fixed serialVersionUID must stay as it is for earlier serialized copies to load.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class JkglListPojo extends BasePojo implements Serializable {

    private static final long serialVersionUID = -7675514659805396498L;
    private String category_code;

    public JkglListPojo(String category_code) {
        this.category_code = category_code;
    }

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }
}
