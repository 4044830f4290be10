/*
 * Ties a loading dialog to the player's WebView. The dialog closes when a page finishes loading,
 * and a load error also closes it and ends the player activity with a result that its caller
 * receives.
 */
package com.zenratec.ytplayer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProgressWebViewClient extends WebViewClient {
	final YTPlayer player;
	private final ProgressDialog dialog;
	
	ProgressWebViewClient(YTPlayer ytPlayer, ProgressDialog dialog) {
		this.player = ytPlayer;
		this.dialog = dialog;
	}
	
	@Override
	public void onPageFinished(WebView webView, String url) {
		dialog.dismiss();
	}
	
	/**
	 * A page that fails to load ends the player with RESULT_OK, which the callers read as a
	 * playback failure.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
		dialog.dismiss();
		// The result is set before finish so that it is the one delivered when the activity
		// closes.
		player.setResult(Activity.RESULT_OK);
		player.finish();
	}
}
