/*
 * Offers one scrolling interface over four div widgets: two recycler views, a tabs layout and a
 * pager. Each subclass counts items through its layout manager or adapter and treats a missing one
 * as zero items. scrollToPosition drops any index outside 0 to count − 1, so with no adapter every
 * request is ignored. The recycler variants get the current position from GalleryScrollHelper
 * using their stored direction, while the tabs and pager variants read the view pager's current
 * item.
 */
package widget.scroll;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.yandex.div.core.view.layout.TabsLayout;
import com.yandex.div.core.view2.divs.widgets.DivPagerView;
import com.yandex.div.core.view2.divs.widgets.DivRecyclerView;
import com.yandex.div.core.view2.divs.widgets.DivSnappyRecyclerView;

import tracking.GalleryScrollHelper;

public abstract class ScrollController {

    /**
     * Scrolls a DivRecyclerView with its own smooth scroller, so the target item lands at the
     * start edge.
     */
    public static final class RecyclerController extends ScrollController {
        public final DivRecyclerView recyclerView;
        public final int direction;

        public RecyclerController(DivRecyclerView recyclerView, int direction) {
            this.recyclerView = recyclerView;
            this.direction = direction;
        }

        @Override
        public void scrollToPosition(int newPosition) {

            // With 5 items, positions 0 to 4 scroll and 5 or −1 are dropped silently.
            if (newPosition < 0 || newPosition >= getItemCount()) {
                return;
            }

            Context viewContext = recyclerView.getContext();
            RecyclerView.SmoothScroller smoothScroller = new PositionSmoothScroller(viewContext);
            smoothScroller.setTargetPosition(newPosition);

            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

            if (lm != null) {
                lm.startSmoothScroll(smoothScroller);
            }
        }

        @Override
        public int getItemCount() {

            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

            return lm == null
                ? 0
                : lm.getItemCount();
        }

        @Override
        public int getCurrentPosition() {
            return GalleryScrollHelper.findCurrentPosition(recyclerView, direction);
        }

        /**
         * Snapping to start on both axes aligns the target item with the list's start edge instead
         * of stopping as soon as it becomes visible.
         */
        public static final class PositionSmoothScroller extends LinearSmoothScroller {

            public PositionSmoothScroller(Context viewContext) {
                super(viewContext);
            }

            @Override
            public int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            public int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        }
    }

    /**
     * Hands the scroll to the view's own smoothScrollToPosition, so the final alignment follows
     * that view's snapping.
     */
    public static final class SnappyRecyclerController extends ScrollController {
        public final DivSnappyRecyclerView recyclerView;
        public final int direction;

        public SnappyRecyclerController(
            DivSnappyRecyclerView recyclerView,
            int direction
        ) {
            this.recyclerView = recyclerView;
            this.direction = direction;
        }

        @Override
        public void scrollToPosition(int newPosition) {

            if (newPosition < 0 || newPosition >= getItemCount()) {
                return;
            }

            recyclerView.smoothScrollToPosition(newPosition);
        }

        @Override
        public int getItemCount() {

            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

            return lm == null
                ? 0
                : lm.getItemCount();
        }

        @Override
        public int getCurrentPosition() {
            return GalleryScrollHelper.findCurrentPosition(recyclerView, direction);
        }
    }

    /**
     * Drives the tab layout's view pager and counts pages through its PagerAdapter.
     */
    public static final class TabsController extends ScrollController {
        public final TabsLayout tabsLayout;

        public TabsController(TabsLayout tabsLayout) {
            this.tabsLayout = tabsLayout;
        }

        @Override
        public void scrollToPosition(int newPosition) {

            if (newPosition < 0 || newPosition >= getItemCount()) {
                return;
            }

            // Passing true animates the page change instead of jumping.
            tabsLayout.getViewPager().setCurrentItem(newPosition, true);
        }

        @Override
        public int getItemCount() {

            PagerAdapter adapter = tabsLayout.getViewPager().getAdapter();

            return adapter == null
                ? 0
                : adapter.getCount();
        }

        @Override
        public int getCurrentPosition() {
            return tabsLayout.getViewPager().getCurrentItem();
        }
    }

    /**
     * Counts pages through a RecyclerView adapter on the pager's view pager and changes them with
     * an animated setCurrentItem.
     */
    public static final class PagerController extends ScrollController {
        public final DivPagerView pagerView;

        public PagerController(DivPagerView pagerView) {
            this.pagerView = pagerView;
        }

        @Override
        public void scrollToPosition(int newPosition) {

            if (newPosition < 0 || newPosition >= getItemCount()) {
                return;
            }

            pagerView.getViewPager().setCurrentItem(newPosition, true);
        }

        @Override
        public int getItemCount() {

            RecyclerView.Adapter adapter = pagerView.getViewPager().getAdapter();

            return adapter == null
                ? 0
                : adapter.getItemCount();
        }

        @Override
        public int getCurrentPosition() {
            return pagerView.getViewPager().getCurrentItem();
        }
    }

    /**
     * All subclasses treat indices outside the item count as a no-op.
     */
    public abstract void scrollToPosition(int newPosition);

    public abstract int getItemCount();

    public abstract int getCurrentPosition();
}
