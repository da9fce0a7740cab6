/*
 * Supplies a chip's view outline, copying it from the drawable held in the chip's field c, or
 * giving an invisible outline when that field is null.
 */
package app.norrino;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    @TargetApi(21)
    public final void getOutline(View view, @NonNull Outline outline) {
        // Read on every call, so the outline follows whichever drawable the chip holds at that
        // moment.
        com.google.android.material.chip.a_2 shapeDrawable = chip.c;

        if (shapeDrawable != null) {
            shapeDrawable.getOutline(outline);
        } else {
            // Zero alpha keeps the outline but makes any shadow it casts fully transparent.
            outline.setAlpha(0.0f);
        }
    }
}
