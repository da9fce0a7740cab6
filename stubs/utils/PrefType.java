// Stand-in for the Kidoz SDK's page storage scopes. The SDK's scope names are not known here, so
// the stand-in declares none and every name the page sends is rejected.
package utils;

public enum PrefType {
}
