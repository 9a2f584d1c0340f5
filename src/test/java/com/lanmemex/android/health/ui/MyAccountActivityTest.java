/*
 * Covers the wallet screens against LocalServer: balances in MyAccountActivity, withdrawal to
 * Alipay through TixianActivity, and the income and withdrawal lists with paging. Tests seed
 * fields on the store user or rows in its tables, drive the UI, then read back both the screens
 * and the store. The withdrawal path depends on order: TixianActivity's pay-password and name
 * checks must have answered before an amount is entered, and AuthTask's static flag decides
 * whether the Alipay step succeeds, which is why tearDown resets it.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.server.Store;
import com.lanmemex.android.health.ui.view.TixianMoneyEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * 钱包：我的账户显示余额，转出到支付宝（健康资料完整、已实名、输入支付密码、支付宝授权）后看到结果页；明细中点开一条记录
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        // The flag is static, so it goes back to refusing after each test.
        AuthTask.setAuthorized(false);
        server.stop();
    }

    /**
     * Reads a TextView's text as a String for comparisons.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search in child order for the first EditText under v; returns null when the tree
     * has none.
     */
    private static EditText firstEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /** 点“确认转出”，在支付密码框中输入密码并确定 */
    private static void confirmWithPassword(TixianActivity tixian, String pwd) {
        // The click opens the password dialog fragment, and idling runs that transaction so
        // findFragmentByTag can find it.
        tixian.findViewById(R.id.tv_comfirm).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment password = (DialogFragment) tixian.getSupportFragmentManager().findFragmentByTag("TextPassWordDialogFragment");
        // Types the password into the first EditText in the dialog's view.
        firstEdit(password.getView()).setText(pwd);
        password.getView().findViewById(R.id.btnSure).performClick();
        // Runs the work the confirm posted to the main thread.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theBalanceIsShownAndWithdrawingToAlipayLeavesTheRest() throws Exception {
        Store.User user = server.login("13800000021", "123456");
        // balance 50 and frozen 5 give a total of 55.0, a usable 50.0 and an unusable 5.0.
        user.balance = 50;
        user.frozen = 5;
        user.sex = "男";
        user.birthDate = "1980-01-01";
        user.height = 175;
        user.weight = 70;
        user.realCheck = 2;
        // These fields make the health profile complete and cover the real-name and pay-password
        // checks that the withdrawal passes through.
        user.payPassword = "246810";

        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        LocalServer.await(() -> account.accountBalance != null);
        assertEquals("55.0", text(account, R.id.tv_money));
        assertEquals("50.0", text(account, R.id.tv_use));
        assertEquals("不可用 5.0", text(account, R.id.tv_unuse));

        // 转出：健康资料完整，打开转出页，带着可转出金额
        account.findViewById(R.id.tv_tixian).performClick();
        // The withdraw click asks the server first, so TixianActivity is started only after that
        // reply.
        LocalServer.await(() -> shadowOf(account).peekNextStartedActivity() != null);
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(TixianActivity.class.getName(), next.getComponent().getClassName());
        TixianActivity tixian = Robolectric.buildActivity(TixianActivity.class, next).setup().get();
        // The usable 50.0 is passed on, not the total 55.0.
        assertEquals("可转出金额50.0", text(tixian, R.id.tv_ktx_money));
        // Both checks run when TixianActivity starts; the sleep and the idle let their replies
        // reach the UI before an amount is typed.
        LocalServer.await(() -> server.server.calls.contains("hasSetPayPwd") && server.server.calls.contains("vaildNameAuth"));
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();

        // 输入“.5”时先按下“.”：还不是金额，页面不崩，确认转出不可点；接着“.5”可点
        EditText money = ((TixianMoneyEditText) tixian.findViewById(R.id.et_money)).getEditText();
        // A lone dot is not an amount yet, so confirm stays disabled and the page must not throw
        // while parsing it.
        money.setText(".");
        assertFalse(tixian.findViewById(R.id.tv_comfirm).isEnabled());
        money.setText(".5");
        assertTrue(tixian.findViewById(R.id.tv_comfirm).isEnabled());

        // Withdraws 20 of the usable 50.
        money.setText("20");
        // 支付宝授权被拒：提示授权失败，余额不动
        confirmWithPassword(tixian, "246810");
        // Authorisation is refused, so the toast shows and the balance stays at 50.
        LocalServer.await(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertEquals(50.0, user.balance, 0.001);

        AuthTask.setAuthorized(true);
        // Second attempt, now with authorisation granted.
        confirmWithPassword(tixian, "246810");

        LocalServer.await(tixian::isFinishing);
        assertTrue(tixian.isFinishing());
        Intent result = shadowOf(tixian).getNextStartedActivity();
        assertEquals(TiXianDetailActivity.class.getName(), result.getComponent().getClassName());
        // The result page gets the amount with its currency sign and the channel name.
        assertEquals("￥20", result.getStringExtra("money"));
        assertEquals("支付宝", result.getStringExtra("name"));
        // 50 - 20 leaves 30 on the store user.
        assertEquals(30.0, user.balance, 0.001);
        List<Map<String, Object>> withdraws = server.server.store().rows("withdraws", user.uid);
        // The withdraw row stores the amount as the integer 20.
        assertEquals(20, withdraws.get(0).get("apply_amount"));
    }

    @Test
    public void belowTenOnResumeTheGreyWithdrawButtonDoesNothing() throws Exception {
        Store.User user = server.login("13800000023", "123456");
        // 12 is above 10, so the page first loads with the button active.
        user.balance = 12;
        ActivityController<MyAccountActivity> controller = Robolectric.buildActivity(MyAccountActivity.class).setup();
        MyAccountActivity account = controller.get();
        LocalServer.await(() -> "12.0".equals(text(account, R.id.tv_use)));

        // 余额降到 10 以下，回到页面后转出按钮变灰，点击不再开始转出
        user.balance = 5;
        controller.pause().resume();
        LocalServer.await(() -> "5.0".equals(text(account, R.id.tv_use)));
        account.findViewById(R.id.tv_tixian).performClick();
        // The sleep and the idle give a click time to send a request; jiankangIsOn missing from
        // the calls shows that none was sent.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(server.server.calls.contains("jiankangIsOn"));
        assertNull(shadowOf(account).getNextStartedActivity());
    }

    @Test
    public void theDetailsListIncomeAndWithdrawalsNewestFirst() throws Exception {
        Store.User user = server.login("13800000022", "123456");
        // Each entry is summary, amount and sign. The day digit comes from the sign, 1 for sign 1
        // and 2 for sign -1, so the withdrawal is the newer record.
        String[][] records = {{"问诊收入", "12.50", "1"}, {"转出至支付宝", "20.00", "-1"}};
        for (String[] r : records) {
            Map<String, Object> row = new java.util.LinkedHashMap<>();
            row.put("_uid", user.uid);
            row.put("summary", r[0]);
            row.put("data", r[1]);
            row.put("sign", Integer.parseInt(r[2]));
            row.put("dtformat", "2024-05-0" + (r[2].equals("1") ? 1 : 2) + " 10:00:00");
            server.server.store().add("incomes", row);
        }
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // rlOperateTxt on the account screen opens MoneyDetailsActivity.
        account.findViewById(R.id.rlOperateTxt).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(MoneyDetailsActivity.class.getName(), next.getComponent().getClassName());
        MoneyDetailsActivity details = Robolectric.buildActivity(MoneyDetailsActivity.class, next).setup().get();
        LocalServer.await(() -> details.adapter.getCount() == 2);
        assertEquals(2, details.adapter.getCount());
        View first = details.adapter.getView(0, null, (ViewGroup) details.findViewById(R.id.listView));
        View second = details.adapter.getView(1, null, (ViewGroup) details.findViewById(R.id.listView));
        // Newest first: the withdrawal is adapter row 0 with a minus sign and the income is row 1
        // with a plus sign.
        assertEquals("转出至支付宝", ((TextView) first.findViewById(R.id.tv_record_state)).getText().toString());
        assertEquals("-20.00", ((TextView) first.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("+12.50", ((TextView) second.findViewById(R.id.tv_money)).getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.tv_no_data).getVisibility());

        // 点一条记录：打开它的详情
        ListView list = ((PullToRefreshListView) details.findViewById(R.id.listView)).getRefreshableView();
        // Position 1 in the inner ListView opens the withdrawal, which is adapter row 0; the
        // record page shows its 20.00 and the later time.
        list.performItemClick(Seen.row(list, 1), 1, 0);
        Intent item = shadowOf(details).getNextStartedActivity();
        assertEquals(IncomeDetailItemActivity.class.getName(), item.getComponent().getClassName());
        IncomeDetailItemActivity record = Robolectric.buildActivity(IncomeDetailItemActivity.class, item).setup().get();
        assertEquals("出账", Seen.text(record, R.id.tv_money_state));
        assertEquals("20.00", Seen.text(record, R.id.tv_money));
        assertEquals("2024-05-02 10:00:00", Seen.text(record, R.id.tv_time));
    }

    /** 列表中头部、底部之外的行数 */
    private static int rows(ListView list) {
        // For example, 10 records with one header and one footer give a count of 12 and 10 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void theMoneyDetailPagesLoadOnOpenAndPageEachRecordOnce() throws Exception {
        Store.User user = server.login("13800000024", "123456");
        // 11 incomes and 11 withdrawals, one more than the first page of 10.
        for (int i = 1; i <= 11; i++) {
            Map<String, Object> row = new java.util.LinkedHashMap<>();
            row.put("_uid", user.uid);
            row.put("summary", "问诊收入" + i);
            row.put("data", "1.00");
            row.put("sign", 1);
            row.put("dtformat", "2024-05-01 10:00:00");
            server.server.store().add("incomes", row);
            Map<String, Object> withdraw = new java.util.LinkedHashMap<>();
            withdraw.put("_uid", user.uid);
            withdraw.put("apply_InTimeFormat", "2024-05-01 10:00:00");
            withdraw.put("apply_amount", 10);
            server.server.store().add("withdraws", withdraw);
        }
        MoneyDetailActivity details = Robolectric.buildActivity(MoneyDetailActivity.class).setup().get();
        // Fragment 0 holds the incomes and fragment 1 the withdrawals.
        IncomeDetailFragment incomes = (IncomeDetailFragment) details.getSupportFragmentManager().getFragments().get(0);
        // 打开即如下拉一样载入第一页
        ListView list = ((PullToRefreshListView) incomes.getView().findViewById(R.id.listView)).getRefreshableView();
        LocalServer.await(() -> rows(list) == 10);

        // 滑到底：第二页只加上第 11 条
        incomes.onLastItemVisible();
        // Reaching the last item loads page two; the wait ends once any row has been added.
        LocalServer.await(() -> rows(list) > 10);
        // The sleep and the idle let a second, duplicate load land before counting.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // Collects the distinct summaries; 11 rows with 11 distinct texts proves that no page-one
        // record was added twice.
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            seen.add(Seen.text(list.getAdapter().getView(i, null, list), R.id.tv_record_state));
        }
        assertEquals(11, rows(list));
        assertEquals(11, seen.size());

        // 提现记录页同样：第二页只加上第 11 条
        WithdrawRecordFragment withdraws = (WithdrawRecordFragment) details.getSupportFragmentManager().getFragments().get(1);
        // The withdrawal rows share the same text, so only their count is checked.
        ListView records = ((PullToRefreshListView) withdraws.getView().findViewById(R.id.listView)).getRefreshableView();
        LocalServer.await(() -> rows(records) == 10);
        withdraws.onLastItemVisible();
        LocalServer.await(() -> rows(records) > 10);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(11, rows(records));
    }
}
