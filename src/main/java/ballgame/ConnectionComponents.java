package ballgame;

import cib.org.splashexpansion.views.ConnectionView;

/**
 * Holds the connection manager and the computer players of ball types 1 to 4. The manager hands
 * this object to new connection views as their listener.
 */
public final class ConnectionComponents implements ConnectionView.ConnectionCallback {

	public final ConnectionManager manager;

	public final ComputerPlayer player1;
	public final ComputerPlayer player2;
	public final ComputerPlayer player3;
	public final ComputerPlayer player4;

	public ConnectionComponents(
		ConnectionManager manager,
		ComputerPlayer player1,
		ComputerPlayer player2,
		ComputerPlayer player3,
		ComputerPlayer player4
	) {

		this.manager = manager;

		this.player1 = player1;
		this.player2 = player2;
		this.player3 = player3;
		this.player4 = player4;
	}
}
