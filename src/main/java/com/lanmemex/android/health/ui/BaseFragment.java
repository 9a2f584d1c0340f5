/*
 * Base fragment that runs initViews, initData and loadData in that order once the host activity is
 * created, leaving each as an empty hook for subclasses. created and destroyed make isActive true
 * only between onCreate and onDestroy, and onDestroy drops all pending messages and callbacks of
 * both handlers so none reach a destroyed fragment. Navigation helpers mirror the activity's:
 * targets slide in from the right or the bottom, and with needLogin set a logged-out user is sent
 * to login instead.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.callback.MessageCallback;
import com.lanmemex.android.health.callback.Refreshable;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.MessageHandler;

public class BaseFragment extends Fragment implements PullToRefreshBase.OnLastItemVisibleListener,
        MessageCallback, Refreshable, HandlerCallbacks {
    protected final CallbackHandler callbackHandler = new CallbackHandler(this);
    protected final MessageHandler handler = new MessageHandler(getActivity(), this);
    private boolean destroyed = false;
    private boolean created = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.initViews();
        this.initData();
        this.loadData();
    }

    /**
     * Passing null removes every queued message and callback, not only those with a given token.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        callbackHandler.removeCallbacksAndMessages(null);
    }

    /**
     * False before onCreate and again after onDestroy.
     */
    @Override
    public final boolean isActive() {
        return created && !destroyed;
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroy2() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void onLastItemVisible() {

    }


    /**
     * 从当前activity启动参数中指定的activity
     * @param clazz  目标activity
     *  参数needLogin:是否需要先登录
     */
    public void toActivity(Class<?> clazz,boolean needLogin)
    {
        if(needLogin)
        {
            //用户为空时跳转到登陆页面
            if(ImageLoaderUtil.isLoggedIn()){
                toActivity(clazz);
            }
            else
            {
                toLogin();
            }
        }
        else
        {
            toActivity(clazz);
        }
    }



    /**
     * 从当前activity启动参数中指定的activity
     * @param clazz  目标activity
     *  参数needLogin:是否需要先登录
     */
    public void toActivityFromBottom(Class<?> clazz,boolean needLogin)
    {

        if(needLogin)
        {
            //用户为空时跳转到登陆页面
            if(ImageLoaderUtil.isLoggedIn()){
                toActivityFromBottom(clazz);
            }
            else
            {
                toLogin();
            }
        }
        else
        {
            toActivityFromBottom(clazz);
        }
    }


  /**
     * 从当前activity启动参数中指定的activity
     * @param clazz  目标activity
     */
    public void toActivity(Class<?> clazz)
    {
        if(clazz==null){return;}

        Intent _i=new Intent();
        _i.setClass(getActivity(), clazz);

        startActivity(_i);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }

    /**
     * 从当前activity启动参数中指定的activity，从底部进入
     * @param clazz  目标activity
     */
    public void toActivityFromBottom(Class<?> clazz)
    {
        if(clazz==null){return;}

        Intent _i=new Intent();
        _i.setClass(getActivity(), clazz);

        startActivity(_i);
        getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.no_move);
    }


    /**
     * 跳转到登录页面
     */
    public void toLogin()
    {
        toActivityFromBottom(LoginActivity.class);
    }
}
