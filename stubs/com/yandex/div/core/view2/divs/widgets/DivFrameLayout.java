// Stand-in for the div SDK's DivFrameLayout view; only the type is used.
package com.yandex.div.core.view2.divs.widgets;

public class DivFrameLayout {
}
