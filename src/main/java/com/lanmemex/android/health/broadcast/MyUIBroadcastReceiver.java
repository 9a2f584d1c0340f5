/*
 * Turns UI refresh broadcasts into callbacks on one target object. The receiver holds that target
 * as a plain Object, and onReceive matches the intent's action against nine fixed strings. The
 * matching method runs only if the target implements the interface that declares it; otherwise the
 * broadcast is ignored. A target that implements several of the five interfaces gets all of their
 * actions through one receiver.
 */
package com.lanmemex.android.health.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanmemex.android.health.entity.OtherUserInfo;

/**
 * 界面刷新广播，按action分发给注册的页面
 */
public class MyUIBroadcastReceiver extends BroadcastReceiver {

    /**
     * 其他信息修改（action.other_info）
     */
    public interface BroadcastCallback {
        void onOtherInfo(OtherUserInfo info);
    }

    /**
     * 登录状态改变（action.login_changed）、关注改变（action.attention_changed）、IM登录成功（action.login_im_success）
     */
    public interface ReceiverCallback {
        void onLoginChanged();

        void onAttentionChanged();

        void onImLoginSuccess();
    }

    /**
     * 步数（action.update_step）、健康管理（action.update_jkgl）、健康数据（action.update_jksj）更新
     */
    public interface UIUpdateListener {
        void onStepUpdate();

        void onJkglUpdate();

        void onJksjUpdate();
    }

    /**
     * 退出登录（action.login_out）
     */
    public interface UiBroadcastListener {
        void onRefreshRequested();
    }

    /**
     * 用药提醒更新（action.update_yytx）
     */
    public interface UpdateCallback {
        void onDataUpdated();
    }

    /**
     * Any type is accepted; the interfaces it implements decide which actions reach it.
     */
    private final Object callback;

    /**
     * The target is fixed for the receiver's lifetime.
     */
    public MyUIBroadcastReceiver(Object callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        // Returns early on a null intent, action or target; a null string in the switch would
        // throw.
        if (action == null || callback == null) {
            return;
        }
        switch (action) {
            // The user info travels as a Serializable extra under "entity_key"; if the extra is
            // missing, the callback receives null.
            case "action.other_info":
                if (callback instanceof BroadcastCallback) {
                    ((BroadcastCallback) callback).onOtherInfo((OtherUserInfo) intent.getSerializableExtra("entity_key"));
                }
                break;
            case "action.login_changed":
                if (callback instanceof ReceiverCallback) {
                    ((ReceiverCallback) callback).onLoginChanged();
                }
                break;
            case "action.attention_changed":
                if (callback instanceof ReceiverCallback) {
                    ((ReceiverCallback) callback).onAttentionChanged();
                }
                break;
            case "action.login_im_success":
                if (callback instanceof ReceiverCallback) {
                    ((ReceiverCallback) callback).onImLoginSuccess();
                }
                break;
            case "action.update_step":
                if (callback instanceof UIUpdateListener) {
                    ((UIUpdateListener) callback).onStepUpdate();
                }
                break;
            case "action.update_jkgl":
                if (callback instanceof UIUpdateListener) {
                    ((UIUpdateListener) callback).onJkglUpdate();
                }
                break;
            case "action.update_jksj":
                if (callback instanceof UIUpdateListener) {
                    ((UIUpdateListener) callback).onJksjUpdate();
                }
                break;
            // Logging out is delivered as a refresh request through UiBroadcastListener, not
            // through ReceiverCallback.
            case "action.login_out":
                if (callback instanceof UiBroadcastListener) {
                    ((UiBroadcastListener) callback).onRefreshRequested();
                }
                break;
            case "action.update_yytx":
                if (callback instanceof UpdateCallback) {
                    ((UpdateCallback) callback).onDataUpdated();
                }
                break;
            // Actions not listed above are ignored.
            default:
                break;
        }
    }
}
