/*
 * Dialog button listener that cancels the dialog it belongs to when clicked.
 */
package com.zenratec.sesamestreetsongs;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
