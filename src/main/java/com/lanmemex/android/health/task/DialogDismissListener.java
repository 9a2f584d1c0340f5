/*
 * Closes the dialog for whichever button it is attached to, doing nothing else.
 */
package com.lanmemex.android.health.task;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener
{

    DialogDismissListener() {

    }

    public void onClick(DialogInterface d, int which)
    {
        d.dismiss();
    }
}
