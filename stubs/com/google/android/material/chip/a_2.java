// Stand-in for Material Components' ChipDrawable (obfuscated a): a shape drawable whose outline follows
// its bounds.
package com.google.android.material.chip;

import android.graphics.drawable.GradientDrawable;

public class a_2 extends GradientDrawable {
}
