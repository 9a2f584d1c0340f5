/*
 * Gives app screens their shared behaviour: a tinted or transparent status bar, registration with
 * the application object, slide-in navigation that can send the user to login first, and a
 * floating message bubble. While the activity is resumed it hands its MessageHandler to
 * RKApplication and listens for four broadcast actions; onPause dismisses the bubble and stops
 * listening, so messages only reach the foreground screen. showMsg, hideMsg, updatePosition and
 * resetLogin are its callbacks from XzsBroadcastReceiver. A bubble text is stored in currentMsg
 * and isSick, drawn next to a docked element whose edge and offsets come from EdgeHelper and
 * AppPrefs, and hidden again after five seconds.
 */
package com.lanmemex.android.health.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.callback.MessageCallback;
import com.lanmemex.android.health.callback.Refreshable;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.ui.view.xzs.EdgeHelper;
import com.lanmemex.android.health.ui.view.xzs.XzsBroadcastReceiver;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.MessageHandler;
import com.lanmemex.android.health.util.ReceiverUtil;
import com.lanmemex.android.health.util.ScreenUtil;
import com.lanmemex.android.health.util.StatusBarHelper;

import java.util.Timer;

public class BaseActivity extends FragmentActivity implements
        PullToRefreshBase.OnLastItemVisibleListener, MessageCallback, Refreshable, XzsBroadcastReceiver.MessageListener {
    // 消息悬浮窗
    private TextView tvTopMsg, tvBottomMsg;
    private PopupWindow msgPop;
    /**
     * Holds the pending auto-hide countdown; autoHide replaces it so only the most recent
     * message's timer runs.
     */
    private Timer timer = null;

    public static final String ENTITY_KEY = "entity_key";
    public static final String SICK_KEY = "sick_key";

    private static final int MIN_DISTANCE = 200;
    private static final int MIN_VELOCITY = 0;
    private static final int START_X = 50;

    protected View statusBarView ;
    private StatusBarHelper tintManager;

    public static final int REQUEST_CODE = 101;

    private AnimationDrawable animationDrawable;
    private AnimationDrawable animationDrawable2;

    /**
     * Sets the translucent flag and creates the tint helper before applying the default colour,
     * because setStatusBarResource does nothing while tintManager is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTranslucentStatus();
        if (RKApplication.app != null) {
            RKApplication.app.addActivity(this);
        }
        setStatusBarResource(R.color.common_status_bar);
    }

    /**
     * Registration here pairs with onPause, which dismisses the bubble and unregisters the same
     * receiver instance.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (RKApplication.app != null) {
            RKApplication.app.setHandler(handler);
        }
        ReceiverUtil.registerReceiver(getApplicationContext(), xzsBroadcastReceiver,
                new String[]{"action.show_msg", "action.hide_msg", "action.update_position", "action_reset_login"});
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideMsgPop();
        ReceiverUtil.unregisterReceiver(getApplicationContext(), xzsBroadcastReceiver);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (RKApplication.app != null) {
            RKApplication.app.removeActivity(this);
        }
    }

    /**
     * Message what 10092 dismisses the message bubble; every other what is ignored here.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10092:
                hideMsgPop();
                break;
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onLastItemVisible() {

    }

    public void doFinish() {
    };



    private void initTranslucentStatus() {
        setTranslucentStatus(true);
        tintManager = new StatusBarHelper(this);
        tintManager.setStatusBarTintEnabled(true);
    }

    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS on the window attributes; on versions below KITKAT
     * the window is left unchanged.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (on) {
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
            win.setAttributes(winParams);

        }
    }


    public void setStatusBarResource(int color)
    {
        if(tintManager!=null)
        {
            tintManager.setStatusBarTintResource(color);
        }
    }



    /**
     * 透明状态栏
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setTransparent()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);//设置状态栏为透明，需要5.0以上系统
       }
    }

    /**
     * 初始化StatusBar高度
     */
    public void initStatusBarView()
    {
        statusBarView =  findViewById(R.id.statusBarView);

        if(statusBarView==null){return;}

        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT)
        {
            statusBarView.setVisibility(View.GONE);
        }
        else
        {
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = ScreenUtil.getStatusBarHeight(this);
            statusBarView.setLayoutParams(layoutParams);
            statusBarView.setVisibility(View.VISIBLE);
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
        _i.setClass(this, clazz);

        if(getParent()!=null)
        {
            getParent().startActivity(_i);
            getParent().overridePendingTransition(R.anim.right_in, R.anim.no_move);
        }
        else
        {
            startActivity(_i);
            overridePendingTransition(R.anim.right_in, R.anim.no_move);
        }
    }


    /**
     * 从当前activity启动参数中指定的activity
     * @param clazz  目标activity
     */
    public void toActivityFromBottom(Class<?> clazz)
    {
        if(clazz==null){return;}

        Intent _i=new Intent();
        _i.setClass(this, clazz);

        if(getParent()!=null)
        {
            getParent().startActivity(_i);
            getParent().overridePendingTransition(R.anim.right_in, R.anim.no_move);
        }
        else
        {
            startActivity(_i);
            overridePendingTransition(R.anim.right_in, R.anim.no_move);
        }
    }



    /**
     * 跳转到登录页面
     */
    public void toLogin()
    {
        toActivity(LoginActivity.class);
    }



    /**
     * 跳转到登录引导页面
     */
    public void toLoginGuide()
    {

        toActivity(MainActivity.class);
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
     * Reports whether the text can still scroll vertically. Example: layout height 500 and visible
     * height 300 give a difference of 200; scrollY 0 returns true because 0 < 199. With content
     * shorter than the view, say 100 against 300, the difference is -200 and scrollY 0 returns
     * false.
     */
    public boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() -editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if(scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    //将资源配置重置为默认值
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(
                configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * Text and sick flag of the latest showMsg call, read by showMsgPop when it fills the bubble.
     */
    String currentMsg;
    boolean isSick;
    private final XzsBroadcastReceiver xzsBroadcastReceiver = new XzsBroadcastReceiver(this);
    public final MessageHandler handler = new MessageHandler(this, this);

    /**
     * Returns the first child of the content frame, the activity's own layout, used as the anchor
     * for showing popups; null until a layout has been set.
     */
    private View getContentView() {
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Builds the bubble once and reuses it afterwards. Its width is a third of the screen, e.g.
     * 1080 px gives 360 px, and both text views share one LayoutParams object with that width.
     */
    private void initMsgPop(){
        if(msgPop != null){
            return;
        }
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View msgView = layoutInflater.inflate(R.layout.xzs_msg, null);
        msgView.setOnClickListener(new BaseMsgClickListener(this));
        tvTopMsg = (TextView) msgView.findViewById(R.id.tvTopMsg);
        tvBottomMsg = (TextView) msgView.findViewById(R.id.tvBottomMsg);
        int xzsWidth = ScreenUtil.getScreenWidth(getApplicationContext()) / 3;
        ViewGroup.LayoutParams layoutParams = tvTopMsg.getLayoutParams();
        layoutParams.width = xzsWidth;
        tvTopMsg.setLayoutParams(layoutParams);
        tvBottomMsg.setLayoutParams(layoutParams);
        msgPop = new PopupWindow(msgView, xzsWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        msgPop.setFocusable(false);
        msgPop.setOutsideTouchable(false);
        msgPop.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * An empty message shows the default tip string with the bottom line visible; otherwise the
     * bottom line is shown only when isSick is true. Visibility is set before showOrUpdatePop,
     * which picks backgrounds from it.
     */
    private void showMsgPop(){
        initMsgPop();
        if(TextUtils.isEmpty(currentMsg)){
            tvTopMsg.setText(getString(R.string.str_wwc_rw_tip));
            tvBottomMsg.setVisibility(View.VISIBLE);
        }else {
            tvTopMsg.setText(currentMsg);
            tvBottomMsg.setVisibility(isSick ? View.VISIBLE : View.GONE);
        }
        showOrUpdatePop();
        autoHide();
    }

    PopupWindow tipPop;

    //1早，2午，3晚
    private void initTipPop(final String name,final String content,final String type) {
        if(tipPop==null ||  !tipPop.isShowing()) {

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View msgView = layoutInflater.inflate(R.layout.tip_msg, null);
            int width = ScreenUtil.getScreenWidth(getApplicationContext());
            tipPop = new PopupWindow(msgView, width, ViewGroup.LayoutParams.MATCH_PARENT);
            tipPop.setFocusable(false);
            tipPop.setClippingEnabled(false);
            tipPop.setOutsideTouchable(false);
            tipPop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black_80)));
            ImageView iv_tip = (ImageView) msgView.findViewById(R.id.iv_tip);
            if("1".equals(type))
            {
                iv_tip.setImageResource(R.drawable.food_tip_zao);
            }
            else if("2".equals(type))
            {
                iv_tip.setImageResource(R.drawable.food_tip_wu);
            }
            else if("3".equals(type))
            {
                iv_tip.setImageResource(R.drawable.food_tip_wan);
            }
            TextView tv_tip = (TextView) msgView.findViewById(R.id.tv_tip);
            TextView tv_content = (TextView) msgView.findViewById(R.id.tv_content);
            ImageView iv_close = (ImageView) msgView.findViewById(R.id.iv_close);
            TextView tvBottomMsg = (TextView) msgView.findViewById(R.id.tvBottomMsg);

            // The title is the given name after a fixed bracketed label.
            tv_tip.setText("【中央厨房】" + name);
            tv_content.setText(content);
            tvBottomMsg.setOnClickListener(new BaseJkgjClickListener(this));
            iv_close.setOnClickListener(new BaseTipDismissListener(this));

            View contentView = getContentView();
            if(contentView != null){
                tipPop.showAtLocation(contentView, Gravity.TOP, 0, 0);
            }
        }
    }

    /**
     * Backgrounds mirror the side the bubble sits on. Docked left: x = view width + stored X, e.g.
     * 120 + 30 = 150; otherwise x = stored X minus bubble width, e.g. 960 - 360 = 600. y adds the
     * status bar height, e.g. 400 + 72 = 472. A bubble already visible is moved in place rather
     * than shown again.
     */
    private void showOrUpdatePop(){
        if(EdgeHelper.isDockedLeft()){
            tvTopMsg.setBackgroundResource(tvBottomMsg.getVisibility() == View.VISIBLE ? R.drawable.r_zj : R.drawable.r_yj);
            tvBottomMsg.setBackgroundResource(R.drawable.r_b);
        }else{
            tvTopMsg.setBackgroundResource(tvBottomMsg.getVisibility() == View.VISIBLE ? R.drawable.l_zj : R.drawable.l_yj);
            tvBottomMsg.setBackgroundResource(R.drawable.l_b);
        }
        int x = EdgeHelper.isDockedLeft() ? (EdgeHelper.getViewWidth() + AppPrefs.getXzsX()) : (AppPrefs.getXzsX() - msgPop.getWidth());
        int y = AppPrefs.getXzsY() + ScreenUtil.getStatusBarHeight(getApplicationContext());
        if(msgPop.isShowing()){
            msgPop.update(x, y, msgPop.getWidth(), msgPop.getHeight());
        }else{
            View contentView = getContentView();
            if(contentView != null){
                msgPop.showAtLocation(contentView, Gravity.TOP | Gravity.LEFT, x, y);
            }
        }
    }

    /**
     * Cancels any earlier countdown so a new message restarts the full 5000 ms before
     * BaseHideMsgTimerTask runs.
     */
    private  void autoHide(){
        if (timer != null) {
            try {
                timer.cancel();
                timer = null;
            } catch (Exception e) {
                e.printStackTrace();
                timer = null;
            }
        }
        timer = new Timer();
        timer.schedule(new BaseHideMsgTimerTask(this), 5000);
    }

    /**
     * Safe to call before the bubble exists or while it is hidden.
     */
    final void hideMsgPop(){
        if(msgPop != null && msgPop.isShowing()){
            msgPop.dismiss();
        }
    }

    @Override
    public void showMsg(String msg, boolean ifneed) {
        this.currentMsg = msg;
        this.isSick = ifneed;
        showMsgPop();
    }

    @Override
    public void hideMsg() {
        hideMsgPop();
    }

    @Override
    public void updatePosition(String title, String content, String type) {
        initTipPop(title,content,type);
    }



    @Override
    public void resetLogin() {
        toLogin();
    }
}
