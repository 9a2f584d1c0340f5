/*
 * Opens a chat for a tapped FAQ question. The item is read from the tip adapter first. A
 * signed-out user is sent to the login screen, and a signed-in user gets the chat activity with
 * the question attached.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanmemex.android.health.entity.FAQQuestion;
import com.lanmemex.android.health.util.ImageLoaderUtil;

class VoiceFaqItemClickListener implements AdapterView.OnItemClickListener {

    final VoiceActivity activity;

    VoiceFaqItemClickListener(VoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i,
                            long l) {
        FAQQuestion item = (FAQQuestion) activity.tipAdapter.getItem(i);
        Intent intent;
        // Login is checked after the item is read, so the adapter lookup runs even when the user
        // is redirected.
        if (!ImageLoaderUtil.isLoggedIn()) {
            intent = new Intent(this.activity, LoginActivity.class);
            activity.startActivity(intent);
            return;
        }
        intent = new Intent(this.activity, AiChatMessageActivity.class);
        // The question travels under the key "entity". putExtra accepts it only because
        // FAQQuestion is Serializable or Parcelable.
        intent.putExtra("entity", item);
        activity.startActivity(intent);
    }
}
