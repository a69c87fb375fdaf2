package com.fenlavik.jt.installer.driver;

import com.zerog.ia.api.pub.CustomCodeRule;

/**
 * Rule that passes only when Update_JT or Update_Driver holds 1, as set by CheckProductVersion.
 */
public class CheckPlatform extends CustomCodeRule 
{

	public static final String copyrightText = "Licensed Materials - Property of Acme Imaging Corporation.  Package:  com.fenlavik.  Copyright Acme Imaging Corporation 2009,2010.  All rights reserved.";

	
    /**
     * Rule evaluator method.  Returns true if either the JT or the driver
     * component is to be updated.
     * 
     * Use the ruleProxy field to gain access to services. For example, 
     * <pre>
     * SimpleRegistryManager srm = (SimpleRegistryManager)ruleProxy.getService(SimpleRegistryManager.class);
     * </pre>
     * @return whether the action should be performed
     * @see #ruleProxy
     */
    public boolean evaluateRule() {
		String updateJT = ruleProxy.substitute("$Update_JT$");
        String updateDriver = ruleProxy.substitute("$Update_Driver$");
        boolean updateJTorDriver = true;

        // Compares substituted text, so only the exact string "1" passes; 0 and -1 both fail.
        if (updateJT.equals("1")||updateDriver.equals("1"))
            updateJTorDriver = true;
        else
            updateJTorDriver = false;
        
        return updateJTorDriver;
    }

}
