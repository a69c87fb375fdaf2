/*
 * Stand-in for InstallShield's security service, which can't be had here:
 * only the member that this project's custom code calls.
 */
package com.installshield.wizard.service.security;

/**
 * The service that tells about the rights of the current user.
 */
public interface SecurityService {

    boolean isCurrentUserAdmin();
}
