/*
 * Covers the 行情订阅 tab (icon index 2). Its header and subscription list follow login and sign-out;
 * subscribing goes through the category and quote screens; and the KXT detail shows fields, a
 * candlestick chart and a delete action. Accounts are made and subscribed directly through
 * Accounts and ClickOkSubscription before the tab opens. The opened controller lets a test
 * recreate the activity, and showQuotesTab then re-reads main, news and list from the new
 * instance. Most waits idle the main looper through Screens.until, and one uses untilUnshown to
 * read state before posted UI work runs.
 */
package com.example.administrator.RYKJMYCLFENG.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.RYKJMYCLFENG.Accounts;
import com.example.administrator.RYKJMYCLFENG.Model.user.Quotation.ClickOkSubscription;
import com.example.administrator.RYKJMYCLFENG.Model.user.kimg.QuoteData;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.Screens;
import com.example.administrator.RYKJMYCLFENG.common;
import com.example.administrator.RYKJMYCLFENG.ui.MyK.KXT;
import com.example.administrator.RYKJMYCLFENG.ui.MyK.MyCategory;
import com.example.administrator.RYKJMYCLFENG.ui.MyK.MySubscriptionMessageCategories;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.example.administrator.RYKJMYCLFENG.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The 行情订阅 tab, subscribing, and the quote detail with its chart. */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest {
    /**
     * Row background colours: the rising first quote (0.3%) shows RED and the second quote GREEN.
     */
    private static final int RED = Color.argb(255, 130, 34, 17);
    private static final int GREEN = Color.argb(255, 78, 156, 82);
    /**
     * Kept so a test can call recreate; main, news and list are replaced by showQuotesTab each
     * time.
     */
    private ActivityController<MainActivity> opened;
    private MainActivity main;
    private TextView news;
    private ListView list;

    @Before
    public void loggedOut() {
        Accounts.logout();
    }

    private void openQuotesTab() {
        opened = Robolectric.buildActivity(MainActivity.class).setup();
        showQuotesTab();
    }

    private void showQuotesTab() {
        main = opened.get();
        main.image()[2].performClick();
        View page = main.getSupportFragmentManager().findFragmentById(R.id.fragment_k).getView();
        news = page.findViewById(R.id.news);
        list = page.findViewById(R.id.listview);
    }

    /** A new account subscribed to the quotes with these ids; logged out again. */
    private static String accountWith(String... quoteIds) {
        // A fresh account starts with no subscriptions, so the counts the tests wait for are
        // exact.
        String name = Accounts.register();
        Accounts.login(name, Accounts.PASSWORD);
        for (String id : quoteIds) {
            // Data needs common.user_id, which the login just set, and it returns "订阅成功" for each
            // new subscription.
            assertEquals("订阅成功", new ClickOkSubscription().Data(common.user_id, id));
        }
        // Logged out again, so the tab opens in the logged-out state.
        Accounts.logout();
        return name;
    }

    private void waitForCount(final int count) {
        // The header text and the adapter count must agree. Even a count of 0 requires an adapter,
        // which separates an empty result from a list cleared on sign-out.
        Screens.until(count + " subscriptions", () -> news.getText().toString().equals("  您订阅了" + count + "条信息(刷新):")
                && list.getAdapter() != null && list.getAdapter().getCount() == count);
    }


    private static int colour(View view, int id) {
        // The row's background must be a ColorDrawable, or the cast fails.
        return ((ColorDrawable) view.findViewById(id).getBackground()).getColor();
    }

    /** The tab loads by itself after login, red or green by change, reloads on tap, empties on sign-out. */
    @Test
    public void tabShowsSubscribedQuotesAfterLoginAndEmptiesAfterSignOut() throws InterruptedException {
        String name = accountWith("1", "2");
        openQuotesTab();
        Screens.until("the logged-out text", () -> news.getText().toString().equals("  您还未登入帐号:"));
        // The login happens after the tab is open; the tab reloads on its own, without a tap.
        Accounts.login(name, Accounts.PASSWORD);
        waitForCount(2);
        View up = list.getAdapter().getView(0, null, list);
        assertEquals("  贵金属1    1905.7", text(up, R.id.Type));
        assertEquals("    0.3%", text(up, R.id.baifb));
        assertEquals(RED, colour(up, R.id.linearx));
        assertEquals(GREEN, colour(list.getAdapter().getView(1, null, list), R.id.linearx));
        news.performClick();
        // Tapping the header clears the adapter at once, before the reload refills it.
        assertNull(list.getAdapter());
        waitForCount(2);
        // Signing out sets the adapter to null and restores the logged-out header.
        Accounts.logout();
        Screens.until("the emptied list", () -> list.getAdapter() == null
                && news.getText().toString().equals("  您还未登入帐号:"));

        // Turned, the activity is made again: the old tab's view no longer follows the login.
        TextView old = news;
        // The old tab's header view is kept in old to see whether it still changes after the
        // recreate.
        opened.recreate();
        showQuotesTab();
        Accounts.login(name, Accounts.PASSWORD);
        waitForCount(2);
        // The pause and the idle give any update aimed at the old view time to land; the old
        // header must still show the logged-out text.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("  您还未登入帐号:", old.getText().toString());
    }

    /** 订阅 needs login; categories, a category's quotes with paging, a tap subscribes once. */
    @Test
    public void subscribingNeedsLoginThenAddsTheTappedQuote() throws InterruptedException {
        openQuotesTab();
        View subscribe = main.findViewById(R.id.dy);
        subscribe.performClick();
        // Idling lets the refusal toast post; no category screen is started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先登入账号才能订阅哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        Accounts.login(Accounts.register(), Accounts.PASSWORD);
        // A new account has no subscriptions. Waiting for 0 shows the tab has followed the login
        // before 订阅 is tapped again.
        waitForCount(0);
        subscribe.performClick();
        MySubscriptionMessageCategories categories = Robolectric.buildActivity(MySubscriptionMessageCategories.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final ListView groups = categories.findViewById(R.id.listview);
        // Four categories; row 1 shows the padded 外汇 label, and tapping it opens that category.
        Screens.until("the categories", () -> groups.getAdapter() != null && groups.getAdapter().getCount() == 4);
        assertEquals("      外汇>", text(groups.getAdapter().getView(1, null, groups), R.id.dy));
        groups.performItemClick(null, 1, 1);
        MyCategory category = Robolectric.buildActivity(MyCategory.class,
                shadowOf(categories).getNextStartedActivity()).setup().get();
        final ListView quotes = category.findViewById(R.id.listview);
        Screens.until("page 1", () -> quotes.getAdapter() != null && quotes.getAdapter().getCount() == 5);
        quotes.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        // The last row plus an idle scroll state loads page 2, which adds the sixth quote, 外汇6.
        shadowOf(quotes).getOnScrollListener().onScrollStateChanged(quotes, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Screens.until("page 2", () -> quotes.getAdapter().getCount() == 6);
        assertEquals("  外汇6    8.05", text(quotes.getAdapter().getView(5, null, quotes), R.id.Type));

        // Saved so the user id can be compared after the two quick taps.
        String user = common.user_id;
        quotes.performItemClick(null, 5, 5);
        Screens.until("the subscription", () -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        // The tab's list picks up the new subscription without being reopened.
        waitForCount(1);
        assertEquals("  外汇6    8.05", text(list.getAdapter().getView(0, null, list), R.id.Type));
        quotes.performItemClick(null, 5, 5);
        // A second tap on the same quote is refused with its own toast.
        Screens.until("the refusal", () -> "您已订阅过该信息".equals(ShadowToast.getTextOfLatestToast()));

        // Two quick taps both subscribe, and the user id is still there after them.
        quotes.performItemClick(null, 3, 3);
        // Taps 100 ms apart; both subscriptions land, giving 1 + 2 = 3 rows.
        Thread.sleep(100);
        quotes.performItemClick(null, 4, 4);
        waitForCount(3);
        // Passes once common.user_id equals the saved value.
        Screens.until("the user id back", () -> user.equals(common.user_id));
    }

    /** The detail's fields, header colour and the 15-minute candles of its code; 删除 removes it. */
    @Test
    public void quoteDetailShowsFieldsAndCandlesAndDeleteRemovesIt() {
        // Quotes 2 and 3 are subscribed, and the login happens before the tab opens, so the list
        // loads on opening.
        Accounts.login(accountWith("2", "3"), Accounts.PASSWORD);
        openQuotesTab();
        waitForCount(2);
        // Row 0 is quote 2, and tapping it starts KXT with that quote.
        list.performItemClick(null, 0, 0);
        KXT detail = Robolectric.buildActivity(KXT.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View fields = detail.findViewById(R.id.linear);
        assertEquals(" 贵金属2    1947.21", text(fields, R.id.Type));
        assertEquals("最高价:1976.57", text(fields, R.id.zgj));
        assertEquals("最低价:1927.74", text(fields, R.id.zdj));
        assertEquals("买入价:1945.26", text(fields, R.id.kpj));
        assertEquals("开盘价:1957.0", text(fields, R.id.mrj));
        // The header is GREEN, the same colour quote 2's row had in the list.
        assertEquals(GREEN, ((ColorDrawable) detail.findViewById(R.id.linear).getBackground()).getColor());

        final CandleStickChart chart = detail.findViewById(R.id.kxt);
        Screens.until("the chart", () -> chart.getData() != null);
        // The expected bars are fetched again for code C002. Each row holds a time label, then
        // open, high, low and close, and both sides parse the same strings, so the floats must
        // match exactly.
        String[][] bars = new QuoteData().httpsj("C002");
        CandleData data = chart.getData();
        assertEquals(bars.length, data.getDataSet().getEntries().size());
        for (int i = 0; i < bars.length; i++) {
            CandleEntry candle = data.getDataSet().getEntries().get(i);
            assertEquals(bars[i][0], data.getXVals()[i]);
            assertEquals(Float.parseFloat(bars[i][1]), candle.getOpen(), 0f);
            assertEquals(Float.parseFloat(bars[i][2]), candle.getHigh(), 0f);
            assertEquals(Float.parseFloat(bars[i][3]), candle.getLow(), 0f);
            assertEquals(Float.parseFloat(bars[i][4]), candle.getClose(), 0f);
        }

        // The current listener is kept; a different one shows that the list has reloaded.
        AdapterView.OnItemClickListener shown = list.getOnItemClickListener();
        detail.findViewById(R.id.delete).performClick();
        // The reload has the rows before it shows them; the two rows still shown draw as before.
        Screens.untilUnshown("the reloaded rows", () -> list.getOnItemClickListener() != shown);
        assertEquals("  贵金属3    2028.1", text(list.getAdapter().getView(1, null, list), R.id.Type));
        // Deleting also closes the detail screen.
        Screens.until("the detail to close", detail::isFinishing);
        waitForCount(1);
        // Once shown, the list holds only quote 3, now at row 0.
        assertEquals("  贵金属3    2028.1", text(list.getAdapter().getView(0, null, list), R.id.Type));
    }
}
