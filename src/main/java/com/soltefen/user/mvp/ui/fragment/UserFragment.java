/*
 * Profile screen: when its view is created it shows the app version and loads the user's info, and
 * pull-to-refresh reloads it. onViewClicked dispatches by view id. The targets are a version
 * check, copying the invite code, invitee and withdrawal lists, routed password changes, the group
 * dialog, sharing an invite, binding an operator, logout and reload. Network calls go through
 * Api.request with this fragment as the IView, and hideLoading stops the refresh indicator. The
 * ButterKnife binding made in onCreateView is released in onDestroyView.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.mvp.IView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.niv.NiceImageView;
import com.soltefen.user.R;
import com.soltefen.user.mvp.model.api.service.UserService;
import com.soltefen.user.mvp.ui.view.dialog.JoinQqGroupDialog;

import java.util.stream.Stream;

import me.jessyan.armscomponent.commonres.utils.ClipboardUtils;
import me.jessyan.armscomponent.commonres.view.dialog.PublicVersionUpdateDialog;
import me.jessyan.armscomponent.commonsdk.entity.UserEntity;
import me.jessyan.armscomponent.commonsdk.http.Api;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserManager;

public class UserFragment extends Fragment implements IView {

    NiceImageView ivAvatar;
    SmartRefreshLayout refreshLayout;
    TextView tvNickname, tvLevel, tvBalance, tvMyInviter, tvMyOperatpr, tvAppVersion, tvMyInviteCode, tvCopyInvitationCode,
            tvInviteNumber, tvTodayReward, tvTotalCommission, tvGuessedQty, tvGuessedReward, tvTotalReward, tvChangePayPassword,
            tvImmediateWithdrawal;

    private final UserService service = Api.create(UserService.class);
    /**
     * Kept from onCreateView so onDestroyView can release that same binding.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_fragment_user, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvAppVersion.setText("v" + AppUtils.getAppVersionName());
        // Refresh and the first load share loadUser; hideLoading turns the indicator off.
        refreshLayout.setOnRefreshListener(this::loadUser);
        loadUser();
        return view;
    }

    private void loadUser() {
        // showUser is the success callback; nothing is given for the last slot.
        Api.request(service.getUserInfo(), this, this::showUser, null);
    }

    private void showUser(UserEntity user) {
        // A null tvNickname is taken to mean there is no view to fill, so the response is dropped
        // instead of written.
        if (tvNickname == null) {
            return;
        }
        tvNickname.setText(user.getNickname());
        // Level 3 shows as LV3.
        tvLevel.setText("LV" + user.getLevel());
        tvBalance.setText(user.getBalance());
        tvMyInviter.setText(user.getInviter());
        tvMyOperatpr.setText(user.getOperator());
        tvMyInviteCode.setText(user.getInviteCode());
        // String.valueOf is needed because setText with an int would be read as a string resource
        // id, not as text.
        tvInviteNumber.setText(String.valueOf(user.getInviteCount()));
        tvTodayReward.setText(user.getTodayReward());
        tvTotalCommission.setText(user.getTotalCommission());
        tvGuessedQty.setText(user.getGuessedQty());
        tvGuessedReward.setText(user.getGuessedReward());
        tvTotalReward.setText(user.getTotalReward());
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_app_version) {
            Api.request(service.checkVersion(AppUtils.getAppVersionCode()), this, versionInfo -> {
                // Same rule as the login presenters: status 0 gets a toast, and any other value
                // opens the update dialog with the full info.
                if (versionInfo.getUpdateStatus() == 0) {
                    showMessage("已是最新版本");
                } else {
                    new PublicVersionUpdateDialog(versionInfo).show(getChildFragmentManager(), "versionUpdateDialog");
                }
            }, null);
        } else if (id == R.id.tv_copy_invitation_code) {
            // Copies whatever the code view currently shows, so before the first load completes it
            // copies that view's earlier text.
            ClipboardUtils.copyText(getContext(), tvMyInviteCode.getText().toString());
            showMessage("复制成功~");
        } else if (id == R.id.tv_invite_number) {
            // Each invitee becomes one row of nickname and phone joined by two spaces, so nickname
            // N and phone P give the row N  P.
            Api.request(service.getInvitees(), this, invitees ->
                    showList("我的邀请", invitees.stream().map(invitee -> invitee.getNickname() + "  " + invitee.getPhone())), null);
        } else if (id == R.id.tv_change_pay_password) {
            Bundle bundle = new Bundle();
            // The pay extra switches the reset screen to payment-password mode; without it, as for
            // tv_change_password, the login password is reset.
            bundle.putString("type", "pay");
            RouterUtils.navigation(getActivity(), "/login/ForgotPasswordActivity", bundle);
        } else if (id == R.id.tv_immediate_withdrawal) {
            Api.request(service.getQqGroups(), this, qqGroups ->
                    new JoinQqGroupDialog(qqGroups).show(getChildFragmentManager(), "joinQqGroupDialog"), null);
        } else if (id == R.id.tv_withdrawal_record) {
            // Each record map becomes one row of the form time  mode username  ¥amount; a missing
            // key prints as null.
            Api.request(service.getWithdrawals(), this, records -> showList("提现记录", records.stream().map(record ->
                    String.format("%s  %s %s  ¥%s", record.get("time"), record.get("mode"), record.get("username"), record.get("amount")))), null);
        } else if (id == R.id.tv_invite_friends) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The invite code view's current text is put into the shared message and offered
            // through the system chooser.
            intent.putExtra(Intent.EXTRA_TEXT, "快来加入" + getString(R.string.public_app_name) + "，注册时填写我的邀请码：" + tvMyInviteCode.getText());
            startActivity(Intent.createChooser(intent, "邀请好友"));
        } else if (id == R.id.tv_change_password) {
            RouterUtils.navigate(getActivity(), "/login/ForgotPasswordActivity");
        } else if (id == R.id.tv_set_my_operatpr) {
            EditText input = new EditText(getContext());
            input.setHint("运营商的邀请码");
            // The input is read only when confirm is pressed and sent as typed, even when empty; a
            // successful bind reloads the profile.
            new AlertDialog.Builder(getContext()).setTitle("设置我的运营商").setView(input)
                    .setPositiveButton(R.string.public_confirm, (dialog, which) ->
                            Api.request(service.bindOperator(input.getText().toString()), this, data -> loadUser(), null))
                    .setNegativeButton("取消", null)
                    .show();
        } else if (id == R.id.btn_quit_login) {
            // The stored user is cleared before routing to login, then the host activity is
            // finished so back does not return here.
            UserManager.getInstance().clearUser();
            RouterUtils.navigate(getActivity(), "/login/LoginActivity");
            killMyself();
        } else if (id == R.id.tv_total_app) {
            loadUser();
        }
    }

    /**
     * The stream is collected up front, because its size decides between a placeholder message and
     * the item rows. A Stream can be consumed only once.
     */
    private void showList(String title, Stream<String> items) {
        String[] rows = items.toArray(String[]::new);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle(title).setPositiveButton(R.string.public_confirm, null);
        if (rows.length == 0) {
            builder.setMessage("暂无记录");
        } else {
            // A null listener means the rows have no click action of their own.
            builder.setItems(rows, null);
        }
        builder.show();
    }

    @Override
    public void hideLoading() {
        // Guarded because this can run while refreshLayout is null.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        // Finishes the whole host activity, not just this fragment; getActivity is null once the
        // fragment is detached.
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding from onCreateView; a later onCreateView makes a new one.
        unbinder.unbind();
    }
}
