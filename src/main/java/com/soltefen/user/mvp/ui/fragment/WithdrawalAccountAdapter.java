/*
 * Shows a list of withdrawal accounts, each row with an icon chosen from its mode, the account
 * name and phone, a radio button marking one selected row, and a delete button whose clicks reach
 * the adapter's child-click listener.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.user.R;
import com.soltefen.user.mvp.model.entity.WithdrawalAccount;

import java.util.List;

public class WithdrawalAccountAdapter extends BaseQuickAdapter<WithdrawalAccount, BaseViewHolder> {


    /**
     * Adapter position of the checked row; -1 means no row is checked.
     */
    private int selectedPosition = -1;

    public WithdrawalAccountAdapter(@Nullable List<WithdrawalAccount> data) {
        super(R.layout.item_withdrawa_account, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalAccount item) {
        int position = helper.getAdapterPosition();
        ImageView ivMode = helper.getView(R.id.iv_mode);
        // Only the exact mode "ALIPAY" gets the first icon; any other value gets the second, and a
        // null mode would throw here.
        if (item.getMode().equals("ALIPAY")) {
            ivMode.setImageResource(R.mipmap.ic_alipay);
        } else {
            ivMode.setImageResource(R.mipmap.ic_wechat);
        }
        // A row is checked only when its position equals selectedPosition.
        helper.setText(R.id.tv_account, String.format("%s %s", item.getUsername(), item.getPhone()))
                .setChecked(R.id.rbtn_select, selectedPosition == position)
                .addOnClickListener(R.id.btn_del);
    }

    public void setSelectedPosition(int position){
        this.selectedPosition = position;
        // Rebinds every row, so after setSelectedPosition(0) following 2, row 2 is unchecked and
        // row 0 is checked.
        notifyDataSetChanged();
    }
}
