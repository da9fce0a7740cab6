package widget.scroll;

/**
 * the index navigator is a utility object to return previous or next indices
 */
public abstract class IndexNavigator {

    public final int count;

    public IndexNavigator(int count) {
        this.count = count;
    }

    public abstract int getNext();

    public abstract int getPrevious();

    /**
     * an index navigator that repeats from the last item in a circular way
     */
    public static final class CircularIndexNavigator extends IndexNavigator {

        public final int position;
        public final int total;

        public CircularIndexNavigator(int position, int total) {
            super(total);
            this.position = position;
            this.total = total;
        }

        @Override
        public int getNext() {
            // Returns -1 when there are no items, which also avoids modulo by zero. Position 4 of
            // 5 gives next 0.
            return count <= 0 ? -1 : (position + 1) % total;
        }

        @Override
        public int getPrevious() {
            // Adding total before the modulo keeps the result non-negative, because Java's % keeps
            // the dividend's sign. Position 0 of 5 gives 4.
            return count <= 0 ? -1 : ((position - 1) + total) % total;
        }
    }

    /**
     * an index navigator that returns the current index if there
     * are no more next or previous indices that are available
     */
    public static final class ClampedIndexNavigator extends IndexNavigator {

        public final int position;
        public final int total;

        public ClampedIndexNavigator(int position, int total) {
            super(total);
            this.position = position;
            this.total = total;
        }

        @Override
        public int getNext() {
            // Returns -1 when empty. Position 4 of 5 stays at 4, and position 0 has previous 0.
            return count <= 0 ? -1 : Math.min(position + 1, total - 1);
        }

        @Override
        public int getPrevious() {
            return count <= 0 ? -1 : Math.max(0, position - 1);
        }
    }
}
