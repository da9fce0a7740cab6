/*
 * Wraps a single DataSource in a final field set at construction.
 */
package app.wrapper;

import app.data.DataSource;

public final class SourceHolder {
    public final DataSource source;

    public SourceHolder(DataSource source) {
        this.source = source;
    }
}
