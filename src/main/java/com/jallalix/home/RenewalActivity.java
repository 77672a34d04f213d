package com.jallalix.home;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jallalix.Config;
import com.jallalix.Constants;

/**
 * 
 * @Description: Shows the membership renewal site.
 *
 */
public class RenewalActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The renewal site sends the member back to the app through this address.
				if (url.contains(Constants.REDIRECTION_TO_APP_URL)) {
					finish();
					return true;
				}
				return false;
			}
		});
		webView.loadUrl(Config.PMI_RENEWAL_IP);
	}
}
