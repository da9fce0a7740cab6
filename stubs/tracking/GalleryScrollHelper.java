// Stand-in for the div SDK's gallery scroll helper: finds the item a recycler view currently shows
// first.
package tracking;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GalleryScrollHelper {
    // The current item is the laid-out child whose leading edge (left for a horizontal direction,
    // top for a vertical one) is nearest the view's start; -1 when nothing is laid out.
    public static int findCurrentPosition(RecyclerView view, int direction) {
        int best = RecyclerView.NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            int edge = direction == RecyclerView.HORIZONTAL
                    ? child.getLeft() - view.getPaddingLeft()
                    : child.getTop() - view.getPaddingTop();
            int distance = Math.abs(edge);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = view.getChildAdapterPosition(child);
            }
        }
        return best;
    }
}
