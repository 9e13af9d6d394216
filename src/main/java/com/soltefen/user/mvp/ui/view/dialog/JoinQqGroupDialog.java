/*
 * Dialog that lists comma-separated group numbers, each followed by a clickable label that copies
 * that number to the clipboard and shows a toast. The submit button closes the dialog and opens
 * AccountWithdrawalActivity. The numbers go through the fragment arguments, so a dialog rebuilt by
 * the framework through the empty constructor still gets them. In onResume the window is set to
 * full width each time the dialog comes back to the screen.
 */
package com.soltefen.user.mvp.ui.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.mvp.ui.activity.AccountWithdrawalActivity;

import me.jessyan.armscomponent.commonres.utils.ClipboardUtils;

public class JoinQqGroupDialog extends DialogFragment {

    String qqGroups;
    private Context context;
    private DialogFragment dialog;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment; the data then
     * comes only from the arguments.
     */
    public JoinQqGroupDialog() {
    }

    public JoinQqGroupDialog(String qqGroups) {
        this.qqGroups = qqGroups;
        Bundle arguments = new Bundle();
        // Stored in the arguments so it outlives recreation; onCreateView reads it back from
        // there, not from the field.
        arguments.putString("qqGroups", qqGroups);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        this.dialog = this;
        this.context = getContext();
        // Throws if the fragment was created with the empty constructor and no arguments were set.
        this.qqGroups = getArguments().getString("qqGroups");
        View v = inflater.inflate(R.layout.dialog_join_qq_group, container);
        TextView tvTitle = v.findViewById(R.id.tvTitle);
        TextView tvContent = v.findViewById(R.id.tvContent);
        Button btnSubmit = v.findViewById(R.id.btnSubmit);

        if (!TextUtils.isEmpty(qqGroups)) {

            // For example "111,222" gives two lines, one per group; a trailing comma adds no empty
            // entry.
            final String[] qqGroupsArr = qqGroups.split(",");
            if (qqGroupsArr.length > 0) {
                SpanUtils spanUtils = SpanUtils.with(tvContent);
                for (int i = 0; i < qqGroupsArr.length; i++) {
                    String join = "QQ群：";
                    String qqGroup = qqGroupsArr[i];
                    // Each line shows a prefix, the number in blue bold italic, two spaces, and a
                    // red label that is the only clickable part.
                    spanUtils.append(join).append(qqGroup).setForegroundColor(ContextCompat.getColor(context, R.color.public_text_blue)).setBoldItalic()
                            .append("  ").append("复制").setBackgroundColor(ContextCompat.getColor(context, R.color.public_text_red))
                            .setForegroundColor(ContextCompat.getColor(context, R.color.public_text_white))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    // Each span captures its own loop value, so every label copies
                                    // the number on its own line.
                                    ClipboardUtils.copyText(context, qqGroup);
                                    ToastUtils.showShort("复制成功~");

                                }
                            })
                            .appendLine();
                }
                // Nothing is shown in tvContent until create applies the built text to it.
                spanUtils.create();
            }
        }


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the dialog is gone before the next activity starts.
                dialog.dismiss();
                ArmsUtils.startActivity(AccountWithdrawalActivity.class);
            }
        });

        // Set here, before the fragment puts the returned view into the dialog as its content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return v;
    }


    @Override
    public void onResume() {
        // Runs before super.onResume, on every resume, so the size is applied again after the
        // dialog is shown.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        super.onResume();
    }
}
