/*
 * Captures the installer's GUIAccess service into a static field during setupUI, so that actions
 * such as DisableCancelAtInstall and DisableXAtInstall can reach the installer frame and its
 * buttons later.
 */
package com.fenlavik.jt.installer.driver;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.GUIAccess;

public class SetCustomPanel extends CustomCodePanel
{
    CustomCodePanelProxy panelProxy=null;
    public static GUIAccess gui=null;
    public static final String copyrightText =
        "Licensed Materials - Property of Sample Vendor Ltd.  " +
            "Package:  com.fenlavik.  Copyright Sample Vendor Ltd 2009,2010.  All rights reserved.";
	
	
    /**
     * Stores the GUI access service for other actions; the panel itself is never shown.
     */
    public boolean setupUI(CustomCodePanelProxy customCodePanelProxy)
    {
    	gui = (GUIAccess) customCodePanelProxy.getService(GUIAccess.class);
    	// Returning false keeps the panel off screen, and gui is already stored by then.
    	return false;
    }
    
   
	
}
