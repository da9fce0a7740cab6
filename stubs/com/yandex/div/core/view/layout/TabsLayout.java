// Stand-in for the div SDK's TabsLayout: a frame holding the ViewPager of the tab pages (the scroll
// controller pages it).
package com.yandex.div.core.view.layout;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class TabsLayout extends FrameLayout {
    private final ViewPager viewPager;

    public TabsLayout(Context context) {
        super(context);
        viewPager = new ViewPager(context);
        addView(viewPager);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
