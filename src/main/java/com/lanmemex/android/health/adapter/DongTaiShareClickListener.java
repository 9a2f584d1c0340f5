/*
 * Shows a ShareDialog for one DongTai, or redirects to login when the user is not logged in. The
 * share link carries the item id and the current user id from AppPrefs. The dialog's text and
 * image arguments depend on whether the item has pictures and content.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.DongTai;
import com.lanmemex.android.health.entity.PicsBean;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.ui.ShareDialog;
import com.lanmemex.android.health.util.ImageLoaderUtil;

class DongTaiShareClickListener implements View.OnClickListener {
    final DongTaiDetailAdapter adapter;
    final DongTai dongTai;

    DongTaiShareClickListener(DongTaiDetailAdapter parent, DongTai dongTai) {
        this.adapter = parent;
        this.dongTai = dongTai;
    }

    public void onClick(View v) {
        if (ImageLoaderUtil.isLoggedIn()) {
            // The query string ends with the DongTai id and the user id, so each link names both
            // the item and the user sharing it.
            String shareUrl = "http://cdn3.share.example/app_treate/mobile/shareArticle/share.html?action=dynamic&dynamicID=" + this.dongTai.getId() + "&uid=" + AppPrefs.getUserId();
            ShareDialog shareDialog;
            // With a null or empty picture list, the content is shared with an empty image
            // argument; for example, content "hi" with no pictures gives text "hi" and image "".
            if (this.dongTai.getPics() == null || this.dongTai.getPics().size() <= 0) {
                shareDialog = new ShareDialog(this.adapter.activity, this.dongTai.getContent(), "", shareUrl, this.dongTai.getWxMessage(), this.dongTai.getId());
                shareDialog.show();
                shareDialog.setCancelable(false);
            } else if (this.dongTai.getContent() == null) {
                shareDialog = new ShareDialog(this.adapter.activity, "", ((PicsBean) this.dongTai.getPics().get(0)).getPic(), shareUrl, this.dongTai.getWxMessage(), this.dongTai.getId());
                shareDialog.show();
                shareDialog.setCancelable(false);
            } else {
                shareDialog = new ShareDialog(this.adapter.activity, this.dongTai.getContent(), ((PicsBean) this.dongTai.getPics().get(0)).getPic(), shareUrl, this.dongTai.getWxMessage(), this.dongTai.getId());
                shareDialog.show();
                // In every branch setCancelable(false) follows show(), so the back key does not
                // close the share dialog.
                shareDialog.setCancelable(false);
            }
        } else {
            this.adapter.gotoLogin();
        }
    }
}
