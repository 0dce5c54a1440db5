/*
 * A MessageException subtype built from a message string alone.
 */
package app.errors;

import P4.MessageException;

public final class ValidationException extends MessageException {

    public ValidationException(String message) {
        super(message);
    }
}
