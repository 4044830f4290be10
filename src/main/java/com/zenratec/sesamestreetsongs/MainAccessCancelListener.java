/*
 * Closes the preferences access dialog by cancelling it when the user presses Cancel, so no
 * preferences screen opens.
 */
package com.zenratec.sesamestreetsongs;

import android.content.DialogInterface;

class MainAccessCancelListener implements DialogInterface.OnClickListener
{
    final Main main;

    MainAccessCancelListener(Main mainInstance)
    {
        this.main = mainInstance;
    }

    public void onClick(DialogInterface dialog, int id)
    {
        dialog.cancel();
    }
}
