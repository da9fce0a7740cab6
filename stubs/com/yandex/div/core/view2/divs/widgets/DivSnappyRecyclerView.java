// Stand-in for the div SDK's DivSnappyRecyclerView view: a plain RecyclerView (the scroll controller
// reads its layout manager and scrolls it).
package com.yandex.div.core.view2.divs.widgets;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class DivSnappyRecyclerView extends RecyclerView {
    public DivSnappyRecyclerView(Context context) {
        super(context);
    }
}
