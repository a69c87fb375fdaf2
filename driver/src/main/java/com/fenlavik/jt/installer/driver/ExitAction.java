/*
 * Ends the run as soon as the installer executes this action. install asks the installer proxy to
 * abort with status 0, and uninstall does nothing. Both status-message methods return null, so the
 * action shows no progress text.
 */
package com.fenlavik.jt.installer.driver;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * Aborts the installation.
 */
public class ExitAction extends CustomCodeAction
{
    public static final String copyrightText =
        "Licensed Materials - Property of Sample Vendor Ltd.  " +
            "Package:  com.fenlavik.  Copyright Sample Vendor Ltd 2009,2010.  All rights reserved.";
    
    /* (non-Javadoc)
     * @see com.zerog.ia.api.pub.CustomCodeAction#getInstallStatusMessage()
     */
    public String getInstallStatusMessage()
    {
        return null;
    }
    
    /* (non-Javadoc)
     * @see com.zerog.ia.api.pub.CustomCodeAction#getUninstallStatusMessage()
     */
    public String getUninstallStatusMessage()
    {
        return null;
    }
    
    /* (non-Javadoc)
     * @see com.zerog.ia.api.pub.CustomCodeAction#install(com.zerog.ia.api.pub.InstallerProxy)
     */
    public void install(InstallerProxy installerProxy) throws InstallException
    {
        //Terminate the installation and exit
        installerProxy.abortInstallation(0);
    }
    
    /* (non-Javadoc)
     * @see com.zerog.ia.api.pub.CustomCodeAction#uninstall(com.zerog.ia.api.pub.UninstallerProxy)
     */
    public void uninstall(UninstallerProxy uninstallerProxy) throws InstallException
    {
    }
    
}
