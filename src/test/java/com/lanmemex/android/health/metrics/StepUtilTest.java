/*
 * Drives the step feature through login, display and upload against a LocalServer. A user with a
 * full profile logs in through LoginActivity, and a step count for today is written to the step
 * counter's data store. StepActivity then shows steps, distance and calories, and
 * StepUtil.syncSteps sends the same numbers to the server. The step store belongs to the
 * application, not to the test, so tearDown empties it before stopping the server.
 */
package com.lanmemex.android.health.metrics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.server.Store;
import com.lanmemex.android.health.ui.LoginActivity;
import com.lanmemex.android.health.ui.MainActivity;
import com.lanmemex.android.health.ui.StepActivity;
import com.lanmemex.android.health.util.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import ttce.jinhe.step.StepCounterManager;
import ttce.jinhe.step.StepDataStore;
import ttce.jinhe.step.TodayStepData;

@RunWith(RobolectricTestRunner.class)
public class StepUtilTest {

    private LocalServer local;
    private StepDataStore steps;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        steps = StepCounterManager.getDataStore(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // Deletes every stored day rather than only today's, so no step rows carry over into later
        // tests that open the same data store.
        for (TodayStepData data : steps.getAllStepData()) {
            steps.deleteStepData(data);
        }
        local.stop();
    }

    @Test
    public void todaysStepsShowAndSyncAsKilometresAndCalories() throws Exception {
        // 资料完整的用户（男，170 cm，60 kg）登录
        Store.User user = local.server.store().addUser("13900000001", "secret88");
        user.sex = "男";
        user.birthDate = "1990-01-01";
        user.height = 170;
        user.weight = 60;
        Application app = RuntimeEnvironment.getApplication();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.etUserName)).setText("13900000001");
        ((TextView) login.findViewById(R.id.etPassword)).setText("secret88");
        login.findViewById(R.id.btnLogin).performClick();
        final String today = DateUtil.getTodayDate();
        // The test waits for two things: the login activity is finishing, and a step record for
        // today exists. Only after both does it read the next started activity.
        LocalServer.await(() -> login.isFinishing() && steps.queryByDate(today) != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // 计步器记下今天 8000 步
        TodayStepData data = new TodayStepData();
        data.setDate(today);
        data.setStep(8000);
        // A record for today already exists after login, so this save targets the same date.
        steps.saveOrUpdate(data);

        // 170 cm 男：8000 × 170 × 0.415 / 100000 = 5.644 → 5.64 km；60 kg × 5.64 × 0.889081605 = 300.87 → 301 kcal
        StepActivity activity = Robolectric.buildActivity(StepActivity.class).setup().get();
        final TextView stepText = activity.findViewById(R.id.tvStepNumber);
        // The count may reach the text view after setup returns, so the test waits for it before
        // checking the derived values.
        LocalServer.await(() -> "8000".equals(stepText.getText().toString()));
        assertEquals("8000", stepText.getText().toString());
        assertEquals("5.64", ((TextView) activity.findViewById(R.id.tvGls)).getText().toString());
        assertEquals("301", ((TextView) activity.findViewById(R.id.tvKll)).getText().toString());

        // 同步到服务器的也是这两个数
        StepUtil.syncSteps(app);
        // The upload completes asynchronously, and rows for the user appear in the server's
        // "steps" table only once it does.
        LocalServer.await(() -> !local.server.store().rows("steps", user.uid).isEmpty());
        List<Map<String, Object>> rows = local.server.store().rows("steps", user.uid);
        // The single uploaded row must carry the same rounded 5.64 km and 301 kcal that the screen
        // shows.
        assertEquals(1, rows.size());
        assertEquals(8000, ((Number) rows.get(0).get("step_count")).intValue());
        assertEquals(5.64, ((Number) rows.get(0).get("km_count")).doubleValue(), 0.001);
        assertEquals(301, ((Number) rows.get(0).get("calorie_count")).intValue());
    }
}
