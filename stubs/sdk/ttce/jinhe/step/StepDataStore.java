/*
 * Stand-in for ttce.jinhe.step.StepDataStore (vendor step-counter SDK): the stored steps, one record a day. The app
 * uses several names for the same lookups and saves.
 */
package ttce.jinhe.step;

import java.util.List;

public interface StepDataStore {

    TodayStepData getTodayStepData(String date);

    TodayStepData getTodayData(String date);

    TodayStepData queryByDate(String date);

    void save(TodayStepData data);

    void saveOrUpdate(TodayStepData data);

    List<TodayStepData> getAllStepData();

    void deleteStepData(TodayStepData data);
}
