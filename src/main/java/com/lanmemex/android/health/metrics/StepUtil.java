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
    public static String formatSteps(final int paramInt)
    {
        return new DecimalFormat("#0.0k步").format(paramInt / 1000.0F);
    }

    public static int calcCalorie(float distance)
    {
        int i = 0;
        if (AppPrefs.isCompleteBasicInfo())
        {
            if (distance != 0.0F)
                i = (int)((int) AppPrefs.getWeight() * distance * 0.889081605D) + 1;
        }
        return i;
    }

    public static float calcKilometers(long distance)
    {
        float f1 = 0.0F;
        if (AppPrefs.isCompleteBasicInfo())
        {
            if (distance != 0L)
            {
                int height = AppPrefs.getHeight();
                double f2 = ImageLoaderUtil.isMale() ? height * 0.415D / 100000.0D : height * 0.413D / 100000.0D;
                return Float.parseFloat(new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US)).format(f2 * distance));
            }
        }
        return f1;
    }

    public static void syncSteps(Context paramContext)
    {
        if (paramContext != null)
            if (SystemUtils.isAppNetworkAvailable())
                if (ImageLoaderUtil.isLoggedIn())
                    new UploadStepsTask(paramContext).execute();
    }

    public static boolean startStepService(Context paramContext)
    {
        Intent localIntent = new Intent(paramContext, TodayStepService.class);
        paramContext.startService(localIntent);
        return true;
    }

    public static void sendUpdateStepBroadcast(Context paramContext)
    {
        if (paramContext != null)
        {
            Intent localIntent = new Intent();
            localIntent.setAction("action.update_step");
            paramContext.sendBroadcast(localIntent);
        }
    }

    private static boolean hasStepSensor(Context paramContext)
    {
        boolean bool = false;
        if (paramContext != null)
        {
            SensorManager localSensorManager = (SensorManager)paramContext.getSystemService("sensor");
            Sensor localSensor2;
            if (Build.VERSION.SDK_INT >= 19)
                localSensor2 = localSensorManager.getDefaultSensor(19);
            else
                localSensor2 = null;
            Sensor localSensor1;
            if (Build.VERSION.SDK_INT >= 19)
                localSensor1 = localSensorManager.getDefaultSensor(18);
            else
                localSensor1 = null;
            bool = (localSensor2 != null) || (localSensor1 != null);
        }
        return bool;
    }
}
