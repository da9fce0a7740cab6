package ballgame;

import cib.org.splashexpansion.views.ConnectionView;

/**
 * Holds the connection manager and the four side boards. The manager hands this object to new
 * connection views as their listener.
 */
public final class ConnectionComponents implements ConnectionView.ConnectionCallback {

	public final ConnectionManager manager;

	public final ComputerPlayer leftSide;
	public final ComputerPlayer topSide;
	public final ComputerPlayer rightSide;
	public final ComputerPlayer bottomSide;

	public ConnectionComponents(
		ConnectionManager manager,
		ComputerPlayer leftSide,
		ComputerPlayer topSide,
		ComputerPlayer rightSide,
		ComputerPlayer bottomSide
	) {

		this.manager = manager;

		this.leftSide = leftSide;
		this.topSide = topSide;
		this.rightSide = rightSide;
		this.bottomSide = bottomSide;
	}
}
