/*
 * Two-call session contract with start and finish, used by the viewability session types.
 */
package ads.viewability;

public interface OmSession {
    void finish();

    void start();
}
