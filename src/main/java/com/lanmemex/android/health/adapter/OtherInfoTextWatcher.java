/*
 * Keeps the adapter's editable entry in step with its text field: each text change copies the
 * field's text into the last item's name and into the adapter's inputText.
 */
package com.lanmemex.android.health.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanmemex.android.health.entity.OtherUserInfoItem;

class OtherInfoTextWatcher implements TextWatcher{

    final OtherInfoAdapter adapter;
    final OtherInfoAdapter.OtherInfoHolder holder;

    OtherInfoTextWatcher(OtherInfoAdapter adapter, OtherInfoAdapter.OtherInfoHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Pins the cursor to the end of the text after every change.
        holder.nameEditor.setSelection(holder.nameEditor.getText().length());
        // the editable entry is always the last item
        OtherUserInfoItem otherInfoItem = adapter.items.get(adapter.items.size() - 1);
        // items must not be empty here, since an empty list would make the last index -1.
        otherInfoItem.setItemName(holder.nameEditor.getText().toString());
        adapter.inputText = holder.nameEditor.getText().toString();
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
