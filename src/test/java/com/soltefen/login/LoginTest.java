/*
 * Runs the login module end to end against the test backend. It covers password login with
 * validation and errors, sign-in from an authorisation event, the version check dialog, the tabbed
 * login and register screen, registration with a referee, and password reset. Each test seeds
 * users on the server, drives views through the AppTestBase helpers, and checks toasts, started
 * activities and the user saved by UserManager.
 */
package com.soltefen.login;

import android.content.*;
import android.text.*;
import android.text.style.*;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.*;
import androidx.fragment.app.*;
import com.google.android.material.tabs.*;
import com.soltefen.app.*;
import com.soltefen.app.mvp.ui.activity.*;
import com.soltefen.login.mvp.ui.activity.*;
import me.jessyan.armscomponent.commonres.ui.*;
import me.jessyan.armscomponent.commonsdk.entity.*;
import me.jessyan.armscomponent.commonsdk.utils.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.simple.eventbus.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    private static DialogFragment updateDialog(AppCompatActivity a) throws Exception {
        // Polled because the version check finishes asynchronously after the activity starts.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("versionUpdateDialog") != null);
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("versionUpdateDialog");
    }

    @Test
    public void loginActivityChecksSwitchesAndSignsIn() throws Exception {
        server.addUser("13800000001", "secret1", null);
        LoginActivity a = login("", "");
        View r = root(a);
        // Empty fields fail before any request is sent, so the toast can be read at once without
        // polling.
        assertEquals("帐号不能为空!", toast());
        type(r, R.id.et_phone, "13800000001");
        type(r, R.id.et_password, "wrong");
        click(r, R.id.btn_login);
        waitForToast("账号或密码错误");
        // Switching the login type hides the whole password row.
        click(r, R.id.tv_switch_login_type);
        assertEquals(View.GONE, a.findViewById(R.id.rl_password).getVisibility());
        click(r, R.id.tv_register_account);
        assertStarted(a, RegisterActivity.class);

        type(r, R.id.et_password, "secret1");
        click(r, R.id.btn_login);
        assertStarted(a, Main1Activity.class);
        // The server names users after the last four digits of their phone, so the phone ending
        // 0001 gets the nickname expected here.
        assertEquals("用户0001", UserManager.getInstance().getUser().getNickname());
    }

    @Test
    public void authResultEventSignsInWithWechatAndBackTwiceExits() throws Exception {
        LoginActivity a = start(LoginActivity.class, null);
        // Error code -4 without a code is refused with a toast, and the user stays on the login
        // screen.
        EventBus.getDefault().post(new AuthResultEvent(1, -4, null));
        assertEquals("用户拒绝授权~~", toast());
        // The first back press only shows a hint toast; the second, made right after it, finishes
        // the activity.
        a.onBackPressed();
        assertEquals("再按一次退出本应用", toast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // The activity is finishing but not yet destroyed, so it still handles the event.
        EventBus.getDefault().post(new AuthResultEvent(1, 0, "wx7"));
        assertStarted(a, Main1Activity.class);
        assertEquals("微信用户wx7", UserManager.getInstance().getUser().getNickname());
    }

    @Test
    public void appStartsOnTheLoginTabsAndChecksVersion() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // With the minimum also at 2 the update is forced, and the dialog must not be cancelable;
        // lowering only the minimum keeps an update on offer but lets the user dismiss it.
        server.latestVersionCode = server.minVersionCode = 2;
        assertFalse(updateDialog(start(LoginActivity.class, null)).isCancelable());
        server.minVersionCode = 1;
        NewLoginActivity a = start(NewLoginActivity.class, null);
        assertTrue(updateDialog(a).isCancelable());
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        assertEquals("登录注册", "" + tabs.getTabAt(0).getText() + tabs.getTabAt(1).getText());
        // Recreating checks only that the restored screen and dialog raise nothing.
        a.recreate();
        idle();
    }

    @Test
    public void newLoginTabsSignInRegisterAndTokenOverdue() throws Exception {
        server.addUser("13800000003", "secret3", null);
        NewLoginActivity a = start(NewLoginActivity.class, null);
        // Tab fragments are taken by index: 0 is the login form, 1 the register form.
        View form = a.getSupportFragmentManager().getFragments().get(0).getView();
        type(form, R.id.et_phone, "13800000003");
        type(form, R.id.et_password, "wrong");
        click(form, R.id.btn_submit);
        waitForToast("账号或密码错误");
        // A failed login empties the password field.
        assertEquals("", text(form, R.id.et_password));

        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).select();
        View register = a.getSupportFragmentManager().getFragments().get(1).getView();
        sendCode(register, "13800000033", "register");
        type(register, R.id.et_password, "12345");
        click(register, R.id.btn_submit);
        // A five-character password is rejected locally; six characters are accepted.
        assertEquals("登录密码不能小于六位数!", toast());
        type(register, R.id.et_password, "123456");
        click(register, R.id.btn_submit);
        assertStarted(a, Main1Activity.class);
        assertEquals("13800000033", UserManager.getInstance().getUser().getPhone());
        // A token_overdue intent delivered to a fresh instance clears the stored user and shows a
        // dialog that cannot be cancelled.
        Robolectric.buildActivity(NewLoginActivity.class).setup().newIntent(new Intent().putExtra("token_overdue", true));
        assertNull(UserManager.getInstance().getUser());
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    @Test
    public void registerActivityRegistersWithReferee() throws Exception {
        server.addUser("13800000004", "secret4", null);
        RegisterActivity a = start(RegisterActivity.class, null);
        sendCode(root(a), "13800000044", "register");
        type(root(a), R.id.et_password, "secret44");
        // The referee is an existing user, whose nickname then appears as the new user's inviter.
        type(root(a), R.id.et_referee_phone, "13800000004");
        click(root(a), R.id.btn_register);
        waitFor(a::isFinishing);
        assertStarted(login("13800000044", "secret44"), Main1Activity.class);
        assertEquals("用户0004", UserManager.getInstance().getUser().getInviter());

        TextView agreement = a.findViewById(R.id.tv_agreement);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[1].onClick(agreement);
        assertEquals("用户协议", assertStarted(a, WebviewActivity.class).getStringExtra("title"));
    }

    @Test
    public void forgotPasswordResetsLoginPassword() throws Exception {
        server.addUser("13800000005", "oldpass", null);
        ForgotPasswordActivity a = start(ForgotPasswordActivity.class, null);
        // Codes are issued per phone and purpose; this one is for resetting the login password.
        sendCode(root(a), "13800000005", "password");
        type(root(a), R.id.et_password, "newpass");
        click(root(a), R.id.btn_submit);
        waitFor(a::isFinishing);
        assertStarted(login("13800000005", "newpass"), Main1Activity.class);
    }
}
