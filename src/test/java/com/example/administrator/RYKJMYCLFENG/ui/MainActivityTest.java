package com.example.administrator.RYKJMYCLFENG.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.RYKJMYCLFENG.Presenter.ViewPager.NoScrollViewPager;
import com.example.administrator.RYKJMYCLFENG.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final int[] CHOSEN = {R.drawable.homepage2, R.drawable.yaowen2, R.drawable.personal2,
            R.drawable.customerservice2, R.drawable.tothe2};
    private static final int[] NOT_CHOSEN = {R.drawable.homepage1, R.drawable.yaowen1, R.drawable.personal1,
            R.drawable.customerservice1, R.drawable.tothe1};
    private static final String[] TITLES = {"首页", "新闻直播", "行情订阅", "在线客服", "个人"};

    /** J1: five tabs; tapping an icon switches the page, the icons and the title. */
    @Test
    public void tappingEachTabIconSwitchesPageIconsAndTitle() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NoScrollViewPager pager = activity.findViewById(R.id.viewPager);
        TextView title = activity.findViewById(R.id.Title);
        ImageView[] icons = activity.image();
        assertEquals(5, pager.getAdapter().getCount());
        for (int tapped : new int[]{4, 1, 3, 2, 0}) {
            icons[tapped].performClick();
            assertEquals(tapped, pager.getCurrentItem());
            assertEquals(TITLES[tapped], title.getText().toString());
            for (int i = 0; i < 5; i++) {
                int expected = i == tapped ? CHOSEN[i] : NOT_CHOSEN[i];
                assertEquals("icon " + i + " after tapping " + tapped, expected,
                        shadowOf(icons[i].getDrawable()).getCreatedFromResId());
            }
        }
    }
}
