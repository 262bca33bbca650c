/*
 * Shows the official website address as a tappable link below a back icon that closes the screen.
 */
package com.braneza.taxpay.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.taxpay.R;

/**
 * 官方网站
 */
public class OfficialWebsiteActivity extends BaseActivity {
	private ImageView login_back;
	private TextView official_website;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_official_website);
		login_back = (ImageView) findViewById(R.id.login_back);
		login_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				finish();
			}
		});
		official_website = (TextView) findViewById(R.id.official_website);
		SpannableString sp = new SpannableString("点击访问：http://www.yyfs.gov.cn");
		// The prefix before the address is five characters long, so a span from index 5 to the end
		// of the string makes only the address clickable.
		sp.setSpan(new URLSpan("http://www.yyfs.gov.cn"), 5, "点击访问：http://www.yyfs.gov.cn".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		official_website.setText(sp);
		// Without LinkMovementMethod the TextView does not pass taps to the URLSpan, so the link
		// would not open.
		official_website.setMovementMethod(LinkMovementMethod.getInstance());
	}

}
