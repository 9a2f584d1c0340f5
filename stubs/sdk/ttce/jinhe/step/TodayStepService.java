/*
 * Stand-in for ttce.jinhe.step.TodayStepService (vendor step-counter SDK). There is no step sensor here: the service
 * counts no steps itself and reports the steps stored for today (yyyy-MM-dd) in the step store, i.e. the steps it
 * was given for today.
 */
package ttce.jinhe.step;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TodayStepService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new StepCountInterface.Stub() {
            @Override
            public int getCurrentStep() {
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                TodayStepData data = StepCounterManager.getInstance(TodayStepService.this).getTodayData(today);
                return data == null ? 0 : (int) data.getStep();
            }
        };
    }
}
