/*
 * Reaches the installer frame through SetCustomPanel's static gui field and detaches window
 * listeners from it, keeping only those whose class names begin with java. It relies on
 * SetCustomPanel.setupUI having run first. Any failure, including a null gui, is printed and
 * swallowed, so the installation continues. Uninstall does nothing.
 */
package com.fenlavik.jt.installer.driver;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.awt.Container;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

/**
 * Removes the installer's own window listeners from the installer frame so
 * that closing the window does not cancel the installation.
 */
public class DisableXAtInstall extends CustomCodeAction
{
    public static final String copyrightText =
        "Licensed Materials - Property of Sample Vendor Ltd.  " +
            "Package:  com.fenlavik.  Copyright Sample Vendor Ltd 2009,2010.  All rights reserved.";
    
    /* (non-Javadoc)
     * @see com.zerog.ia.api.pub.CustomCodeAction#install(com.zerog.ia.api.pub.InstallerProxy)
     */
    public void install(InstallerProxy ip) throws InstallException
    {
        
        try {
            Container parentContainer = SetCustomPanel.gui.getFrame();
            // A frame that is not a JFrame is left untouched.
            if (parentContainer instanceof JFrame) {
                JFrame frame = (JFrame) parentContainer;
                // getWindowListeners returns an array, so removing listeners inside the loop does
                // not disturb the iteration.
                WindowListener[] listeners = frame.getWindowListeners();
                // keep the JDK's own listeners, drop the installer's
                for (WindowListener listener : listeners) {
                    String listenerClass = listener.getClass().getName();
                    // The prefix test is on the fully qualified class name, so javax.swing
                    // listeners survive as well as java.awt ones, and every other listener is
                    // removed.
                    if (!listenerClass.startsWith("java")) {
                        frame.removeWindowListener(listener);
                    }
                }
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        
        return;
    }
    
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
     * @see com.zerog.ia.api.pub.CustomCodeAction#uninstall(com.zerog.ia.api.pub.UninstallerProxy)
     */
    public void uninstall(UninstallerProxy uninstallerProxy) throws InstallException
    {
    }
    
    
}
