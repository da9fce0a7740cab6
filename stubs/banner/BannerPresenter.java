// Stand-in for the Kidoz SDK's banner presenter; only its dismiss listener is used.
package banner;

public class BannerPresenter {

    public interface Listener {
        void onDismiss();

        void onDismissed(boolean shouldSendStopAdEvent);
    }
}
