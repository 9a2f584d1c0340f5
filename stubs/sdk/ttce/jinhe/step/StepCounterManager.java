/*
 * Stand-in for ttce.jinhe.step.StepCounterManager (vendor step-counter SDK): the step store, kept in the app's
 * SharedPreferences ("ttce_jinhe_step"), one record a day keyed by its date (yyyy-MM-dd).
 */
package ttce.jinhe.step;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class StepCounterManager {

    public static StepDataStore getInstance(Context context) {
        return new PrefsStepDataStore(context);
    }

    public static StepDataStore getStepDataStore(Context context) {
        return new PrefsStepDataStore(context);
    }

    public static StepDataStore getDataStore(Context context) {
        return new PrefsStepDataStore(context);
    }

    private static class PrefsStepDataStore implements StepDataStore {

        private final SharedPreferences prefs;

        PrefsStepDataStore(Context context) {
            prefs = context.getApplicationContext().getSharedPreferences("ttce_jinhe_step", Context.MODE_PRIVATE);
        }

        @Override
        public TodayStepData getTodayStepData(String date) {
            return queryByDate(date);
        }

        @Override
        public TodayStepData getTodayData(String date) {
            return queryByDate(date);
        }

        @Override
        public TodayStepData queryByDate(String date) {
            String json = prefs.getString(date, null);
            if (json == null) {
                return null;
            }
            try {
                JSONObject o = new JSONObject(json);
                TodayStepData data = new TodayStepData();
                data.setDate(date);
                data.setStep(o.getInt("step"));
                data.setDateMillis(o.getLong("dateMillis"));
                data.setDistance(o.optString("distance", null));
                data.setCalorie(o.optString("calorie", null));
                return data;
            } catch (JSONException e) {
                return null;
            }
        }

        @Override
        public void save(TodayStepData data) {
            saveOrUpdate(data);
        }

        @Override
        public void saveOrUpdate(TodayStepData data) {
            try {
                JSONObject o = new JSONObject();
                o.put("step", data.getStep());
                o.put("dateMillis", data.getDateMillis());
                o.putOpt("distance", data.getDistance());
                o.putOpt("calorie", data.getCalorie());
                prefs.edit().putString(data.getDate(), o.toString()).apply();
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public List<TodayStepData> getAllStepData() {
            List<TodayStepData> list = new ArrayList<>();
            for (String date : new TreeMap<>(prefs.getAll()).keySet()) {
                list.add(queryByDate(date));
            }
            return list;
        }

        @Override
        public void deleteStepData(TodayStepData data) {
            prefs.edit().remove(data.getDate()).apply();
        }
    }
}
