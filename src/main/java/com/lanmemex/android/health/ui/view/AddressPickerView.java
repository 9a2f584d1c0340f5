package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lanmemex.android.health.entity.AreaEntity;

/**
 * 地区滚动选择器：省、市、区各一列，停下后居中的一项为选中项
 */
public class AddressPickerView extends EntityPickerView<AreaEntity> {

    public AddressPickerView(Context context) {
        super(context);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    String getName(AreaEntity area) {
        return area.getName();
    }

    public interface OnSelectListener extends PickerView.OnSelectListener {
    }
}
