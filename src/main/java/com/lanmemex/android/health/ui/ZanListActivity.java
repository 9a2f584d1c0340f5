/*
 * Shows the list of users passed in through the launching intent under "userlist". onCreate reads
 * that list, then initViews sets up the title bar and the pull-to-refresh list. The adapter gets
 * the whole list at once, and the footer goes straight to its all-loaded state. Tapping the back
 * area or pressing the system back key closes the screen with a slide-out animation.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.LikeUserAdapter;
import com.lanmemex.android.health.entity.UserBean;
import com.lanmemex.android.health.ui.view.LoadAllFooterView;

import java.util.List;

/**
 * 点赞列表
 */

public class ZanListActivity extends BaseActivity implements View.OnClickListener{

    private PullToRefreshListView listView;
    private LoadAllFooterView footerView;
    private List<UserBean> userList;
    private LikeUserAdapter userAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zan_list);

        Intent intent = getIntent();
        if (intent != null){
            // userList stays null if there is no intent or no such extra. The cast is unchecked,
            // so the sender must put a serializable List of UserBean.
            userList = (List<UserBean>) intent.getSerializableExtra("userlist");
        }

        initViews();
    }

    private void initViews() {
        initTitleBar();
        listView = (PullToRefreshListView)findViewById(R.id.listView);
        initList();
    }

    private void initTitleBar(){
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rlBack);
        backLayout.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tvTitle);
        title.setText(getString(R.string.str_dz));
    }

    private void initList() {
        // The footer is attached before setAdapter because older ListView versions require footers
        // to be added before the adapter.
        footerView = new LoadAllFooterView(this);
        ((ListView)listView.getRefreshableView()).addFooterView(footerView);
        userAdapter = new LikeUserAdapter(this);
        listView.setAdapter(userAdapter);
        userAdapter.setUsers(userList);
        // The whole list came from the intent, so the footer shows its all-loaded state
        // immediately.
        footerView.showAllLoad();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rlBack:
                doFinish();
                break;
        }
    }

    @Override
    public void doFinish() {
        finish();
        // This must follow finish() so the exit animation replaces the default transition.
        this.overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }
}
