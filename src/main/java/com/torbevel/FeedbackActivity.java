package com.torbevel;

import com.torbevel.base.BaseActivity;

/**
 * Only opened by the screens of this source; its content is not part of it.
 */
public class FeedbackActivity extends BaseActivity {
}
