/*
 * Exception type for this module. Each constructor passes its message, cause and optional integer
 * error code unchanged to SystemException.
 */
package io.wellazo.dss.common.exception;

import io.wellazo.core.exception.SystemException;

public class DssException extends SystemException {
    /**
     * Relies on the implicit call to SystemException's no-argument constructor.
     */
    public DssException() {
    }

    public DssException(String message) {
        super(message);
    }

    public DssException(Throwable cause) {
        super(cause);
    }

    public DssException(String message, Throwable cause) {
        super(message, cause);
    }

    public DssException(int errorCode, String message) {
        super(errorCode, message);
    }

    public DssException(int errorCode, String message, Throwable cause) {
        super(errorCode, message, cause);
    }


}
