/*
 * Runs one Alipay payment as soon as the activity is created. onCreate reads the order from the
 * intent and builds a PartnerConfig. performPay then assembles a quoted key=value order string
 * from both, appends an MD5 signature and the sign type, and hands the request to the SDK's
 * PayTask on a background thread. The SDK's reply comes back to the main thread through mHandler,
 * which shows a toast for the result status, sets a pay_result extra for the caller in the success
 * and failure branches, and finishes the activity. The signature covers exactly the string
 * getOrderInfo returns, so the request must be built in that order.
 */
package com.braneza.taxpay.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.external.alipay.MD5;
import com.external.alipay.PartnerConfig;
import com.external.alipay.PayResult;
import com.braneza.taxpay.R;
import com.braneza.taxpay.protocol.ORDER_INFO;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AlixPayActivity extends Activity {
	
	private ProgressDialog mProgress = null;
	private PartnerConfig partnerConfig;
	
	private static final int SDK_PAY_FLAG = 1;
	
	private static String TAG = "AppDemo";
	
	private ORDER_INFO order_info;
	
	/**
	 * Intent extra key for the order. In onCreate the cast (ORDER_INFO) resolves to the type,
	 * while the argument ORDER_INFO resolves to this field.
	 */
	public static String ORDER_INFO = "ONDER_INFO";
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The caller must put a serialized ORDER_INFO under that key, because getOrderInfo reads
		// its fddh and fzje fields.
		order_info = (ORDER_INFO)getIntent().getSerializableExtra(ORDER_INFO);
        partnerConfig = new PartnerConfig(this);
    	// Payment starts right away, so partnerConfig must already be set; getOrderInfo and sign
    	// both read it.
    	performPay();
    }
    
	/**
	 * Cancel listener that simulates a back key press.
	 *
	 */
	public static class AlixOnCancelListener implements DialogInterface.OnCancelListener {
		Activity mcontext;
		
		public AlixOnCancelListener(Activity context) {
			mcontext = context;
		}

		/**
		 * Turns a dialog cancel into the activity's back-key handling, passing a null event.
		 */
		public void onCancel(DialogInterface dialog) {
			mcontext.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		}
	}
    
    /**
     * Builds the order string for the Alipay request.
     * 
     */
	String getOrderInfo() {
		// Each value is wrapped in double quotes and pairs are joined with &. For example, fddh A1
		// and fzje 10.00 give ...out_trade_no="A1"&subject="A1"&body="A1"&total_fee="10.00"..., so
		// the order number fills three fields.
		String strOrderInfo = "partner=" + "\"" + partnerConfig.PARTNER + "\"";
		strOrderInfo += "&";
		strOrderInfo += "seller_id=" + "\"" + partnerConfig.SELLER + "\"";
		strOrderInfo += "&";
		strOrderInfo += "out_trade_no=" + "\"" + order_info.fddh + "\"";
		strOrderInfo += "&";
		strOrderInfo += "subject=" + "\"" + order_info.fddh + "\"";
		strOrderInfo += "&";
		strOrderInfo += "body=" + "\"" + order_info.fddh + "\"";
		strOrderInfo += "&";
		strOrderInfo += "total_fee=" + "\"" + order_info.fzje + "\"";
		strOrderInfo += "&";
		strOrderInfo += "notify_url=" + "\"" + partnerConfig.ALIPAY_CALLBACK + "\"";
		// The fixed service, payment type and charset pairs are part of the content that sign()
		// covers.
		strOrderInfo += "&service=\"mobile.securitypay.pay\"";
		strOrderInfo += "&payment_type=\"1\"";
		strOrderInfo += "&_input_charset=\"utf-8\"";

		
		return strOrderInfo;
	}

    String sign(String signType, String content) {
        // Signs the content with the partner key in UTF-8 through MD5.sign; the signType argument
        // is not used here.
        return MD5.sign(content, partnerConfig.ALI_KEY, "utf-8");
    }


    /**
     * Returned with its own quotes so it can be appended verbatim after the sign pair.
     */
    String getSignType() {
	    	return "sign_type=\"MD5\"";
    }
    
    
    /**
     * prepare to pay. 准备支付
     * 
     */
    protected void performPay() {


        String orderInfo = getOrderInfo();
        String signType = getSignType();

        String strsign = sign(signType, orderInfo);

        try {
        	// The signature is URL-encoded before it is quoted into the request. If encoding
        	// throws, the stack trace is printed and the unencoded signature is used.
        	strsign = URLEncoder.encode(strsign, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
 		// The final request is the order string, then sign, then sign_type, for example
 		// ...&_input_charset="utf-8"&sign="<encoded>"&sign_type="MD5".
 		String info = orderInfo + "&sign=" + "\"" + strsign + "\"" + "&"
 					+ getSignType();
		Log.d("inso:" , info);
    Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(AlixPayActivity.this);
            // 调用支付接口
            String result = alipay.pay(info);

            // pay() runs on this worker thread, so its result string is sent back through
            // mHandler, tagged SDK_PAY_FLAG, to be handled on the thread that created the handler.
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    // 必须异步调用
    Thread payThread = new Thread(payRunnable);
    payThread.start();
    }
    

	/**
	 * Created as a field on the main thread, so handleMessage runs there and can show toasts and
	 * finish the activity.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
	                Log.d("inso:" , msg.toString());
                    PayResult payResult = new PayResult((String) msg.obj);
					// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
					payResult.getResult();// 同步返回需要验证的信息
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
					if (TextUtils.equals(resultStatus, "9000")) {
						Toast.makeText(AlixPayActivity.this, "支付成功",
								Toast.LENGTH_SHORT).show();
						// The success and failure branches both return RESULT_OK and differ only
						// in the pay_result extra; the 8000 branch finishes without calling
						// setResult.
						Intent intent = new Intent();
						intent.putExtra("pay_result", "success");
						setResult(RESULT_OK, intent);
						AlixPayActivity.this.finish();
					} else if (TextUtils.equals(resultStatus, "8000")){
						// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
						Toast.makeText(AlixPayActivity.this, "支付结果确认中",
								Toast.LENGTH_SHORT).show();
						AlixPayActivity.this.finish();
					}
					else {
						// 判断resultStatus 为非“9000”则代表可能支付失败
						Toast.makeText(AlixPayActivity.this, "支付失败" ,
								Toast.LENGTH_SHORT).show();
						Intent intent = new Intent();
						intent.putExtra("pay_result", "fail");
						setResult(RESULT_OK, intent);
						AlixPayActivity.this.finish();
					}
				break;
			}
			default:
				break;
			}
		};
	};
	
	private boolean checkInfo() {
		String partner = partnerConfig.PARTNER;
		String seller = partnerConfig.SELLER;
		// Valid only when both partner and seller are non-null and non-empty.
		if (partner == null || partner.length() <= 0
				|| seller == null || seller.length() <= 0)
			return false;
		
		return true;
	}
	
   /**
    * 关闭loading对话框.
    */
	void closeProgress() {
		// Dismisses the dialog and clears the reference, so a second call does nothing; exceptions
		// from dismiss are printed and swallowed.
		try {
			if (mProgress != null) {
				mProgress.dismiss();
				mProgress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v(TAG, "onDestroy");
		
		//dismiss对话框
		try {
			// Any exception here, including one from a dialog that was never created, is printed
			// and ignored.
			mProgress.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
    /**
     * Both start methods apply the push-right animation pair to every screen launched from here.
     */
    @Override
    public void startActivity(Intent intent) {
    	super.startActivity(intent);
    	overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
    }
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
    	super.startActivityForResult(intent, requestCode);
    	overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
    }
}
