/*
 * Decides whether playback must stop on mobile data and shows a warning for that case. Playback is
 * blocked only when the mobile-play preference is off and the active network is mobile. The
 * warning ignores back presses and is closed by its single OK button.
 */
package com.zenratec.sesamestreetsongs;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Class used to check network availability
 */
public class NetworkUtils {
	
	  public static boolean isOnMobileData(Context context) {
		    ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo mNetwork = connManager.getActiveNetworkInfo();
		    // With no active network the result is false, so an offline device is not blocked.
		    return mNetwork!=null && mNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
	  }
	  
	  public static boolean isMobilePlaybackBlocked(AppPreferences prefs, Context context){
		  return !prefs.isMobilePlayAllowed() && isOnMobileData(context);
	  }
		
	  public static void showMobilePlayWarning(Context activity){
		  AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		  builder.setMessage(R.string.mobileplay_disabled)
		         .setTitle(R.string.warning)
		  		 .setCancelable(false)
		  		 .setNegativeButton(android.R.string.ok, new CancelClickListener());
		  AlertDialog alert = builder.create();
		  alert.show();
	  }

}
