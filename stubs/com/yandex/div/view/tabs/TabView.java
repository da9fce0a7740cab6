// Stand-in for the div SDK's tab view; only its listener type is used.
package com.yandex.div.view.tabs;

public class TabView {

    public interface b_2 {
        void a();
    }
}
