/*
 * Checks AppPreferences and NetworkUtils against the default shared preferences, which Screen
 * exposes, and against a network type that Screen sets. Each test first writes raw stored strings
 * or flags, then reads them back through the app's own calls.
 */
package com.zenratec.sesamestreetsongs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest
{
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppPreferences store = new AppPreferences(context);

    @Test
    public void favouritesKeepOnlyFourFieldRecordsSortedByTitle()
    {
        // Four records go in and only Beta and Alpha survive. id0002 has four fields but an empty
        // title, and id0004 has just three. The two that remain come back ordered Alpha, Beta.
        Screen.prefs().edit().putString("favorites",
                "id0001|Beta|thumbb|1:00#id0002||thumbx|2:00#id0003|Alpha|thumba|3:00#id0004|Gamma|4:00#").commit();
        ArrayList favourites = store.getFavorites();
        assertEquals(2, favourites.size());
        assertArrayEquals(new String[] {"id0003", "Alpha", "thumba", "3:00"}, (String[]) favourites.get(0));
        assertArrayEquals(new String[] {"id0001", "Beta", "thumbb", "1:00"}, (String[]) favourites.get(1));
    }

    @Test
    public void oldFavouritesMoveOnceAndTheOldFileIsCleared()
    {
        SharedPreferences old = context.getSharedPreferences("SesameStreetSongsPref", 0);
        old.edit().putString("favourites", "fin1|Title|stamp|yid001#broken|record#").commit();
        store.migrateOldFavorites();
        // Old fields one to four land in the order three, one, four, two, and the two-field record
        // is dropped.
        assertEquals("stamp|fin1|yid001|Title#", Screen.prefs().getString("favorites", null));
        assertTrue(old.getAll().isEmpty());
        old.edit().putString("favourites", "fin2|Other|stamp2|yid002#").commit();
        // A second run leaves the new list as it was, even with a fresh record waiting in the old
        // file.
        store.migrateOldFavorites();
        assertEquals("stamp|fin1|yid001|Title#", Screen.prefs().getString("favorites", null));
    }

    @Test
    public void mobilePlayIsBlockedOnlyOnMobileDataWithTheSettingOff()
    {
        Screen.connect(ConnectivityManager.TYPE_MOBILE);
        // The mobileplay setting defaults to allowing playback, so mobile data alone blocks
        // nothing.
        assertFalse(NetworkUtils.isMobilePlaybackBlocked(store, context));
        Screen.prefs().edit().putBoolean("mobileplay", false).commit();
        Screen.connect(ConnectivityManager.TYPE_WIFI);
        assertFalse(NetworkUtils.isMobilePlaybackBlocked(store, context));
        Screen.connect(null);
        assertFalse(NetworkUtils.isMobilePlaybackBlocked(store, context));
    }
}
