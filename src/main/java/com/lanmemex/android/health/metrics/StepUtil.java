/*
 * Turns step counts and the user's saved profile into display strings, distances and calorie
 * figures, and starts step-related Android work: the step service, an update broadcast and a step
 * upload. The distance and calorie results stay 0 until the profile's basic info is complete.
 */
package com.lanmemex.android.health.metrics;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.UploadStepsTask;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.SystemUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import ttce.jinhe.step.TodayStepService;

public class StepUtil
{
    public static String formatSteps(final int steps)
    {
        // Shows thousands of steps with one decimal, for example 1500 steps becomes 1.5 and then
        // "1.5k步".
        return new DecimalFormat("#0.0k步").format(steps / 1000.0F);
    }

    public static int calcCalorie(float distance)
    {
        int calorie = 0;
        if (AppPrefs.isCompleteBasicInfo())
        {
            // The weight is cast to int before multiplying, and 1 is added after truncation:
            // weight 60 and distance 2.0 give 106.69, which becomes 107.
            if (distance != 0.0F)
                calorie = (int)((int) AppPrefs.getWeight() * distance * 0.889081605D) + 1;
        }
        return calorie;
    }

    public static float calcKilometers(long distance)
    {
        if (AppPrefs.isCompleteBasicInfo())
        {
            if (distance != 0L)
            {
                int height = AppPrefs.getHeight();
                // The per-step factor depends on sex; a height of 170 for a non-male user gives
                // 0.0007021 km per step.
                double kilometersPerStep = ImageLoaderUtil.isMale() ? height * 0.415D / 100000.0D : height * 0.413D / 100000.0D;
                // Rounds to two decimals by formatting and then parsing back; 10000 steps gives
                // 7.021, which becomes "7.02". The US symbols keep "." as the separator that
                // Float.parseFloat expects.
                return Float.parseFloat(new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US)).format(kilometersPerStep * distance));
            }
        }
        return 0.0F;
    }

    public static void syncSteps(Context context)
    {
        // Uploads only when a context exists, the network is available and the user is logged in;
        // otherwise it does nothing.
        if (context != null)
            if (SystemUtils.isAppNetworkAvailable())
                if (ImageLoaderUtil.isLoggedIn())
                    new UploadStepsTask(context).execute();
    }

    public static boolean startStepService(Context context)
    {
        Intent intent = new Intent(context, TodayStepService.class);
        context.startService(intent);
        // Returns true whatever startService did.
        return true;
    }

    public static void sendUpdateStepBroadcast(Context context)
    {
        if (context != null)
        {
            Intent intent = new Intent();
            intent.setAction("action.update_step");
            context.sendBroadcast(intent);
        }
    }

    private static boolean hasStepSensor(Context context)
    {
        boolean hasSensor = false;
        if (context != null)
        {
            SensorManager sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
            Sensor stepCounter;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                stepCounter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            else
                stepCounter = null;
            Sensor stepDetector;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                stepDetector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            else
                stepDetector = null;
            // Either sensor counts; below KitKat both stay null, so the result is false.
            hasSensor = (stepCounter != null) || (stepDetector != null);
        }
        return hasSensor;
    }
}
