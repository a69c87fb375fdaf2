/*
 * Stand-in for the InstallAnywhere custom code API, which can't be had here:
 * only the members that this project's custom code calls.
 */
package com.zerog.ia.api.pub;

/**
 * Undoes what an action did, when the installation is rolled back.
 */
public interface RollbackHandler {

    void rollBack(InstallerProxy installerProxy);
}
