/*
 * Shows a bottom-anchored dialog with three cascading pickers for province, city and area, all
 * filled from AreaDBUtil. On creation it loads the provinces, then the cities of the selected
 * province, then the areas of the selected city, and dismisses itself if any level comes back
 * empty. CitySelectListener reloads the area picker when a city is picked. ConfirmClickListener
 * reports the three current selections to the registered OnAddressSelectedListener and then closes
 * the dialog.
 */
package com.lanmemex.android.health.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.db.AreaDBUtil;
import com.lanmemex.android.health.entity.AreaEntity;
import com.lanmemex.android.health.ui.view.AddressPickerView;

import java.util.List;

public class AddressPickerDialog extends Dialog {
    /**
     * The pickers and the listener are package-private so the separate listener classes in this
     * package can read selections and replace picker data.
     */
    AddressPickerView areaPicker;
    AddressPickerView cityPicker;
    AddressPickerView provincePicker;
    OnAddressSelectedListener listener;

    public AddressPickerDialog(@NonNull Context context) {
        super(context);
        // The no-title feature must be requested before any content view is set, which is why it
        // happens here rather than in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // setPadding takes raw pixels, so these margins are not scaled by screen density.
        window.getDecorView().setPadding(24, 0, 24, 26);
        WindowManager.LayoutParams window_Params = window.getAttributes();
        // MATCH_PARENT width with WRAP_CONTENT height, together with BOTTOM gravity, gives a
        // full-width sheet sized to its content at the foot of the screen.
        window_Params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window_Params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(window_Params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_address);
        // The pickers must be looked up before loadAreaData, because loading writes into them and
        // reads their selections.
        initPickers();
        loadAreaData();
    }

    private void initPickers() {
        provincePicker = (AddressPickerView) findViewById(R.id.province_Picker);
        provincePicker.setOnSelectListener(new ProvinceSelectListener(this));
        cityPicker = (AddressPickerView) findViewById(R.id.city_Picker);
        cityPicker.setOnSelectListener(new CitySelectListener(this));
        areaPicker = (AddressPickerView) findViewById(R.id.area_Picker);
        // The tv_content view acts as the confirm button; the area picker gets no select listener
        // because no other level depends on it.
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content.setOnClickListener(new ConfirmClickListener(this));
    }

    private void loadAreaData() {
        // Each level is keyed by the code of the item selected one level up, so the three queries
        // have to run in this order.
        final List<AreaEntity> provinceList = AreaDBUtil.getInstance(getContext()).getProvinceList();
        if (provinceList != null && provinceList.size() > 0) {
            provincePicker.setData(provinceList);
        } else {
            // With no provinces there is nothing to pick, so the dialog closes and the later
            // queries are skipped.
            dismiss();
            return;
        }
        // Reads whatever province setData left selected, which is normally the initial selection.
        List<AreaEntity> cityList = AreaDBUtil.getInstance(getContext()).getCityList(provincePicker.getSelected().getCode());
        if (cityList == null || cityList.size() == 0) {
            dismiss();
            return;
        } else {
            cityPicker.setData(cityList);
        }

        List<AreaEntity> areaList = AreaDBUtil.getInstance(getContext()).getAreaList(cityPicker.getSelected().getCode());
        if (areaList == null || areaList.size() == 0) {
            // An empty area list also dismisses, but the province and city pickers have already
            // been filled by this point.
            dismiss();
        } else {
            areaPicker.setData(areaList);
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(AreaEntity province, AreaEntity city, AreaEntity area);
    }
}
