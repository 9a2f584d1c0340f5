package com.lanmemex.android.health.chat.core.login;

/**
 * IM登录(注册后登录时使用的名字)，同ImLoginHelper
 */
public class ChatLoginHelper extends ImLoginHelper {
}
