// Stand-in for a session result; only the type is used.
package session;

public class SessionResult {
}
