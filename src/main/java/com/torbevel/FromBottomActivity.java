/*
 * Shows a pull-to-refresh list that can be pulled from either the top or the bottom; both pull
 * handlers end the refresh at once, so the indicator closes without any data being loaded.
 */
package com.torbevel;

import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torbevel.base.BaseActivity;
import com.torbevel.base.BaseApplication;

public class FromBottomActivity extends BaseActivity {
	private PullToRefreshListView pull_from_bottom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_from_bottom);
		// Uses addActivity, not the addActivity2 group that the password screens use.
		BaseApplication.instance.addActivity(this);
		initView();
		initData();
		// BOTH enables pulling from either end, each direction going to its own method of
		// OnRefreshListener2.
		pull_from_bottom.setMode(PullToRefreshBase.Mode.BOTH);
		pull_from_bottom
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Ends the refresh straight away so the header or footer indicator does
						// not stay visible.
						pull_from_bottom.onRefreshComplete();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						pull_from_bottom.onRefreshComplete();
					}
				});
	}

	private void initView() {
		pull_from_bottom = (PullToRefreshListView) findViewById(R.id.pull_from_bottom);
	}

	private void initData() {

	}
}
