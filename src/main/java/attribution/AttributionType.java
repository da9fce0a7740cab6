/*
 * Classifies attribution; DIRECT and INDIRECT count as attributed, UNATTRIBUTED and DISABLED do
 * not.
 */
package attribution;

public enum AttributionType {

    DIRECT,
    INDIRECT,
    UNATTRIBUTED,
    DISABLED;

    public boolean isDirect() {
        return this == DIRECT;
    }

    public boolean isAttributed() {
        return isDirect() || this == INDIRECT;
    }
}
