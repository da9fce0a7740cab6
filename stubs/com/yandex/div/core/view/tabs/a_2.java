// Stand-in for the div SDK's tabs layout; only its listener type is used.
package com.yandex.div.core.view.tabs;

public class a_2 {

    public interface g_2 {
        void d();
    }
}
