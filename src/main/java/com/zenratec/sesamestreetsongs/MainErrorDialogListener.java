/*
 * Cancels the start screen's playback error dialog when OK is pressed, leaving the menu in place.
 */
package com.zenratec.sesamestreetsongs;

import android.content.DialogInterface;

class MainErrorDialogListener implements DialogInterface.OnClickListener
{
    final Main main;

    MainErrorDialogListener(Main mainInstance)
    {
        this.main = mainInstance;
    }

    public void onClick(DialogInterface dialog, int id)
    {
        dialog.cancel();
    }
}
