/*
 * Has the same shape as TjIndicatorItemPojo, but the second id names a template rather than a
 * single item. sex goes to the SexPojo constructor, and peID and templateID are stored here. All
 * three are strings, so a wrong order still compiles.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * 体检指标
 */
public class TjIndicatorPojo extends SexPojo implements Serializable {

    private static final long serialVersionUID = -5836583802319222234L;

    private String peID;

    private String templateID;

    public TjIndicatorPojo(String sex, String peID, String templateID) {
        super(sex);
        this.peID = peID;
        this.templateID = templateID;
    }

    public String getPeID() {
        return peID;
    }

    public void setPeID(String peID) {
        this.peID = peID;
    }

    public String getTemplateID() {
        return templateID;
    }

    public void setTemplateID(String templateID) {
        this.templateID = templateID;
    }
}
