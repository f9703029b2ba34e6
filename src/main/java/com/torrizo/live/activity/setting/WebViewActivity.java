/*
 * Opens the page in extra urlStr under the title in extra titleStr, with JavaScript enabled.
 * ProgressWebChromeClient drives the progress bar while the page loads.
 */
package com.torrizo.live.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;

import app.live.ProgressWebChromeClient;

/**
 * A titled web page (extras titleStr, urlStr) with a load bar.
 */
public class WebViewActivity extends BaseActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		initViews();
		initData();
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.title_btn_center);
		webView = (WebView) findViewById(R.id.webview);
	}

	@Override
	protected void initData() {
		titleView.setText(getIntent().getStringExtra("titleStr"));
		webView.getSettings().setJavaScriptEnabled(true);
		// Setting a WebViewClient keeps link taps loading inside this WebView instead of handing
		// them to an outside browser.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new ProgressWebChromeClient((ProgressBar) findViewById(R.id.webview_progress)));
		// Loading starts last, after both clients are set, so progress for the first page reaches
		// the bar.
		webView.loadUrl(getIntent().getStringExtra("urlStr"));
	}

	public void onClick(View v) {
		if (v.getId() == R.id.title_btn_left_layout) {
			finish();
		}
	}
}
