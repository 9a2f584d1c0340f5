/*
 * Stand-in for com.umeng.socialize.media.WBShareCallBackActivity (Umeng share SDK): the Weibo share callback
 * screen; Weibo is not installed here, so it is a plain Activity.
 */
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
