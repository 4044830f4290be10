/*
 * Closes the favourites screen's playback error dialog by cancelling it when OK is pressed, and
 * leaves the list as it was.
 */
package com.zenratec.sesamestreetsongs;

import android.content.DialogInterface;

class FavouritesCancelListener implements DialogInterface.OnClickListener
{
    final Favourites favourites;

    FavouritesCancelListener(Favourites favouritesInstance)
    {
        this.favourites = favouritesInstance;
    }

    public void onClick(DialogInterface dialog, int id)
    {
        dialog.cancel();
    }
}
