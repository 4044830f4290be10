/*
 * Builds the long-press menu for favourite rows: a favourites header with a single remove entry.
 * Choosing it runs Favourites.onContextItemSelected, which deletes that row.
 */
package com.zenratec.sesamestreetsongs;

import android.view.ContextMenu;
import android.view.View;

class FavouritesContextMenuListener implements View.OnCreateContextMenuListener
{
    final Favourites favourites;

    FavouritesContextMenuListener(Favourites favouritesInstance)
    {
        this.favourites = favouritesInstance;
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        menu.setHeaderTitle(R.string.favourites);
        menu.add(R.string.remove);
    }
}
