/*
 * Robolectric tests that drive the login screen, the reset-code screen and the new-password screen
 * against a local AppServer. Each result is checked through the toast it shows and through what
 * ends up in BaseApplication's static fields and the UserInfo SharedPreferences. The click helper
 * is the shared step: it clicks a view and pumps the main looper until a toast appears, which
 * gives the network answer time to arrive. The reset flow spans FindpasswordActivity and
 * Findpassword2Activity, and the second screen must use the code and session key obtained on the
 * first.
 */
package com.torbevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.torbevel.base.BaseApplication;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.AppServer;

/** Log in, get a reset code and set a new password, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // A new AppServer for every test reloads the accounts, undoing any password a test
        // changed, and points the HTTPS proxy properties at this instance.
        server = new AppServer();
        // isLogin is static and can carry a login over from an earlier test, so each test starts
        // logged out.
        BaseApplication.isLogin = false;
    }

    @After
    public void stopServer() throws IOException {
        // Closes the proxy and the server; closing the proxy also ends its accept thread.
        server.stop();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view, runs the main thread until a toast shows, and returns its text. */
    private static String click(Activity activity, int id) throws InterruptedException {
        // Clear the previous toast first, or the loop would return a stale toast at once.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        // Waits up to 10 seconds: each pass runs the queued main-thread work, such as a callback
        // that posts the server's answer, then sleeps 10 ms; the assertion fails the test once
        // time runs out.
        for (long end = System.currentTimeMillis() + 10000; ShadowToast.getLatestToast() == null; ) {
            assertTrue("no toast", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Builds a fresh LoginActivity on each call, so several logins in one test share no field
     * state.
     */
    private static LoginActivity login(String userName, String password, String expectedToast) throws InterruptedException {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.username, userName);
        type(login, R.id.password, password);
        assertEquals(expectedToast, click(login, R.id.login));
        return login;
    }

    @Test
    public void logInSavesTheAccount() throws InterruptedException {
        // A successful login finishes the screen.
        assertTrue(login("13800000001", "abc123", "登录成功").isFinishing());
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("UserInfo", 0);
        assertTrue(sp.getBoolean("islogin", false));
        assertEquals(101, sp.getInt("Identifier", 0));
        assertEquals("鞍山货运公司", sp.getString("Compellation", null));
        // The plain password must not be saved, while PasswordDES from the account data is copied
        // into BaseApplication.
        assertFalse(sp.contains("Password"));
        assertTrue(BaseApplication.isLogin);
        assertEquals(101, BaseApplication.UserId);
        assertEquals("13800000001", BaseApplication.UserName);
        assertEquals("9F2C01AB", BaseApplication.PasswordDES);
        assertEquals(1, BaseApplication.RoleID);
        assertEquals("鞍山", BaseApplication.Areamark2);
    }

    @Test
    public void logInErrorsStayOnTheScreen() throws Exception {
        // A rejected login keeps the screen open and leaves isLogin false.
        assertFalse(login("13800000001", "wrong", "用户名或密码错误").isFinishing());
        assertFalse(BaseApplication.isLogin);
        // AppServer never sends these messages, so they come from the screen's own checks; a lone
        // space counts as empty, and when both fields are empty the combined message takes
        // priority.
        login("", " ", "请输入用户名和密码");
        login("13800000001", "", "请输入密码");
        login("", "abc123", "请输入用户名");
        // With the proxy closed the connection is refused, so the login must show the connection
        // message and stay logged out.
        server.stop();
        login("13800000001", "abc123", "未连接至服务器，请稍后重试...");
        assertFalse(BaseApplication.isLogin);
    }

    @Test
    public void startUpRestoresTheLogin() {
        // Saves a login that includes a plain Password, then reruns onCreate by hand: start-up
        // must drop the Password key and restore the static fields from the saved values.
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("UserInfo", 0).edit().putBoolean("islogin", true)
                .putString("UserName", "13800000002").putString("Password", "qwe456").putInt("RoleID", 2).commit();
        app.onCreate();
        assertFalse(app.getSharedPreferences("UserInfo", 0).contains("Password"));
        assertTrue(BaseApplication.isLogin);
        assertEquals("13800000002", BaseApplication.UserName);
        assertEquals(2, BaseApplication.RoleID);
    }

    private FindpasswordActivity requestCode(String mobile, String expectedToast) throws InterruptedException {
        FindpasswordActivity find = Robolectric.setupActivity(FindpasswordActivity.class);
        type(find, R.id.phonenumber, mobile);
        assertEquals(expectedToast, click(find, R.id.get_verificationcode));
        return find;
    }

    @Test
    public void getCodeStartsTheCountdown() throws InterruptedException {
        // AppServer has no such message, so the screen's own check answers when no number is
        // typed.
        assertEquals("请先输入手机号码", click(Robolectric.setupActivity(FindpasswordActivity.class), R.id.get_verificationcode));
        // An unregistered number gets AppServer's error, and the button keeps its label, so no
        // countdown has started.
        FindpasswordActivity find = requestCode("13900000000", "该手机号未注册");
        assertEquals("获取验证码", ((TextView) find.findViewById(R.id.get_verificationcode)).getText().toString());

        find = requestCode("13800000001", "验证码已发送");
        assertTrue(((TextView) find.findViewById(R.id.get_verificationcode)).getText().toString().endsWith("秒后可再次发送"));
        // AppServer returns a UUID string as the session key, 36 characters long, and the screen
        // keeps it in a static field.
        assertEquals(36, FindpasswordActivity.session_Key.length());
        assertEquals("请先输入验证码", click(find, R.id.next));
        // codeFor reads the six-digit code AppServer issued for this number; next is clicked
        // directly and judged by the screen it starts.
        type(find, R.id.verificationcode, server.codeFor("13800000001"));
        find.findViewById(R.id.next).performClick();
        assertEquals(Findpassword2Activity.class.getName(),
                shadowOf(find).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newPasswordInputErrors() throws InterruptedException {
        // These checks need no code request; their order is: empty password, then empty
        // confirmation, then a mismatch, then a character outside the allowed set, such as @.
        Findpassword2Activity reset = Robolectric.setupActivity(Findpassword2Activity.class);
        assertEquals("请输入密码", click(reset, R.id.save));
        type(reset, R.id.password, "new789");
        assertEquals("请确认密码", click(reset, R.id.save));
        type(reset, R.id.true_password, "new780");
        assertEquals("两次密码不一致，请重新输入", click(reset, R.id.save));
        type(reset, R.id.password, "new@789");
        type(reset, R.id.true_password, "new@789");
        assertEquals("输入字符格式错误", click(reset, R.id.save));
    }

    /**
     * Types the code into the first screen, then fills a separately created second screen, whose
     * save must still find that code.
     */
    private Findpassword2Activity sendNewPassword(FindpasswordActivity find, String code, String expectedToast)
            throws InterruptedException {
        type(find, R.id.verificationcode, code);
        Findpassword2Activity reset = Robolectric.setupActivity(Findpassword2Activity.class);
        type(reset, R.id.password, "new789");
        type(reset, R.id.true_password, "new789");
        assertEquals(expectedToast, click(reset, R.id.save));
        return reset;
    }

    @Test
    public void rightCodeSetsTheNewPassword() throws InterruptedException {
        FindpasswordActivity find = requestCode("13800000002", "验证码已发送");
        // After a successful reset both screens finish, the old password is refused and the new
        // one logs in, all against the same AppServer account list.
        Findpassword2Activity reset = sendNewPassword(find, server.codeFor("13800000002"), "密码修改成功");
        assertTrue(find.isFinishing() && reset.isFinishing());
        login("13800000002", "qwe456", "用户名或密码错误");
        login("13800000002", "new789", "登录成功");
    }

    @Test
    public void wrongCodeKeepsThePassword() throws InterruptedException {
        FindpasswordActivity find = requestCode("13800000002", "验证码已发送");
        // A seven-digit code can never equal AppServer's zero-padded six-digit one, so the reset
        // fails, the screen stays open and the old password still works.
        assertFalse(sendNewPassword(find, "1234567", "验证码错误").isFinishing());
        login("13800000002", "qwe456", "登录成功");
    }
}
