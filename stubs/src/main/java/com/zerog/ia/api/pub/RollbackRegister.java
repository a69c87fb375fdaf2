/*
 * Stand-in for the InstallAnywhere custom code API, which can't be had here:
 * only the members that this project's custom code calls.
 */
package com.zerog.ia.api.pub;

/**
 * The service that keeps the handlers run at rollback.
 */
public interface RollbackRegister {

    void addHandler(RollbackHandler handler);
}
