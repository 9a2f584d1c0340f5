/*
 * Row click handler for DepartmentAdapter3. It sends the clicked department with message code
 * 10065 to the adapter's handler through HandlerUtil, and leaves any selection change to whoever
 * handles that message.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.NewDepartSick;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 疾病库科室的点击事件
 *
 * @see DepartmentAdapter3
 */
class DepartmentClickListener3 implements View.OnClickListener {

    final DepartmentAdapter3 adapter;
    final NewDepartSick department;

    DepartmentClickListener3(DepartmentAdapter3 adapter, NewDepartSick department) {
        this.adapter = adapter;
        this.department = department;
    }

    @Override
    public void onClick(View v) {
        HandlerUtil.send(adapter.handler, 10065, department);
    }
}
