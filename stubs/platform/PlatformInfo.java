// Stand-in for Firebase's platform info; only the type is used.
package platform;

public interface PlatformInfo {
}
