/*
 * Shares a feed item. A logged-out user is sent to login. Otherwise a share link is built from the
 * item id and the current user's id, and a ShareDialog that cannot be cancelled is shown with the
 * item's text, the first picture's URL when there are pictures, the link, its getWxMessage value
 * and its id.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.DongTai;
import com.lanmemex.android.health.entity.PicsBean;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.ui.ShareDialog;
import com.lanmemex.android.health.util.ImageLoaderUtil;

class ShareClickListener implements View.OnClickListener {

    final DongTaiAdapter adapter;
    final DongTai dongTai;

    ShareClickListener(DongTaiAdapter dongTaiAdapter, DongTai dongTai) {
        adapter = dongTaiAdapter;
        this.dongTai = dongTai;
    }

    @Override
    public void onClick(View view) {
        if (!ImageLoaderUtil.isLoggedIn()) {
            adapter.startLogin();
            return;
        }

        // The link carries the sharer's uid alongside the item id, so each user's share gives a
        // different URL.
        String shareUrl = "http://cdn.share-host.example/mobile/shareArticle/share.html?action=dynamic&dynamicID="
                + dongTai.getId() + "&uid=" + AppPrefs.getUserId();
        // Without pictures, an empty string is passed as the image and the content is passed
        // unchanged.
        if (dongTai.getPics() == null || dongTai.getPics().size() <= 0) {
            ShareDialog shareDialog = new ShareDialog(adapter.activity, dongTai.getContent(), "", shareUrl, dongTai.getWxMessage(), dongTai.getId());
            shareDialog.show();
            shareDialog.setCancelable(false);
        } else {
            ShareDialog shareDialog2;
            // Only the picture branch replaces null content with an empty string, and the first
            // picture in the list becomes the share image.
            if (dongTai.getContent() == null) {
                shareDialog2 = new ShareDialog(adapter.activity, "", ((PicsBean) dongTai.getPics().get(0)).getPic(), shareUrl, dongTai.getWxMessage(), dongTai.getId());
            } else {
                shareDialog2 = new ShareDialog(adapter.activity, dongTai.getContent(),
                        ((PicsBean) dongTai.getPics().get(0)).getPic(), shareUrl, dongTai.getWxMessage(), dongTai.getId());
            }
            shareDialog2.show();
            shareDialog2.setCancelable(false);
        }
    }
}
