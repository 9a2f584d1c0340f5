/*
 * Lets the user add a family-member record: a typed name, a sex and a birthday picked through
 * dialogs, a switch value, and a list of extra attributes loaded from a dictionary. onCreate
 * registers with EventBus and starts UserDictionaryTask. Its reply reaches handleMessage, and
 * fillOtherInfo turns it into a list of WzrOtherEntity values plus an OtherInfoView row for each
 * drawable attribute. Later edits arrive as WzrEvent posts on the main thread, and updateOtherInfo
 * writes them into both structures. Save validates the form and hands the member and the entity
 * list to WzrTask; a success ends the screen with RESULT_OK.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.OtherUserInfo;
import com.lanmemex.android.health.entity.Wzr;
import com.lanmemex.android.health.entity.WzrEvent;
import com.lanmemex.android.health.entity.WzrOtherEntity;
import com.lanmemex.android.health.task.UserDictionaryTask;
import com.lanmemex.android.health.task.WzrTask;
import com.lanmemex.android.health.ui.view.BirthdayDialog;
import com.lanmemex.android.health.ui.view.ConfirmDialog;
import com.lanmemex.android.health.ui.view.OtherInfoView;
import com.lanmemex.android.health.ui.view.SexSelectDialog;
import com.lanmemex.android.health.ui.view.switch_button.SwitchButton;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddWzrActivity extends BaseActivity implements View.OnClickListener {
    private EditText nameEdit;
    TextView sexView;
    TextView birthdayView;
    private SwitchButton switchButton;
    private LinearLayout otherInfoLayout;

    /**
     * Keyed by the attribute's info id so updateOtherInfo can find the row to refresh. It is
     * created lazily when the first view is added and stays null if no attribute has both an id
     * and a name.
     */
    Map<String, OtherInfoView> otherInfoViews;
    /**
     * Holds one entity per dictionary entry and is sent with the member on save. Each entity
     * carries the selected value ids and, for one particular value, free text. The list stays null
     * until a non-empty dictionary list arrives.
     */
    private List<WzrOtherEntity> otherEntities;
    /**
     * Not reassigned in this class; it is handed to UserDictionaryTask when the attribute list is
     * loaded.
     */
    private String wzrId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets onWzrEvent receive attribute edits; the registration is undone in
        // closeActivity, which runs before finish.
        EventBus.getDefault().register(this);
        setContentView(R.layout.add_wzr);
        initViews();
        // Must come after initViews, because loadOtherInfo uses switchButton and the loaded list
        // is drawn into otherInfoLayout.
        loadOtherInfo();
    }

    private void initViews() {
        initTitleBar();

        nameEdit = (EditText) findViewById(R.id.etName);
        sexView = (TextView) findViewById(R.id.tvSex);
        birthdayView = (TextView) findViewById(R.id.tvBirthday);

        switchButton = (SwitchButton) findViewById(R.id.sbMr);
        otherInfoLayout = (LinearLayout) findViewById(R.id.llOtherInfo);

        LinearLayout sexLayout = (LinearLayout) findViewById(R.id.llSex);
        sexLayout.setOnClickListener(this);
        LinearLayout layout1 = (LinearLayout) findViewById(R.id.llBirthday);
        layout1.setOnClickListener(this);
    }

    private void initTitleBar() {
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rlBack);
        backLayout.setOnClickListener(this);

        TextView titleText = (TextView) findViewById(R.id.tvTitle);
        titleText.setText(getString(R.string.str_add_wzr));

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rlOperateTxt);
        layout.setVisibility(View.VISIBLE);
        layout.setOnClickListener(this);

        TextView operateTxt = (TextView) findViewById(R.id.tvOperate);
        operateTxt.setText(getString(R.string.str_save));
    }

    private void loadOtherInfo() {
        // The switch is reset to off whenever the dictionary is loaded; in submit, its state
        // becomes the 1/0 flag of the member.
        switchButton.setChecked(false);
        // Runs with the activity's handler; handleMessage passes a 1002 message carrying a
        // List<OtherUserInfo> to fillOtherInfo and toasts a 1003 error.
        new UserDictionaryTask(handler, wzrId).load();
    }

    private void fillOtherInfo(List<OtherUserInfo> otherUsers) {
        // Rows are cleared before the empty check, so a null or empty reply leaves the section
        // blank while otherEntities keeps its previous contents.
        otherInfoLayout.removeAllViews();
        if (otherUsers == null || otherUsers.size() == 0)
            return;
        if (otherEntities == null) {
            otherEntities = new ArrayList<>();
        }
        // The list is reused rather than merged, so entities from an earlier load are dropped.
        otherEntities.clear();
        //填充每个信息
        for (OtherUserInfo otherInfo : otherUsers) {
            // Every entry gets an entity, including entries the next loop skips for lacking an id
            // or name, so the submitted list can be longer than the number of rows shown.
            WzrOtherEntity entity = new WzrOtherEntity();
            entity.setExtTypeId(otherInfo.getInfoId());
            entity.setExtTypeValue(otherInfo.getValueIds());
            otherEntities.add(entity);
        }
        //填充每个View
        for (OtherUserInfo otherInfo : otherUsers) {
            // Entries without an id or name are not drawn, because the id is the map key and the
            // id used for matching in updateOtherInfo.
            if (otherInfo == null || TextUtils.isEmpty(otherInfo.getInfoId()) || TextUtils.isEmpty(otherInfo.getInfoName()))
                continue;
            OtherInfoView otherInfoView = new OtherInfoView(this, otherInfo, "1");
            otherInfoLayout.addView(otherInfoView);
            if (otherInfoViews == null) {
                otherInfoViews = new HashMap<>();
            }
            // A repeated info id replaces the earlier map entry, so only the last row with that id
            // receives updates.
            otherInfoViews.put(otherInfo.getInfoId(), otherInfoView);
        }
    }

    private void submit() {
        // The checks run in the order name, sex, birthday, network and stop at the first failure
        // with a toast; nothing is sent unless all of them pass.
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请填写姓名");
            return;
        }
        String sex = sexView.getText().toString();
        if (TextUtils.isEmpty(sex)) {
            ToastUtil.showToast("请选择性别");
            return;
        }
        String birthday = birthdayView.getText().toString();
        if (TextUtils.isEmpty(birthday)) {
            ToastUtil.showToast("请选择出生日期");
            return;
        }
        if (!SystemUtils.isAppNetworkAvailable()) {
            String info = getString(R.string.str_connectivity_failed);
            ToastUtil.showToast(info);
            return;
        }
        boolean isMr = switchButton.isChecked();
        // Sex is coded by comparing the shown text with the male label: that label gives "1", and
        // any other non-empty text gives "2". The switch maps checked to 1 and unchecked to 0.
        Wzr member = new Wzr(null, name, sex.equals(getString(R.string.str_male)) ? "1" : "2",
                birthday, isMr ? 1 : 0, "1");
        // otherEntities is passed as it stands, so it is null if no non-empty dictionary list was
        // ever filled in.
        new WzrTask(this, true, handler, member, otherEntities).submit();
    }

    /**
     * The empty Intent carries no extras, so the caller only sees RESULT_OK. closeActivity is
     * called directly, which skips the exit confirmation that doFinish shows.
     */
    private void onAddSuccess() {
        String info = getString(R.string.str_add_success);
        ToastUtil.showToast(info);
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        closeActivity();
    }

    private void showSexDialog() {
        final SexSelectDialog dialog = new SexSelectDialog(this);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.btnMale).setOnClickListener(new GenderMaleListener(this,
                dialog));
        dialog.findViewById(R.id.btnFemale).setOnClickListener(new GenderFemaleListener(this,
                dialog));
    }

    private void showBirthdayDialog() {
        // The birthday text currently shown is passed into the dialog; it is empty on first use.
        final BirthdayDialog dialog = new BirthdayDialog(this, birthdayView.getText().toString());
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.btnSure).setOnClickListener(new WzrDialogConfirmListener(
                this, dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(
                new SelectDialogCancelListener(this, dialog));
    }

    private void showExitDialog() {
        String msg = getString(R.string.str_sure_edit_out);
        String sure = getString(R.string.str_sure);
        String cancel = getString(R.string.str_cancel);
        final ConfirmDialog dialog = new ConfirmDialog(AddWzrActivity.this, msg, sure, cancel);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.btnSure).setOnClickListener(new ConfirmDialogOkListener(this, dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new ConfirmDialogCancelListener(this, dialog));
    }

    /**
     * Delivered on the main thread, so updateOtherInfo can touch views directly. Events without an
     * OtherUserInfo are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWzrEvent(WzrEvent event) {
        if (event.getOtherUserInfo() != null) {
            updateOtherInfo(event.getOtherUserInfo());
        }

    }

    /**
     * Matches by info id: each entity whose ExtTypeId equals the id gets the new value ids, and
     * then the row with that id is refreshed. Returns early when no rows exist, which also covers
     * the case where no list was loaded.
     */
    public void updateOtherInfo(OtherUserInfo otherUserInfo) {

        if (otherUserInfo == null || otherInfoViews == null || otherInfoViews.size() == 0)
            return;
        for (int i = 0; i < otherEntities.size(); i++) {
            if (otherEntities.get(i).getExtTypeId().equals(otherUserInfo.getInfoId())) {
                otherEntities.get(i).setExtTypeValue(otherUserInfo.getValueIds());
                
                // Free text is copied only for this value id; for any other value the entity keeps
                // whatever otherContent it already had.
                if ("188".equals(otherUserInfo.getValueIds())) { //其它
                    otherEntities.get(i).setOtherContent(otherUserInfo.getOtherContent());
                }

            }
        }

        // The row is updated even when no entity matched, as long as a row with that id exists.
        OtherInfoView infoView = otherInfoViews.get(otherUserInfo.getInfoId());
        if (infoView != null) {
            infoView.updateInfo(otherUserInfo);
        }
    }

    /**
     * Unregisters before finishing so this activity stops receiving WzrEvent posts, then swaps the
     * default exit transition for the no_move/right_out animation pair.
     */
    final void closeActivity() {
        EventBus.getDefault().unregister(this);
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }


    /**
     * Leaving by the back row or the system back key always goes through this confirmation dialog
     * instead of closing at once.
     */
    @Override
    public void doFinish() {
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.rlOperateTxt:
                submit();
                break;
            case R.id.llSex:
                showSexDialog();
                break;
            case R.id.llBirthday:
                showBirthdayDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1002:
                // Unchecked cast: the sender must put a List<OtherUserInfo> in obj for code 1002.
                List<OtherUserInfo> otherUsers = (List<OtherUserInfo>) msg.obj;
                fillOtherInfo(otherUsers);
                break;
            case 1003: {
                String error = (String) msg.obj;
                if (TextUtils.isEmpty(error)) {
                    error = getString(R.string.str_get_failed);
                }
                ToastUtil.showToast(error);
            }
            break;
            case 1006:
                onAddSuccess();
                break;
            case 1007: {
                String error = (String) msg.obj;
                if (TextUtils.isEmpty(error)) {
                    error = getString(R.string.str_add_failed);
                }
                ToastUtil.showToast(error);
            }
            break;
            default:
                break;
        }
    }

}
