// Stand-in for Material Components' Chip (obfuscated build): a check box holding its drawable (c) and
// the checked-change listener set on it (g).
package com.google.android.material.chip;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class Chip extends CheckBox {
    public a_2 c;
    public CompoundButton.OnCheckedChangeListener g;

    public Chip(Context context) {
        super(context);
    }
}
