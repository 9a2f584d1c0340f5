/*
 * Reads a string value by key from the application's manifest meta-data, returning null on any
 * failure.
 */
package com.lanmemex.android.health.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaDataReader {
    public static String getMetaData(Context context, String key)
    {
        String result = null;
        try
        {
            if (context != null
                    && key != null)
            {
                String pkName = context.getPackageName();
                PackageManager pm = context.getPackageManager();
                // GET_META_DATA is needed for metaData to be filled; an unknown package throws
                // NameNotFoundException, which the catch turns into a null result.
                ApplicationInfo appInfo = pm.getApplicationInfo(pkName, PackageManager.GET_META_DATA);
                Bundle bundle = appInfo != null ? appInfo.metaData : null;
                if (bundle != null)
                {
                    // getString yields null for non-string values, such as a number declared in
                    // the manifest.
                    result = bundle.getString(key);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }
}
