/*
 * A centred row of small square dots, one per page. initIndicator rebuilds the dots for a page
 * count and selects the first one. setSelectedPage marks one dot as selected and dark grey, and
 * turns the rest light grey.
 */
package me.jessyan.armscomponent.commonres.view.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class PageIndicatorView extends LinearLayout {

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void initIndicator(int pageCount) {
        removeAllViews();
        // This is 6dp in pixels. At density 3 each dot is 18px square with 9px on each side, which
        // leaves 18px between neighbouring dots.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pageCount; i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(new View(getContext()), params);
        }
        // With a page count of 0 the row stays empty and this call changes nothing.
        setSelectedPage(0);
    }

    public void setSelectedPage(int page) {
        // A page outside 0 to count-1 leaves every dot unselected and light grey.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == page);
            getChildAt(i).setBackgroundColor(i == page ? Color.DKGRAY : Color.LTGRAY);
        }
    }
}
