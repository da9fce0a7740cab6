// Stand-in for the Kidoz SDK's ad placement state: a placement id unique to each holder.
package app.state;

import java.util.UUID;

public final class StateHolder {
    public final String placementId = UUID.randomUUID().toString();
}
