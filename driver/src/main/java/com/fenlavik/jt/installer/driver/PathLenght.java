/*
 * Installer rule that is true when the $USER_INSTALL_DIR$ value is longer than 55 characters. A
 * 56-character path gives true and a 55-character path gives false.
 */
package com.fenlavik.jt.installer.driver;

import com.zerog.ia.api.pub.CustomCodeRule;

public class PathLenght extends CustomCodeRule {
	
	
	public static final String copyrightText =
		"Licensed Materials - Property of Sample Vendor Ltd.  " +
		"Package:  com.fenlavik.  Copyright Sample Vendor Ltd 2010.  All rights reserved.";
	
	
	@Override
	public boolean evaluateRule() {
		//ask for users installation directory
	    String installDir = ruleProxy.substitute("$USER_INSTALL_DIR$");
    	boolean isTooLong = false;
    	if (installDir.length() > 55)
    		isTooLong = true;
	return  isTooLong;
	}

}
