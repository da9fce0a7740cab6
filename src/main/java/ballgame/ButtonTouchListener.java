/*
 * Gives a view a press effect and a tap callback: touching down fades it to 80% opacity, and
 * lifting the finger inside its bounds fades it back and runs the stored TapCallback. The view's
 * alpha doubles as the pressed-look flag, and the pressed field and the size taken at touch-down
 * decide whether a release counts as a tap. The constructor registers the listener on the view,
 * and setCallback may be called before or after that.
 */
package ballgame;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.Nullable;

public final class ButtonTouchListener
  implements View.OnTouchListener
{
  /**
   * Measured at each ACTION_DOWN; the bounds checks for later move and up events use these.
   */
  public int viewWidth;
  public int viewHeight;
  /**
   * True from touch-down until the release, or until the finger moves out of bounds.
   */
  public boolean pressed;
  public CallbackHolder callbackHolder;
  
  public ButtonTouchListener(View view)
  {
    view.setOnTouchListener(this);
  }
  
  public final void setCallback(@Nullable TapCallback callback)
  {
    // The holder is created on first use and reused; passing null clears the callback.
    CallbackHolder holder = callbackHolder;
    if (holder == null)
    {
      holder = new CallbackHolder();
      callbackHolder = holder;
    }
    
    holder.callback = callback;
  }

  public final void restoreAlpha(View view) {
    // Acts only when alpha is exactly 0.8, the value set on touch-down, so repeated calls start at
    // most one fade.
    if (view != null && view.getAlpha() == 0.8f) {
      view.setAlpha(1.0f);
      Animation anim = new AlphaAnimation(0.8f, 1.0f);
      anim.setInterpolator(new AccelerateDecelerateInterpolator());
      anim.setDuration(400L);
      anim.setFillAfter(true);
      view.startAnimation(anim);
    }
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    int action = event.getAction();

    if (action == MotionEvent.ACTION_DOWN) {
      // Fades only from full opacity, so a second touch-down while dimmed does not restart the
      // animation.
      if (view != null && view.getAlpha() == 1.0f) {
        view.setAlpha(0.8f);
        Animation anim = new AlphaAnimation(1.0f, 0.8f);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(150L);
        anim.setFillAfter(true);
        view.startAnimation(anim);
      }
      pressed = true;
      viewWidth = view.getMeasuredWidth();
      viewHeight = view.getMeasuredHeight();
      return true;
    }
    if (action == MotionEvent.ACTION_UP) {

      // Event coordinates are relative to the view and the bounds are strict, so a release exactly
      // on an edge does not count as a tap.
      boolean inside = event.getX() > 0 && event.getX() < viewWidth
              && event.getY() > 0 && event.getY() < viewHeight;

      if (inside && callbackHolder != null && pressed) {
        restoreAlpha(view);
        CallbackHolder holder = callbackHolder;
        if (holder.callback != null) {
          holder.callback.onTap();
        }
      } else {
        restoreAlpha(view);
      }
      pressed = false;

      return true;
    } else if (action == MotionEvent.ACTION_MOVE) {

      boolean inside = event.getX() > 0 && event.getX() < viewWidth
              && event.getY() > 0 && event.getY() < viewHeight;

      // Finger left the view while pressed: release the pressed look and the press, so a
      // release back inside does not tap, and stop handling.
      if (!inside && pressed) {
        restoreAlpha(view);
        pressed = false;
        return false;
      }

      return true;
    } else if (action == MotionEvent.ACTION_CANCEL) {

      restoreAlpha(view);
      return true;
    }

    return true;

  }
  
  public static final class CallbackHolder
  {
    public TapCallback callback;
  }
  
  public interface TapCallback
  {
    void onTap();
  }
}
