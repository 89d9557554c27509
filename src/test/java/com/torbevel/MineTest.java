/*
 * Robolectric tests of the Mine tab as MainActivity shows it, checking the row texts and the
 * screen each row opens when logged out, when logged in and for each user type. The tests set
 * BaseApplication's static login fields before show builds the activity, so the tab sees them as
 * it is created. One test then checks that a login saved while the tab is showing appears after a
 * pause and resume.
 */
package com.torbevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevel.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Mine tab, as MainActivity shows it. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void loggedOut() {
        // Static fields survive between tests, so every test starts logged out with USER_TYPE 2.
        BaseApplication.isLogin = false;
        BaseApplication.USER_TYPE = 2;
    }

    private void show() {
        // setup runs create, start and resume, so the fragment's views exist before the test reads
        // them.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Clicks the view and returns what it started, or null. */
    private Intent started(int id) {
        main.findViewById(id).performClick();
        // getNextStartedActivity consumes the intent it returns, so each call sees only the intent
        // from its own click.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Clicks the view and returns the class name of the screen it opened, or null. */
    private String open(int id) {
        Intent intent = started(id);
        // The short class name is relative to the app package, hence the leading dot, as in
        // .LoginActivity.
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    @Test
    public void loggedOutRowsAskForLogin() {
        show();
        assertEquals("立即登录", text(R.id.mine_username));
        assertEquals(R.mipmap.morentouxiang,
                shadowOf(((ImageView) main.findViewById(R.id.headImage)).getDrawable()).getCreatedFromResId());
        // When logged out, the avatar, the name and the first four rows all lead to login, while
        // feedback and about open directly.
        for (int id : new int[] {R.id.headImage, R.id.mine_username, R.id.mine_l1, R.id.mine_l2, R.id.mine_l3, R.id.mine_l4}) {
            assertEquals(".LoginActivity", open(id));
        }
        assertEquals(".FeedbackActivity", open(R.id.mine_l5));
        assertEquals(".AboutUsActivity", open(R.id.mine_l7));
    }

    @Test
    public void loggedInShowsTheAccount() throws InterruptedException {
        BaseApplication.isLogin = true;
        BaseApplication.Compellation = "鞍山货运公司";
        BaseApplication.HeadImage = "assets://Logo.png";
        show();
        assertEquals("鞍山货运公司", text(R.id.mine_username));
        assertEquals(".BasicInformationActivity", open(R.id.mine_l1));
        assertEquals(".MyIssueActivity", open(R.id.mine_l2));
        assertEquals(".MyCollectActivity", open(R.id.mine_l4));
        assertEquals(".AboutUsActivity", open(R.id.mine_l7));
        ImageView head = (ImageView) main.findViewById(R.id.headImage);
        // The default avatar is 96 pixels wide, the HeadImage (assets/Logo.png) 128.
        for (long end = System.currentTimeMillis() + 10000; ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() != 128; ) {
            // Loading runs off the main thread; the loop pumps the main looper every 10 ms until
            // the new bitmap is set, and fails after 10 seconds.
            assertTrue("avatar not loaded", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void rowThreeFollowsTheUserType() {
        BaseApplication.isLogin = true;
        // Indexed by type minus 1: type 4 shows the same 我的求租 label as type 3 but opens nothing,
        // so open returns null.
        String[][] expected = {{"我的配货", ".MyMatchingGoodsListActivity"}, {"车辆配货", ".CarGoodsActivity"},
                {"我的求租", ".MyWantedActivity"}, {"我的求租", null}};
        for (int type = 1; type <= 4; type++) {
            BaseApplication.USER_TYPE = type;
            show();
            assertEquals(expected[type - 1][0], text(R.id.l3_text));
            assertEquals(expected[type - 1][1], open(R.id.mine_l3));
        }
    }

    @Test
    public void resumeShowsALoginMadeElsewhere() {
        show();
        // Saves a login while the tab is already showing; pause and resume must refresh the name
        // without recreating the activity.
        LoginActivity.SAVE_USERINFO("{\"UserName\":\"13800000002\",\"Compellation\":\"\"}", main);
        controller.pause().resume();
        assertEquals("13800000002", text(R.id.mine_username));
    }

    @Test
    public void shareOpensTheChooser() {
        show();
        // Sharing wraps the send intent in a chooser, so the subject and text are read from its
        // EXTRA_INTENT.
        Intent chooser = started(R.id.mine_l6);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("物流鞍山", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("物流鞍山，亲~快来一起试试吧！") && text.contains("Appdownload.htm"));
    }

    @Test
    public void dialFillsInTheServiceNumber() {
        show();
        Intent dial = started(R.id.mine_l8);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills in the number in the dialer and places no call.
        assertEquals("tel:400-000-0000", dial.getDataString());
    }
}
