// Stand-in for NiceImageView, a renderer of rounded images (not served by any registry): a plain image view.
package com.shehuan.niv;

import android.content.*;
import android.util.*;
import androidx.appcompat.widget.*;

public class NiceImageView extends AppCompatImageView {

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
