package com.priletor.extensions;

/**
 * The <code>ExtensionException</code> is thrown when
 * app-specific extensions are invoked incorrectly.
 */
public class ExtensionException extends Exception {
    public ExtensionException(String message) {
        super(message);
    }
}
