/*
 * Stand-in for the InstallAnywhere custom code API, which can't be had here:
 * only the members that this project's custom code calls.
 */
package com.zerog.ia.api.pub;

import java.awt.Frame;

/**
 * The service that gives access to the installer's frame and its buttons.
 */
public interface GUIAccess {

    Frame getFrame();

    void setExitButtonVisible(boolean visible);

    void setExitButtonEnabled(boolean enabled);

    void setNextButtonVisible(boolean visible);

    void setPreviousButtonVisible(boolean visible);
}
