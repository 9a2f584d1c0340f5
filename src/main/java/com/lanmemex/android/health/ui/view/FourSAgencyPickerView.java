package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lanmemex.android.health.entity.HealthSpotReturn;

/**
 * 健康管理中心（4S店）滚动选择器，停下后居中的一项为选中项
 */
public class FourSAgencyPickerView extends EntityPickerView<HealthSpotReturn> {

    public FourSAgencyPickerView(Context context) {
        super(context);
    }

    public FourSAgencyPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 滚动停止：居中项即选中项，确定时由 getSelected() 取出
     */
    @Override
    void finishScroll() {
        setContentDescription(getName(getSelected()));
    }

    @Override
    String getName(HealthSpotReturn spot) {
        if (spot == null || spot.getSpotInfo() == null || spot.getSpotInfo().getSpotName() == null) {
            return "";
        }
        return spot.getSpotInfo().getSpotName();
    }
}
