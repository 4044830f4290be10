/*
 * Shows the stored favourite songs, plays one on tap, removes one on long press, and can shuffle
 * them through the embedded player. The list loaded from AppPreferences in onCreate is the very
 * object held by FavouritesAdapter and read by FavouritesItemClickListener, so removing from it
 * here changes what both see. Every removal is saved back to the store. Random plays use request
 * code 2 and can be chained again from onActivityResult.
 */
package com.zenratec.sesamestreetsongs;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.zenratec.ytplayer.YTPlayer;

import java.util.ArrayList;
import java.util.Random;

public class Favourites extends SherlockListActivity
{
    /**
     * Rows are String[] in the browser's layout: [0] scrambled id, [1] title, [2] thumbnail name,
     * [3] duration. This exact list object backs the adapter.
     */
    ArrayList favourites;
    AppPreferences store;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.browse);
        store = new AppPreferences(getApplicationContext());
        ListView lv = getListView();
        // The list is read only here, not when the activity resumes.
        favourites = store.getFavorites();
        setListAdapter(new FavouritesAdapter(this, this, favourites));
        lv.setOnItemClickListener(new FavouritesItemClickListener(this));
        lv.setOnCreateContextMenuListener(new FavouritesContextMenuListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The player reports a playback failure with RESULT_OK (-1)
        if (resultCode == RESULT_OK)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.unable_to_play).setTitle(R.string.error).setCancelable(false)
                    .setNegativeButton(android.R.string.ok, new FavouritesCancelListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
        else if (requestCode == 2)
        {
            if (resultCode != RESULT_CANCELED)
            {
                playRandomFavourite();
            }
        }
    }

    private void playRandomFavourite()
    {
        if (NetworkUtils.isMobilePlaybackBlocked(store, this))
        {
            NetworkUtils.showMobilePlayWarning(this);
            return;
        }
        Intent embeddedPlayer = new Intent(this.getApplicationContext(), YTPlayer.class);
        Random random = new Random();
        // Picks an index in 0..size-1; the menu item that calls this is shown only when there are
        // at least two favourites.
        int randomIndex = random.nextInt(favourites.size());
        String[] songItem = (String[]) favourites.get(randomIndex);
        // Stored ids are scrambled: the first six characters and the rest are each reversed
        StringBuffer buffer = new StringBuffer(songItem[0].substring(0, 6));
        StringBuffer nextBuffer = new StringBuffer(songItem[0].substring(6));
        embeddedPlayer.putExtra("yid", buffer.reverse().toString() + nextBuffer.reverse().toString());
        embeddedPlayer.putExtra("title", songItem[1]);
        startActivityForResult(embeddedPlayer, 2);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // Removes the row at the long-pressed position, saves the shorter list, then refreshes the
        // adapter, which holds the same list object.
        favourites.remove(info.position);
        store.saveFavorites(favourites);
        ((BaseAdapter) getListAdapter()).notifyDataSetChanged();
        // Re-runs onPrepareOptionsMenu so random play is hidden once fewer than two favourites
        // remain.
        invalidateOptionsMenu();
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getSupportMenuInflater().inflate(R.menu.menufavorites, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        com.actionbarsherlock.view.MenuItem randomPlayMenuItem = menu.findItem(R.id.action_random_play);
        // Random play needs the embedded player and more than one favourite; with exactly one, the
        // item stays hidden.
        if (store.isEmbeddedPlayer() && favourites != null && favourites.size() > 1)
        {
            randomPlayMenuItem.setVisible(true);
        }
        else
        {
            randomPlayMenuItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item)
    {
        // Home and random play are consumed here; every other item is passed to the superclass.
        boolean returnValue = false;
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                returnValue = true;
                break;
            case R.id.action_random_play:
                playRandomFavourite();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }
}
