/*
 * Plays the tapped favourite once mobile playback is allowed. When the embedded player is enabled
 * it starts with request code 1; otherwise it sends a VIEW intent for the watch link, which
 * returns no result.
 */
package com.zenratec.sesamestreetsongs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.zenratec.ytplayer.YTPlayer;

class FavouritesItemClickListener implements AdapterView.OnItemClickListener
{
    final Favourites favourites;

    FavouritesItemClickListener(Favourites favouritesInstance)
    {
        this.favourites = favouritesInstance;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        if (NetworkUtils.isMobilePlaybackBlocked(favourites.store, favourites))
        {
            NetworkUtils.showMobilePlayWarning(favourites);
        }
        else
        {
            // Reads the activity's own favourites list, the one the adapter draws, so positions
            // line up with the visible rows.
            String[] songItem = (String[]) favourites.favourites.get(position);
            // Stored ids are scrambled: the first six characters and the rest are each reversed
            StringBuffer buffer = new StringBuffer(songItem[0].substring(0, 6));
            StringBuffer nextBuffer = new StringBuffer(songItem[0].substring(6));
            // For example, "abcdefXYZ" yields "fedcba" + "ZYX" = "fedcbaZYX".
            String songId = buffer.reverse().toString() + nextBuffer.reverse().toString();
            if (favourites.store.isEmbeddedPlayer())
            {
                Intent embeddedPlayer = new Intent(favourites.getApplicationContext(), YTPlayer.class);
                embeddedPlayer.putExtra("yid", songId);
                embeddedPlayer.putExtra("title", songItem[1]);
                favourites.startActivityForResult(embeddedPlayer, 1);
            }
            else
            {
                favourites.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.youtube.com/watch?v=" + songId)));
            }
        }
    }
}
