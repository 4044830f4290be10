/*
 * Static helpers shared by the tests. Each one that acts on the screen ends by idling the main
 * looper, so clicks, menu choices and dialogs have run their posted work before the test asserts
 * anything.
 */
package com.zenratec.sesamestreetsongs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * What a user does on a screen: options menu items, long presses and the preferences they start
 * with.
 */
final class Screen
{
    static SharedPreferences prefs()
    {
        // This is the store from which the app reads favorites, mobileplay and player, so tests
        // can seed it or inspect it directly.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Makes the active network one of the given type, or none for null. */
    static void connect(Integer type)
    {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets a connected network of the given type. Null leaves the device with no active
        // network.
        shadowOf(connectivity).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Taps a view, such as a dialog button, and lets what it posts run. */
    static void tap(View view)
    {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses an options menu item the way a menu key shortcut does, through the real menu. */
    static void chooseMenuItem(Activity activity, int id)
    {
        // Sends the item id to the options panel as a chosen action, so the activity's own item
        // handling runs.
        activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long presses a row, then taps the only entry of the context menu that opens. */
    static void longPressAndChoose(ListView list, int position)
    {
        list.getChildAt(position).performLongClick();
        // The context menu appears as the latest alert dialog, and its first item is the only one.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the list's filter, which runs on its own thread, to leave count rows. */
    static void waitForRows(ListView list, int count) throws InterruptedException
    {
        // Waits at most 500 times 10 ms, about five seconds. On timeout it returns quietly, and
        // the caller's count assertion fails instead.
        for (int i = 0; i < 500 && list.getAdapter().getCount() != count; i++)
        {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
