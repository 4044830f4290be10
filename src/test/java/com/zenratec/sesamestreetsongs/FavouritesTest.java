/*
 * Tests the Favourites screen built from stored favourites strings, covering ordering, playing,
 * removing and random play. start writes the string before building the activity, so the list
 * shown is exactly that data. Rows come out ordered by title whatever order they were stored in.
 */
package com.zenratec.sesamestreetsongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.zenratec.ytplayer.YTPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest
{
    /**
     * Records use the stored layout of id, title, thumbnail and duration, each ending in a hash.
     * ZEBRA and APPLE are also used by PlayerTest.
     */
    static final String ZEBRA = "abc123uv|Zebra Song|thumbz|1:00#";
    static final String APPLE = "def456xy|Apple Song|thumba|2:00#";
    private static final String MANGO = "ghi789|Mango Song|thumbm|3:00#";

    private Favourites start(String favorites)
    {
        Screen.prefs().edit().putString("favorites", favorites).commit();
        return Robolectric.buildActivity(Favourites.class).setup().get();
    }

    private static String title(ListView list, int row)
    {
        return ((TextView) list.getChildAt(row).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void listsFavouritesByTitleAndATapPlaysOne()
    {
        Favourites favourites = start(ZEBRA + APPLE);
        ListView list = favourites.getListView();
        assertEquals("Apple Song", title(list, 0));
        assertEquals("Zebra Song", title(list, 1));
        shadowOf(list).performItemClick(0);
        ShadowActivity.IntentForResult started = shadowOf(favourites).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        assertEquals(YTPlayer.class.getName(), started.intent.getComponent().getClassName());
        // The started yid is not the stored id as written. The test pins the value the screen
        // passes for Apple Song.
        assertEquals("654fedyx", started.intent.getStringExtra("yid"));
        assertEquals("Apple Song", started.intent.getStringExtra("title"));
    }

    @Test
    public void removingThroughTheContextMenuSavesAndRefreshes()
    {
        // Set first so the last step can show that removing every favourite leaves this setting
        // alone.
        Screen.prefs().edit().putBoolean("mobileplay", false).commit();
        Favourites favourites = start(ZEBRA + APPLE + MANGO);
        ListView list = favourites.getListView();
        Screen.longPressAndChoose(list, 0);
        // Removing row 0, Apple, leaves Mango then Zebra. The stored string is rewritten in that
        // title order, not in the original order.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Mango Song", title(list, 0));
        assertEquals(MANGO + ZEBRA, Screen.prefs().getString("favorites", null));
        // Random play is offered with two favourites and disappears once only one remains.
        assertNotNull(favourites.findViewById(R.id.action_random_play));
        Screen.longPressAndChoose(list, 0);
        assertNull(favourites.findViewById(R.id.action_random_play));
        // Removing the last one keeps the other settings.
        Screen.longPressAndChoose(list, 0);
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(Screen.prefs().getBoolean("mobileplay", true));
    }

    @Test
    public void randomPlayPicksAFavourite()
    {
        Favourites favourites = start(ZEBRA + APPLE);
        Screen.chooseMenuItem(favourites, R.id.action_random_play);
        ShadowActivity.IntentForResult started = shadowOf(favourites).getNextStartedActivityForResult();
        assertEquals(2, started.requestCode);
        assertEquals(YTPlayer.class.getName(), started.intent.getComponent().getClassName());
        String title = started.intent.getStringExtra("title");
        // Either favourite may be picked, so the expected yid is chosen from the returned title.
        assertEquals(title.equals("Apple Song") ? "654fedyx" : "321cbavu", started.intent.getStringExtra("yid"));
    }
}
