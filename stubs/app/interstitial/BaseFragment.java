// Stand-in for the Kidoz SDK's base of its ad facades: holds the interstitial manager.
package app.interstitial;

public class BaseFragment {
    public InterstitialManager manager;
}
