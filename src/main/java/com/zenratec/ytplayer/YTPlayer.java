/*
 * Plays one YouTube video inside a WebView by loading a generated HTML page that embeds it in an
 * iframe. The page forwards the IFrame player API's state events to a PlayerBridge registered as
 * "Android". onCreate reads the "yid" and "title" extras and shows a loading dialog, which
 * ProgressChromeClient dismisses when loading completes. The lifecycle methods pause, resume and
 * destroy the WebView, and the screen stays on while the window is visible.
 */
package com.zenratec.ytplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

@SuppressLint("SetJavaScriptEnabled")
public class YTPlayer extends Activity {

	private WebView webView;
	private ProgressDialog dialog;
    
    /**
     * yid goes through Uri.encode, so characters such as "?" or "&" stay inside the video path and
     * cannot add query parameters. enablejsapi=1 lets the iframe send the state events that reach
     * onPlayerStateChange.
     */
    private String buildHtml(String yid) {
    	StringBuilder s=new StringBuilder();
    	s.append("<html><head>\n")
    	.append("<meta name=\"viewport\" content=\"width=480,height=320,user-scalable=no\"/>\n")
        .append("<style type=\"text/css\">*{margin:0;padding:0}body{text-align:center;background-color:#000}</style>\n")
    	.append("<script src=\"https://www.youtube.com/player_api\"></script>\n")
        .append("</head><body>\n")
        .append("<script type=\"text/javascript\">\n")
        .append("var player;\n")
        .append("function onPlayerStateChange(event) {\n")
    	.append(" Android.onPlayerStateChange(event.data);\n")
    	.append("}\n")
        .append("//setup player and event listeners\n")
        .append("function onYouTubePlayerAPIReady() {\n")
    	.append("       //alert('In onYouTubePlayerAPIReady');\n")
    	.append("       player = new YT.Player('ytplayer', {\n")
    	.append("               events: {\n")
    	.append("                       'onStateChange': onPlayerStateChange\n")
    	.append("               }\n")
    	.append("       });\n")
    	.append("}\n\n")
    	.append("</script>\n\n")
		.append("<iframe style=\"border: 0; width: 100%; height: 100%\" id=\"ytplayer\" type=\"text/html\" src=\"https://www.youtube.com/embed/")
		.append(Uri.encode(yid))
    	.append("?rel=0&autoplay=1&controls=0&autohide=1&enablejsapi=1&modestbranding=1&showinfo=0\" frameborder=\"0\">\n")
        .append("</iframe></body></html>");
        return s.toString();

    }

    @SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras, because getExtras returns null otherwise and
        // this line throws.
        String yid = extras.getString("yid");
        String title = extras.getString("title");
        // The title is inserted into the loading text with String.format, and the dialog is
        // indeterminate with no numeric progress.
        dialog = ProgressDialog.show(this, "", 
                String.format(getString(Strings.loading),title), true);
        dialog.show();

        webView = new WebView(this);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // The name "Android" must match the object that the page script calls in
        // onPlayerStateChange.
        webView.addJavascriptInterface(new PlayerBridge(this, this),"Android");
        webView.setWebChromeClient(new ProgressChromeClient(this, dialog));
        webView.setWebViewClient(new ProgressWebViewClient(this, dialog));
        webView.getSettings().setUseWideViewPort(true);
        webView.loadDataWithBaseURL("http://www.youtube.com", buildHtml(yid), "text/html","utf8",  null);
        setContentView(webView);
    }
    
    @Override
    protected void onDestroy() {
    	// Dismissing here keeps the dialog from outliving the activity's window, for example when
    	// the activity closes before the page reaches 100 percent.
    	if(dialog!=null){
    		dialog.dismiss();
    	}
    	if(webView!=null){
    		webView.destroy();
    	}
        super.onDestroy();
    }
    
    @Override
    public void onStop() {
        if (webView!=null){
    		// The WebView is paused while the activity is stopped and resumed when it restarts.
    		webView.onPause();
    	}
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (webView!=null){
    		webView.onResume();
    	}
    }
    
}
