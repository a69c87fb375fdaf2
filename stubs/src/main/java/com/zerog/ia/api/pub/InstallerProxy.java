/*
 * Stand-in for the InstallAnywhere custom code API, which can't be had here:
 * only the members that this project's custom code calls.
 */
package com.zerog.ia.api.pub;

/**
 * The installer as an action sees it while it installs.
 */
public interface InstallerProxy {

    String substitute(String text);

    void setVariable(String name, Object value);

    Object getService(Class<?> service);

    void abortInstallation(int exitCode);
}
