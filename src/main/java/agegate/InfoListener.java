/*
 * Forwards a tap on the info text to AgeDialogHelper.openInfo, which opens the first link in that
 * text, if there is one.
 */
package agegate;

import ballgame.ButtonTouchListener;

/**
 * The info text of the age dialog: opens its link.
 */
public final class InfoListener implements ButtonTouchListener.TapCallback {

    public final AgeDialogHelper helper;

    public InfoListener(AgeDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onTap() {
        helper.openInfo();
    }
}
