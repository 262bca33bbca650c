/*
 * Shows a help screen whose back icon closes it and whose three buttons each open a fixed web
 * article through a generic view intent, so whatever app handles web links displays it. onCreate
 * inflates the layout, looks up the four views and then registers this activity as their one click
 * listener, and onClick picks the action by view id.
 */
package com.braneza.taxpay.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.taxpay.R;

public class HelpActivity extends BaseActivity implements OnClickListener {
	private ImageView login_back;
	private Button bt_download;
	private Button bt_register;
	private Button bt_pay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		// Views must be looked up before initListener runs, because it calls setOnClickListener on
		// these fields and would fail on null references.
		initView();
		initListener();
	}

	private void initListener() {
		login_back.setOnClickListener(this);
		bt_download.setOnClickListener(this);
		bt_register.setOnClickListener(this);
		bt_pay.setOnClickListener(this);
	}

	private void initView() {
		login_back = (ImageView) findViewById(R.id.login_back);
		bt_download = (Button) findViewById(R.id.bt_download);
		bt_register = (Button) findViewById(R.id.bt_register);
		bt_pay = (Button) findViewById(R.id.bt_pay);
	}

	@Override
	public void onClick(View v) {
		// One listener serves all four views, so the view id decides the action; ids not listed
		// fall to default and do nothing.
		switch (v.getId()) {
		case R.id.login_back:
			finish();
			break;
		case R.id.bt_download:
			Uri uri = Uri
					.parse("http://mp.weixin.qq.com/s?__biz=MzIyMTY1NjYyNg==&mid=100000053&idx=1&sn=7205c6d7e336c3123f40110797173e8d&chksm=683822685f4fab7e3c19f4e2abc118cface3474c7c07b50a92a5d2aace907012394a7b85cf30&mpshare=1&scene=23&srcid=0206KQWdViVVemuazuEp0tNT#rd");
			// ACTION_VIEW with an http address lets the system choose a browser or other handler,
			// and this screen stays on the back stack underneath it.
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
			break;
		case R.id.bt_register:
			Uri uri2 = Uri
					.parse("http://mp.weixin.qq.com/s?__biz=MzIyMTY1NjYyNg==&mid=100000053&idx=2&sn=0a478f5fc383ffb2b1f3a5b5f37b7ee4&chksm=683822685f4fab7efe6f57fa166bf33f33ef1176f4cbd1a932feb3f6fb79207f7cf8500d1a94&mpshare=1&scene=23&srcid=02065kC8rGtifoZjgikaSQUi#rd");
			Intent it2 = new Intent(Intent.ACTION_VIEW, uri2);
			startActivity(it2);
			break;
		case R.id.bt_pay:
			Uri uri3 = Uri
					.parse("http://mp.weixin.qq.com/s?__biz=MzIyMTY1NjYyNg==&mid=100000053&idx=3&sn=606bbcb6bf398fa826a83cb52e571462&chksm=683822685f4fab7e55a01de0be840b8b6cb88a78831f116503cb857a4b748d90b95e5833d456&mpshare=1&scene=23&srcid=0206UuOre51bQQjBdNrVt551#rd");
			Intent it3 = new Intent(Intent.ACTION_VIEW, uri3);
			startActivity(it3);
			break;

		default:
			break;
		}

	}
}
