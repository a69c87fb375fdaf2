package com.fenlavik.jt.installer.driver;

import com.zerog.ia.api.pub.CustomCodeRule;

/**
 * Rule that records, for each of three environment variables, whether it already contains the
 * $USER_MAGIC_FOLDER_5$ path.
 */
public class CheckEnVariables extends CustomCodeRule 
{

	public static final String copyrightText = "Licensed Materials - Property of Acme Imaging Corporation.  Package:  com.fenlavik.  Copyright Acme Imaging Corporation 2010.  All rights reserved.";
	 
	 

    /**
     * Rule evaluator method. Sets Update_PATH, Update_Catalina and Update_JRE
     * to 0 when the matching environment variable already contains the
     * target folder, otherwise to 1.
     * 
     * Use the ruleProxy field to gain access to services. For example, 
     * <pre>
     * SimpleRegistryManager srm = (SimpleRegistryManager)ruleProxy.getService(SimpleRegistryManager.class);
     * </pre>
     * @return always true
     * @see #ruleProxy
     */
    public boolean evaluateRule()
    {
    String pathenv=ruleProxy.substitute("$lax.nl.env.path$");
		String catalinahome=ruleProxy.substitute("$lax.nl.env.CATALINA_HOME$");
		String jrehome=ruleProxy.substitute("$lax.nl.env.JRE_HOME$");
		String magicfolder=ruleProxy.substitute("$USER_MAGIC_FOLDER_5$");
			// All three flags start at 1 and are cleared only on a match, so each stays 1 unless
			// its variable contains the folder.
			ruleProxy.setVariable("Update_PATH", 1);
		ruleProxy.setVariable("Update_Catalina", 1);
		ruleProxy.setVariable("Update_JRE", 1);
		System.out.println("PATH="+pathenv);
		System.out.println("catalina="+catalinahome);
		System.out.println("jre="+jrehome);
		System.out.println("magicfolder="+magicfolder);
		// This is a plain case-sensitive substring test, not a per-entry match. For example,
		// C:\app also matches a PATH holding C:\app2\bin.
		if(pathenv.contains(magicfolder))
		{ 	
		     ruleProxy.setVariable("Update_PATH", 0);
		     System.out.println("Update_PATH0");
		}

		if(catalinahome.contains(magicfolder))
		{ 	
		    ruleProxy.setVariable("Update_Catalina", 0);
		     System.out.println("Update_Catalina0");
		}

		if(jrehome.contains(magicfolder))
		{
		    ruleProxy.setVariable("Update_JRE", 0);
		     System.out.println("Update_JRE0");
		}
			
        // Always true; the rule is used for the variables it sets.
        return true;
    }

}
