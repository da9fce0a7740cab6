// Stand-in for the div SDK's DivWrapLayout view; only the type is used.
package com.yandex.div.core.view2.divs.widgets;

public class DivWrapLayout {
}
