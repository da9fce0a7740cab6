// Stand-in for the IAB Open Measurement SDK's integration partner: a name and a version.
package com.iab.omid.library.kidoznet.adsession;

public class Partner {
    public final String name;
    public final String version;

    private Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static Partner createPartner(String name, String version) {
        // Unlike the SDK, blank values are not rejected.
        return new Partner(name, version);
    }
}
