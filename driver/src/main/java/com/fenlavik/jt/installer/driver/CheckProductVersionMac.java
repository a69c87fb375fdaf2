/*
 * Makes update decisions by comparing the versions to be installed with those recorded in a
 * key=value text file in the install directory. evaluateRule calls loadIniFile once per key and
 * sets INST_VER and INST_VER_EXISTS when a product version is found. It then passes the split
 * versions to checkProduct, which fills Update_Inst itself and delegates Update_JT and
 * Update_Driver to checkJTE and checkDriver. Each Update variable uses 1 for newer or missing, 0
 * for equal and -1 when the recorded version is newer.
 */
package com.fenlavik.jt.installer.driver;

import com.zerog.ia.api.pub.CustomCodeRule;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public class CheckProductVersionMac extends CustomCodeRule 
{
	/**
	 * Keys looked up in the version file. Matching is exact and case-sensitive, so the driver
	 * entry must be written as versiondriver.
	 */
	private static final String versionJTE="versionJTE";
	private static final String versionDriver="versiondriver";
	private static final String jteinifile="version.properties";
	private static final String productinifile="versionInfo.txt";
	private static final String version="version";
	
	public static final String copyrightText = "Licensed Materials - Property of Acme Imaging Corporation.  Package:  com.fenlavik.  Copyright Acme Imaging Corporation 2009,2010.  All rights reserved.";

 
 /**
  * Sets Update_JT by comparing three dot-separated integer parts, major first; a null recorded
  * value is treated as absent and gives 1. Fewer than three parts, or a non-numeric part, makes
  * the array access or parseInt throw out of this method. Example: 3.0.2 against a recorded 3.0.10
  * compares 2 with 10 as numbers, not as text, and sets -1.
  */
 public void checkJTE(String JTEVersion,Object JteVersionRegistry){
 
 if(JteVersionRegistry == null)
		{
			ruleProxy.setVariable("Update_JT", 1);
		}
 	else
 	{
  	String[] JTEVersionParts = null;
    		JTEVersionParts = JTEVersion.split("\\.");
    	String[] JteVersionRegistryParts = null;
    		JteVersionRegistryParts = JteVersionRegistry.toString().split("\\.");
    		
    	if(Integer.parseInt(JTEVersionParts[0]) == Integer.parseInt(JteVersionRegistryParts[0]))
    	{
    		if(Integer.parseInt(JTEVersionParts[1]) == Integer.parseInt(JteVersionRegistryParts[1]))
    				{
    					if(Integer.parseInt(JTEVersionParts[2]) == Integer.parseInt(JteVersionRegistryParts[2]))
    					{
    						ruleProxy.setVariable("Update_JT", 0);
    					}else if(Integer.parseInt(JTEVersionParts[2]) > Integer.parseInt(JteVersionRegistryParts[2]))
    						{
    								ruleProxy.setVariable("Update_JT", 1);
    					}else{
    							ruleProxy.setVariable("Update_JT", -1);
    						}
    				}else if (Integer.parseInt(JTEVersionParts[1]) > Integer.parseInt(JteVersionRegistryParts[1]))
    	     			{
    						ruleProxy.setVariable("Update_JT", 1);
    	    			}else{
    	    					ruleProxy.setVariable("Update_JT", -1);
    	    				}
    	    		} else if  (Integer.parseInt(JTEVersionParts[0]) > Integer.parseInt(JteVersionRegistryParts[0]))
    	    				{
    	    					ruleProxy.setVariable("Update_JT", 1);
    	    				}
    	    				else
    	    				{
    	    					ruleProxy.setVariable("Update_JT", -1);
    	    				}
    }

 }
 
 
 public void checkDriver(String DriverVersion,Object DriverVersionRegistry)
 {
 	
 	if(DriverVersionRegistry == null)
		{
			ruleProxy.setVariable("Update_Driver", 1);
		}
 	else
 	{
  	String[] DriverVersionParts = null;
    		DriverVersionParts = DriverVersion.split("\\.");
    	String[] DriverVersionRegistryParts = null;
    		DriverVersionRegistryParts = DriverVersionRegistry.toString().split("\\.");
    		
    	if(Integer.parseInt(DriverVersionParts[0]) == Integer.parseInt(DriverVersionRegistryParts[0]))
    	{
    		if(Integer.parseInt(DriverVersionParts[1]) == Integer.parseInt(DriverVersionRegistryParts[1]))
    				{
    					if(Integer.parseInt(DriverVersionParts[2]) == Integer.parseInt(DriverVersionRegistryParts[2]))
    					{
    						ruleProxy.setVariable("Update_Driver", 0);
    					}else if(Integer.parseInt(DriverVersionParts[2]) > Integer.parseInt(DriverVersionRegistryParts[2]))
    						{
    								ruleProxy.setVariable("Update_Driver", 1);
    					}else{
    							ruleProxy.setVariable("Update_Driver", -1);
    						}
    				}else if (Integer.parseInt(DriverVersionParts[1]) > Integer.parseInt(DriverVersionRegistryParts[1]))
    	     			{
    						ruleProxy.setVariable("Update_Driver", 1);
    	    			}else{
    	    					ruleProxy.setVariable("Update_Driver", -1);
    	    				}
    			} else if  (Integer.parseInt(DriverVersionParts[0]) > Integer.parseInt(DriverVersionRegistryParts[0]))
    				{
    					ruleProxy.setVariable("Update_Driver", 1);
    				}
    				else
    				{
    					ruleProxy.setVariable("Update_Driver", -1);
    				}
    	}

 }
 
 
 /**
  * Only an exact three-part product match sets all three Update variables to 0 and skips the
  * component checks. Every other outcome still checks both components and sets Update_Inst to 1
  * when the product being installed is newer, or -1 when it is older. Example: 5.2.0 against 5.1.7
  * differs at part 1, runs both checks and sets Update_Inst to 1.
  */
 public void checkProduct(String[] ProductVersionParts,String[] ProductVersionRegistryParts,String JTEVersion,String DriverVersion,Object DriverVersionRegistry,Object JteVersionRegistry )
 {
 	if(Integer.parseInt(ProductVersionParts[0]) == Integer.parseInt(ProductVersionRegistryParts[0]))
    	{
    		if(Integer.parseInt(ProductVersionParts[1]) == Integer.parseInt(ProductVersionRegistryParts[1]))
    				{
    					if(Integer.parseInt(ProductVersionParts[2]) == Integer.parseInt(ProductVersionRegistryParts[2]))
    					{
    						ruleProxy.setVariable("Update_JT", 0);
    						ruleProxy.setVariable("Update_Driver", 0);
    						ruleProxy.setVariable("Update_Inst", 0);
    					}else if(Integer.parseInt(ProductVersionParts[2]) > Integer.parseInt(ProductVersionRegistryParts[2]))
    						{
    						 		checkJTE(JTEVersion,JteVersionRegistry);        		
									checkDriver(DriverVersion,DriverVersionRegistry);
    								
    								ruleProxy.setVariable("Update_Inst", 1);
    					}else{
    							checkJTE(JTEVersion,JteVersionRegistry);        		
									checkDriver(DriverVersion,DriverVersionRegistry);
    							ruleProxy.setVariable("Update_Inst", -1);
    						}
    				}else if (Integer.parseInt(ProductVersionParts[1]) > Integer.parseInt(ProductVersionRegistryParts[1]))
    	     			{
    	     					
		             			checkJTE(JTEVersion,JteVersionRegistry);        		
									checkDriver(DriverVersion,DriverVersionRegistry);
    							ruleProxy.setVariable("Update_Inst", 1);
    	    			}else{
    	    					checkJTE(JTEVersion,JteVersionRegistry);        		
					    		checkDriver(DriverVersion,DriverVersionRegistry);
    	    				ruleProxy.setVariable("Update_Inst", -1);
    	    				}
    	    		} else if  (Integer.parseInt(ProductVersionParts[0]) > Integer.parseInt(ProductVersionRegistryParts[0]))
    	    				{
    		    						checkJTE(JTEVersion,JteVersionRegistry);        		
						    		checkDriver(DriverVersion,DriverVersionRegistry);
    	    					ruleProxy.setVariable("Update_Inst", 1);
    	    				}
    	    				else
    	    				{
    	    					ruleProxy.setVariable("Update_Inst", -1);
    	    					checkJTE(JTEVersion,JteVersionRegistry);        		
				   			checkDriver(DriverVersion,DriverVersionRegistry);
    	    			}
 
 
 }
 
    /**
     * Returns the value after '=' on the first line of the given file in
     * INSTALL_DIR whose key is the given key, or null if none is found
     * or the file cannot be read.
     */
    public String loadIniFile(String file,String version){ 

    	// The file path is INSTALL_DIR plus "/" plus the file name. If the file cannot be opened,
    	// the outer catch prints a stack trace and returns null.
    	String installDir = (String) ruleProxy.getVariable("INSTALL_DIR");
       String inifile = installDir + "/" + file;
      
    	FileInputStream f;
		try {
			f = new FileInputStream(inifile);
		
    	String oldVersion=null;
    	try{
		BufferedReader br = new BufferedReader(new InputStreamReader(f));
	    String line;
	    // Blank lines are skipped. Any exception while reading or tokenizing returns null instead
	    // of a partial result.
	    while ((line = br.readLine()) != null)
	    {
	    	if (line != null && !line.equalsIgnoreCase(""))
			{
			StringTokenizer token = new StringTokenizer(line.trim(),"=");
			// The tokenizer treats runs of '=' as one separator and keeps only the second token.
			// So "key=a=b" yields "a" and "key==v" yields "v", while "key=" yields an empty
			// string.
			String value=token.nextToken().trim();
			if(token.hasMoreTokens()){
			   value=token.nextToken().trim(); 
			}else{
					value=""; 	
			}
			// The key is the trimmed text before the first '='. The parameter version hides the
			// static field of the same name.
			if ((line.trim().split("=")[0].trim().equals(version))){
				oldVersion=value.trim();
				// Returns on the first matching line, so later lines with the same key are
				// ignored.
				return oldVersion;
			}
			}
	    }
	    br.close();
    	}
    	catch(FileNotFoundException fnfe){ 
    		System.err.println("File not found"); 
    		return null;
    	}catch (IOException e) { 
    		return null;
    	}catch (Exception e) {
    		return null;
    	}
    	return oldVersion;
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			System.err.println("File not found"); 
			return null;
		}

    }    
    
    /**
     * Rule evaluator method. Compares the versions being installed with the
     * versions recorded in versionInfo.txt and sets the update variables.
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

    	String ProductVersion = (String) ruleProxy.getVariable("PRODUCT_VERSION_NUMBER");
    	String DriverVersion = (String) ruleProxy.getVariable("DRIVER_VERSION_NUMBER");
      String JTEVersion = (String) ruleProxy.getVariable("JTE_VERSION_NUMBER");
    	
    Object ProductVersionRegistry = null;
    Object DriverVersionRegistry = null;
    Object JteVersionRegistry = null;
    
    // Any NullPointerException here clears all three values, and the rule continues as though no
    // version file existed.
    try{
    // Read the installed versions from the version file
    	ProductVersionRegistry = loadIniFile(productinifile,version);

    	// All three keys come from the same file, so each call reopens and rescans it.
    	DriverVersionRegistry = loadIniFile(productinifile,versionDriver);
    		
    	JteVersionRegistry = loadIniFile(productinifile,versionJTE );
	    }catch(NullPointerException e){
	    	ProductVersionRegistry = null;
	    	DriverVersionRegistry = null;
	    	JteVersionRegistry = null;
	    	System.err.println("Null");
	    	}
	    	
	    														    
    if(ProductVersionRegistry != null)
    {
			   // INST_VER and INST_VER_EXISTS are set only when the product key was found;
			   // otherwise they keep whatever values the installer already holds.
			   ruleProxy.setVariable("INST_VER", ProductVersionRegistry.toString());
			   System.err.println(ProductVersionRegistry.toString());
			   ruleProxy.setVariable("INST_VER_EXISTS", 1);
    	String[] ProductVersionParts = null;
    		ProductVersionParts = ProductVersion.split("\\.");
    	String[] ProductVersionRegistryParts = null;
    		ProductVersionRegistryParts = ProductVersionRegistry.toString().split("\\.");
    	
    	  checkProduct(ProductVersionParts,ProductVersionRegistryParts,JTEVersion,DriverVersion,DriverVersionRegistry,JteVersionRegistry);
    	     		  	  		  	
    }
    else
    	{
    		 // Without a recorded product version, both components are marked 1 and Update_Inst is
    		 // not set.
    		 ruleProxy.setVariable("Update_JT", 1);
    	   ruleProxy.setVariable("Update_Driver", 1);

    	}
       return true;
    }

}
