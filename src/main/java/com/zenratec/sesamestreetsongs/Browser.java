/*
 * Lists every catalog song, lets the user filter it by title, play a song, add one to favourites
 * by long press, or shuffle songs into the embedded player. onCreate builds one four-string row
 * per catalog index and hands the list to BrowserAdapter. The click, context-menu and search
 * helpers reach back into this activity's adapter and store fields. Both list taps (request code
 * 1) and random plays (request code 2) come back through onActivityResult, where only code 2 can
 * start another random song.
 */
package com.zenratec.sesamestreetsongs;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.zenratec.ytplayer.YTPlayer;

import java.util.ArrayList;
import java.util.Random;

public class Browser extends SherlockListActivity
{
    /**
     * Shared with the item click listener, which reads rows from it by position; after a search
     * its list holds only the matching rows, so positions refer to the filtered list.
     */
    BrowserAdapter adapter;
    /**
     * Preferences wrapper read for the embedded-player and mobile-playback settings and written
     * when a favourite is added.
     */
    AppPreferences store;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.browse);
        store = new AppPreferences(getApplicationContext());
        ListView lv = getListView();

        ArrayList<String[]> songs = new ArrayList<String[]>();

        // The catalog arrays are read in parallel by the same index, so each one must be at least
        // as long as encodedIds.
        for (int songCount = 0; songCount < SesameSongCatalog.encodedIds.length; songCount++)
        {
            // Row layout used by the adapter, the listeners and the filter: [0] scrambled id, [1]
            // title, [2] name of the raw thumbnail resource, [3] duration text.
            String[] songItems = new String[4];
            songItems[0] = SesameSongCatalog.encodedIds[songCount];
            songItems[1] = SesameSongCatalog.songTitles[songCount];
            songItems[2] = SesameSongCatalog.lowerEncodedIds[songCount];
            songItems[3] = SesameSongCatalog.songDurations[songCount];
            songs.add(songItems);
        }

        adapter = new BrowserAdapter(this, this, songs);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new BrowserItemClickListener(this));
        lv.setOnCreateContextMenuListener(new BrowserContextMenuListener(this));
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
                    .setNegativeButton(android.R.string.ok, new BrowserCancelListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
        else if (requestCode == 2)
        {
            if (resultCode != RESULT_CANCELED)
            {
                playRandomSong();
            }
        }
    }

    /**
     * Picks from the adapter's current rows, so an active search limits the shuffle to matching
     * songs. With no rows it does nothing; blocked mobile playback only shows a warning.
     */
    private void playRandomSong()
    {
        if (adapter.getSongs().isEmpty())
        {
            return;
        }
        if (NetworkUtils.isMobilePlaybackBlocked(store, this))
        {
            NetworkUtils.showMobilePlayWarning(this);
            return;
        }
        Intent embeddedPlayer = new Intent(this.getApplicationContext(), YTPlayer.class);
        Random random = new Random();
        // nextInt(size) gives 0..size-1; the empty check above matters because nextInt(0) throws.
        int randomIndex = random.nextInt(adapter.getSongs().size());
        String[] songItem = (String[]) adapter.getSongs().get(randomIndex);
        // Stored ids are scrambled: the first six characters and the rest are each reversed
        StringBuffer buffer = new StringBuffer(songItem[0].substring(0, 6));
        StringBuffer nextBuffer = new StringBuffer(songItem[0].substring(6));
        // For example, a stored id "abcdefghij" splits into "abcdef" and "ghij", which becomes
        // "fedcba" + "jihg" = "fedcbajihg".
        embeddedPlayer.putExtra("yid", buffer.reverse().toString() + nextBuffer.reverse().toString());
        embeddedPlayer.putExtra("title", songItem[1]);
        startActivityForResult(embeddedPlayer, 2);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        // info.position indexes the adapter's current, possibly filtered, list, so it matches the
        // row that was long-pressed.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        String[] songItem = (String[]) adapter.getSongs().get(info.position);
        // addFavorite takes the id, title, duration and then the thumbnail name, an order that
        // differs from the row's; a false result selects the already-a-favourite message.
        if (store.addFavorite(songItem[0], songItem[1], songItem[3], songItem[2]))
        {
            Toast.makeText(getApplicationContext(), String.format(getString(R.string.favadded), songItem[1]),
                    Toast.LENGTH_SHORT).show();
        }
        else
        {
            Toast.makeText(getApplicationContext(), String.format(getString(R.string.favalready), songItem[1]),
                    Toast.LENGTH_SHORT).show();
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getSupportMenuInflater().inflate(R.menu.menubrowse, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        com.actionbarsherlock.view.MenuItem randomPlayMenuItem = menu.findItem(R.id.action_random_play);
        // Random play always launches the embedded player, so the item is shown only when that
        // player is enabled.
        if (store.isEmbeddedPlayer())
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
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_random_play:
                playRandomSong();
                break;
            case R.id.action_search:
                // The search action's view is an EditText, and each time the item is selected
                // another watcher is added to it.
                EditText filterText = (EditText) item.getActionView();
                filterText.addTextChangedListener(new BrowserSearchWatcher(this));
                getListView().setTextFilterEnabled(true);
                break;
        }
        // Random play and search fall through to the superclass after their break; only home
        // returns early.
        return super.onOptionsItemSelected(item);
    }
}
