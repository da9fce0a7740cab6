/*
 * Relays checked-state changes to the listener held in the chip's field g, passing the same button
 * and flag; when that field is null the change is dropped.
 */
package app.norrino;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Read on every change, so a listener set after this one was built still gets events.
        CompoundButton.OnCheckedChangeListener listener = chip.g;

        if (listener != null) {
            listener.onCheckedChanged(compoundButton, isChecked);
        }
    }
}
