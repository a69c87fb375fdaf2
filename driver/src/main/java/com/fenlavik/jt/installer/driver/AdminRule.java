package com.fenlavik.jt.installer.driver;

import com.installshield.wizard.service.security.SecurityService;
import com.zerog.ia.api.pub.CustomCodeRule;

/**
 * Installer rule that passes when the current user is not an administrator.
 */
public class AdminRule extends CustomCodeRule {

    public static final String copyrightText = "Licensed Materials - Property of Acme Imaging Corporation.  Package:  com.fenlavik.  Copyright Acme Imaging Corporation 2009,2010.  All rights reserved.";

    /**
     * Default constructor.
     *
     * @see #evaluateRule
     */
    public AdminRule() {
    }

    /**
     * Rule evaluator method.  Returns true when the current user is not an
     * administrator.
     *
     * Use the ruleProxy field to gain access to services. For example,
     * <pre>
     * SimpleRegistryManager srm = (SimpleRegistryManager)ruleProxy.getService(SimpleRegistryManager.class);
     * </pre>
     * @return whether the current user lacks administrator rights
     * @see #ruleProxy
     */
    public boolean evaluateRule() {

        SecurityService us = (SecurityService)
                ruleProxy.getService(SecurityService.class);

        // Starting at false means a failed check counts as non-administrator.
        boolean isAdmin = false;

        try {
            isAdmin = us.isCurrentUserAdmin();
        }catch(Throwable t){
            // Ignore - the user is treated as not being an administrator
        }

        // Negated, so the rule passes for non-administrators, including when the check above
        // threw.
        return ! isAdmin;
    }
}
