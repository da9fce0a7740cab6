// Stand-in for the div SDK's DivRecyclerView view: a plain RecyclerView (the scroll controller reads its
// layout manager).
package com.yandex.div.core.view2.divs.widgets;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class DivRecyclerView extends RecyclerView {
    public DivRecyclerView(Context context) {
        super(context);
    }
}
