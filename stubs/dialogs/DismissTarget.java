// Stand-in for the ad SDK's dialog animation target: an animation target whose owner holds the
// dialog that closes when the animation ends (ui.animation.DismissOnEndListener).
package dialogs;

import android.app.Dialog;

import ui.animation.AnimationHelper;

public interface DismissTarget extends AnimationHelper.AnimationTarget {
    Owner owner();

    final class Owner {
        public Dialog dialog;
    }
}
