/*
 * Drives the user page in Main1Activity and the withdrawal screen against the test backend. It
 * covers balance refresh, copying and sharing the invite code, the invitee list, version checks,
 * both password screens, binding an operator by invite code, the QQ group dialog across
 * recreation, logout, and adding accounts before withdrawing with a pay password. The helpers log
 * in, wait for page data, and read tagged dialogs, list dialogs and the clipboard.
 */
package com.soltefen.user;

import android.content.*;
import android.text.Spanned;
import android.text.style.*;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.*;
import androidx.fragment.app.*;
import androidx.recyclerview.widget.*;
import androidx.swiperefreshlayout.widget.*;
import com.jess.arms.integration.AppManager;
import com.soltefen.app.*;
import com.soltefen.app.mvp.ui.activity.*;
import com.soltefen.login.mvp.ui.activity.*;
import com.soltefen.user.mvp.ui.activity.*;
import me.jessyan.armscomponent.commonsdk.utils.*;
import org.junit.*;
import org.robolectric.shadows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class UserTest extends AppTestBase {

    private static Main1Activity userPage(String phone) throws Exception {
        waitFor(() -> login(phone, "secret").isFinishing());
        Main1Activity main = start(Main1Activity.class, null);
        // A loaded invite code is taken as the sign that the user data has arrived.
        waitFor(() -> text(root(main), R.id.tv_my_invite_code).length() > 0);
        return main;
    }

    private static View dialog(Main1Activity main, String tag) throws Exception {
        // Dialogs on the user page are shown through its first fragment's child fragment manager,
        // so they are looked up there by tag.
        FragmentManager fragments = main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        waitFor(() -> fragments.findFragmentByTag(tag) != null);
        return fragments.findFragmentByTag(tag).getView();
    }

    private static void waitForListed(String text) throws Exception {
        // Only the first row of the latest AlertDialog's list is checked.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(0).toString().contains(text));
    }

    private static String clipboard(Context context) {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void bindOperator(View page, String code) {
        click(page, R.id.tv_set_my_operatpr);
        // The input dialog's focused view is taken as its text field.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCurrentFocus()).setText(code);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void userPageActions() throws Exception {
        server.addUser("13900000002", "secret", null);
        server.addUser("13900000022", "secret", "13900000002");
        Main1Activity main = userPage("13900000002");
        View r = root(main);
        String code = text(r, R.id.tv_my_invite_code);
        // 12.5 is credited on the server; the page shows it only after the refresh click, as
        // 12.50.
        server.credit("13900000002", 12.5);
        click(r, R.id.tv_total_app);
        waitFor(() -> text(r, R.id.tv_balance).equals("12.50"));
        click(r, R.id.tv_copy_invitation_code);
        assertEquals(code, clipboard(main));
        click(r, R.id.tv_invite_friends);
        // The invite button starts a chooser, whose wrapped intent carries share text ending with
        // the invite code.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(code));
        click(r, R.id.tv_invite_number);
        // The user added with this user as referrer shows up here under its four-digit nickname.
        waitForListed("用户0022");

        click(r, R.id.tv_app_version);
        waitForToast("已是最新版本");
        // Raising only the latest code offers an optional update, so the check opens the dialog
        // instead of the up-to-date toast.
        server.latestVersionCode = 2;
        click(r, R.id.tv_app_version);
        dialog(main, "versionUpdateDialog");
        click(r, R.id.tv_change_pay_password);
        // One screen serves both resets: extra type pay for the pay password, no type for the
        // login password.
        assertEquals("pay", assertStarted(main, ForgotPasswordActivity.class).getStringExtra("type"));
        click(r, R.id.tv_change_password);
        assertNull(assertStarted(main, ForgotPasswordActivity.class).getStringExtra("type"));

        bindOperator(r, "ABCDEF");
        waitForToast("邀请码不存在");
        // An unknown code is refused with a toast; the invitee's real code binds it, and its
        // nickname then shows as the operator.
        bindOperator(r, server.inviteCode("13900000022"));
        waitFor(() -> text(r, R.id.tv_my_operatpr).equals("用户0022"));

        click(r, R.id.tv_immediate_withdrawal);
        View content = dialog(main, "joinQqGroupDialog");
        TextView groups = content.findViewById(R.id.tvContent);
        assertEquals("QQ群：712345678  复制\nQQ群：823456789  复制\n", groups.getText().toString());
        ((Spanned) groups.getText()).getSpans(0, groups.length(), ClickableSpan.class)[1].onClick(groups);
        assertEquals("823456789", clipboard(main));
        main.recreate();
        idle();
        // recreate replaces the activity, so the new instance is taken from AppManager and its
        // restored dialog must show the same text.
        main = (Main1Activity) AppManager.getTopActivity();
        content = dialog(main, "joinQqGroupDialog");
        assertEquals(groups.getText().toString(), text(content, R.id.tvContent));
        click(content, R.id.btnSubmit);
        assertStarted(main, AccountWithdrawalActivity.class);

        // Logout clears the stored user, opens the new login screen and finishes the main page.
        click(root(main), R.id.btn_quit_login);
        assertNull(UserManager.getInstance().getUser());
        assertStarted(main, NewLoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void withdrawalAccountsAndWithdraw() throws Exception {
        server.addUser("13900000004", "secret", null);
        server.credit("13900000004", 100);
        // A pay password is set first through the reset screen in pay mode, because a withdrawal
        // checks it.
        ForgotPasswordActivity pay = start(ForgotPasswordActivity.class, new Intent().putExtra("type", "pay"));
        sendCode(root(pay), "13900000004", "pay");
        type(root(pay), R.id.et_password, "135790");
        click(root(pay), R.id.btn_submit);
        waitFor(pay::isFinishing);
        Main1Activity main = userPage("13900000004");

        AccountWithdrawalActivity a = start(AccountWithdrawalActivity.class, null);
        View r = root(a);
        RecyclerView accounts = a.findViewById(R.id.rv_accounts);
        click(r, R.id.btn_withdraw);
        // With no account selected, the withdrawal fails locally with a toast.
        assertEquals("请选择提现账户", toast());
        type(r, R.id.et_username, "张三");
        type(r, R.id.et_account_phone, "13900000044");
        click(r, R.id.btn_add);
        waitFor(() -> accounts.getChildCount() == 1);
        ((RadioButton) a.findViewById(R.id.rb_wechat)).setChecked(true);
        type(r, R.id.et_username, "李四");
        type(r, R.id.et_account_phone, "13900000045");
        click(r, R.id.btn_add);
        waitFor(() -> accounts.getChildCount() == 2);
        // The second account was added with the WeChat option checked, so its row shows the WeChat
        // icon.
        assertEquals(R.mipmap.ic_wechat, shadowOf(((ImageView) accounts.getChildAt(1).findViewById(R.id.iv_mode)).getDrawable()).getCreatedFromResId());
        click(accounts.getChildAt(1), R.id.btn_del);
        waitFor(() -> accounts.getChildCount() == 1);
        click(accounts.getChildAt(0));
        assertTrue(((RadioButton) accounts.getChildAt(0).findViewById(R.id.rbtn_select)).isChecked());

        // Against a balance of 100, the wrong pay password is rejected first; with the right one,
        // 300 fails for lack of funds and 30 succeeds.
        type(r, R.id.et_amount, "300");
        type(r, R.id.et_pay_password, "000000");
        click(r, R.id.btn_withdraw);
        waitForToast("支付密码错误");
        type(r, R.id.et_pay_password, "135790");
        click(r, R.id.btn_withdraw);
        waitForToast("余额不足");
        type(r, R.id.et_amount, "30");
        click(r, R.id.btn_withdraw);
        waitForToast("提现申请已提交");

        // The refresh listener is read from a private field through reflection and called
        // directly, as a pull-to-refresh would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.refreshLayout))).onRefresh();
        // 100 minus the 30 withdrawn leaves 70.00.
        waitFor(() -> text(root(main), R.id.tv_balance).equals("70.00"));
        click(root(main), R.id.tv_withdrawal_record);
        // Each record row shows the account holder and the amount with two decimals.
        waitForListed("张三  ¥30.00");
    }
}
