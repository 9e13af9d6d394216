/*
 * A dialog with no window title that cannot be cancelled and shows a loading layout. setTitle with
 * a string resource writes into the layout's message text instead of a title bar.
 */
package me.jessyan.armscomponent.commonres.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import me.jessyan.armscomponent.commonres.R;

public class LoadingDialog extends Dialog {
    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        // Has to run before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.public_dialog_loading);
        setCancelable(false);
        messageView = findViewById(R.id.tv_message);
    }

    @Override
    public void setTitle(int titleId) {
        messageView.setText(titleId);
    }
}
