/*
 * Builds SendSuccessActivity with a DongTai that Gson parses from a small JSON reply and checks
 * that the screen shows the post's content. It then clicks the look view and checks that this
 * starts DongTaiDetailActivity carrying the post's id and that the success screen finishes.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.DongTai;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 动态发布成功页：显示发布的内容，“查看”打开该动态的详情
 */
@RunWith(RobolectricTestRunner.class)
public class SendSuccessActivityTest {

    @Test
    public void showsThePostAndOpensItsDetail() {
        // 发布页收到的 DongTai 由应答解析而来
        DongTai dongTai = new Gson().fromJson("{\"id\":\"9\",\"content\":\"今天走了一万步\"}", DongTai.class);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SendSuccessActivity.class);
        // putExtra only accepts this because DongTai is Parcelable or Serializable; the activity
        // reads the post back from the "dongtai" key.
        start.putExtra("dongtai", dongTai);
        SendSuccessActivity activity = Robolectric.buildActivity(SendSuccessActivity.class, start).setup().get();

        assertEquals("今天走了一万步", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        View look = activity.findViewById(R.id.tv_look);
        assertEquals(View.VISIBLE, look.getVisibility());
        look.performClick();
        // getNextStartedActivity returns the intent recorded by the click, or null if the click
        // started nothing, which would make the next line throw.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DongTaiDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen gets only the id string, here "9" from the JSON, and not the whole
        // DongTai.
        assertEquals("9", next.getStringExtra("id"));
        assertTrue(activity.isFinishing());
    }
}
