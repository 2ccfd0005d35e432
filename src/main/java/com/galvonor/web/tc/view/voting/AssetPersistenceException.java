package com.galvonor.web.tc.view.voting;

/**
 * <p>Thrown when assets or asset pairs cannot be read or stored.</p>
 */
public class AssetPersistenceException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * <p>Creates an exception with a message and its cause.</p>
     *
     * @param message the message
     * @param cause the cause
     */
    public AssetPersistenceException(String message, Throwable cause) {
        super(message, cause);
    }
}
