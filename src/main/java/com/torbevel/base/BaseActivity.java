/*
 * Common screen base: it opens other screens by class and, on destroy, takes itself out of
 * BaseApplication's activity registry before the framework teardown runs.
 */
package com.torbevel.base;

import android.app.Activity;
import android.content.Intent;

public class BaseActivity extends Activity {

    /**
     * 打开页面
     */
    protected void openActivity(Class<?> pClass) {
        startActivity(new Intent(this, pClass));
    }

    @Override
    protected void onDestroy() {
        BaseApplication.instance.removeActivity(this);
        super.onDestroy();
    }
}
