/*
 * Checked exception that keeps the message and the lower-level cause together for callers.
 */
package errors;

/**
 * A zip archive that cannot be opened, checked or unpacked.
 */
public class ArchiveException extends Exception {

    public ArchiveException(String message, Throwable cause) {
        super(message, cause);
    }
}
