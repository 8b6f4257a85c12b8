/*
 * Shows the page from the intent's "url" in a WebView with JavaScript on; the title bar shows
 * "showtitle", or the page's own title when that extra is empty. A new intent to a running
 * instance goes through the same show path, replacing title and page.
 */
package com.almetor.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * A news page: the web page at "url" under a title bar showing "showtitle" (the page's own title
 * when that is empty).
 */
public class Activity_NewsDetail extends Activity {
	private TextView tv_title;
	private WebView webview;
	private String showtitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		tv_title = (TextView) findViewById(R.id.news_detail_title);
		webview = (WebView) findViewById(R.id.news_detail_webview);
		findViewById(R.id.news_detail_back).setOnClickListener(v -> finish());
		webview.getSettings().setJavaScriptEnabled(true);
		// A WebViewClient keeps followed links inside this WebView.
		webview.setWebViewClient(new WebViewClient());
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				// Reads showtitle when the title arrives, so after a new intent the latest extra
				// decides.
				if (TextUtils.isEmpty(showtitle)) {
					tv_title.setText(title);
				}
			}
		});
		show(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Later getIntent calls then see this intent.
		setIntent(intent);
		show(intent);
	}

	private void show(Intent intent) {
		// Set before loadUrl so the new page's title callback checks the new value.
		showtitle = intent.getStringExtra("showtitle");
		tv_title.setText(showtitle);
		webview.loadUrl(intent.getStringExtra("url"));
	}
}
