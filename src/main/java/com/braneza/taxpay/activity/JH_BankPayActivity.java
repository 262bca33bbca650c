/*
 * Shows the page whose address arrives in the "CCBURL" extra in an embedded WebView with
 * JavaScript enabled, keeping navigation inside the app. The chrome client stores each page title
 * and shows a progress bar until loading reaches 100, then shows the stored title in the header.
 * The view client hands "mbspay:" links to an outside app only when a particular package is
 * installed. The back key steps through the web history before leaving the screen.
 */
package com.braneza.taxpay.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.taxpay.R;

@SuppressLint("JavascriptInterface")
public class JH_BankPayActivity extends BaseActivity {

	private WebView webview;
	private TextView txtTitle;
	private ProgressBar loadingProgress;
	private String mytitle;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 隐藏自带标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_jh_bank_pay);

		Intent intent = getIntent();
		String ccburl = intent.getStringExtra("CCBURL");

		webview = (WebView) findViewById(R.id.wv);
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		loadingProgress = (ProgressBar) findViewById(R.id.loadingProgress);

		// 设置支持JavaScript
		webview.getSettings().setJavaScriptEnabled(true);

		webview.loadUrl(ccburl);

		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				mytitle = title;
				super.onReceivedTitle(view, title);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Each progress update clears the header and shows the bar; at 100 the bar is
				// hidden and the title last stored by onReceivedTitle appears.
				txtTitle.setText("");
				loadingProgress.setVisibility(View.VISIBLE);
				loadingProgress.setProgress(newProgress * 100);
				if (newProgress == 100) {
					loadingProgress.setVisibility(View.GONE);// 加载完网页进度条消失
					txtTitle.setText(mytitle);
				}
				super.onProgressChanged(view, newProgress);
			}
		});

		// 设置不用系统浏览器打开,直接显示在当前Webview
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// A "mbspay:" link is always consumed by returning true, so the WebView never
				// tries to load it, even when the package lookup finds nothing and no app is
				// started.
				if (url.startsWith("mbspay:")) {
					Context context = JH_BankPayActivity.this;
					Intent testIntent = context.getPackageManager()
							.getLaunchIntentForPackage("com.chinamworld.main");
					if (null != testIntent) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
					}
					return true;
				} else {
					// Returning false lets the WebView load every other URL itself.
					return false;
				}

			}
		});

	}

	public void close(View v) {
		boolean isSuccess = true;
		if (isSuccess) {
			Intent mainWebPage = new Intent(this, MainActivity.class);
			// If MainActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP brings it forward
			// and finishes the activities above it, this one included.
			mainWebPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(mainWebPage);
		} else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With page history, back returns to the previous page and the event is consumed; without
		// history it shows a notice and falls through to the default handling, which leaves the
		// screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack();
			return true;
		}

		else if (keyCode == KeyEvent.KEYCODE_BACK) {
			Toast.makeText(JH_BankPayActivity.this, "正在退出", Toast.LENGTH_LONG).show();
		}
		return super.onKeyDown(keyCode, event);
	}
}
