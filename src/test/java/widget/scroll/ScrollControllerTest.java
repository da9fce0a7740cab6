/*
 * Drives each ScrollController variant under Robolectric: tabs whose pager has a PagerAdapter, a
 * div pager with a RecyclerView adapter, and a recycler with no layout manager. Each case checks
 * the count the controller reports. It also checks that a position outside 0 to count minus one
 * leaves the current position as it was.
 */
package widget.scroll;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.yandex.div.core.view.layout.TabsLayout;
import com.yandex.div.core.view2.divs.widgets.DivPagerView;
import com.yandex.div.core.view2.divs.widgets.DivRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScrollControllerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tabsMoveWithinRangeAndIgnoreOthers() {
        TabsLayout tabs = new TabsLayout(context);
        ScrollController controller = new ScrollController.TabsController(tabs);
        // The tabs' pager has no adapter yet, and the count is expected to be 0 rather than an
        // exception.
        assertEquals(0, controller.getItemCount());

        // Only PagerAdapter's two abstract methods are supplied; a count of 3 makes 2 the last
        // valid position.
        tabs.getViewPager().setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        controller.scrollToPosition(2);
        // 3 is one past the last page, so this call is expected to change nothing.
        controller.scrollToPosition(3);

        assertEquals(3, controller.getItemCount());
        assertEquals(2, controller.getCurrentPosition());
    }

    @Test
    public void pagerCountsItsRecyclerAdapter() {
        DivPagerView pager = new DivPagerView(context);
        pager.getViewPager().setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        });
        ScrollController controller = new ScrollController.PagerController(pager);

        // -1 comes before the first item and is expected to leave the pager at 0.
        controller.scrollToPosition(-1);
        assertEquals(0, controller.getCurrentPosition());
        // 3 is the last of the 4 items, so this call is accepted.
        controller.scrollToPosition(3);

        assertEquals(4, controller.getItemCount());
        assertEquals(3, controller.getCurrentPosition());
    }

    @Test
    public void recyclerWithoutLayoutManagerHasNoItems() {
        ScrollController controller = new ScrollController.RecyclerController(new DivRecyclerView(context), 1);

        // Scrolling with neither a layout manager nor an adapter is expected not to throw.
        controller.scrollToPosition(0);

        assertEquals(0, controller.getItemCount());
    }
}
