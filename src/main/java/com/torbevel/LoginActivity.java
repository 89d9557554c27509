/*
 * Login screen: checks that a user name and password were entered, posts them, and on a "success"
 * reply stores the returned user record and closes. The static SAVE_USERINFO turns the reply's
 * Data JSON into a UserInfo, writes it to the "UserInfo" preferences and mirrors it into
 * BaseApplication's static fields, so that both places hold the same user after a login. The saved
 * user name is read back to prefill the field the next time the screen opens. Links open the
 * forgotten-password and registration screens.
 */
package com.torbevel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torbevel.base.BaseActivity;
import com.torbevel.base.BaseApplication;
import com.torbevel.beans.UserInfo;

public class LoginActivity extends BaseActivity {
	private ImageView back;
	private EditText username;
	private CheckBox is_show_password;
	private EditText password;
	private Button login;
	private TextView register;
	private TextView title;
	/**
	 * Static but reassigned on every onCreate; SAVE_USERINFO uses its own local instance from the
	 * context passed in.
	 */
	private static SharedPreferences sp;
	private TextView forget_password;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
		BaseApplication.instance.addActivity(this);
		is_show_password = (CheckBox) findViewById(R.id.is_show_password);
		title = (TextView) findViewById(R.id.title);
		forget_password = (TextView) findViewById(R.id.forget_password);
		register = (TextView) findViewById(R.id.register);
		title.setText("登录");
		back = (ImageView) findViewById(R.id.back);
		username = (EditText) findViewById(R.id.username);
		password = (EditText) findViewById(R.id.password);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		login = (Button) findViewById(R.id.login);
		// Prefills the UserName written by SAVE_USERINFO, or an empty field before any login.
		username.setText(sp.getString("UserName", ""));

		is_show_password
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// HideReturnsTransformationMethod shows the text in plain form, while
						// PasswordTransformationMethod masks it again.
						if (isChecked) {
							// 显示密码
							password.setTransformationMethod(HideReturnsTransformationMethod
									.getInstance());
						} else {
							// 隐藏密码
							password.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
						}
					}
				});
		login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both fields empty is tested first so that case gets a single combined message
				// instead of only the user-name one.
				if (TextUtils.isEmpty(username.getText().toString().trim())
						&& TextUtils.isEmpty(password.getText().toString()
								.trim())) {
					Toast.makeText(LoginActivity.this, "请输入用户名和密码", Toast.LENGTH_SHORT).show();
				} else {
					if (TextUtils
							.isEmpty(username.getText().toString().trim())) {
						Toast.makeText(LoginActivity.this, "请输入用户名", Toast.LENGTH_SHORT).show();
					} else {
						if (TextUtils.isEmpty(password.getText().toString()
								.trim())) {
							Toast.makeText(LoginActivity.this, "请输入密码", Toast.LENGTH_SHORT)
									.show();
						} else {
							Login("https://app.example/App/Login");
						}
					}
				}
			}

		});
		forget_password.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openActivity(FindpasswordActivity.class);
			}
		});
		register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openActivity(RegisterActivity.class);
			}
		});
	}

	private void Login(String url) {
		// Shown before the request and dismissed in both callbacks; the field is nulled so a later
		// dismiss check does not touch a closed dialog.
		dialog = ProgressDialog.show(LoginActivity.this, "提示", "登录中");
		// A fresh HttpUtils for each login, unlike the shared BaseApplication.utils the password
		// screens use.
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("userName", username.getText().toString()
				.trim());
		// The password is trimmed before sending, so leading or trailing spaces are never part of
		// it.
		params.addBodyParameter("password", password.getText().toString()
				.trim());
		utils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
							dialog = null;
						}
						String Msg = JSON.parseObject(responseInfo.result)
								.getString("Msg");
						// Only an exact "success" stores the user and closes; any other Status
						// leaves the screen open with the server's Msg shown.
						if (JSON.parseObject(responseInfo.result)
								.getString("Status").equals("success")) {
							String Data = JSON.parseObject(responseInfo.result)
									.getString("Data");
							SAVE_USERINFO(Data, LoginActivity.this);
							// Finishes before the toast, which is still shown after the screen
							// closes.
							finish();
						}
						Toast.makeText(LoginActivity.this, Msg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						System.out.println(msg);
						System.out.println(error.toString());
						Toast.makeText(LoginActivity.this, "未连接至服务器，请稍后重试...",
								Toast.LENGTH_SHORT).show();
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
							dialog = null;
						}
					}
				});
	}

	/**
	 * Order matters: parse first, mark logged in, commit the preferences, then copy the same
	 * values into the static fields.
	 */
	public static void SAVE_USERINFO(String Data, Context context) {
		UserInfo userInfo = GET_USERINFO(Data);
		BaseApplication.isLogin = true;
		SharedPreferences sp = context.getSharedPreferences("UserInfo",
				MODE_PRIVATE);
		SharedPreferences.Editor editer = sp.edit();
		// The persisted islogin flag matches the BaseApplication.isLogin set above.
		editer.putBoolean("islogin", true);
		editer.putInt("Identifier", userInfo.getIdentifier());
		editer.putString("UserName", userInfo.getUserName());
		editer.remove("Password"); // the plain password is not kept on the device, PasswordDES is
		editer.putString("PasswordDES", userInfo.getPasswordDES());
		editer.putInt("Memberlevel", userInfo.getMemberlevel());
		editer.putString("Address", userInfo.getAddress());
		editer.putString("Compellation", userInfo.getCompellation());
		editer.putString("MobilePhone", userInfo.getMobilePhone());
		editer.putString("Telephone", userInfo.getTelephone());
		editer.putString("CreateDate", userInfo.getCreateDate());
		editer.putInt("RoleID", userInfo.getRoleID());
		editer.putString("Register", userInfo.getRegister());
		editer.putString("Areamark", userInfo.getAreamark());
		editer.putString("Areamark2", userInfo.getAreamark2());
		editer.putString("HeadImage", userInfo.getHeadImage());
		// commit() writes synchronously, so the values are on disk before the statics are filled.
		editer.commit();
		BaseApplication.UserId= userInfo.getIdentifier();
		BaseApplication.UserName= userInfo.getUserName();
		// The plain password goes only into this in-memory field; preferences keep only
		// PasswordDES.
		BaseApplication.Password= userInfo.getPassword();
		BaseApplication.PasswordDES= userInfo.getPasswordDES();
		BaseApplication.Memberlevel= userInfo.getMemberlevel();
		BaseApplication.Address= userInfo.getAddress();
		BaseApplication.Compellation= userInfo.getCompellation();
		BaseApplication.MobilePhone= userInfo.getMobilePhone();
		BaseApplication.Telephone= userInfo.getTelephone();
		BaseApplication.CreateDate= userInfo.getCreateDate();
		BaseApplication.RoleID= userInfo.getRoleID();
		BaseApplication.Register= userInfo.getRegister();
		BaseApplication.Areamark= userInfo.getAreamark();
		BaseApplication.Areamark2= userInfo.getAreamark2();
		BaseApplication.HeadImage= userInfo.getHeadImage();
	}

	/**
	 * fastjson maps the Data object's keys onto UserInfo's properties.
	 */
	static UserInfo GET_USERINFO(String result_data) {
		return JSON.parseObject(result_data, UserInfo.class);
	}
}
