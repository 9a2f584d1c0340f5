package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 以实体列表为数据的滚动选择器：显示各项的名称，滚动与绘制沿用 PickerView，实体列表随名称一同轮转
 */
abstract class EntityPickerView<T> extends PickerView {
    private List<T> entities = new ArrayList<T>();

    EntityPickerView(Context context) {
        super(context);
    }

    EntityPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    abstract String getName(T item);

    /**
     * @param datas 实体列表（List&lt;T&gt;）
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setData(List datas) {
        entities = datas == null ? new ArrayList<T>() : new ArrayList<T>(datas);
        List<String> names = new ArrayList<String>();
        for (T item : entities) {
            names.add(getName(item));
        }
        super.setData(names);
    }

    public T getSelected() {
        if (entities.isEmpty()) {
            return null;
        }
        return entities.get(currentSelected);
    }

    @Override
    protected void moveHeadToTail() {
        super.moveHeadToTail();
        entities.add(entities.remove(0));
    }

    @Override
    protected void moveTailToHead() {
        super.moveTailToHead();
        entities.add(0, entities.remove(entities.size() - 1));
    }
}
