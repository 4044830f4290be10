/*
 * Builds the long-press menu for browser rows: a favourites header and a single add entry, whose
 * selection is handled by Browser.onContextItemSelected.
 */
package com.zenratec.sesamestreetsongs;

import android.view.ContextMenu;
import android.view.View;

class BrowserContextMenuListener implements View.OnCreateContextMenuListener
{
    final Browser browser;

    BrowserContextMenuListener(Browser browserInstance)
    {
        this.browser = browserInstance;
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        menu.setHeaderTitle(R.string.favourites);
        menu.add(R.string.add);
    }
}
