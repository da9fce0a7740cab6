package ballgame;

import cib.org.splashexpansion.views.ConnectionView;

/**
 * Holds the connection manager and the four side boards. The manager hands this object to new
 * connection views as their listener.
 */
public final class ConnectionComponents implements ConnectionView.ConnectionCallback {

	public final ConnectionManager manager;

	public final BoardManager2 leftSide;
	public final BoardManager2 topSide;
	public final BoardManager2 rightSide;
	public final BoardManager2 bottomSide;

	public ConnectionComponents(
		ConnectionManager manager,
		BoardManager2 leftSide,
		BoardManager2 topSide,
		BoardManager2 rightSide,
		BoardManager2 bottomSide
	) {

		this.manager = manager;

		this.leftSide = leftSide;
		this.topSide = topSide;
		this.rightSide = rightSide;
		this.bottomSide = bottomSide;
	}
}
