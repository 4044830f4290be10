/*
 * Shows the start menu, which opens the browser, the favourites or two web pages, and can shuffle
 * any catalog song into the embedded player. It also guards the preferences screen behind a typed
 * code. onCreate migrates old favourites in the store, and onResume refreshes the options menu so
 * a changed player setting takes effect. Random plays return through onActivityResult, which can
 * chain the next song.
 */
package com.zenratec.sesamestreetsongs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.zenratec.ytplayer.YTPlayer;

import java.util.Random;

public class Main extends SherlockListActivity
{
    private AppPreferences store;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.browse);
        store = new AppPreferences(getApplicationContext());
        // Done on this first screen, so stored favourites are converted before the favourites
        // screen is opened from it.
        store.migrateOldFavorites();
        ListView lv = this.getListView();
        // The labels come from an array whose order must match the position switch in
        // MainItemClickListener.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.browse_simple_list,
                getResources().getStringArray(R.array.mainmenu));
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new MainItemClickListener(this));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Returning from Preferences lands here, so the random-play item is checked again against
        // a possibly changed embedded-player setting.
        invalidateOptionsMenu();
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
                    .setNegativeButton(android.R.string.ok, new MainErrorDialogListener(this));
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

    private void playRandomSong()
    {
        if (NetworkUtils.isMobilePlaybackBlocked(store, this))
        {
            NetworkUtils.showMobilePlayWarning(this);
            return;
        }
        Intent embeddedPlayer = new Intent(this.getApplicationContext(), YTPlayer.class);
        Random random = new Random();
        // Picks from the whole catalog, not from a filtered list; the index 0..length-1 selects
        // matching entries in encodedIds and songTitles.
        int randomIndex = random.nextInt(SesameSongCatalog.encodedIds.length);
        String encodedSongId = SesameSongCatalog.encodedIds[randomIndex];
        // Stored ids are scrambled: the first six characters and the rest are each reversed
        StringBuffer buffer = new StringBuffer(encodedSongId.substring(0, 6));
        StringBuffer nextBuffer = new StringBuffer(encodedSongId.substring(6));
        embeddedPlayer.putExtra("yid", buffer.reverse().toString() + nextBuffer.reverse().toString());
        embeddedPlayer.putExtra("title", SesameSongCatalog.songTitles[randomIndex]);
        startActivityForResult(embeddedPlayer, 2);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getSupportMenuInflater().inflate(R.menu.menumain, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        MenuItem randomPlayMenuItem = menu.findItem(R.id.action_random_play);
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
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Defaults to handled; only the default branch asks the superclass.
        boolean returnValue = true;
        switch (item.getItemId())
        {
            case R.id.action_random_play:
                playRandomSong();
                break;
            case R.id.action_preferences:
                showAccessDialog();
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    private void showAccessDialog()
    {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View accessLayout = inflater.inflate(R.layout.preferences_access,
                (ViewGroup) findViewById(R.id.layout_root), true);
        TextView text = accessLayout.findViewById(R.id.preferences_code_text);
        Random r = new Random();
        // Four-digit code the user must type back to open the preferences
        int number = 1000 + r.nextInt(9000);
        text.setText(String.format(getString(R.string.preferences_access), number));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(accessLayout);
        builder.setNegativeButton(android.R.string.cancel, new MainAccessCancelListener(this));
        // The confirm listener gets the same number and the inflated layout, so it can read the
        // typed text and compare it.
        builder.setPositiveButton(android.R.string.ok, new MainAccessConfirmListener(this, accessLayout, number));
        AlertDialog alert = builder.create();
        alert.show();
    }
}
