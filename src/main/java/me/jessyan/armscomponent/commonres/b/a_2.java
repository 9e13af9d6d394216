package me.jessyan.armscomponent.commonres.b;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class a_2 {

    public static void a(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
