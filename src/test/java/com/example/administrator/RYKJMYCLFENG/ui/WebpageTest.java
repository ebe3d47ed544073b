/*
 * Robolectric tests for the article screen, opened with the same "uri" and "id" extras a news list
 * passes. Its list has the article's WebView as row 0 and comments from row 1 on. The tests cover
 * comment paging on scroll and a like that persists when the page is reopened. They also cover
 * publishing, which sends logged-out users to longs and otherwise opens MPublishing with the
 * article id.
 */
package com.example.administrator.RYKJMYCLFENG.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.example.administrator.RYKJMYCLFENG.Accounts;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.Screens;
import com.example.administrator.RYKJMYCLFENG.common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.example.administrator.RYKJMYCLFENG.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An article (webpage) with its comments, likes and 发表. */
@RunWith(RobolectricTestRunner.class)
public class WebpageTest {

    @Before
    public void loggedOut() {
        // Each test expects to start logged out; publishing's first tap checks the refusal before
        // logging in.
        Accounts.logout();
    }

    /** The article as listviews opens it. */
    private static webpage open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), webpage.class);
        // The relative "uri" is what the page loads, prefixed with common.uri as asserted in
        // articleLoadsWithPagedComments.
        intent.putExtra("uri", "news.php?id=" + id);
        intent.putExtra("id", id);
        return Robolectric.buildActivity(webpage.class, intent).setup().get();
    }

    private static ListView comments(webpage page, final int rows) {
        final ListView list = page.findViewById(R.id.listview);
        // The count includes row 0, the article header, so 10 comments means 11 adapter rows.
        Screens.until(rows + " comments", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1 + rows);
        return list;
    }


    /** The article's page loads in the WebView; its comments page as the list scrolls. */
    @Test
    public void articleLoadsWithPagedComments() {
        webpage page = open("1");
        ListView list = comments(page, 10);
        WebView web = list.getAdapter().getView(0, null, list).findViewById(R.id.webview);
        assertEquals(common.uri + "news.php?id=1", shadowOf(web).getLastLoadedUrl());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("demo", text(row, R.id.userid));
        assertEquals("第1条评论", text(row, R.id.comment));
        // Selects the last comment (row 10) so the list sits at its end before the scroll event.
        list.setSelection(10);
        shadowOf(Looper.getMainLooper()).idle();
        // The scroll listener is called by hand with the idle state, which is what should make the
        // page fetch the next comments, giving 12.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        comments(page, 12);
    }

    /** Tapping the thumb likes the comment: the count goes up by one. */
    @Test
    public void thumbLikesTheComment() {
        webpage page = open("2");
        ListView list = comments(page, 3);
        final View row = list.getAdapter().getView(1, null, list);
        // Reads the current count instead of assuming one, because the seed may already hold
        // likes.
        final int likes = Integer.parseInt(text(row, R.id.goodx));
        row.findViewById(R.id.good).performClick();
        // The like is counted asynchronously, so the same row view is polled until its count shows
        // one more.
        Screens.until("the like", () -> text(row, R.id.goodx).equals("" + (likes + 1)));
        // Reopening shows that the like was stored, not only drawn on the old row.
        ListView again = comments(open("2"), 3);
        assertEquals("" + (likes + 1), text(again.getAdapter().getView(1, null, again), R.id.goodx));
    }

    /** 发表 needs login; then the typed comment is posted and listed, and an empty one refused. */
    @Test
    public void publishingNeedsLoginThenPostsTheComment() {
        webpage page = open("3");
        comments(page, 3);
        page.findViewById(R.id.Publish).performClick();
        assertEquals("请先登入帐号在来发表评论把！", ShadowToast.getTextOfLatestToast());
        assertEquals(longs.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        Accounts.login("demo", "123456");
        page.findViewById(R.id.Publish).performClick();
        Intent publishing = shadowOf(page).getNextStartedActivity();
        assertEquals("3", publishing.getStringExtra("news_id"));
        MPublishing screen = Robolectric.buildActivity(MPublishing.class, publishing).setup().get();
        EditText text = screen.findViewById(R.id.et_username);
        // An empty comment must be refused with the failure toast rather than posted.
        text.setText("");
        screen.findViewById(R.id.Publish).performClick();
        Screens.until("the refusal", () -> "评论发表失败".equals(ShadowToast.getTextOfLatestToast()));
        text.setText("写得好");
        screen.findViewById(R.id.Publish).performClick();
        Screens.until("the comment", () -> "评论发表成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reopening lists 3 seeded comments plus the new one, which comes first at row 1.
        ListView list = comments(open("3"), 4);
        assertEquals("写得好", text(list.getAdapter().getView(1, null, list), R.id.comment));
    }
}
