/*
 * Checks the 首页 tab of MainActivity: the banner pager with its dots, the gold and silver rows, the
 * news list under the banner, and the 黄金头条 screen opened from it. The @Before method logs out and
 * builds a fresh activity, keeping home as the home fragment's view. Each test waits with
 * Screens.until for its data before asserting, and checks opened articles through the intents
 * Robolectric records.
 */
package com.example.administrator.RYKJMYCLFENG.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.RYKJMYCLFENG.Accounts;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.Screens;
import com.example.administrator.RYKJMYCLFENG.common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.example.administrator.RYKJMYCLFENG.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page and its 黄金头条 shortcut. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private MainActivity main;
    private View home;

    @Before
    public void openHome() {
        // Logging out matters to the 黄金头条 test, which expects a tap to be refused without a login.
        Accounts.logout();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = main.getSupportFragmentManager().findFragmentById(R.id.fragment_homepage).getView();
    }


    private Intent nextStarted() {
        // Robolectric returns and removes the earliest activity intent that main started, or null
        // when there is none.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Three pictures of page 2 of all news slide with dots; a tap opens that article. */
    @Test
    public void bannerSlidesPageTwoPicturesWithDotsAndOpensTheTappedOne() {
        final ViewPager banner = home.findViewById(R.id.viewPager);
        ViewGroup dots = home.findViewById(R.id.viewGroup);
        Screens.until("the banner", () -> banner.getAdapter() != null);
        // One dot for each of the three banner pictures.
        assertEquals(3, dots.getChildCount());
        // Item 301 lands on picture index 1 when positions wrap every three pictures (301 = 3 ×
        // 100 + 1). So the dot at index 1 is the only one drawn with spot1.
        banner.setCurrentItem(301);
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 1 ? R.drawable.spot1 : R.drawable.spot2,
                    shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());
        }
        // instantiateItem builds the page view directly, so the picture can be checked and tapped
        // without scrolling the pager.
        ImageView picture = (ImageView) banner.getAdapter().instantiateItem(banner, 301);
        assertNotNull(((BitmapDrawable) picture.getDrawable()).getBitmap());
        picture.performClick();
        Intent article = nextStarted();
        assertEquals(webpage.class.getName(), article.getComponent().getClassName());
        // The article id goes into both extras: the uri ends in the id, and id carries it alone.
        assertEquals("news.php?id=7", article.getStringExtra("uri"));
        assertEquals("7", article.getStringExtra("id"));
    }

    /** Today's London gold and silver: date, open, high, low, close. */
    @Test
    public void goldAndSilverRowsShowTodaysCandles() {
        Screens.until("gold and silver", () -> text(home, R.id.spy).length() > 0 && text(home, R.id.spx).length() > 0);
        // The headers show today's date as yyyy-MM-dd, so the expected text is built when the test
        // runs.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("   伦敦金当日行情:" + today, text(home, R.id.jing));
        assertEquals("   伦敦银当日行情:" + today, text(home, R.id.ying));
        String[] gold = {text(home, R.id.kpx), text(home, R.id.zgx), text(home, R.id.zdx), text(home, R.id.spx)};
        String[] silver = {text(home, R.id.kpy), text(home, R.id.zgy), text(home, R.id.zdy), text(home, R.id.spy)};
        // Each row reads in the order open, high, low, close; gold uses the ids ending in x,
        // silver those ending in y.
        assertEquals("1835.04 1845.07 1832.23 1844.2", String.join(" ", gold));
        assertEquals("23.93 24.04 23.89 23.99", String.join(" ", silver));
    }

    /** Page 1 of all news under the banner; a tap opens the article without login. */
    @Test
    public void newsListShowsPageOneAndOpensArticlesWithoutLogin() {
        final ListView list = home.findViewById(R.id.listview);
        Screens.until("the news list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        ListAdapter adapter = list.getAdapter();
        // One leading row sits before the five news rows of page 1, so adapter row 1 is the first
        // news item.
        assertEquals(1 + 5, adapter.getCount());
        View first = adapter.getView(1, null, list);
        assertEquals("要闻标题:每日头条: 非农就业最新动态(1)", text(first, R.id.servicename));
        assertEquals("发布时间:2026-12-02 09:07", text(first, R.id.servicejs));
        // Position and id are both 2, and article 2 opens even though the view passed is row 1's.
        // The list picks the article from the position or id, not from the view.
        list.performItemClick(first, 2, 2);
        Intent article = nextStarted();
        assertEquals(webpage.class.getName(), article.getComponent().getClassName());
        assertEquals("news.php?id=2", article.getStringExtra("uri"));
        assertEquals("2", article.getStringExtra("id"));
    }

    /** 黄金头条 lists that type with paging; a tap needs login, then opens the article. */
    @Test
    public void goldHeadlinesListsItsTypeAndNeedsLoginToOpen() {
        home.findViewById(R.id.GoldHeadlines).performClick();
        Intent intent = nextStarted();
        NewsClassification screen = Robolectric.buildActivity(NewsClassification.class, intent).setup().get();
        assertEquals("黄金头条", ((TextView) screen.findViewById(R.id.Title)).getText().toString());
        final ListView list = screen.findViewById(R.id.listview);
        // Page 1 of the 黄金头条 type holds five rows.
        Screens.until("黄金头条 news", () -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        for (int i = 0; i < 5; i++) {
            assertTrue(text(list.getAdapter().getView(i, null, list), R.id.servicename).startsWith("要闻标题:黄金头条"));
        }
        list.setSelection(4);
        // Selecting the last row and then reporting an idle scroll state triggers the next page
        // load. Page 2 adds one row, for six in all.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Screens.until("page 2", () -> list.getAdapter().getCount() == 6);

        // While logged out, a tap only shows the toast, and no activity is started.
        list.performItemClick(null, 0, 0);
        assertEquals("登入后方可查看哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Setting common.UserName alone is enough to pass the login check; user_id stays unset.
        common.UserName = "demo";
        list.performItemClick(null, 5, 5);
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals(webpage.class.getName(), article.getComponent().getClassName());
        // Row 5, the one row page 2 added, opens article 23.
        assertEquals("23", article.getStringExtra("id"));
    }
}
