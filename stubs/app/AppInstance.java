// Stand-in for the Firebase app instance; only its name is used.
package app;

public class AppInstance {
    private final String name;

    public AppInstance(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
