/*
 * Exercises the 新闻直播 tab (icon index 1). Its pager holds ten label pages, kept in step with the
 * label text colours and the common.LiveNewsClassification tag. Screens.pageList waits until a
 * page's list reaches the expected row count. The test then checks label taps, direct pager moves,
 * a second activity and an activity recreate against the page contents and the tag.
 */
package com.example.administrator.RYKJMYCLFENG.ui;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.Screens;
import com.example.administrator.RYKJMYCLFENG.common;
import com.example.administrator.RYKJMYCLFENG.ui.fragment.LiveNews.AS.FragmentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.example.administrator.RYKJMYCLFENG.Screens.pageList;
import static com.example.administrator.RYKJMYCLFENG.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 新闻直播 tab. */
@RunWith(RobolectricTestRunner.class)
public class LiveNewsTest {
    /**
     * Text colour of the selected label; NOT_CHOSEN is the grey of every other label.
     */
    private static final int CHOSEN = Color.argb(255, 152, 13, 17);
    private static final int NOT_CHOSEN = Color.argb(255, 137, 137, 137);

    /** The first label's list shows with the tab; label taps and swipes keep label, page and tag in step; a new tab starts at the first label. */
    @Test
    public void firstPageShowsAndLabelsAndSwipesKeepPageAndTagInStep() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.image()[1].performClick();
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.fragment_personal).getView();
        ViewPager pager = tab.findViewById(R.id.id_page_vp);
        FragmentAdapter pages = (FragmentAdapter) pager.getAdapter();
        assertEquals(10, pages.getCount());
        // Page 0 (全部) holds 36 items.
        ListView all = pageList(pages, 0, 36);
        View first = all.getAdapter().getView(0, null, all);
        assertEquals("快讯1: 非农就业", text(first, R.id.date));
        // The time field formats a fixed epoch millisecond value in the default time zone, so the
        // expected text is formatted the same way.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1796001800000L)), text(first, R.id.data));

        TextView macro = tab.findViewById(R.id.hy);
        macro.performClick();
        // The tag does not always equal the page index: page 3 sets "3", while page 9 later sets
        // "10".
        assertEquals(3, pager.getCurrentItem());
        assertEquals("3", common.LiveNewsClassification);
        assertEquals(CHOSEN, macro.getCurrentTextColor());
        assertEquals(NOT_CHOSEN, ((TextView) tab.findViewById(R.id.qb)).getCurrentTextColor());
        ListView third = pageList(pages, 3, 4);
        for (int i = 0; i < 4; i++) {
            // Page 3 shows every ninth item from 快讯2: 2 + 9 × i gives 2, 11, 20 and 29 for i from
            // 0 to 3.
            assertTrue(text(third.getAdapter().getView(i, null, third), R.id.date).startsWith("快讯" + (2 + 9 * i) + ":"));
        }

        // Moving the pager directly, without a label tap, still updates the tag and the label
        // colours.
        pager.setCurrentItem(9);
        assertEquals("10", common.LiveNewsClassification);
        assertEquals(CHOSEN, ((TextView) tab.findViewById(R.id.qt)).getCurrentTextColor());
        assertEquals(NOT_CHOSEN, macro.getCurrentTextColor());
        ListView last = pageList(pages, 9, 4);
        assertEquals("快讯35: 债券收益率", text(last.getAdapter().getView(3, null, last), R.id.date));

        // A new MainActivity (as a login opens) shows 全部's items again under the red 全部.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.image()[1].performClick();
        View reopened = again.getSupportFragmentManager().findFragmentById(R.id.fragment_personal).getView();
        // The first activity left the tag at "10", so a tag of "0" shows it is reset when the new
        // tab is built.
        assertEquals("0", common.LiveNewsClassification);
        assertEquals(CHOSEN, ((TextView) reopened.findViewById(R.id.qb)).getCurrentTextColor());
        ListView fresh = pageList((FragmentAdapter) ((ViewPager) reopened.findViewById(R.id.id_page_vp)).getAdapter(), 0, 36);
        assertEquals("快讯1: 非农就业", text(fresh.getAdapter().getView(0, null, fresh), R.id.date));

        // Turned, the activity is made again, and the tab's first page shows 全部's items again.
        ActivityController<MainActivity> turning = Robolectric.buildActivity(MainActivity.class).setup();
        turning.get().image()[1].performClick();
        // recreate destroys the activity and builds it again; idling lets the rebuilt fragments
        // attach before their views are read.
        MainActivity turned = turning.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        View tabTurned = turned.getSupportFragmentManager().findFragmentById(R.id.fragment_personal).getView();
        // findViewById on the pager returns the first listview in its view tree, which is the page
        // shown first.
        final ListView shown = tabTurned.findViewById(R.id.id_page_vp).findViewById(R.id.listview);
        assertNotNull(shown);
        Screens.until("全部's items after turning", () -> shown.getAdapter() != null && shown.getAdapter().getCount() == 36);
    }
}
