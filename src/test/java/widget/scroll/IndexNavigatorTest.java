/*
 * Pins the edge behaviour of the two navigators, each built from a current index and an item
 * count: the circular one wraps and the clamped one stays put.
 */
package widget.scroll;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IndexNavigatorTest {

    @Test
    public void circularWrapsAtBothEnds() {
        assertEquals(0, new IndexNavigator.CircularIndexNavigator(4, 5).getNext());
        assertEquals(4, new IndexNavigator.CircularIndexNavigator(0, 5).getPrevious());
        // A count of zero gives -1 rather than wrapping to 0.
        assertEquals(-1, new IndexNavigator.CircularIndexNavigator(0, 0).getNext());
    }

    @Test
    public void clampedStaysAtBothEnds() {
        assertEquals(4, new IndexNavigator.ClampedIndexNavigator(4, 5).getNext());
        assertEquals(0, new IndexNavigator.ClampedIndexNavigator(0, 5).getPrevious());
        // With nothing to clamp to, the result is also -1.
        assertEquals(-1, new IndexNavigator.ClampedIndexNavigator(0, 0).getPrevious());
    }
}
