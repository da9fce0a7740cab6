// Stand-in for the SDK's data source: the holder only names the type.
package app.data;

public interface DataSource {
}
