/*
 * Stand-in for the InstallAnywhere custom code API, which can't be had here:
 * only the members that this project's custom code calls.
 */
package com.zerog.ia.api.pub;

/**
 * Thrown by an action whose failure ends the installation.
 */
public class FatalInstallException extends InstallException {

    private static final long serialVersionUID = 1L;

    public FatalInstallException(String message) {
        super(message);
    }
}
