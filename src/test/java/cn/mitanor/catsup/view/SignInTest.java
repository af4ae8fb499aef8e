/*
 * Drives sign-up, sign-in, password reset, password change and the expired-session prompt through
 * the real screens against the shared local server. Verification codes and accounts are read
 * straight from server.users, so no message has to arrive. Each test takes a fresh number from
 * newPhone, so accounts left by other tests never clash, and checks what the screen shows and what
 * the server or the user_info preferences hold afterwards.
 */
package cn.mitanor.catsup.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.ServerCase;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.view.activity.ChangePasswordActivity;
import localserver.User;

public class SignInTest extends ServerCase {

    /**
     * The preferences file that sign-in writes userId, username and token to. Tests read it to
     * check what was saved and write to it to fake a stored session.
     */
    private static SharedPreferences userInfo() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    /**
     * Waits for the failure toast and then checks that the login screen is still open, so a wrong
     * password neither finishes it nor moves on.
     */
    private void signInFails(String phone, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.account_edit, phone);
        type(login, R.id.password_edit, password);
        click(login, R.id.login_button);
        waitForToast("用户名或密码错误！");
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerThenTheLoginFormIsFilled() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.register);
        // Register is started for a result. The captured intent both builds RegisterActivity and
        // is handed back in receiveResult, which is how the login form receives the new account.
        ShadowActivity.IntentForResult forResult = shadowOf(login).getNextStartedActivityForResult();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, forResult.intent).setup().get();

        String phone = newPhone();
        type(register, R.id.account_edit, phone);
        click(register, R.id.register_ver);
        waitForToast("验证码发送成功，请注意查收。");
        type(register, R.id.register_verification_code, server.users.lastCode(phone));
        type(register, R.id.password_edit, "abc123");
        type(register, R.id.confirm_password, "abc123");
        click(register, R.id.login_button);
        // Robolectric does not deliver results between activities by itself, so the register
        // screen's result code and intent are passed back by hand below.
        waitFor(register::isFinishing);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.users.byPhone(phone));

        shadowOf(login).receiveResult(forResult.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertEquals(phone, text(login, R.id.account_edit));
        assertEquals("abc123", text(login, R.id.password_edit));
    }

    @Test
    public void registerRefusesPasswordsThatDiffer() {
        // No code is requested: the toast is checked straight after the click without any wait, so
        // the mismatch is caught on the main thread, and the server must then have no user for the
        // number.
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        String phone = newPhone();
        type(register, R.id.account_edit, phone);
        type(register, R.id.register_verification_code, "123456");
        type(register, R.id.password_edit, "abc123");
        type(register, R.id.confirm_password, "abc124");
        click(register, R.id.login_button);
        assertEquals("两次密码输入不一致,请重新输入！", ShadowToast.getTextOfLatestToast());
        // The refusal empties the first password field.
        assertEquals("", text(register, R.id.password_edit));
        assertNull(server.users.byPhone(phone));
    }

    @Test
    public void signInStoresTheUserAndOpensMain() {
        String phone = newPhone();
        User user = server.users.create(phone, "abc123", null);
        // A wrong password first, to show that the existing account opens only with its own
        // password.
        signInFails(phone, "abc999");

        signIn(phone, "abc123");
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(user.userId(), userInfo().getString("userId", null));
        assertEquals(phone, userInfo().getString("username", null));
        assertEquals(HttpHelper.token, userInfo().getString("token", null));
        // Only userId, username and token are persisted, and the password must not be.
        assertFalse(userInfo().contains("password"));
        // The token the app keeps in HttpHelper must be the one the server maps to this user.
        assertEquals(user, server.users.byToken(HttpHelper.token));
    }

    @Test
    public void forgottenPasswordIsReset() {
        String phone = newPhone();
        server.users.create(phone, "abc123", null);
        ForgetThePasswordActivity forget = Robolectric.setupActivity(ForgetThePasswordActivity.class);
        type(forget, R.id.account_edit, phone);
        click(forget, R.id.register_ver);
        waitForToast("验证码发送成功，请注意查收。");
        type(forget, R.id.register_verification_code, server.users.lastCode(phone));
        type(forget, R.id.register_pad, "new123");
        type(forget, R.id.registerPwds, "new123");
        click(forget, R.id.login_button);
        waitForToast("重置密码成功！");
        assertOpened(LoginActivity.class, forget);

        // After the reset the old password must fail and the new one must work.
        signInFails(phone, "abc123");
        signIn(phone, "new123");
    }

    /**
     * Fills the old password and the same new password twice, then taps change without waiting;
     * each caller waits for the outcome it expects.
     */
    private ChangePasswordActivity changePassword(String old, String password) {
        ChangePasswordActivity change = Robolectric.setupActivity(ChangePasswordActivity.class);
        type(change, R.id.original_cipher, old);
        type(change, R.id.password_edit, password);
        type(change, R.id.confirm_password, password);
        click(change, R.id.change_button);
        return change;
    }

    @Test
    public void signedInUserChangesThePassword() {
        String phone = newPhone();
        server.users.create(phone, "abc123", null);
        signIn(phone, "abc123");

        ChangePasswordActivity change = changePassword("abc123", "xyz789");
        // The account field is filled from the signed-in user rather than typed.
        assertEquals(phone, text(change, R.id.account_edit));
        // Each poll consumes one started screen, so the loop walks the started intents until
        // LoginActivity shows up.
        waitFor(() -> nextScreenIs(change, LoginActivity.class));
        signIn(phone, "xyz789");
    }

    /**
     * Consumes the next started app screen, so repeated calls move through the queue; it returns
     * false while nothing has started yet.
     */
    private static boolean nextScreenIs(Activity activity, Class<?> screen) {
        Intent next = nextScreen(activity);
        return next != null && next.getComponent().getClassName().equals(screen.getName());
    }

    @Test
    public void expiredLoginAsksToSignInAgain() {
        String phone = newPhone();
        server.users.create(phone, "abc123", null);
        // Fakes a stored session: a username in preferences and a token that no sign-in issued, so
        // the first authenticated request is refused.
        userInfo().edit().putString("username", phone).commit();
        HttpHelper.token = "expired";

        ChangePasswordActivity change = changePassword("abc123", "xyz789");
        // The dialog appears only after the refusal comes back, so both its type and whether it is
        // showing are polled.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(change::isFinishing);
        assertOpened(LoginActivity.class, change);
    }
}
