/*
 * Binds the views of a UserFragment layout to the fragment's fields and sends clicks on eleven of
 * them to the fragment's single onViewClicked handler. The constructor looks up each view by
 * resource id inside source and writes it into a field of target. Every clickable view is also
 * kept in a field here, so unbind can take its listener off later. The binding lives from the
 * constructor until unbind, which may be called only once; after that the fragment's bound fields
 * are all null.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.niv.NiceImageView;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null and uses that null to detect a second
   * call.
   */
  private UserFragment target;

  /**
   * Each clickable view is held here only so unbind can remove its listener; the bound fields on
   * target cover just some of them.
   */
  private View viewAppVersion;

  private View viewCopyInvitationCode;

  private View viewInviteNumber;

  private View viewChangePayPassword;

  private View viewImmediateWithdrawal;

  private View viewWithdrawalRecord;

  private View viewInviteFriends;

  private View viewChangePassword;

  private View viewSetMyOperatpr;

  private View viewQuitLogin;

  private View viewTotalApp;

  /**
   * Must run on the UI thread with source holding every listed id, because each required lookup
   * throws when a view is missing or has the wrong type.
   */
  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // One scratch variable is reused for each clickable view: it is looked up, optionally cast
    // into a field, stored, then given a listener.
    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", NiceImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvMyInviter = Utils.findRequiredViewAsType(source, R.id.tv_my_inviter, "field 'tvMyInviter'", TextView.class);
    target.tvMyOperatpr = Utils.findRequiredViewAsType(source, R.id.tv_my_operatpr, "field 'tvMyOperatpr'", TextView.class);
    // Clickable views that also have a field are found first and cast separately, so the same
    // untyped View can get the listener.
    view = Utils.findRequiredView(source, R.id.tv_app_version, "field 'tvAppVersion' and method 'onViewClicked'");
    target.tvAppVersion = Utils.castView(view, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    viewAppVersion = view;
    // The debouncing listener drops further clicks until the main thread has handled the first, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed along, so one handler can serve every button.
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvMyInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_my_invite_code, "field 'tvMyInviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_invitation_code, "field 'tvCopyInvitationCode' and method 'onViewClicked'");
    target.tvCopyInvitationCode = Utils.castView(view, R.id.tv_copy_invitation_code, "field 'tvCopyInvitationCode'", TextView.class);
    viewCopyInvitationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_number, "field 'tvInviteNumber' and method 'onViewClicked'");
    target.tvInviteNumber = Utils.castView(view, R.id.tv_invite_number, "field 'tvInviteNumber'", TextView.class);
    viewInviteNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTodayReward = Utils.findRequiredViewAsType(source, R.id.tv_today_reward, "field 'tvTodayReward'", TextView.class);
    target.tvTotalCommission = Utils.findRequiredViewAsType(source, R.id.tv_total_commission, "field 'tvTotalCommission'", TextView.class);
    target.tvGuessedQty = Utils.findRequiredViewAsType(source, R.id.tv_guessed_qty, "field 'tvGuessedQty'", TextView.class);
    target.tvGuessedReward = Utils.findRequiredViewAsType(source, R.id.tv_guessed_reward, "field 'tvGuessedReward'", TextView.class);
    target.tvTotalReward = Utils.findRequiredViewAsType(source, R.id.tv_total_reward, "field 'tvTotalReward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_pay_password, "field 'tvChangePayPassword' and method 'onViewClicked'");
    target.tvChangePayPassword = Utils.castView(view, R.id.tv_change_pay_password, "field 'tvChangePayPassword'", TextView.class);
    viewChangePayPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_immediate_withdrawal, "field 'tvImmediateWithdrawal' and method 'onViewClicked'");
    target.tvImmediateWithdrawal = Utils.castView(view, R.id.tv_immediate_withdrawal, "field 'tvImmediateWithdrawal'", TextView.class);
    viewImmediateWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views have no field on target; they only need the click routing, which the
    // description string reflects.
    view = Utils.findRequiredView(source, R.id.tv_withdrawal_record, "method 'onViewClicked'");
    viewWithdrawalRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_friends, "method 'onViewClicked'");
    viewInviteFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_password, "method 'onViewClicked'");
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_my_operatpr, "method 'onViewClicked'");
    viewSetMyOperatpr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quit_login, "method 'onViewClicked'");
    viewQuitLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total_app, "method 'onViewClicked'");
    viewTotalApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the fragment's views, for example when its view is destroyed, so they are not kept
   * alive after that.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding holds no fragment reference even
    // while the rest of the teardown runs.
    this.target = null;

    // Every bound field is nulled, so the fragment stops referencing views of a layout that may
    // already be discarded.
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvLevel = null;
    target.tvBalance = null;
    target.tvMyInviter = null;
    target.tvMyOperatpr = null;
    target.tvAppVersion = null;
    target.refreshLayout = null;
    target.tvMyInviteCode = null;
    target.tvCopyInvitationCode = null;
    target.tvInviteNumber = null;
    target.tvTodayReward = null;
    target.tvTotalCommission = null;
    target.tvGuessedQty = null;
    target.tvGuessedReward = null;
    target.tvTotalReward = null;
    target.tvChangePayPassword = null;
    target.tvImmediateWithdrawal = null;

    // The anonymous listeners capture target, so each is detached from its view before the stored
    // reference is dropped.
    viewAppVersion.setOnClickListener(null);
    viewAppVersion = null;
    viewCopyInvitationCode.setOnClickListener(null);
    viewCopyInvitationCode = null;
    viewInviteNumber.setOnClickListener(null);
    viewInviteNumber = null;
    viewChangePayPassword.setOnClickListener(null);
    viewChangePayPassword = null;
    viewImmediateWithdrawal.setOnClickListener(null);
    viewImmediateWithdrawal = null;
    viewWithdrawalRecord.setOnClickListener(null);
    viewWithdrawalRecord = null;
    viewInviteFriends.setOnClickListener(null);
    viewInviteFriends = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewSetMyOperatpr.setOnClickListener(null);
    viewSetMyOperatpr = null;
    viewQuitLogin.setOnClickListener(null);
    viewQuitLogin = null;
    viewTotalApp.setOnClickListener(null);
    viewTotalApp = null;
  }
}
