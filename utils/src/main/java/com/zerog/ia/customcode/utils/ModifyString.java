package com.zerog.ia.customcode.utils;

import org.apache.regexp.RE;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;

public class ModifyString extends CustomCodeAction {
  /**
   * Install-time callback.
   *
   * @exception InstallException if something goes wrong
   */
  public void install(InstallerProxy installerProxy) throws InstallException {
    // Lower case, upper case and length work on the untrimmed string, so "  C:\JT\Bin\JT  " gives
    // a length of 16.
    String pathToBeMod = installerProxy.substitute("$MS_STRING_TO_CONVERT$");
    String sAndR = installerProxy.substitute("$MS_SEARCH_AND_REPLACE$");
    String sString = installerProxy.substitute("$MS_SEARCH_STRING$");
    String rString = installerProxy.substitute("$MS_REPLACE_STRING$");
System.out.println("\nsearchString: " + sString);
System.out.println("\nreplaceString: " + rString);
System.out.println("\npath: " + pathToBeMod);
    //Add String trimmed
    installerProxy.setVariable("MS_STRING_TRIM", pathToBeMod.trim());
    
    //Add String to lowercase
    installerProxy.setVariable("MS_STRING_LOWERCASE", pathToBeMod.toLowerCase());
    
    //Add String to upper case
    installerProxy.setVariable("MS_STRING_UPPERCASE", pathToBeMod.toUpperCase());
    
    //Add String length
    installerProxy.setVariable("MS_STRING_LENGTH", Integer.toString(pathToBeMod.length()));

    // A failure here is printed and swallowed, so a bad search pattern leaves MS_NEW_SAR_STRING
    // unset while MS_STRING_DBS and MS_STRING_FS are set.
    try{
		//Double Back Slashes
		RE pattern = new RE("\\\\");
    	// The pattern matches one backslash, and each one becomes two: "C:\JT" gives "C:\\JT".
    	installerProxy.setVariable("MS_STRING_DBS", pattern.subst(pathToBeMod, "\\\\"));
    	
    	//Forward Slashes
    	installerProxy.setVariable("MS_STRING_FS", pattern.subst(pathToBeMod, "/"));
    	
    	//Search and replace
    	RE searchString = new RE(sString);
    	
    	// The search string is a regular expression; any mode other than "all" or "first" sets no
    	// MS_NEW_SAR_STRING.
    	if(sAndR.equals("all")){
        	installerProxy.setVariable("MS_NEW_SAR_STRING", searchString.subst(pathToBeMod, rString, RE.REPLACE_ALL));
    	}
    	else if(sAndR.equals("first")){
    		installerProxy.setVariable("MS_NEW_SAR_STRING", searchString.subst(pathToBeMod, rString, RE.REPLACE_FIRSTONLY));
    	}
    }catch(Exception e){
		e.printStackTrace();
    }
    
    // A relative path sets neither MS_PARENT_DIR nor MS_ROOT_DIR.
    File pathToBeMod_File = new File(pathToBeMod);
    if(pathToBeMod_File.isAbsolute()){
    	//Get parent dir
    	String parentDir = pathToBeMod_File.getParent();
    	installerProxy.setVariable("MS_PARENT_DIR", parentDir);
    	
    	//Get root dir
    	File workingChild = pathToBeMod_File; 
   		while( (workingChild.getParentFile()) != null){
   			workingChild = workingChild.getParentFile();
   		}
        	  	
    	String rootPath = workingChild.getAbsolutePath();
    	// Only the first two characters are kept: a root of "C:\" gives "C:", and "/" stays "/".
    	installerProxy.setVariable("MS_ROOT_DIR", rootPath.substring(0, Math.min(2, rootPath.length())));
    }
  }

  /**
   * Uninstall-time callback.
   *
   * @exception InstallException if something goes wrong
   */
  public void uninstall(UninstallerProxy uninstallerProxy) throws InstallException {
  }

  /**
   * Get uninstall-time status message.
   *
   * @return String The message
   */
  public String getUninstallStatusMessage() {
    // Empty rather than null, so the runner still prints a status line for this action.
    return "";
  }

  /**
   * Get install-time status message.
   *
   * @return String The message
   */
  public String getInstallStatusMessage() {
    return "";
  }
}
