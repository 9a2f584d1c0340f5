/*
 * AsyncTask base that can show a non-cancelable loading dialog and that a TimeoutTask cancels if
 * it is still running after the timeout. Subclasses override runInBackground for the work and
 * onFinished for the result. Both finishing and cancelling dismiss the dialog.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.lanmemex.android.health.ui.view.LoadingProgressDialog;

import java.util.Timer;

class LoadingTask extends AsyncTask<Void, Void, Boolean>
{
    private LoadingProgressDialog dialog = null;

    LoadingTask(Activity activity, boolean showDialog)
    {
        // The timer starts in the constructor, not at execute, so the timeout also counts any
        // delay before the task is run.
        scheduleTimeout();
        if(showDialog)
            showDialog(activity);
    }

    protected Boolean doInBackground(Void[] params)
    {
        return runInBackground(params);
    }

    protected void onPostExecute(Boolean result)
    {
        onFinished(result);
    }

    protected Boolean runInBackground(Void[] params)
    {
        return null;
    }

    /**
     * A subclass that overrides onFinished must call this version, or the dialog stays on screen
     * after a normal finish.
     */
    protected void onFinished(Boolean result)
    {
        dismissDialog();
    }

    protected void onCancelled()
    {
        dismissDialog();
    }

    private void showDialog(Activity activity)
    {
        dialog = new LoadingProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void dismissDialog()
    {
        try
        {
            // Exceptions from dismiss are only logged, so the finish and cancel paths still return
            // normally.
            if (this.dialog != null && this.dialog.isShowing())
                this.dialog.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // 45秒后自动取消
    private void scheduleTimeout()
    {
        new Timer().schedule(new TimeoutTask(this), 45000L);
    }
}
