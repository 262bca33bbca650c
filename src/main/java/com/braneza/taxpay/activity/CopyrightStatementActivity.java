package com.braneza.taxpay.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.taxpay.R;

/**
 * 版权声明
 */
public class CopyrightStatementActivity extends BaseActivity {

    private ImageView login_back;

    private TextView copyright_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_copyright_statement);

        login_back = (ImageView) findViewById(R.id.login_back);

        login_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        copyright_code = (TextView) findViewById(R.id.copyright_code);
        copyright_code.setText("当前版本号：V"+getVersion());

    }

    /**
     * Looks up this package's own PackageInfo and returns its versionName. On any exception it
     * logs the error and returns a fixed message instead, so the caller gets text to display
     * rather than an exception.
     */
    public String getVersion() {
        String value = null;
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            value = info.versionName;// 获取版本号(即:xxxx.xx.xx)
        } catch (Exception e) {
            e.printStackTrace();
            value = "获取到当前APK的版本号出现异常！";
        }
        return value;
    }


}
