package cib.org.splashexpansion;

/**
 * Animator resource IDs. Property animators load through AnimatorInflater, not AnimationUtils.
 */
public final class R$animator {
  public static final int more_slide_in_from_left = 2130837524;
  public static final int more_slide_in_from_right = 2130837525;
  public static final int more_slide_out_to_left = 2130837526;
  public static final int more_slide_out_to_right = 2130837527;
}
