// Stand-in for myTarget's video ad loader: keeps the last section and error message it is given.
package com.my.target;

public class p8_2 {
    private s8_2 section;
    private String message;

    public static void a(p8_2 loader, s8_2 section, String message) {
        loader.section = section;
        loader.message = message;
    }
}
