/*
 * A full-screen translucent dialog that shows HealthSpotReturn entries in a FourSAgencyPickerView,
 * with confirm and cancel buttons. newInstance packs the list and the current selection into the
 * arguments. onCreateView inflates the layout, wires the buttons and fills the picker from those
 * arguments. A caller registers an OnAgencySelectListener through setListener, and the button
 * listeners are constructed with this fragment.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.HealthSpotReturn;
import com.lanmemex.android.health.ui.view.FourSAgencyPickerView;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：4S店列表dialog
 *
 */

public class FourSAgencyListDialogFragment extends DialogFragment {
    /**
     * Set through setListener and stays null if the caller never registers a listener.
     */
    OnAgencySelectListener listener;
    FourSAgencyPickerView pickerView;

    public FourSAgencyListDialogFragment() {
    }

    public static FourSAgencyListDialogFragment newInstance(List<HealthSpotReturn> list,String selected) {
        FourSAgencyListDialogFragment fragment = new FourSAgencyListDialogFragment();
        Bundle args = new Bundle();
        // The selection is stored with putSerializable but read back with getString, which returns
        // it because the value is a String.
        args.putSerializable("mselect",selected);
        // The cast requires the caller to pass a List implementation that is Serializable, such as
        // ArrayList.
        args.putSerializable("list", (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applying the style in onCreate happens before the dialog is built, so the translucent,
        // title-less theme takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_fours_agency, parent);
        initViews(view);
        populatePicker();
        return view;
    }

    private void initViews(View rootView) {
        pickerView = rootView.findViewById(R.id.pickerView);
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(new FourSAgencyConfirmListener(this));
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(new FourSAgencyCancelListener(this));
    }

    private void populatePicker() {
        Bundle args = getArguments();
        // Without arguments, for example when the fragment is built with the bare constructor
        // instead of newInstance, the picker is left without data.
        if (args != null) {
            List<HealthSpotReturn> list = (List<HealthSpotReturn>) args.getSerializable("list");
            pickerView.setData((List<HealthSpotReturn>) args.getSerializable("list"));
            pickerView.setSelected(args.getString("mselect"));
        }
    }

    public void setListener(OnAgencySelectListener listener) {
        this.listener = listener;
    }

    public interface OnAgencySelectListener {
        void onAgencySelected(HealthSpotReturn healthSpotReturn);
    }
}
