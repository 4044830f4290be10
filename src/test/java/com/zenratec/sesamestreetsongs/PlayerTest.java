/*
 * Each test starts YTPlayer with the exact intent a caller recorded and drives it through its
 * WebView client or script bridge. It then feeds the player's result back to the caller to see
 * what the caller does next. open and returnResult go in pairs: open only peeks at the recorded
 * start, so returnResult can still consume it.
 */
package com.zenratec.sesamestreetsongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenratec.ytplayer.YTPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/**
 * The embedded player as its callers start it. The page can't load here: the host's WebView
 * records what YTPlayer hands it, and the tests call the clients and the bridge as the page would.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest
{
    private static YTPlayer open(Activity caller)
    {
        // Peek rather than get, so the start stays queued for returnResult.
        Intent intent = shadowOf(caller).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(YTPlayer.class, intent).setup().get();
    }

    private static ShadowWebView page(YTPlayer player)
    {
        // The WebView is the first child of the content view.
        return shadowOf((WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Hands the player's result back to the activity that started it. */
    private static void returnResult(Activity caller, YTPlayer player)
    {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // Passes the player's result code with no data. Idling runs whatever the caller posts in
        // response, such as a dialog or the next start.
        shadowOf(caller).receiveResult(started.intent, shadowOf(player).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheLoadingDialogAndLoadsTheSongsEmbedPage()
    {
        Browser browser = Robolectric.buildActivity(Browser.class).setup().get();
        shadowOf(browser.getListView()).performItemClick(0);
        String yid = shadowOf(browser).peekNextStartedActivityForResult().intent.getStringExtra("yid");
        ActivityController<YTPlayer> controller = Robolectric.buildActivity(YTPlayer.class,
                shadowOf(browser).peekNextStartedActivityForResult().intent).setup();
        YTPlayer player = controller.get();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(String.format(player.getString(R.string.loading), SesameSongCatalog.songTitles[0]),
                shadowOf(loading).getMessage().toString());
        ShadowWebView page = page(player);
        // The page is loaded as data with a base URL, and it must embed this song's yid followed
        // by a query string.
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains("https://www.youtube.com/embed/" + yid + "?"));
        // Finishing the page closes the loading dialog.
        page.getWebViewClient().onPageFinished(null, "http://www.youtube.com");
        assertFalse(loading.isShowing());
        // Leaving the app and coming back finds the same page alive.
        controller.pause().stop().restart().start().resume();
        // The WebView survives a stop and restart and is resumed, not rebuilt.
        assertFalse(page.wasDestroyCalled());
        assertTrue(page.wasOnResumeCalled());
    }

    @Test
    public void aPageThatFailsToLoadBringsTheCallersUnableToPlayDialog()
    {
        Screen.prefs().edit().putString("favorites", FavouritesTest.ZEBRA + FavouritesTest.APPLE).commit();
        Favourites favourites = Robolectric.buildActivity(Favourites.class).setup().get();
        // Row 0 is Apple Song, since rows sort by title.
        shadowOf(favourites.getListView()).performItemClick(0);
        YTPlayer player = open(favourites);
        page(player).getWebViewClient().onReceivedError(null, WebViewClient.ERROR_HOST_LOOKUP, "offline",
                "http://www.youtube.com");
        assertTrue(player.isFinishing());
        returnResult(favourites, player);
        // Favourites treats the error result as a failed play and says so in a dialog.
        assertEquals(favourites.getString(R.string.unable_to_play),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void anEndedVideoDuringRandomPlayStartsTheNextSong() throws Exception
    {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Screen.chooseMenuItem(main, R.id.action_random_play);
        YTPlayer player = open(main);
        // Looked up by the same name the page's script uses to reach it.
        Object bridge = page(player).getJavascriptInterface("Android");
        Method stateChange = bridge.getClass().getMethod("onPlayerStateChange", int.class);
        stateChange.setAccessible(true);
        // 1 is the player API's "playing": nothing changes.
        stateChange.invoke(bridge, 1);
        assertFalse(player.isFinishing());
        // State 0 ends the video, and the player finishes itself.
        stateChange.invoke(bridge, 0);
        assertTrue(player.isFinishing());
        returnResult(main, player);
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        // Random play continues with another start for result.
        assertEquals(2, next.requestCode);
        assertEquals(YTPlayer.class.getName(), next.intent.getComponent().getClassName());
    }

    @Test
    public void backEndsARandomPlay()
    {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Screen.chooseMenuItem(main, R.id.action_random_play);
        YTPlayer player = open(main);
        player.onBackPressed();
        // Back reports a cancel, which Main takes as the end of random play.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(player).getResultCode());
        returnResult(main, player);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        // A ProgressDialog is a kind of AlertDialog. The latest one still being the player's
        // loading dialog means Main opened no new dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }
}
