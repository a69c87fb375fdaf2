/*
 * Stand-in for the InstallAnywhere custom code API, which can't be had here:
 * only the members that this project's custom code calls.
 */
package com.zerog.ia.api.pub;

/**
 * A rule that the installer evaluates to decide whether something runs.
 */
public abstract class CustomCodeRule {

    /** Access to the installer's variables and services, set by the installer before evaluation. */
    public RuleProxy ruleProxy;

    public abstract boolean evaluateRule();
}
