package io.wellazo.core.exception;

/**
 * Stand-in for the maker's core library, which can't be had: the unchecked exception that dss
 * code throws, with an optional error code.
 */
public class SystemException extends RuntimeException {

    private int errorCode;

    public SystemException() {
    }

    public SystemException(String message) {
        super(message);
    }

    public SystemException(Throwable cause) {
        super(cause);
    }

    public SystemException(String message, Throwable cause) {
        super(message, cause);
    }

    public SystemException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public SystemException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
