/*
 * Stand-in for the InstallAnywhere custom code API, which can't be had here:
 * only the members that this project's custom code calls.
 */
package com.zerog.ia.api.pub;

import javax.swing.JPanel;

/**
 * A panel that the installer shows in its frame.
 */
public abstract class CustomCodePanel extends JPanel {

    /** @return whether the panel is to be shown */
    public abstract boolean setupUI(CustomCodePanelProxy customCodePanelProxy);

    /** Called once the panel is shown. */
    public void panelIsDisplayed() {
    }

    /** @return whether the installer goes on when Next is pressed */
    public boolean okToContinue() {
        return true;
    }

    /** @return the title shown above the panel */
    public String getTitle() {
        return "";
    }
}
