/*
 * Immutable wrapper around a non-null string, compared and hashed by that string alone, so
 * instances with equal text act as the same map key; EMPTY holds the empty string.
 */
package data.text;

import androidx.annotation.NonNull;

public final class TextValue {

    public static final TextValue EMPTY = new TextValue("");

    public final @NonNull String value;

    public TextValue(@NonNull String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TextValue textValue = (TextValue) o;

        return value.equals(textValue.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
