package com.fenlavik.jt.installer.driver;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.GUIAccess;

import java.awt.Rectangle;

import javax.swing.JTextArea;

public class UninstallClosePanel extends CustomCodePanel {
	/** Proxy to communicate with the InstallAnywhere application. */
	private CustomCodePanelProxy proxy;

	private static final long serialVersionUID = 1L;
	public UninstallClosePanel() {
		super();
	}
	
	/**
	 * This uses proxy, so setupUI must have run first. Exit code 128 is passed to the abort, not
	 * 0.
	 */
	public boolean okToContinue ()
	{
		// We only want this panel to be reached and then the app exits.
		// So when they hit the NEXT button this is called too
		// Then since we want to exit, we simply force the exit status and abort the app
		proxy.abortInstallation(128);
		
		
		return true;
	}
	
    public String getTitle()
    
    {
         return "Uninstall";
    }	

	public void panelIsDisplayed()
    
    {
        postInitUI();
    }	
	
	

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.zerog.ia.api.pub.CustomCodePanel#setupUI(com.zerog.ia.api.pub.CustomCodePanelProxy
	 * )
	 */
	public boolean setupUI(CustomCodePanelProxy customCodePanelProxy) {

		// The proxy is stored before initialize() so that okToContinue and panelIsDisplayed can
		// use it later.
		proxy = customCodePanelProxy;

		initialize();
		return true;
	}
	
	private JTextArea jTextArea = null;
	
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
	        

		// With a null layout, the text area shows only through its own bounds: 313x16 at (1,2)
		// inside this 426x310 panel.
		this.setSize(426, 310);
        this.setLayout(null);
		this.add(getJTextArea(), null);


	}

	/**
	 * This method initializes jTextArea	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	private JTextArea getJTextArea() {
		// Lazy creation means repeated calls return the same area, so the panel holds only one.
		if (jTextArea == null) {
			jTextArea = new JTextArea();
            jTextArea.setBounds(new Rectangle(1, 2, 313, 16));
			
			jTextArea.setText("Uninstall complete");
		}
		return jTextArea;	
	}

	/**
	 * Must be called after the panel is fully constructed (setVisible(true) has
	 * been called).
	 */
	private void postInitUI() {
		// This runs on every display, so the button states are set again each time this panel is
		// shown.
		GUIAccess gui = (GUIAccess) proxy.getService(GUIAccess.class);
		gui.getFrame();


		gui.setExitButtonVisible(false);
		gui.setNextButtonVisible(true);
		gui.setPreviousButtonVisible(false);
	}

}
