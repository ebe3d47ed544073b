/*
 * Robolectric tests for three home-page shortcut screens: the economic calendar, the video list
 * and the expert column. Each test starts logged out and goes through openAfterLogin, which first
 * checks that the screen finishes and sends the user to longs, then logs in and builds a fresh
 * copy. Lists are read only after Screens.until sees the expected row count, because rows arrive
 * after setup returns. The expected strings come from seed data: event() rebuilds each calendar
 * title from the weekday, and the video and expert texts are fixed per row and tab.
 */
package com.example.administrator.RYKJMYCLFENG.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.administrator.RYKJMYCLFENG.Accounts;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.Screens;
import com.example.administrator.RYKJMYCLFENG.common;
import com.example.administrator.RYKJMYCLFENG.ui.ExpertColumn.ExpertColumn;
import com.example.administrator.RYKJMYCLFENG.ui.Vidao.MyVidaoList;
import com.example.administrator.RYKJMYCLFENG.ui.Vidao.MyVidaoView;
import com.example.administrator.RYKJMYCLFENG.ui.fragment.LiveNews.AS.FragmentAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.example.administrator.RYKJMYCLFENG.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page's login-only shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest {
    /**
     * These must match the seeded calendar: event() indexes COUNTRIES modulo 5 and EVENTS by row,
     * so a change in the seed data needs a change here.
     */
    private static final String[] COUNTRIES = {"美国", "中国", "欧元区", "日本", "英国"};
    private static final String[] EVENTS = {"CPI年率", "PMI", "失业率"};

    @Before
    public void loggedOut() {
        // Login state outlives a single test, so each test is reset here; openAfterLogin relies on
        // being logged out for its first assertion.
        Accounts.logout();
    }

    /** Before login the shortcut's screen sends to login; after it, the screen opens. */
    private static <T extends Activity> T openAfterLogin(Class<T> screen) {
        // The first build is expected to be refused: the screen finishes itself and its next
        // started activity is the login screen.
        T refused = Robolectric.buildActivity(screen).setup().get();
        assertTrue(refused.isFinishing());
        assertEquals(longs.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
        Accounts.login("demo", "123456");
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static ListView list(Activity screen, int id, final int rows) {
        final ListView list = screen.findViewById(id);
        // Waits for both a non-null adapter and the exact count, because the adapter may exist
        // before its data has loaded.
        Screens.until(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }


    private static void hasPicture(View row) {
        assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.image)).getDrawable()).getBitmap());
    }

    /** Seed events recur by weekday: Monday is 0. */
    private static String event(Calendar day, int k) {
        // Maps Calendar's Sunday=1..Saturday=7 to Monday=0..Sunday=6, e.g. Monday (2) gives
        // (2+5)%7=0 and Sunday (1) gives 6. Then row k on a Wednesday (4, weekday 2) with k=2
        // gives COUNTRIES[(2+2)%5]="英国" plus "失业率".
        int weekday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        return COUNTRIES[(weekday + k) % 5] + EVENTS[k];
    }

    /** Today's events with flags and values, another picked date, and a row's detail. */
    @Test
    public void economicCalendarShowsTodayThenAPickedDateAndDetails() {
        EconomicCalendar screen = openAfterLogin(EconomicCalendar.class);
        ListView events = list(screen, R.id.listview, 3);
        View row = events.getAdapter().getView(2, null, events);
        assertEquals(event(Calendar.getInstance(), 2), text(row, R.id.title));
        assertEquals("预测值:未发布", text(row, R.id.ycz));
        hasPicture(row);

        screen.findViewById(R.id.date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, so 11 is December: this picks 2026-12-14.
        picker.updateDate(2026, 11, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Calendar monday = Calendar.getInstance();
        // Only the date matters to event(); the time of day kept from getInstance does not change
        // DAY_OF_WEEK.
        monday.set(2026, 11, 14);
        // 2026-12-14 is a Monday, so weekday 0 and row 0 give COUNTRIES[0]+EVENTS[0]="美国CPI年率",
        // which matches "国/区:美国" in the details below.
        final String first = event(monday, 0);
        // Waits on the first title as well as the count, because the old day also has 3 rows and
        // the count alone would pass too early.
        Screens.until("the picked date", () -> events.getAdapter().getCount() == 3
                && text(events.getAdapter().getView(0, null, events), R.id.title).equals(first));
        row = events.getAdapter().getView(0, null, events);
        assertEquals("前    值:1.5", text(row, R.id.qz));
        assertEquals("公布值:1.7", text(row, R.id.gbz));
        assertEquals("2026-12-14 09:30:00", text(row, R.id.date));

        Accounts.logout();
        // Logged out again on purpose: the screen is already open, so the tap itself must check
        // login and show the toast.
        events.performItemClick(row, 0, 0);
        assertEquals("登入后方可查看哦", ShadowToast.getTextOfLatestToast());
        Accounts.login("demo", "123456");
        events.performItemClick(row, 0, 0);
        String details = "时间:09:30\n国/区:美国\n重要性:1\n前值:1.5\n预测值:1.6\n公布值:1.7\n";
        assertEquals(details, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // While another day loads, a tap still details the tapped row.
        AdapterView.OnItemClickListener shown = events.getOnItemClickListener();
        screen.findViewById(R.id.date).performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 11, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-looper tasks posted by the picker's click, so the new day's load has
        // started before the tap below.
        shadowOf(Looper.getMainLooper()).idle();
        // The tap below is meant to happen while the previous listener is still installed, with
        // the new day not yet shown.
        Screens.untilUnshown("the next day's rows", () -> events.getOnItemClickListener() != shown);
        events.performItemClick(row, 0, 0);
        assertEquals(details, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Five categories with thumbnails; a tap plays the video under its title. */
    @Test
    public void videoListSwitchesCategoriesAndPlaysTheTappedVideo() {
        MyVidaoList screen = openAfterLogin(MyVidaoList.class);
        ListView videos = list(screen, R.id.listview, 4);
        assertEquals("环球辛闻社第1期", text(videos.getAdapter().getView(0, null, videos), R.id.title));
        screen.text2.performClick();
        // The tapped category becomes the darker colour and the previously selected one, text0,
        // returns to the lighter one.
        assertEquals(Color.argb(255, 19, 21, 25), ((ColorDrawable) screen.text2.getBackground()).getColor());
        assertEquals(Color.argb(255, 35, 42, 58), ((ColorDrawable) screen.text0.getBackground()).getColor());
        Screens.until("华尔街时刻", () -> text(videos.getAdapter().getView(0, null, videos), R.id.title).equals("华尔街时刻第1期"));
        View row = videos.getAdapter().getView(1, null, videos);
        assertEquals("华尔街时刻: 国际金价", text(row, R.id.ftitle));
        hasPicture(row);

        Accounts.logout();
        // Position 1 is the second row, so after login the player should get "华尔街时刻第2期" and the
        // 16-2 video.
        videos.performItemClick(row, 1, 1);
        assertEquals("登入后方可查看哦", ShadowToast.getTextOfLatestToast());
        assertEquals(longs.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Accounts.login("demo", "123456");
        videos.performItemClick(row, 1, 1);
        // The player is built from the intent the list started, so the title and video URI checked
        // here are only those passed in its extras.
        MyVidaoView player = Robolectric.buildActivity(MyVidaoView.class, shadowOf(screen).getNextStartedActivity())
                .setup().get();
        assertEquals("华尔街时刻第2期", text(player.getWindow().getDecorView(), R.id.Title));
        VideoView video = player.findViewById(R.id.video);
        assertEquals("https://v.jin10.com/video/16-2.mp4", shadowOf(video).getVideoURIString());

        // While another category loads, a tap still plays the tapped row's video.
        AdapterView.OnItemClickListener shown = videos.getOnItemClickListener();
        screen.text0.performClick();
        Screens.untilUnshown("环球辛闻社's rows", () -> videos.getOnItemClickListener() != shown);
        videos.performItemClick(row, 1, 1);
        // The started intent's "mTitle" extra still names the row tapped in the old category, not
        // a row from the category being loaded.
        assertEquals("华尔街时刻第2期", shadowOf(screen).getNextStartedActivity().getStringExtra("mTitle"));
    }

    /** Six tabs of expert articles; tab 1 loads on open, another tab loads its own, with paging; a reopen starts at tab 1. */
    @Test
    public void expertColumnLoadsTabOneOnOpenAndAnotherTab() {
        ExpertColumn screen = openAfterLogin(ExpertColumn.class);
        assertEquals("专家专栏", text(screen.getWindow().getDecorView(), R.id.Title));
        assertEquals("热评中国", text(screen.getWindow().getDecorView(), R.id.ag));
        ViewPager pager = screen.findViewById(R.id.id_page_vp);
        FragmentAdapter pages = (FragmentAdapter) pager.getAdapter();
        assertEquals(6, pages.getCount());
        ListView first = Screens.pageList(pages, 0, 5);
        View row = first.getAdapter().getView(0, null, first);
        assertEquals("专家0-1", text(row, R.id.name));
        assertEquals("意见领袖: 谈非农就业", text(row, R.id.Title));
        assertEquals("意见领袖 非农就业 ", text(row, R.id.label));
        hasPicture(row);

        // Idling runs the tab switch's posted work before the shared category value is read.
        screen.findViewById(R.id.gs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // common.ExpertColumnCategory is static state shared by every ExpertColumn instance and
        // its pages, with "4" for the fifth tab.
        assertEquals("4", common.ExpertColumnCategory);
        ListView fifth = Screens.pageList(pages, 4, 5);
        assertEquals("专家4-1", text(fifth.getAdapter().getView(0, null, fifth), R.id.name));

        // A new instance must reset the shared category to "0" and highlight qb, or it would
        // reopen on the tab left by the previous screen.
        ExpertColumn again = Robolectric.buildActivity(ExpertColumn.class).setup().get();
        assertEquals("0", common.ExpertColumnCategory);
        assertEquals(Color.argb(255, 152, 13, 17), ((TextView) again.findViewById(R.id.qb)).getCurrentTextColor());
        ListView reopened = Screens.pageList((FragmentAdapter) ((ViewPager) again.findViewById(R.id.id_page_vp)).getAdapter(), 0, 5);
        assertEquals("专家0-1", text(reopened.getAdapter().getView(0, null, reopened), R.id.name));
    }
}
