/*
 * Launch screen: it registers itself with BaseApplication, which BaseActivity.onDestroy later
 * undoes, and shows MineFragment as its whole content.
 */
package com.torbevel;

import android.os.Bundle;

import com.torbevel.base.BaseActivity;
import com.torbevel.base.BaseApplication;
import com.torbevel.fragment.MineFragment;

/**
 * 启动页：显示"我的"
 */
public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication.instance.addActivity(this);
		// After a recreation the framework restores the fragment on its own, so replacing it again
		// would build a second copy.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.replace(android.R.id.content, new MineFragment()).commit();
		}
	}
}
