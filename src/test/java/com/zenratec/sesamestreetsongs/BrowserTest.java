/*
 * Drives the Browser activity through Robolectric as a user would. It reads list rows, types into
 * the search field that the search menu item opens, taps and long presses rows, and checks which
 * activity, dialog or toast each action produces. A chosen song starts YTPlayer for result with
 * request code 1 and random play with code 2, unless the player setting or the mobile data rule
 * says otherwise.
 */
package com.zenratec.sesamestreetsongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenratec.ytplayer.YTPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest
{
    /**
     * There is one row per catalog entry, so every full count here follows the catalog's size.
     */
    private static final int SONGS = SesameSongCatalog.encodedIds.length;

    private Browser start()
    {
        return Robolectric.buildActivity(Browser.class).setup().get();
    }

    /**
     * Depth-first search of the view tree for the first EditText, returning null when there is
     * none. It finds the search field that the menu item opens without needing its id.
     */
    private static EditText findEditText(View view)
    {
        if (view instanceof EditText)
        {
            return (EditText) view;
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsEverySongWithTitleDurationAndThumbnail()
    {
        ListView list = start().getListView();
        assertEquals(SONGS, list.getAdapter().getCount());
        // Only row 0 is checked, and its title, duration and thumbnail come from the catalog's
        // first entries.
        View row = list.getChildAt(0);
        assertEquals(SesameSongCatalog.songTitles[0], ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(SesameSongCatalog.songDurations[0], ((TextView) row.findViewById(R.id.time)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.image)).getDrawable());
    }

    @Test
    public void searchFiltersTitlesIgnoringCaseAndAnEmptyQueryRestoresAll() throws InterruptedException
    {
        Browser browser = start();
        ListView list = browser.getListView();
        Screen.chooseMenuItem(browser, R.id.action_search);
        EditText search = findEditText(browser.getWindow().getDecorView());
        // The mixed case is deliberate: the match must ignore case.
        search.setText("lIMERick");
        // The filter finishes on another thread, so each count is awaited before it is asserted.
        // An empty query then brings back every row.
        Screen.waitForRows(list, 1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("1 Limerick", ((String[]) browser.adapter.getSongs().get(0))[1]);
        search.setText("");
        Screen.waitForRows(list, SONGS);
        assertEquals(SONGS, list.getAdapter().getCount());
        search.setText("no song has this title");
        Screen.waitForRows(list, 0);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void randomPlayPicksFromTheFilteredRows() throws InterruptedException
    {
        Browser browser = start();
        Screen.chooseMenuItem(browser, R.id.action_search);
        EditText search = findEditText(browser.getWindow().getDecorView());
        search.setText("no song has this title");
        Screen.waitForRows(browser.getListView(), 0);
        Screen.chooseMenuItem(browser, R.id.action_random_play);
        // With no rows left, random play starts nothing.
        assertNull(shadowOf(browser).getNextStartedActivityForResult());
        search.setText("limerick");
        // With one row left, the random choice can only be that song.
        Screen.waitForRows(browser.getListView(), 1);
        Screen.chooseMenuItem(browser, R.id.action_random_play);
        ShadowActivity.IntentForResult started = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(2, started.requestCode);
        assertEquals(YTPlayer.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("1 Limerick", started.intent.getStringExtra("title"));
    }

    @Test
    public void tappingASongPlaysItInTheEmbeddedPlayer()
    {
        Browser browser = start();
        shadowOf(browser.getListView()).performItemClick(0);
        ShadowActivity.IntentForResult started = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        assertEquals(YTPlayer.class.getName(), started.intent.getComponent().getClassName());
        // Only the length of the yid is compared with the catalog entry, not its value.
        assertEquals(SesameSongCatalog.encodedIds[0].length(), started.intent.getStringExtra("yid").length());
        assertEquals(SesameSongCatalog.songTitles[0], started.intent.getStringExtra("title"));
    }

    @Test
    public void withTheYouTubePlayerATapOpensTheWatchAddress()
    {
        Screen.prefs().edit().putString("player", "youtube").commit();
        Browser browser = start();
        // With the YouTube player chosen, random play is missing from the menu. A tap starts a
        // plain view intent instead of YTPlayer for result.
        assertNull(browser.findViewById(R.id.action_random_play));
        shadowOf(browser.getListView()).performItemClick(0);
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The address is the watch prefix plus an id as long as the catalog entry.
        assertEquals("http://www.youtube.com/watch?v=".length() + SesameSongCatalog.encodedIds[0].length(),
                intent.getDataString().length());
        assertTrue(intent.getDataString().startsWith("http://www.youtube.com/watch?v="));
    }

    @Test
    public void onMobileDataWithMobilePlayOffATapOnlyWarns()
    {
        // Playback is blocked only when both hold: mobileplay is off and the active network is
        // mobile.
        Screen.prefs().edit().putBoolean("mobileplay", false).commit();
        Screen.connect(ConnectivityManager.TYPE_MOBILE);
        Browser browser = start();
        shadowOf(browser.getListView()).performItemClick(0);
        assertEquals(browser.getString(R.string.mobileplay_disabled),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The warning takes the place of the start, so no activity is launched.
        assertNull(shadowOf(browser).getNextStartedActivity());
    }

    @Test
    public void aLongPressAddsAFavouriteOnce()
    {
        Browser browser = start();
        String title = SesameSongCatalog.songTitles[1];
        Screen.longPressAndChoose(browser.getListView(), 1);
        assertEquals(String.format(browser.getString(R.string.favadded), title), ShadowToast.getTextOfLatestToast());
        // A second long press on the same row finds the song already saved, and the list stays at
        // one entry.
        Screen.longPressAndChoose(browser.getListView(), 1);
        assertEquals(String.format(browser.getString(R.string.favalready), title), ShadowToast.getTextOfLatestToast());
        // A fresh Favourites activity reads the saved list, which shows the favourite was stored
        // and not only announced.
        ListView favourites = Robolectric.buildActivity(Favourites.class).setup().get().getListView();
        assertEquals(1, favourites.getAdapter().getCount());
        assertEquals(title, ((TextView) favourites.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }
}
