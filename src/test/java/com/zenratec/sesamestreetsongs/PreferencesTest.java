/*
 * Runs the Preferences screen against a separate AppPreferences that reads the same stored values.
 * Every tap is therefore checked by what the app itself would read next. Row 0 holds the player
 * choice and row 1 the mobile play switch.
 */
package com.zenratec.sesamestreetsongs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest
{
    @Test
    public void itsTwoSettingsChangeWhatTheAppReadsAndUpClosesIt()
    {
        AppPreferences store = new AppPreferences(RuntimeEnvironment.getApplication());
        Preferences preferences = Robolectric.buildActivity(Preferences.class).setup().get();
        // Lets the preference screen finish binding before any row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(store.isEmbeddedPlayer());
        assertTrue(store.isMobilePlayAllowed());
        // Switches mobile play from its default of on to off.
        shadowOf(preferences.getListView()).performItemClick(1);
        assertFalse(store.isMobilePlayAllowed());
        shadowOf(preferences.getListView()).performItemClick(0);
        AlertDialog players = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the player list is a choice other than the embedded player.
        shadowOf(players.getListView()).performItemClick(1);
        // The list preference closes its dialog through a post that the host doesn't run.
        players.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(store.isEmbeddedPlayer());
        // Home in the action bar finishes the screen.
        shadowOf(preferences).clickMenuItem(android.R.id.home);
        assertTrue(preferences.isFinishing());
    }
}
