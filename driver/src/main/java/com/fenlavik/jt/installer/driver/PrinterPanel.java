/*
 * Builds a custom installer panel that shows a two-line printer message made from installer
 * variables. setupUI must run first: it stores the proxy that getTitle, the text-area builder and
 * panelIsDisplayed all read, then lays out the panel. When shown, the panel hides Exit and
 * Previous and leaves only Next.
 */
package com.fenlavik.jt.installer.driver;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.GUIAccess;

import java.awt.Rectangle;

import javax.swing.JTextArea;

public class PrinterPanel extends CustomCodePanel {
	/** Proxy to communicate with the InstallAnywhere application. */
	private CustomCodePanelProxy proxy;
    public static final String copyrightText =
        "Licensed Materials - Property of Sample Vendor Ltd.  " +
            "Package:  com.fenlavik.  Copyright Sample Vendor Ltd 2009,2010.  All rights reserved.";

	

	private static final long serialVersionUID = 1L;

	public PrinterPanel() {
		super();
	}
	
    public String getTitle()
    
    {
        // The title is read fresh from $STR_TITLE$ on each call.
        return (String) proxy.getVariable("$STR_TITLE$");
    }
	

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.zerog.ia.api.pub.CustomCodePanel#setupUI(com.zerog.ia.api.pub.CustomCodePanelProxy
	 * )
	 */
	public boolean setupUI(CustomCodePanelProxy customCodePanelProxy) {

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
		this.setSize(426, 310);
      // With a null layout, the text area's setBounds alone fixes its place and size inside the
      // 426 by 310 panel.
      this.setLayout(null);
		this.add(getJTextArea(), null);


	}

	/**
	 * This method initializes jTextArea	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	private JTextArea getJTextArea() {
		// The text is built only once, on the first call, so later changes to the printer
		// variables do not reach the display.
		if (jTextArea == null) {
			jTextArea = new JTextArea();
            jTextArea.setBounds(new Rectangle(2, 0, 422, 88));
			
			String printerName = (String) proxy.getVariable("$PRINTER_NAME$");
			String printerIp = (String) proxy.getVariable("$PRINTER_IP$");
            String printerText =
                (String) proxy.getVariable("$STR_PRTN$");
            
            String withText =
                (String) proxy.getVariable("$STR_WITH$");
            String hostText =
                (String) proxy.getVariable("$STR_HOST$");
			
			// For example, Printer, P1, with, X and host give "Printer P1," and then "with Xhost"
			// on the next line, because no space is added before the host text.
			jTextArea.setText(printerText+" "+printerName+",\n"+withText+" "+printerIp+hostText);
		}
		return jTextArea;	
	}

	public void panelIsDisplayed() {
		postInitUI();
	}

	/**
	 * Must be called after the panel is fully constructed (setVisible(true) has
	 * been called).
	 */
	private void postInitUI() {
		GUIAccess gui = (GUIAccess) proxy.getService(GUIAccess.class);
		gui.getFrame();


		gui.setExitButtonVisible(false);
		gui.setNextButtonVisible(true);
		gui.setPreviousButtonVisible(false);
	}


	
	
	

}
