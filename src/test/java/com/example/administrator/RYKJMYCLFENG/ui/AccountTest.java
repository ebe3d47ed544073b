/*
 * Drives the account flows reached from MainActivity's 个人 tab: login through the longs screen,
 * registration with an SMS code, sign-out, password change, and the tab's chat, dialer and about
 * links. Login state is kept in fields of common read through the class, so the @Before method
 * logs out first and each test sets up its own state. Screens are built one by one with
 * Robolectric, and the intents that one screen records are passed to the next. Waits go through
 * Screens.until, which idles the main looper until a toast or state shows.
 */
package com.example.administrator.RYKJMYCLFENG.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.RYKJMYCLFENG.Accounts;
import com.example.administrator.RYKJMYCLFENG.Model.user.userImp;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.Screens;
import com.example.administrator.RYKJMYCLFENG.common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs of the 个人 tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Both fields are set only by openPersonalTab, and text() reads from tothe, so a test must
     * open the tab before reading it.
     */
    private MainActivity main;
    private View tothe;

    @Before
    public void loggedOut() {
        // Without this, a login left by another test would change the header the tests expect.
        Accounts.logout();
    }

    private void openPersonalTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Icon index 4 is the 个人 tab; the tab must be shown before its fragment's view is fetched.
        main.image()[4].performClick();
        tothe = main.getSupportFragmentManager().findFragmentById(R.id.fragment_tothe).getView();
    }

    private String text(int id) {
        return Screens.text(tothe, id);
    }

    /**
     * Sets the text directly, with no key events, which is enough for screens that read the field
     * when a button is tapped.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void toast(final String text) {
        // Passes as soon as the latest toast has this exact text. If the same text is already the
        // latest from an earlier step, the wait passes at once, so repeated waits need a different
        // toast in between.
        Screens.until("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps 获取验证码 and counts the toasts that sending the code brings. */
    private static int codeToasts(Activity screen) throws InterruptedException {
        // The count is taken before the tap, so only toasts caused by this tap are counted.
        final int before = ShadowToast.shownToastCount();
        screen.findViewById(R.id.dengru).performClick();
        Screens.until("the code's toast", () -> ShadowToast.shownToastCount() > before);
        // After the first toast, a 300 ms pause and one more idle let toasts posted shortly
        // afterwards join the count; a toast that comes later than this window is not counted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.shownToastCount() - before;
    }

    /** The server's message either way; on success the 个人 tab shows the account. */
    @Test
    public void loginShowsTheServersMessageAndUpdatesThePersonalTab() {
        openPersonalTab();
        tothe.findViewById(R.id.Login).performClick();
        // The Login tap starts longs for a result. The same request intent builds longs and later
        // carries the result back to main.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        longs login = Robolectric.buildActivity(longs.class, request.intent).setup().get();
        type(login, R.id.username, "demo");
        type(login, R.id.password, "wrong");
        login.findViewById(R.id.dengru).performClick();
        toast("用户名或密码错误");
        // A rejected login shows the server's message and leaves the login screen open for a
        // retry.
        assertFalse(login.isFinishing());
        type(login, R.id.password, "123456");
        login.findViewById(R.id.dengru).performClick();
        toast("登入成功");
        assertTrue(login.isFinishing());
        // The successful login for demo stores user id "1" in common.
        assertEquals("1", common.user_id);
        // The separately built activities are not linked, so the result is handed to main by hand.
        // The header checks that follow depend on this delivery.
        shadowOf(main).receiveResult(request.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals("demo", text(R.id.Login));
        assertEquals("退出帐号", text(R.id.anniu));
        assertEquals(View.VISIBLE, tothe.findViewById(R.id.xgPassword).getVisibility());
    }

    /** An SMS code, matching passwords and the code make the account, which then logs in. */
    @Test
    public void registerWithTheSmsCodeMakesAnAccountThatLogsIn() {
        longs login = Robolectric.buildActivity(longs.class).setup().get();
        login.findViewById(R.id.register).performClick();
        register screen = Robolectric.buildActivity(register.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // The remainder of nanoTime modulo 10^8 is appended to "139", so each run registers a
        // fresh name. A remainder of 12345678 gives 13912345678; a smaller remainder gives a
        // shorter number, because there is no zero padding.
        String phone = "139" + (System.nanoTime() % 100000000L);
        type(screen, R.id.username, phone);
        type(screen, R.id.password, "pw1234");
        type(screen, R.id.passwordok, "pw1234");
        type(screen, R.id.telephone, phone);
        type(screen, R.id.xm, "张三");
        screen.findViewById(R.id.hqyzm).performClick();
        // The code button is disabled at the tap, before the send's toast arrives.
        assertFalse(screen.findViewById(R.id.hqyzm).isEnabled());
        toast("获取验证码成功");
        // The code sent to this phone is read back through Accounts.inbox.
        String code = Accounts.inbox(phone);

        screen.findViewById(R.id.register).performClick();
        // Checked without waiting: a missing code is refused on the tap itself.
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.yzm, code);
        // With the code filled in, a mismatched confirmation must still be refused before the
        // correct one is typed.
        type(screen, R.id.passwordok, "pw9999");
        screen.findViewById(R.id.register).performClick();
        toast("密码不符，请检查密码");
        type(screen, R.id.passwordok, "pw1234");
        screen.findViewById(R.id.register).performClick();
        toast("注册成功");
        assertTrue(screen.isFinishing());
        // setLogin's first element is "0" for a good name and password. The password-change test
        // shows "1" for a stale password.
        assertEquals("0", new userImp().setLogin(phone, "pw1234")[0]);
    }

    /** Sign-out restores the header, and the login-only screens send to login again. */
    @Test
    public void signOutRestoresTheHeaderAndLoginOnlyScreensSendToLogin() {
        // The login happens before the activity is built, so the tab shows the account from the
        // start.
        Accounts.login("demo", "123456");
        openPersonalTab();
        assertEquals("demo", text(R.id.Login));
        tothe.findViewById(R.id.SignOut).performClick();
        assertEquals("登入/注册", text(R.id.Login));
        assertEquals("未登入", text(R.id.anniu));
        assertEquals(View.GONE, tothe.findViewById(R.id.xgPassword).getVisibility());
        assertNull(common.UserName);
        assertNull(common.user_id);
        // EconomicCalendar needs a login. Built while logged out, it finishes at once and starts
        // longs.
        EconomicCalendar calendar = Robolectric.buildActivity(EconomicCalendar.class).setup().get();
        assertTrue(calendar.isFinishing());
        assertEquals(longs.class.getName(), shadowOf(calendar).getNextStartedActivity().getComponent().getClassName());
    }

    /** A code to the phone and a new password; the screen closes and the new password logs in. */
    @Test
    public void passwordChangeWithTheSmsCodeLetsTheNewPasswordLogIn() throws InterruptedException {
        // register makes a fresh account whose password is Accounts.PASSWORD.
        String name = Accounts.register();
        Accounts.login(name, Accounts.PASSWORD);
        openPersonalTab();
        tothe.findViewById(R.id.xgPassword).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        // The controller is kept so this screen can be paused, stopped and destroyed before a
        // second one is opened.
        ActivityController<PasswordModification> opened = Robolectric.buildActivity(PasswordModification.class, intent).setup();
        PasswordModification screen = opened.get();
        assertEquals("修改密码", ((TextView) screen.findViewById(R.id.Title)).getText().toString());
        type(screen, R.id.username, name);
        // The number of toasts one code request brings on this first screen is the baseline for
        // the second screen.
        int toasts = codeToasts(screen);
        // The field with id password takes the SMS code, and xmm takes the new password.
        type(screen, R.id.password, Accounts.inbox(name));
        type(screen, R.id.xmm, "changed7");
        screen.findViewById(R.id.register).performClick();
        // The change completes off the main thread, so the test waits for the screen to finish.
        Screens.until("the change", screen::isFinishing);
        assertEquals("changed7", common.Password);
        assertEquals("0", new userImp().setLogin(name, "changed7")[0]);
        assertEquals("1", new userImp().setLogin(name, Accounts.PASSWORD)[0]);
        // A closed screen no longer hears of sent codes: the next one's code brings as many toasts.
        opened.pause().stop().destroy();
        // The second screen reuses the same intent, so it starts exactly like the first.
        PasswordModification again = Robolectric.buildActivity(PasswordModification.class, intent).setup().get();
        type(again, R.id.username, name);
        assertEquals(toasts, codeToasts(again));
    }

    /** 在线客服 opens a QQ chat, 联系电话 the dialer, 关于我们 the home tab. */
    @Test
    public void personalTabLinksOpenQqDialerAndHome() {
        openPersonalTab();
        tothe.findViewById(R.id.CustomerService).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The chat link carries a fixed uin, and the dial URI keeps a trailing space after the
        // number.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=100000000", chat.getDataString());
        tothe.findViewById(R.id.Telephone).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10000000000 ", dial.getDataString());
        tothe.findViewById(R.id.AboutUs).performClick();
        // 关于我们 moves the pager to item 0. Only the first icon then shows its chosen drawable
        // (homepage2); the others show their plain drawables.
        assertEquals(0, main.viewpagers().getCurrentItem());
        int[] icons = {R.drawable.homepage2, R.drawable.yaowen1, R.drawable.personal1, R.drawable.customerservice1,
                R.drawable.tothe1};
        for (int i = 0; i < 5; i++) {
            assertEquals(icons[i], shadowOf(main.image()[i].getDrawable()).getCreatedFromResId());
        }
    }
}
