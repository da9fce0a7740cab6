// Stand-in for the Kidoz SDK's event that the start-up posts when validation fails.
package app.session;

public class NoOpOmSession {
}
