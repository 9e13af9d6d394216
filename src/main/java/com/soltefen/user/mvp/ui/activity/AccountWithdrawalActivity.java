/*
 * Screen that lists withdrawal accounts, adds and deletes them, and submits a withdrawal from the
 * selected one. Every add or delete reloads the list through loadAccounts. Each reload also clears
 * the selection, so selectedPosition and the adapter's highlighted row stay in step with the
 * current data. All requests go through Api.request with this activity as the view.
 */
package com.soltefen.user.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IView;
import com.soltefen.user.R;
import com.soltefen.user.mvp.model.api.service.UserService;
import com.soltefen.user.mvp.ui.fragment.WithdrawalAccountAdapter;

import me.jessyan.armscomponent.commonsdk.http.Api;

public class AccountWithdrawalActivity extends BaseActivity implements IView {
    private final UserService service = Api.create(UserService.class);
    private WithdrawalAccountAdapter adapter;
    /**
     * -1 means nothing is selected; withdraw sends nothing while this is negative.
     */
    private int selectedPosition = -1;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.user_activity_account_withdrawal;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts with no data; loadAccounts at the end of initData fills it.
        adapter = new WithdrawalAccountAdapter(null);
        adapter.setOnItemClickListener((a, view, position) -> {
            selectedPosition = position;
            adapter.setSelectedPosition(position);
        });
        // Any child click in a row deletes that row's account by id, then reloads the list on
        // success.
        adapter.setOnItemChildClickListener((a, view, position) ->
                Api.request(service.deleteAccount(adapter.getItem(position).getId()), this, data -> loadAccounts(), null));
        RecyclerView recyclerView = findViewById(R.id.rv_accounts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_add).setOnClickListener(v -> addAccount());
        findViewById(R.id.btn_withdraw).setOnClickListener(v -> withdraw());
        loadAccounts();
    }

    private void loadAccounts() {
        Api.request(service.getAccounts(), this, accounts -> {
            adapter.setNewData(accounts);
            // New data can reorder or shorten the list, so an old index could point at another
            // account or past the end. Clearing it forces a fresh choice.
            selectedPosition = -1;
            adapter.setSelectedPosition(-1);
        }, null);
    }

    private void addAccount() {
        // When rb_wechat is not checked, including when neither option is, the other mode is sent.
        String mode = ((RadioButton) findViewById(R.id.rb_wechat)).isChecked() ? "WECHAT" : "ALIPAY";
        EditText username = findViewById(R.id.et_username);
        EditText phone = findViewById(R.id.et_account_phone);
        // The fields are cleared only on success, so a rejected entry stays for correction.
        Api.request(service.addAccount(mode, username.getText().toString(), phone.getText().toString()), this, account -> {
            username.getText().clear();
            phone.getText().clear();
            loadAccounts();
        }, null);
    }

    private void withdraw() {
        // For example, right after any reload selectedPosition is -1, so the toast shows and no
        // request is made.
        if (selectedPosition < 0) {
            showMessage("请选择提现账户");
            return;
        }
        EditText amount = findViewById(R.id.et_amount);
        EditText payPassword = findViewById(R.id.et_pay_password);
        // The id comes from the row at selectedPosition, which the reset in loadAccounts keeps
        // valid for the current list.
        Api.request(service.withdraw(adapter.getItem(selectedPosition).getId(), amount.getText().toString(), payPassword.getText().toString()),
                this, data -> showMessage("提现申请已提交"), null);
    }

    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }
}
