/*
 * Stand-in for the InstallAnywhere custom code API, which can't be had here:
 * only the members that this project's custom code calls.
 */
package com.zerog.ia.api.pub;

/**
 * The installer as a rule sees it.
 */
public interface RuleProxy {

    String substitute(String text);

    Object getVariable(String name);

    void setVariable(String name, Object value);

    Object getService(Class<?> service);
}
