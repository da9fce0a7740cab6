package cib.org.splashexpansion;

/**
 * This is the ID of the boolean resource, not its value. Read the value with Resources.getBoolean.
 */
public final class R$bool {
  public static final int isGoogleBilling = 2131034117;
}
