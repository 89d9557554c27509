/*
 * Shows the user's avatar and name above a menu of eight rows, and turns taps on them into
 * navigation, sharing or dialing. onCreateView inflates the layout, then findViewById binds every
 * view, makes this fragment the single click listener and sets the third row's label and icon from
 * BaseApplication.USER_TYPE. Each onResume calls initView, which refreshes the avatar and name
 * from BaseApplication's static login fields. onClick sends each row to an activity, most of them
 * through BaseApplication.instance.Not_Login. showShare copies a bundled logo to external storage
 * before opening the share panel.
 */
package com.torbevel.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lidroid.xutils.BitmapUtils;
import com.torbevel.AboutUsActivity;
import com.torbevel.BasicInformationActivity;
import com.torbevel.CarGoodsActivity;
import com.torbevel.FeedbackActivity;
import com.torbevel.MyCollectActivity;
import com.torbevel.MyIssueActivity;
import com.torbevel.MyMatchingGoodsListActivity;
import com.torbevel.MyWantedActivity;
import com.torbevel.R;
import com.torbevel.base.BaseApplication;
import com.torbevel.widget.RoundImageView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MineFragment extends Fragment implements View.OnClickListener {

	private RoundImageView headImage;
	private TextView mine_username;
	/**
	 * These eight rows are told apart only by view id in onClick.
	 */
	private RelativeLayout mine_l1, mine_l2, mine_l3, mine_l4, mine_l5,
			mine_l6, mine_l7, mine_l8;
	private TextView l3_text;
	private ImageView l3_icon_bg;

	private SharedPreferences sp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_mine, container, false);
		// Binding here, before onResume, is what lets initView use headImage and mine_username
		// without null checks.
		findViewById(v);
		return v;
	}

	@Override
	public void onResume() {
		// Runs on every resume, not only the first, so a login or profile edit made in another
		// activity shows when the user comes back.
		initView();
		sp = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		super.onResume();
	}

	private void findViewById(View v) {
		mine_username = (TextView) v.findViewById(R.id.mine_username);
		headImage = (RoundImageView) v.findViewById(R.id.headImage);
		mine_l1 = (RelativeLayout) v.findViewById(R.id.mine_l1);
		mine_l2 = (RelativeLayout) v.findViewById(R.id.mine_l2);
		mine_l3 = (RelativeLayout) v.findViewById(R.id.mine_l3);
		mine_l4 = (RelativeLayout) v.findViewById(R.id.mine_l4);
		mine_l5 = (RelativeLayout) v.findViewById(R.id.mine_l5);
		mine_l6 = (RelativeLayout) v.findViewById(R.id.mine_l6);
		mine_l7 = (RelativeLayout) v.findViewById(R.id.mine_l7);
		mine_l8 = (RelativeLayout) v.findViewById(R.id.mine_l8);
		l3_text = (TextView) v.findViewById(R.id.l3_text);
		l3_icon_bg = (ImageView) v.findViewById(R.id.l3_icon_bg);

		mine_username.setOnClickListener(this);
		headImage.setOnClickListener(this);
		mine_l1.setOnClickListener(this);
		mine_l2.setOnClickListener(this);
		mine_l3.setOnClickListener(this);
		mine_l4.setOnClickListener(this);
		mine_l5.setOnClickListener(this);
		mine_l6.setOnClickListener(this);
		mine_l7.setOnClickListener(this);
		mine_l8.setOnClickListener(this);

		// 个人信息
		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				R.mipmap.morentouxiang);// 获取资源图片
		// The bundled default avatar is set at bind time, so something shows until initView
		// replaces it.
		headImage
				.setImageBitmap(RoundImageView.getRoundedCornerBitmap(bmp, 2f));

		// 货主配货\车主车辆\司机需求
		if (BaseApplication.USER_TYPE == 1) {
			l3_text.setText("我的配货");
			l3_icon_bg.setBackgroundResource(R.mipmap.peihuo);
		} else if (BaseApplication.USER_TYPE == 2) {
			l3_text.setText("车辆配货");
			l3_icon_bg.setBackgroundResource(R.mipmap.cheliang);
		} else {
			// Any USER_TYPE other than 1 or 2 lands here, but onClick opens a screen only for 3,
			// so other values show this label while the row does nothing when logged in.
			l3_text.setText("我的求租");
			l3_icon_bg.setBackgroundResource(R.mipmap.zl);
		}

	}

	private void initView() {

		// A new BitmapUtils is made on each resume with disk caching on, then loads
		// BaseApplication.HeadImage into headImage.
		BitmapUtils utils = new BitmapUtils(getActivity());
		utils.configDiskCacheEnabled(true);

		if (BaseApplication.isLogin) {
			utils.display(headImage, BaseApplication.HeadImage);
			// TextUtils.isEmpty treats null and an empty string alike, so UserName is the fallback
			// in both cases.
			if (TextUtils.isEmpty(BaseApplication.Compellation))
				mine_username.setText(BaseApplication.UserName);
			else
				mine_username.setText(BaseApplication.Compellation);
		} else {
			// Resetting here undoes a previous logged-in avatar and name when the user has logged
			// out in the meantime.
			headImage.setImageResource(R.mipmap.morentouxiang);
			mine_username.setText("立即登录");
		}
		System.out.println("@@@@@@@@@@@@@@headImage"
				+ BaseApplication.HeadImage);
	}

	@Override
	public void onClick(View v) {
		// The header, the name and rows 1, 2 and 4 pass a target class to Not_Login, while rows 5,
		// 7 and 8 start their screens whatever the login state.
		switch (v.getId()) {
		case R.id.headImage:
			BaseApplication.instance.Not_Login(getActivity(),
					BasicInformationActivity.class);
			break;
		case R.id.mine_username:
			BaseApplication.instance.Not_Login(getActivity(),
					BasicInformationActivity.class);
			break;
		case R.id.mine_l1:
			BaseApplication.instance.Not_Login(getActivity(),
					BasicInformationActivity.class);
			break;
		case R.id.mine_l2:
			BaseApplication.instance.Not_Login(getActivity(),
					MyIssueActivity.class);
			break;
		case R.id.mine_l3:
			// This row checks login itself because its target activity depends on USER_TYPE.
			if (BaseApplication.isLogin) {
				if (BaseApplication.USER_TYPE == 1) {
					startActivity(new Intent(getActivity(),
							MyMatchingGoodsListActivity.class));
				} else if (BaseApplication.USER_TYPE == 2) {
					startActivity(new Intent(getActivity(),
							CarGoodsActivity.class));
				} else if (BaseApplication.USER_TYPE == 3) {
					startActivity(new Intent(getActivity(),
							MyWantedActivity.class));
				}
			} else {
				BaseApplication.instance.Not_Login(getActivity());
			}
			break;
		case R.id.mine_l4:
			BaseApplication.instance.Not_Login(getActivity(),
					MyCollectActivity.class);
			break;
		case R.id.mine_l5:
			startActivity(new Intent(getActivity(), FeedbackActivity.class));
			break;
		case R.id.mine_l6:
			showShare();
			break;
		case R.id.mine_l7:
			startActivity(new Intent(getActivity(), AboutUsActivity.class));
			break;
		case R.id.mine_l8:
			// ACTION_DIAL only opens the dialer with the number filled in and does not place the
			// call.
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:400-000-0000"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		default:
			break;
		}
		// Runs after every branch, including default, share and dial, so every click applies the
		// left-push transition.
		getActivity().overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	// 分享
	private void showShare() {

		// A failed copy is only printed, and sharing still goes ahead with the same image path.
		try {
			copyBigDataToSD("/sdcard/Logo.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		ShareSDK.initSDK(getActivity());
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题
		oks.setTitle(getString(R.string.app_name));
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://download.example/Views/Phone/Appdownload.htm");
		// text是分享文本
		oks.setText("我使用了最为方便、快捷且信息全面的物流客户端-物流鞍山，亲~快来一起试试吧！");
		// Points at the file copyBigDataToSD just wrote, so the two paths must stay equal.
		oks.setImagePath("/sdcard/Logo.png");
		oks.setUrl("http://download.example/Views/Phone/Appdownload.htm");
		// comment是我对这条分享的评论
		oks.setComment("我使用了最为方便、快捷且信息全面的物流客户端-物流鞍山，亲~快来一起试试吧！");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://download.example/Views/Phone/Appdownload.htm");

		// 启动分享GUI
		oks.show(getActivity());
	}

	/**
	 * Streams the Logo.png asset to the given path. The output is opened before the asset, so the
	 * target file is created or truncated even if the asset can't be read. Try-with-resources
	 * closes both streams, and any IOException goes to the caller.
	 */
	private void copyBigDataToSD(String strOutFileName) throws IOException {

		try (OutputStream myOutput = new FileOutputStream(strOutFileName);
				InputStream myInput = getActivity().getAssets().open("Logo.png")) {
			byte[] buffer = new byte[1024];
			int length = myInput.read(buffer);
			// read returns -1 at the end of the asset, which ends the loop. For example, a
			// 2500-byte asset is written as 1024, 1024 and then 452 bytes.
			while (length > 0) {
				myOutput.write(buffer, 0, length);
				length = myInput.read(buffer);
			}
			myOutput.flush();
		}
	}
}
