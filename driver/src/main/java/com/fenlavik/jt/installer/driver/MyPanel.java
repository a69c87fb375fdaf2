package com.fenlavik.jt.installer.driver;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.GUIAccess;

import javax.swing.JTextArea;

/**
 * On display, this panel hides Exit and Previous, shows Next, retitles the frame and adds a text
 * area to it.
 */
public class MyPanel extends CustomCodePanel
{
	/** Proxy to communicate with the InstallAnywhere application. */
	private CustomCodePanelProxy proxy;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.zerog.ia.api.pub.CustomCodePanel#setupUI(com.zerog.ia.api.pub.CustomCodePanelProxy
	 * )
	 */
	public boolean setupUI(CustomCodePanelProxy customCodePanelProxy)
	{
	
		proxy = customCodePanelProxy;
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zerog.ia.api.pub.CustomCodePanel#panelIsDisplayed()
	 */
	public void panelIsDisplayed()
	{
	
		postInitUI();
	}

	/**
	 * Must be called after the panel is fully constructed (setVisible(true) has
	 * been called).
	 */
	private void postInitUI()
	{
	
		// proxy is set only in setupUI, so this relies on setupUI having run before the panel is
		// shown.
		GUIAccess gui = (GUIAccess) proxy.getService(GUIAccess.class);
	    gui.getFrame();

        
        gui.setExitButtonVisible(false);
        
        gui.setNextButtonVisible(true);
        gui.setPreviousButtonVisible(false);
        
        
        JTextArea test= new JTextArea();
        gui.getFrame().setTitle("oaky");
        
        test.setText("ala bala");
        // Nothing is removed between displays, so each display adds one more text area to the
        // frame.
        gui.getFrame().add(test);
	}
	
	

}
