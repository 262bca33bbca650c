/*
 * Shows the code, payer and total from the launching Intent's extras. The pay button builds a
 * flowdoneRequest from those extras plus the stored user name as the phone, and ShoppingCartModel
 * posts it. If its status succeeds, the order_info it read is passed to AlixPayActivity for a
 * result; otherwise a toast shows the error. The pay_result that screen returns decides whether
 * success or failure text is shown.
 */
package com.braneza.taxpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.taxpay.R;
import com.braneza.taxpay.model.ShoppingCartModel;
import com.braneza.taxpay.protocol.flowdoneRequest;
import com.external.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The checkout: shows what is paid, creates the order on the server, pays it through
 * AlixPayActivity and shows the result it returns.
 */
public class C1_CheckOutActivity extends BaseActivity implements BusinessResponse {
    private ShoppingCartModel cartModel;
    private TextView payResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c1_check_out);
        ((TextView) findViewById(R.id.top_view_text)).setText("收银台");
        findViewById(R.id.top_view_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // Final so the click listener reads these same extras when the button is tapped.
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.checkout_jkm)).setText(getString(R.string.jkm_no) + ":" + intent.getStringExtra("jkm"));
        ((TextView) findViewById(R.id.checkout_jkr)).setText(getString(R.string.jkm_jkr) + ":" + intent.getStringExtra("jkr"));
        ((TextView) findViewById(R.id.checkout_zje)).setText(getString(R.string.jkm_zje) + ":￥" + intent.getStringExtra("zje"));
        payResult = (TextView) findViewById(R.id.pay_result);

        cartModel = new ShoppingCartModel(this);
        cartModel.addResponseListener(this);
        findViewById(R.id.checkout_pay).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                flowdoneRequest request = new flowdoneRequest();
                // Extras map to request fields under other names: jkm to jkbh, jkr to jkrmc, flag
                // to ywtype, paymentId to sflx; an extra the launcher left out stays null.
                request.jkbh = intent.getStringExtra("jkm");
                request.jkrmc = intent.getStringExtra("jkr");
                request.zje = intent.getStringExtra("zje");
                request.sxbm = intent.getStringExtra("sxbm");
                request.ywtype = intent.getStringExtra("flag");
                request.ids = intent.getStringExtra("ids");
                request.sflx = intent.getStringExtra("paymentId");
                // The name stored at sign-in, or "" when no one has signed in.
                request.phone = getSharedPreferences("userInfo", MODE_PRIVATE).getString("username", "");
                cartModel.flowDone(request);
            }
        });
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        // Every answer from cartModel arrives here with no url check; BaseModel runs the model's
        // onAnswer first, so responseStatus and orderData describe this answer.
        if (cartModel.responseStatus.succeed == 1) {
            Intent intent = new Intent(this, AlixPayActivity.class);
            intent.putExtra(AlixPayActivity.ORDER_INFO, cartModel.orderData.order_info);
            // Request code 1; onActivityResult checks only the result code.
            startActivityForResult(intent, 1);
        } else {
            ToastView toast = new ToastView(this, jo == null ? "网络连接失败" : cartModel.responseStatus.error_desc);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out, leaves the text unchanged; with
        // RESULT_OK only the exact string "success" counts as paid.
        if (resultCode == RESULT_OK) {
            payResult.setText("success".equals(data.getStringExtra("pay_result")) ? "支付成功" : "支付失败");
        }
    }
}
