/*
 * Dismisses YTPlayer's loading dialog once the WebView reports the page load at 100 percent, and
 * ignores lower progress values.
 */
package com.zenratec.ytplayer;

import android.app.ProgressDialog;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
	final YTPlayer player;
	private final ProgressDialog dialog;
	
	ProgressChromeClient(YTPlayer ytPlayer, ProgressDialog dialog) {
		this.player = ytPlayer;
		this.dialog = dialog;
	}
   
	@Override
    public void onProgressChanged(WebView webView, int newProgress) {
		if (newProgress == 100) {
			dialog.dismiss();
        }
    }
}
