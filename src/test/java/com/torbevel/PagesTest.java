/*
 * Robolectric tests of four pieces. The pull-to-refresh list is driven with synthetic touch
 * events. The two fragment pager adapters are built with null for their first two arguments and
 * checked only for count, titles and page fragments. The rounded-bitmap helper is checked pixel by
 * pixel in native graphics mode.
 */
package com.torbevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torbevel.adapter.MyCollectFragmentPagerAdapter;
import com.torbevel.adapter.TabLayoutFragmentPagerAdapter;
import com.torbevel.fragment.DoubleMyCollectFragment;
import com.torbevel.fragment.ExchengeFragment;
import com.torbevel.fragment.ExpertonlineFragment;
import com.torbevel.fragment.MyCollectFragment;
import com.torbevel.widget.RoundImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The pull-to-refresh list, the two tab pagers and the round avatar. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void pullingDownEndsTheRefresh() {
        FromBottomActivity activity = Robolectric.setupActivity(FromBottomActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.pull_from_bottom);
        assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());
        List<PullToRefreshBase.State> states = new ArrayList<>();
        // Records every state the list passes through, so the test can see that REFRESHING
        // happened even though the refresh has ended by the time the events are done.
        list.setOnPullEventListener((view, state, direction) -> states.add(state));
        long now = SystemClock.uptimeMillis();
        // All events share one timestamp and x 100; y goes from 10 down to 400, a 390-pixel
        // downward pull released at 400.
        int[][] pull = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 80},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}};
        for (int[] event : pull) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, event[0], 100, event[1], 0));
        }
        assertTrue(states.toString(), states.contains(PullToRefreshBase.State.REFRESHING));
        // Ending in RESET, and not refreshing, means the refresh had already completed by the time
        // the events were dispatched.
        assertEquals(PullToRefreshBase.State.RESET, states.get(states.size() - 1));
        assertFalse(list.isRefreshing());
    }

    @Test
    public void myCollectPagesFollowTheirTitles() {
        // The titles set the pages: index 0 gets MyCollectFragment and index 1 gets
        // DoubleMyCollectFragment, each with its own title as ARG_PARAM1.
        MyCollectFragmentPagerAdapter adapter = new MyCollectFragmentPagerAdapter(null, null, Arrays.asList("找货源", "找设备"));
        assertEquals(2, adapter.getCount());
        assertEquals("找设备", adapter.getPageTitle(1));
        Fragment goods = adapter.getItem(0);
        Fragment devices = adapter.getItem(1);
        assertEquals(MyCollectFragment.class, goods.getClass());
        assertEquals("找货源", goods.getArguments().getString(MyCollectFragment.ARG_PARAM1));
        assertEquals(DoubleMyCollectFragment.class, devices.getClass());
        assertEquals("找设备", devices.getArguments().getString(DoubleMyCollectFragment.ARG_PARAM1));
    }

    @Test
    public void tabPagesAreExpertsAndExchange() {
        // The titles and fragments are fixed inside the adapter; no titles are passed in.
        TabLayoutFragmentPagerAdapter adapter = new TabLayoutFragmentPagerAdapter(null, null);
        assertEquals(2, adapter.getCount());
        assertEquals("专家在线", adapter.getPageTitle(0));
        assertEquals(ExpertonlineFragment.class, adapter.getItem(0).getClass());
        assertEquals("交流信息", adapter.getPageTitle(1));
        assertEquals(ExchengeFragment.class, adapter.getItem(1).getClass());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundedBitmapHasClearCorners() {
        Bitmap square = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);
        // Ratio 2 on the 40x40 red square gives radius 20, a circle: the corner pixels (0,0) and
        // (39,39) lie outside it and must be fully transparent, while the centre (20,20) stays
        // opaque red.
        Bitmap round = RoundImageView.getRoundedCornerBitmap(square, 2f);
        assertEquals(0, Color.alpha(round.getPixel(0, 0)));
        assertEquals(0, Color.alpha(round.getPixel(39, 39)));
        assertEquals(Color.RED, round.getPixel(20, 20));
    }
}
