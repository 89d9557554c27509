/*
 * Second step of the forgotten-password flow: the user types a new password twice, and the code
 * checks that both are filled, that they match and that they contain no listed punctuation before
 * sending the reset request. The request reads the phone number, verification code and session key
 * from the public static fields that FindpasswordActivity fills in the step before, so that screen
 * must already have run in this process. A successful server reply calls exit2 on the same
 * application object this screen registered with through addActivity2.
 */
package com.torbevel;

import android.os.Bundle;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Findpassword2Activity extends BaseActivity {

	private ImageView back;
	private TextView title;
	private EditText password;
	private EditText true_password;
	private Button save;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpassword2);
		// Registered with addActivity2 rather than addActivity, the same group that the exit2 call
		// in the success callback acts on.
		BaseApplication.instance.addActivity2(this);
		save = (Button) findViewById(R.id.save);
		title = (TextView) findViewById(R.id.title);
		title.setText("忘记密码");
		back = (ImageView) findViewById(R.id.back);
		password = (EditText) findViewById(R.id.password);
		true_password = (EditText) findViewById(R.id.true_password);
		save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both inputs are trimmed, so " abc " and "abc" count as equal and "abc" is what
				// gets sent.
				String pwd = password.getText().toString().trim();
				String confirm = true_password.getText().toString().trim();
				if(TextUtils.isEmpty(pwd)){
					Toast.makeText(Findpassword2Activity.this, "请输入密码", Toast.LENGTH_LONG).show();
				}else if(TextUtils.isEmpty(confirm)){
					Toast.makeText(Findpassword2Activity.this, "请确认密码", Toast.LENGTH_LONG).show();
				}else if(password.getText().toString().trim().equals(true_password.getText().toString().trim())){
					// Only the confirmation is scanned; since it equals pwd here, that covers
					// both. On rejection the helper shows its own toast and no request is sent.
					if(hasNoSpecialCharacters(confirm)){
						changePassword();
					}
				}else{
					Toast.makeText(Findpassword2Activity.this, "两次密码不一致，请重新输入", Toast.LENGTH_LONG).show();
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
	/**
     * 判断是否不含特殊字符，含有时提示格式错误
     *
     * @param text
     * @return true为不包含，false为包含
     */
    private boolean hasNoSpecialCharacters(String text ){
        // Stays false unless the scan below finds nothing, so any match rejects the text.
        boolean flag=false;
        // One character class of ASCII and full-width punctuation; find() rejects a single hit
        // anywhere, e.g. "abc!1" fails while "abc_1" passes because underscore is not in the
        // class.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(text);
        if (m.find()) {
        	Toast.makeText(Findpassword2Activity.this, "输入字符格式错误", Toast.LENGTH_LONG).show();
        }else{
        	flag=true;
        }
        return flag;
    }
	private void changePassword() {
		RequestParams params = new RequestParams();
		// The phone number is sent untrimmed as userName, taken straight from the other screen's
		// static EditText.
		params.addBodyParameter("userName", String.valueOf(FindpasswordActivity.phonenumber.getText()));
		params.addBodyParameter("password", true_password.getText().toString().trim());
		// Stays null unless a code request in FindpasswordActivity got a non-error reply, in which
		// case null is sent.
		params.addBodyParameter("session_Key", FindpasswordActivity.session_Key);
		params.addBodyParameter("code", String.valueOf(FindpasswordActivity.verificationcode.getText()));
		BaseApplication.utils.send(HttpRequest.HttpMethod.POST,
				"https://app.example/App/ForgetPwd",  params,new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						System.out.println("@@@@@@@@@@@@@  responseInfo.result" +responseInfo.result);
						// Expects a JSON object whose Status key is present, since equals is
						// called on it directly.
						String Status = JSON.parseObject(responseInfo.result).getString("Status");
						String Msg = JSON.parseObject(responseInfo.result).getString("Msg");
						if(Status.equals("success")){
							// Only an exact "success" triggers exit2; in every case the server's
							// Msg is then shown.
							BaseApplication.instance.exit2();
						}
						Toast.makeText(Findpassword2Activity.this,Msg , Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						System.out.println("@@@@@@@@@@@@@@@@@请求失败");
						// Shows the exception text itself, unlike the fixed message the other
						// screens use.
						Toast.makeText(Findpassword2Activity.this,error.toString() , Toast.LENGTH_SHORT).show();
					}
				});
	}

}
