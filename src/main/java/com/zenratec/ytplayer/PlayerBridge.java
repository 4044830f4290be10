package com.zenratec.ytplayer;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

/**
 * Object exposed to the player page's JavaScript as "Android"
 */
class PlayerBridge {
	final YTPlayer player;
	Context context;
	
	/**
	 * onCreate passes the same YTPlayer instance for both arguments.
	 */
	PlayerBridge(YTPlayer player, Context context) {
		this.player = player;
		this.context = context;
	}
	
	/**
	 * Called by the page on each player state change. An ended video (state 0) finishes the
	 * player with RESULT_FIRST_USER, which chains the next song during a random play.
	 */
	@JavascriptInterface
	public void onPlayerStateChange(int state) {
		if (state == 0) {
			player.setResult(Activity.RESULT_FIRST_USER);
			player.finish();
		}
	}
}
