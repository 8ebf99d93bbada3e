package io.wellazo.core.exception;

/**
 * Stand-in for the maker's core library, which can't be had: an unchecked application error.
 */
public class ApplicationException extends RuntimeException {

    public ApplicationException(String message) {
        super(message);
    }

    public ApplicationException(Throwable cause) {
        super(cause);
    }
}
