/*
 * Stand-in for the InstallAnywhere custom code API, which can't be had here:
 * only the members that this project's custom code calls.
 */
package com.zerog.ia.api.pub;

/**
 * The uninstaller as an action sees it while it uninstalls.
 */
public interface UninstallerProxy {

    String substitute(String text);

    void setVariable(String name, Object value);

    Object getService(Class<?> service);
}
