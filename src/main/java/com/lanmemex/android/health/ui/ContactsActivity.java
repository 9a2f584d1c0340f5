/*
 * Shows the device's phone contacts in a sorted list with a letter index bar that scrolls the
 * list. The READ_CONTACTS permission is checked first: if it is already granted, the contacts are
 * read at once; otherwise they are read in the permission callback once the user allows it. Rows
 * read from the provider go into allContacts. Those rows are then copied and sorted into
 * sortedContacts, which backs the adapter and is the list that onLetterChanged searches.
 */
package com.lanmemex.android.health.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.ContactsAdapter;
import com.lanmemex.android.health.entity.ContactsBean;
import com.lanmemex.android.health.ui.view.QuickIndexBar;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactsActivity extends BaseActivity implements View.OnClickListener, QuickIndexBar.OnLetterUpdateListener {
    private ListView listView;
    ContactsAdapter adapter;
    private QuickIndexBar quickIndexBar;
    /**
     * Sorted copies of allContacts; this same list object is handed to ContactsAdapter and
     * searched by onLetterChanged.
     */
    private List<ContactsBean> sortedContacts;
    /**
     * Rows appended in provider order by loadPhoneContacts, one bean per phone-number row.
     */
    private ArrayList<ContactsBean> allContacts = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        initViews();
        initData();
    }

    private void initViews() {
        initTitleBar();
        listView = (ListView) findViewById(R.id.listView);
        quickIndexBar = (QuickIndexBar) findViewById(R.id.quickIndexBar);
        quickIndexBar.setOnLetterUpdateListener(this);
    }

    private void initData() {
        // 检查权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // 权限未授予，请求权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        } else {
            // 权限已授予，读取联系人
            loadPhoneContacts();
        }

        // Runs even while the permission request is pending, so the adapter can start with an
        // empty list that the permission callback fills later.
        sortedContacts = new ArrayList<>();
        fillContacts(sortedContacts, allContacts);

        adapter = new ContactsAdapter(this, sortedContacts);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new ContactsItemClickListener(this));
    }

    /**
     * 复制数据源后排序
     */
    private void fillContacts(List<ContactsBean> dest, List<ContactsBean> src) {
        // The list is cleared and refilled in place rather than replaced, so the instance given to
        // the adapter is the one that changes.
        dest.clear();
        for (int i = 0; i < src.size(); i++) {
            // Each entry is copied through the ContactsBean copy constructor, so sorting dest
            // never reorders src.
            dest.add(new ContactsBean(src.get(i)));
        }
        // Order comes from ContactsBean's own Comparable implementation.
        Collections.sort(dest);
    }

    private void loadPhoneContacts() {
        // With no projection or selection, every column of every phone row is returned, so a
        // person with two numbers yields two beans.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    ContactsBean bean = new ContactsBean();
                    bean.setName(name);
                    bean.setPhone(phoneNumber);
                    allContacts.add(bean);
                }
            } catch (Exception e) {
                // If reading fails partway, the rows already added stay in allContacts and the
                // cursor is still closed.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Request code 1 matches the one passed to requestPermissions in initData.
            case 1:
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, is handled like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 权限已授予，读取联系人
                    loadPhoneContacts();
                    fillContacts(sortedContacts, allContacts);
                    adapter.notifyDataSetChanged();
                } else {
                    // 用户拒绝授予权限，提示用户
                    ToastUtil.showToast("You denied the permission");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("联系人");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            default:
                break;
        }
    }


    @Override
    public void doFinish() {
        // Both the title-bar back button and the system back key close the screen here, playing
        // the right-out exit animation.
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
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
    public void onLetterChanged(String letter) {
        // Uses a linear scan: the first row whose pinyin starts with the letter is scrolled to;
        // for example, letter "B" selects the first entry whose pinyin begins with B. Rows with
        // empty pinyin are skipped, and if nothing matches, the list does not move.
        for (int i = 0; i < sortedContacts.size(); i++) {
            if (!TextUtils.isEmpty(sortedContacts.get(i).getPinyin())
                    && TextUtils.equals("" + sortedContacts.get(i).getPinyin().charAt(0), letter)) {
                listView.setSelection(i);
                break;
            }
        }
    }
}
