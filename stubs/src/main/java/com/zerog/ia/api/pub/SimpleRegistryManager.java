/*
 * Stand-in for the InstallAnywhere custom code API, which can't be had here:
 * only the members that this project's custom code calls.
 */
package com.zerog.ia.api.pub;

/**
 * The service that reads the Windows registry.
 */
public interface SimpleRegistryManager {

    /** @return the data of the value named valueName under key, or null when there is none */
    Object getRegistryKeyValue(String key, String valueName);
}
