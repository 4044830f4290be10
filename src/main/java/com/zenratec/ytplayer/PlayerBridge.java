package com.zenratec.ytplayer;

import android.content.Context;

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
}
