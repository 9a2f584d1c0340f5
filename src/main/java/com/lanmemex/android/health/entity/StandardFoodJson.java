/*
 * Response wrapper whose payload is a NewStandardFood. The constructor forwards state and message
 * to ResponseResult and stores the food object as the data field.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class StandardFoodJson extends ResponseResult implements Serializable {
    private NewStandardFood data;

    public StandardFoodJson(int state, String message, NewStandardFood newStandardFood) {
        super(state, message);
        this.data = newStandardFood;
    }

    public NewStandardFood getData() {
        return data;
    }

    public void setData(NewStandardFood data) {
        this.data = data;
    }

}
