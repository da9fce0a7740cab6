// Stand-in for the div SDK's DivPagerView view: a frame holding a ViewPager2 (the scroll controller
// pages it).
package com.yandex.div.core.view2.divs.widgets;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

public class DivPagerView extends FrameLayout {
    private final ViewPager2 viewPager;

    public DivPagerView(Context context) {
        super(context);
        viewPager = new ViewPager2(context);
        addView(viewPager);
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }
}
