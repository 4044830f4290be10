/*
 * Handles the OK button of the browser's playback error dialog by cancelling the dialog, so the
 * user stays on the song list.
 */
package com.zenratec.sesamestreetsongs;

import android.content.DialogInterface;

class BrowserCancelListener implements DialogInterface.OnClickListener
{
    final Browser browser;

    BrowserCancelListener(Browser browserInstance)
    {
        this.browser = browserInstance;
    }

    public void onClick(DialogInterface dialog, int id)
    {
        dialog.cancel();
    }
}
