// Stand-in for the AppLovin SDK's setting key: a setting name with its default value.
package com.applovin.impl.sdk.c;

public final class b_2 {
    public final String name;
    public final long defaultValue;

    private b_2(String name, long defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public static b_2 a(String name, long defaultValue) {
        return new b_2(name, defaultValue);
    }
}
