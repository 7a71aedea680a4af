/*
 * Shows a fixed help page in a WebView with JavaScript turned on, and keeps every link the user
 * follows inside that same view.
 */
package com.lorsavan.bopamole.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorsavan.bopamole.R;

public class HelpWebView extends Activity {

	private static final String HELP_URL = "http://www.help-pages.example/help/index.html";
	
	private WebView _helpView;

	public void onCreate(Bundle savedInstance) {
		
		super.onCreate(savedInstance);
		setContentView(R.layout.help);
		_helpView = (WebView) findViewById(R.id.webview);
		_helpView.getSettings().setJavaScriptEnabled(true);
		_helpView.loadUrl(HELP_URL);

		_helpView.setWebViewClient(new HelpWebViewClient());
	}
	
	private class HelpWebViewClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the link here and returning true keeps navigation in this WebView instead of
			// handing the URL to another app.
			view.loadUrl(url);
			return true;
		}
	
	}

}
