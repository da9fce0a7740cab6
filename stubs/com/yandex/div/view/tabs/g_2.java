// Stand-in for the div SDK's tabs; only its listener type is used.
package com.yandex.div.view.tabs;

import java.util.List;

public class g_2 {

    // Hands out the list of tabs.
    public interface b_2 {
        List<?> c();
    }
}
