/*
 * Plays the tapped browser row once the mobile-playback check passes. When the embedded player is
 * enabled it starts with request code 1, so Browser reacts only to a failure result. Otherwise a
 * watch link goes to whatever app handles VIEW intents.
 */
package com.zenratec.sesamestreetsongs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.zenratec.ytplayer.YTPlayer;

class BrowserItemClickListener implements AdapterView.OnItemClickListener
{
    final Browser browser;

    BrowserItemClickListener(Browser browserInstance)
    {
        this.browser = browserInstance;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        // When mobile playback is blocked, only a warning is shown and nothing starts.
        if (NetworkUtils.isMobilePlaybackBlocked(browser.store, browser))
        {
            NetworkUtils.showMobilePlayWarning(browser);
        }
        else
        {
            // position indexes the adapter's current list, which a search may have narrowed.
            String[] songItem = (String[]) browser.adapter.getSongs().get(position);
            // Stored ids are scrambled: the first six characters and the rest are each reversed
            StringBuffer buffer = new StringBuffer(songItem[0].substring(0, 6));
            StringBuffer nextBuffer = new StringBuffer(songItem[0].substring(6));
            String songId = buffer.reverse().toString() + nextBuffer.reverse().toString();
            if (browser.store.isEmbeddedPlayer())
            {
                Intent embeddedPlayer = new Intent(browser.getApplicationContext(), YTPlayer.class);
                embeddedPlayer.putExtra("yid", songId);
                embeddedPlayer.putExtra("title", songItem[1]);
                browser.startActivityForResult(embeddedPlayer, 1);
            }
            else
            {
                // This branch uses startActivity, so no result comes back to Browser.
                browser.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.youtube.com/watch?v=" + songId)));
            }
        }
    }
}
