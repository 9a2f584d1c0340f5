/*
 * Serializable holder whose only field, Origin, is preset to "3" with no accessors.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class AreaPojo implements Serializable {
    private String Origin = "3";

}
