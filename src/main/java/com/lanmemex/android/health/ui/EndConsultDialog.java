/*
 * Bottom confirmation dialog that adds no behavior to BottomDeleteDialog.
 */
package com.lanmemex.android.health.ui;

/**
 * 底部确认对话框（结束问诊、退出登录、清空消息），标题由调用方设置
 */
public class EndConsultDialog extends BottomDeleteDialog {

    public EndConsultDialog(BaseActivity activity) {
        super(activity);
    }
}
