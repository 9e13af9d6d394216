// Stand-in for SmartRefreshLayout 1.x (not served by any registry), on SwipeRefreshLayout.
package com.scwang.smartrefresh.layout;

import android.content.*;
import android.util.*;
import androidx.swiperefreshlayout.widget.*;

public class SmartRefreshLayout extends SwipeRefreshLayout {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
