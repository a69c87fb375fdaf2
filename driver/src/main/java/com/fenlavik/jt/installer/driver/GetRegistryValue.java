/*
 * Checks whether a product is registered with Windows Installer by reading the UninstallString
 * value under the HKEY_LOCAL_MACHINE Products key named by the $VISUALJTE_KEY$ variable. install
 * and uninstall run the same steps against their own proxy, so the check works in either phase.
 * The result is published as two variables, $Visual_JTE_EXISTS$ and $Visual_JTE$, for later
 * conditions or actions to read.
 */
package com.fenlavik.jt.installer.driver;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.SimpleRegistryManager;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * This action reads the UninstallString value from the Windows Installer
 * registry entry of the product named by $VISUALJTE_KEY$ and sets installer
 * variables so a condition can tell whether that product is installed or not.
 */
public class GetRegistryValue extends CustomCodeAction
{
    public static final String copyrightText =
        "Licensed Materials - Property of Sample Vendor Ltd.  " +
            "Package:  com.fenlavik.  Copyright Sample Vendor Ltd 2009,2010.  All rights reserved.";
    
    /* (non-Javadoc)
     * @see com.zerog.ia.api.pub.CustomCodeAction#getInstallStatusMessage()
     */
    public String getInstallStatusMessage()
    {
        // These fixed strings are what the installer shows as progress text while the action runs.
        return "install";
    }
    
    /* (non-Javadoc)
     * @see com.zerog.ia.api.pub.CustomCodeAction#getUninstallStatusMessage()
     */
    public String getUninstallStatusMessage()
    {
        return "uninstall";
    }
    
    /* (non-Javadoc)
     * @see com.zerog.ia.api.pub.CustomCodeAction#install(com.zerog.ia.api.pub.InstallerProxy)
     */
    public void install(InstallerProxy installerProxy) throws InstallException
    {

            /**
             * Open the product's installer registry entry to check for its existence
             */
            SimpleRegistryManager srm =
                (SimpleRegistryManager) installerProxy.getService(
                        SimpleRegistryManager.class);
            
            // substitute resolves the variable at run time, and the key name must already be set
            // because it is spliced straight into the registry path.
            String VISUALJTE_KEY = installerProxy.substitute("$VISUALJTE_KEY$");
            System.out.println("VISUALJTE_KEY install"+VISUALJTE_KEY);
            
            Object valueData = null;
            
            // For a key value ABC the path ends in Products\ABC\InstallProperties; the doubled
            // backslashes are Java escapes for single ones.
            String keyPath =  "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Installer\\UserData\\S-1-5-18\\Products\\"+VISUALJTE_KEY+"\\InstallProperties";
       
            valueData =
                srm.getRegistryKeyValue(keyPath, "UninstallString");
            
            // Only a null result counts as absent. Any non-null value, whatever its content, sets
            // the flag to true and stores its string form.
            if (valueData != null)
            {
                System.out.println("VisualJTE"+valueData.toString());
                installerProxy.setVariable("$Visual_JTE_EXISTS$", "true");
                installerProxy.setVariable("$Visual_JTE$", valueData.toString());
            }
            else
            {
                System.out.println("VisualJTE value data null");
                // When the value is absent, $Visual_JTE$ holds the word empty rather than an empty
                // string, so conditions can test for that literal.
                installerProxy.setVariable("$Visual_JTE_EXISTS$", "false");
                installerProxy.setVariable("$Visual_JTE$", "empty");
            }
    }
    
    /* (non-Javadoc)
     * @see com.zerog.ia.api.pub.CustomCodeAction#uninstall(com.zerog.ia.api.pub.UninstallerProxy)
     */
    public void uninstall(UninstallerProxy uninstallerProxy)
        throws InstallException
    {
        System.out.println("uninstall");
            /**
             * Open the product's installer registry entry to check for its existence
             */
            SimpleRegistryManager srm =
                (SimpleRegistryManager) uninstallerProxy.getService(
                    SimpleRegistryManager.class);
            
            // Same lookup as install, through the uninstaller proxy, so the two variables are
            // refreshed at uninstall time as well.
            String VISUALJTE_KEY = uninstallerProxy.substitute("$VISUALJTE_KEY$");
            System.out.println("uninstall VISUALJTE_KEY"+VISUALJTE_KEY);
            
            Object valueData = null;
        
            String keyPath =  "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Installer\\UserData\\S-1-5-18\\Products\\"+VISUALJTE_KEY+"\\InstallProperties";
      
        
            // keyPath is built exactly as in install, so a change to one path must be mirrored in
            // the other.
            valueData =
                srm.getRegistryKeyValue(keyPath, "UninstallString");
            
            if (valueData != null)
            {
                System.out.println("VisualJTE"+valueData.toString());
                uninstallerProxy.setVariable("$Visual_JTE_EXISTS$", "true");
                uninstallerProxy.setVariable("$Visual_JTE$", valueData.toString());
            }
            else
            {
                System.out.println("VisualJTE value data null");
                uninstallerProxy.setVariable("$Visual_JTE_EXISTS$", "false");
                uninstallerProxy.setVariable("$Visual_JTE$", "empty");
            }

    }
    
}
