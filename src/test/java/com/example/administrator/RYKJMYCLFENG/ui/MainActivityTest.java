/*
 * Checks MainActivity's five-tab bar, the 在线客服 staff list, and push start-up. Icon taps must
 * switch the NoScrollViewPager, the title and the chosen drawables. The staff list loads, pages,
 * and opens a chat or shows a toast when nothing can handle it. Starting the activity starts
 * MyService, and broadcasts then decide whether login opens. The three arrays are indexed by tab
 * position, so index i in each describes the same tab.
 */
package com.example.administrator.RYKJMYCLFENG.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.RYKJMYCLFENG.Presenter.ViewPager.NoScrollViewPager;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.Service.MyService;
import com.example.administrator.RYKJMYCLFENG.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The selected drawable for each tab; NOT_CHOSEN holds the plain drawable at the same index.
     */
    private static final int[] CHOSEN = {R.drawable.homepage2, R.drawable.yaowen2, R.drawable.personal2,
            R.drawable.customerservice2, R.drawable.tothe2};
    private static final int[] NOT_CHOSEN = {R.drawable.homepage1, R.drawable.yaowen1, R.drawable.personal1,
            R.drawable.customerservice1, R.drawable.tothe1};
    private static final String[] TITLES = {"首页", "新闻直播", "行情订阅", "在线客服", "个人"};

    /** Five tabs; tapping an icon switches the page, the icons and the title. */
    @Test
    public void tappingEachTabIconSwitchesPageIconsAndTitle() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NoScrollViewPager pager = activity.findViewById(R.id.viewPager);
        TextView title = activity.findViewById(R.id.Title);
        ImageView[] icons = activity.image();
        assertEquals(5, pager.getAdapter().getCount());
        // The mixed tap order makes every switch leave some other tab, and all five icons are
        // checked each time, so a highlight left behind would fail.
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

    /** The staff list pages; a tap opens a QQ chat, or says 未安装QQ where none. */
    @Test
    public void customerServiceListsStaffAndOpensQqChat() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.image()[3].performClick();
        View page = main.getSupportFragmentManager().findFragmentById(R.id.fragment_customerservice).getView();
        final ListView list = page.findViewById(R.id.customerservice_listView);
        // The first page of the staff list holds six rows.
        Screens.until("the staff", () -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("客服名称:客服2号", ((TextView) row.findViewById(R.id.servicename)).getText().toString());
        assertEquals("客服简介:专注国际金价咨询", ((TextView) row.findViewById(R.id.servicejs)).getText().toString());
        assertEquals(R.drawable.headportrait,
                shadowOf(((ImageView) row.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        // The staff member at position 1 opens a chat with the uin ending in 002.
        list.performItemClick(row, 1, 1);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=100000002", chat.getDataString());
        // With activity checks on, Robolectric's startActivity throws ActivityNotFoundException
        // when nothing resolves the intent. The app answers this with the 未安装QQ toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        list.performItemClick(row, 1, 1);
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());

        list.setSelection(5);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Selecting the last row and reporting an idle scroll state loads page 2, which brings the
        // count from 6 to 10.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Screens.until("page 2 of the staff", () -> list.getAdapter().getCount() == 10);
    }

    /** MainActivity starts MyService, which starts push; an opened notification opens login. */
    @Test
    public void pushServiceStartsAndAnOpenedNotificationOpensLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup starts MyService once, and Robolectric records the intent instead of running the
        // service.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(MyService.class.getName(), service.getComponent().getClassName());
        // The service is created by hand from the recorded intent, which lets it register for
        // push.
        Robolectric.buildService(MyService.class, service).create();

        main.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A message broadcast opens nothing; only an opened notification starts longs.
        assertNull(shadowOf(main).getNextStartedActivity());
        main.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(longs.class.getName(), login.getComponent().getClassName());
        // The mask checks only FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is
        // started outside an activity context. Other flags may be set too.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
