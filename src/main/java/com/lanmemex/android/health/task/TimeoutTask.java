/*
 * TimerTask, run on the Timer's thread, that cancels its LoadingTask with interruption unless it
 * is already cancelled. A successful cancel makes AsyncTask call onCancelled, which dismisses the
 * dialog.
 */
package com.lanmemex.android.health.task;

import java.util.TimerTask;

class TimeoutTask extends TimerTask
{
    final LoadingTask loadingTask;

    TimeoutTask(LoadingTask loadingTask)
    {
        super();
        this.loadingTask = loadingTask;
    }

    public void run()
    {
        try
        {
            if (!(loadingTask.isCancelled()))
                loadingTask.cancel(true);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
