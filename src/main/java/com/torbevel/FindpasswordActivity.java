/*
 * First step of the forgotten-password flow: the user enters a phone number, requests a code,
 * types the code and moves on to Findpassword2Activity. A code request is sent only for an
 * 11-digit number starting with 1; a reply whose Status is not "error" stores the reply's Data as
 * the session key and starts a 60-second countdown that disables the request button. The phone
 * field, code field and session key are public statics that the second screen reads when it
 * submits the new password.
 */
package com.torbevel;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torbevel.base.BaseActivity;
import com.torbevel.base.BaseApplication;

public class FindpasswordActivity extends BaseActivity {
	private ImageView back;
	private TextView get_verificationcode;
	private TextView title;
	private Button next;
	/**
	 * Static so the second screen can read them; each onCreate reassigns them to the newest
	 * instance's views.
	 */
	public static EditText verificationcode;
	public static EditText phonenumber;
	/**
	 * Created in getCheckNum only for a valid number and started only from a non-error reply.
	 */
	private TimeCount time;
	/**
	 * Null until the first non-error code reply arrives, and overwritten by each later one.
	 */
	public static String session_Key ; // 验证码返回令牌
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpassword);
		BaseApplication.instance.addActivity2(this);
		get_verificationcode = (TextView) findViewById(R.id.get_verificationcode);
		title = (TextView) findViewById(R.id.title);
		title.setText("忘记密码");
		back = (ImageView) findViewById(R.id.back);
		verificationcode = (EditText) findViewById(R.id.verificationcode);
		phonenumber = (EditText) findViewById(R.id.phonenumber);
		next = (Button) findViewById(R.id.next);
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only checks that a code was typed; nothing here verifies it, and it is sent with
				// the new password in the next step.
				if(!TextUtils.isEmpty(verificationcode.getText().toString().trim())){
					openActivity(Findpassword2Activity.class);
				}else{
					Toast.makeText(FindpasswordActivity.this, "请先输入验证码", Toast.LENGTH_LONG).show();
				}
			}
		});
		get_verificationcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An untrimmed emptiness check; a non-empty number that fails the format test in
				// getCheckNum is ignored without any message.
				if (TextUtils.isEmpty(phonenumber.getText())) {
					Toast.makeText(FindpasswordActivity.this, "请先输入手机号码",
							Toast.LENGTH_LONG).show();
				} else {
					getCheckNum();
				}
			}
		});
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so it does not keep ticking against this screen's views after
		// destroy; time is null if no valid request was made.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 获取手机验证码
	 */
	private void getCheckNum() {
		// The pattern needs "1" plus exactly ten digits, so a 10-digit number, spaces or a "+"
		// prefix all fail.
		if (!TextUtils.isEmpty(phonenumber.getText())
				&& phonenumber.getText().toString()
						.matches("^1[0-9]{10}$")) {
			// 1.创建倒数计时器，请求成功后启动
			time = new TimeCount(60 * 1000, 1000);
			// 2.调接口获取验证码

			get_verificationcode(phonenumber, FindpasswordActivity.this,
					"https://app.example/App/GetCode");
		}
	}

	/**
	 * 获取验证码
	 */
	public void get_verificationcode(final EditText phonenumber,
			final Context context, String url) {
		RequestParams params = new RequestParams();
		// Trimmed here, but the pattern already rejected any surrounding spaces.
		params.addBodyParameter("mobile", phonenumber.getText().toString().trim());
		params.addBodyParameter("actionStr", "ForgetPwd");
		BaseApplication.utils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						System.out.println(responseInfo.result);
						String Msg = JSON.parseObject(responseInfo.result).getString("Msg");
						// Any Status other than "error" counts as success, including unexpected
						// values; Status must be present.
						if(!JSON.parseObject(responseInfo.result).getString("Status").equals("error")){
							time.start();
							// Data is kept as the session key that Findpassword2Activity sends
							// with the new password.
							session_Key = JSON.parseObject(responseInfo.result).getString("Data");
						}
						Toast.makeText(context,Msg,
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						System.out.println("" + msg);
						System.out.println(error.toString());
						Toast.makeText(context, "未连接至服务器，请稍后重试...",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	/*
	 * 构造方法： 第一个参数是要倒计时的时间，第二个参数是每隔多久回调一次方法onTick(long
	 * millisUntilFinished)
	 */
	class TimeCount extends CountDownTimer {
		/**
		 * Called as (60000, 1000): a 60-second countdown ticking once per second.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Restores the label and makes the button clickable again so a new code can be
			// requested.
			get_verificationcode.setText("重新获取");
			get_verificationcode.setTextSize(16);
			get_verificationcode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			get_verificationcode.setClickable(false);
			// Integer division truncates, so 59,500 ms left shows as (59).
			get_verificationcode.setText("(" + millisUntilFinished / 1000
					+ ")秒后可再次发送");
			get_verificationcode.setTextSize(10);
		}
	}

}
