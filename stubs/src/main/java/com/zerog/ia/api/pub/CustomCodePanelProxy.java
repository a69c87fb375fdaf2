/*
 * Stand-in for the InstallAnywhere custom code API, which can't be had here:
 * only the members that this project's custom code calls.
 */
package com.zerog.ia.api.pub;

/**
 * The installer as a panel sees it.
 */
public interface CustomCodePanelProxy {

    Object getVariable(String name);

    Object getService(Class<?> service);

    void abortInstallation(int exitCode);
}
