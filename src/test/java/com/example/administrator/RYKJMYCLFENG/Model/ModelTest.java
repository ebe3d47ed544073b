package com.example.administrator.RYKJMYCLFENG.Model;

import com.example.administrator.RYKJMYCLFENG.Accounts;
import com.example.administrator.RYKJMYCLFENG.Model.user.Quotation.MySubscribeImp;
import com.example.administrator.RYKJMYCLFENG.Model.user.Quotation.SubscriptionMessageCategories;
import com.example.administrator.RYKJMYCLFENG.Model.user.Quotation.category;
import com.example.administrator.RYKJMYCLFENG.Model.user.RExpertColumn.MyExpertColumn;
import com.example.administrator.RYKJMYCLFENG.Model.user.RLiveNews.MyLiveNews;
import com.example.administrator.RYKJMYCLFENG.Model.user.SMSVerification.SMSModifyPassword;
import com.example.administrator.RYKJMYCLFENG.Model.user.SMSVerification.Verification;
import com.example.administrator.RYKJMYCLFENG.Model.user.comments.PublishCommentContentImp;
import com.example.administrator.RYKJMYCLFENG.Model.user.comments.PublishImp;
import com.example.administrator.RYKJMYCLFENG.Model.user.kimg.DataProcessor;
import com.example.administrator.RYKJMYCLFENG.Model.user.kimg.QuoteData;
import com.example.administrator.RYKJMYCLFENG.Model.user.userImp;
import com.example.administrator.RYKJMYCLFENG.Presenter.http.CSInformation;
import com.example.administrator.RYKJMYCLFENG.Presenter.http.Cjrili;
import com.example.administrator.RYKJMYCLFENG.Presenter.http.GetWeb;
import com.example.administrator.RYKJMYCLFENG.Presenter.http.commentgo;
import com.example.administrator.RYKJMYCLFENG.common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.smssdk.SMSSDK;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules and error paths under the jobs, through the Model and Presenter.http classes. */
@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    @Before
    public void loggedOut() {
        Accounts.logout();
    }

    /** Past the last page every paged list gets null, which ends its paging. */
    @Test
    public void pastTheLastPageTheListsGetNull() {
        assertEquals(4, new GetWeb("5", "", "0").hdr().length);
        assertNull(new GetWeb("6", "", "0").hdr());
        assertNull(new CSInformation("3").hdr());
        assertNull(new commentgo("1", "3").hdr());
        assertNull(new category().Data("3", "外汇"));
        assertNull(new MyExpertColumn().Data("4", "0"));
    }

    /** A type and "has a picture" narrow the news; "" and "0" leave them out. */
    @Test
    public void newsFiltersByTypeAndPicture() {
        for (String[] row : new GetWeb("1", "财经新闻", "0").hdr()) {
            assertTrue(row[0].startsWith("财经新闻"));
        }
        String[][] pictured = new GetWeb("1", "", "1").hdr();
        assertEquals(5, pictured.length);
        for (String[] row : pictured) {
            assertTrue(row[3].length() > 0);
        }
    }

    /** A refused login leaves common.user_id unset; a right one sets it to the account's id. */
    @Test
    public void onlyASuccessfulLoginSetsTheUserId() {
        assertArrayEquals(new String[]{"1", "用户名或密码错误"}, new userImp().setLogin("demo", "wrong"));
        assertNull(common.user_id);
        assertArrayEquals(new String[]{"0", "登入成功"}, new userImp().setLogin("demo", "123456"));
        assertEquals("1", common.user_id);
    }

    /** An SMS code holds only for the phone it was sent to. */
    @Test
    public void smsCodeHoldsOnlyForItsPhone() {
        String phone = "137" + (System.nanoTime() % 100000000L);
        SMSSDK.getVerificationCode("86", phone);
        String code = Accounts.inbox(phone);
        String wrong = code.equals("0000") ? "0001" : "0000";
        Verification verification = new Verification();
        assertEquals("1", verification.Data(phone, wrong)[0]);
        assertEquals("0", verification.Data(phone, wrong)[2]);
        assertEquals("1", verification.Data("136" + phone.substring(3), code)[0]);
        assertEquals("0", verification.Data(phone, code)[0]);
        assertEquals("1", verification.Data(phone, code)[2]);
    }

    /** Refused changes: each caller gets the backend's message, or null where it tests for null. */
    @Test
    public void refusedChangesReportTheRefusal() {
        assertEquals("修改失败", new SMSModifyPassword().Data("nobody" + System.nanoTime(), "x"));
        assertNull(new PublishImp().MyPublish("999999"));
        assertNull(new PublishCommentContentImp().data("1", "1", "   "));
    }

    /** The chart's y range is one beyond the truncated lowest low and highest high of the bars. */
    @Test
    public void chartRangeIsOneBeyondTheTruncatedExtremes() {
        String[][] bars = new QuoteData().httpsj("C007");
        float high = Float.MIN_VALUE;
        float low = Float.MAX_VALUE;
        for (String[] bar : bars) {
            high = Math.max(high, Float.parseFloat(bar[2]));
            low = Math.min(low, Float.parseFloat(bar[3]));
        }
        DataProcessor data = new DataProcessor("C007");
        data.load();
        assertEquals(bars.length, data.getList4().size());
        assertEquals((int) high + 1, data.getMax());
        assertEquals((int) low - 1, data.getMin());
    }

    /** A request that fails, or a reply that is not the data, gives each caller its failure value. */
    @Test
    public void aFailedRequestGivesTheFailureValue() {
        String backend = common.uri;
        common.uri = "http://127.0.0.1:1/jrdz/"; // nothing listens there
        try {
            assertNull(new GetWeb("1", "", "0").hdr());
            assertNull(new CSInformation("1").hdr());
            assertNull(new MySubscribeImp().Data("1"));
            assertArrayEquals(new String[]{"查询失败"}, new SubscriptionMessageCategories().Data());
            assertNull(new category().Data("1", "外汇"));
            assertNull(new MyExpertColumn().Data("1", "0"));
            assertNull(new MyLiveNews().Data("0"));
        } finally {
            common.uri = backend;
        }
        assertNull(new Cjrili("2026", "02", "30").hdr()); // no such day: the server answers 404
        DataProcessor unknown = new DataProcessor("NO-SUCH-CODE"); // the chart server refuses it
        unknown.load();
        assertEquals(0, unknown.getList4().size());
    }
}
