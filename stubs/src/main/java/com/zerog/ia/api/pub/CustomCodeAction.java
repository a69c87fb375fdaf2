/*
 * Stand-in for the InstallAnywhere custom code API, which can't be had here:
 * only the members that this project's custom code calls.
 */
package com.zerog.ia.api.pub;

/**
 * An action that the installer runs while it installs and while it uninstalls.
 */
public abstract class CustomCodeAction {

    public abstract void install(InstallerProxy installerProxy) throws InstallException;

    public abstract void uninstall(UninstallerProxy uninstallerProxy) throws InstallException;

    /** @return the text shown while the action installs, or null for none */
    public abstract String getInstallStatusMessage();

    /** @return the text shown while the action uninstalls, or null for none */
    public abstract String getUninstallStatusMessage();
}
