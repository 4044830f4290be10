/*
 * Tests the Main screen: its four menu rows and where each leads, random play over the whole
 * catalog, and the access code dialog that stands before the preferences screen. Starting Main
 * also moves favourites out of the older preference file, so the first test seeds that file before
 * building the activity.
 */
package com.zenratec.sesamestreetsongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenratec.ytplayer.YTPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainTest
{
    private Main start()
    {
        return Robolectric.buildActivity(Main.class).setup().get();
    }

    @Test
    public void startShowsTheMenuRowsAndMovesOldFavourites()
    {
        // The same reordering as in AppPreferencesTest applies: fields one to four become three,
        // one, four, two. The result is checked at the end of this test.
        RuntimeEnvironment.getApplication().getSharedPreferences("SesameStreetSongsPref", 0).edit()
                .putString("favourites", "abcdefgh|Old Song|1:00|thumb#").commit();
        Main main = start();
        ListView list = main.getListView();
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(main.getResources().getStringArray(R.array.mainmenu)[1],
                ((TextView) list.getChildAt(1)).getText().toString());
        assertNotNull(main.findViewById(R.id.action_random_play));
        // The preferences item opens the access code dialog first, not the preferences screen
        // itself.
        Screen.chooseMenuItem(main, R.id.action_preferences);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("1:00|abcdefgh|thumb|Old Song#", Screen.prefs().getString("favorites", null));
    }

    @Test
    public void rowsOpenTheCatalogFavouritesAndTheTwoWebPages()
    {
        Main main = start();
        String[] started = new String[4];
        for (int row = 0; row < 4; row++)
        {
            shadowOf(main.getListView()).performItemClick(row);
            Intent intent = shadowOf(main).getNextStartedActivity();
            // Starts that name a class are recorded by class name, and the others by action and
            // address, so a single list can compare all four.
            started[row] = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : intent.getAction() + " " + intent.getDataString();
        }
        assertEquals(Arrays.asList(Browser.class.getName(), Favourites.class.getName(),
                Intent.ACTION_VIEW + " http://www.sesamestreet.org",
                Intent.ACTION_VIEW + " http://www.youtube.com/user/SesameStreet"), Arrays.asList(started));
    }

    @Test
    public void randomPlayStartsTheEmbeddedPlayerOnACatalogSong()
    {
        // On mobile data with mobileplay off, random play only warns. After the switch to WiFi, it
        // starts the player.
        Screen.prefs().edit().putBoolean("mobileplay", false).commit();
        Screen.connect(ConnectivityManager.TYPE_MOBILE);
        Main main = start();
        Screen.chooseMenuItem(main, R.id.action_random_play);
        assertEquals(main.getString(R.string.mobileplay_disabled),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        Screen.connect(ConnectivityManager.TYPE_WIFI);
        Screen.chooseMenuItem(main, R.id.action_random_play);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(2, started.requestCode);
        assertEquals(YTPlayer.class.getName(), started.intent.getComponent().getClassName());
        // Because the pick is random, only the yid's length and the title's presence in the
        // catalog are checked.
        assertEquals(11, started.intent.getStringExtra("yid").length());
        assertTrue(Arrays.asList(SesameSongCatalog.songTitles).contains(started.intent.getStringExtra("title")));
    }

    @Test
    public void randomPlayIsNotOfferedWithTheYouTubePlayer()
    {
        Screen.prefs().edit().putString("player", "youtube").commit();
        assertNull(start().findViewById(R.id.action_random_play));
    }

    /**
     * Each call opens a new dialog and returns the latest one shown.
     */
    private AlertDialog openAccessDialog(Main main)
    {
        Screen.chooseMenuItem(main, R.id.action_preferences);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theRightAccessCodeOpensPreferences()
    {
        Main main = start();
        AlertDialog dialog = openAccessDialog(main);
        String text = ((TextView) dialog.findViewById(R.id.preferences_code_text)).getText().toString();
        // The dialog's text shows the code. Keeping only its digits gives exactly four, which are
        // typed back in.
        String code = text.replaceAll("[^0-9]", "");
        assertEquals(4, code.length());
        ((EditText) dialog.findViewById(R.id.preferences_code)).setText(code);
        Screen.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Preferences.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongOrEmptyCodeOnlyShowsTheInvalidCodeToast()
    {
        Main main = start();
        for (String typed : new String[] {"0", ""})
        {
            // Cleared each round so that the assertion sees this round's toast, not the one left
            // from before.
            ShadowToast.reset();
            AlertDialog dialog = openAccessDialog(main);
            ((EditText) dialog.findViewById(R.id.preferences_code)).setText(typed);
            Screen.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
            assertEquals(main.getString(R.string.preferences_invalid_code), ShadowToast.getTextOfLatestToast());
        }
        // Neither attempt started any activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
