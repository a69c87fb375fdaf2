/*
 * Checks the custom panels and the actions that touch the installer frame, with the session
 * serving as both panel proxy and GUI service. Panels are set up directly and then inspected in
 * two ways. find looks up components by their text. installerListeners counts the window listeners
 * that come from packages outside java and javax.
 */
package com.fenlavik.jt.installer.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowListener;

import javax.swing.AbstractButton;
import javax.swing.JTextArea;

import org.junit.Test;

import standin.InstallerSession;

public class PanelsTest {

    private final InstallerSession session = new InstallerSession();

    /** @return the component in the container whose text is the given one, or null */
    private static Component find(Container container, String text) {
        for (Component component : container.getComponents()) {
            if (component instanceof AbstractButton && ((AbstractButton) component).getText().equals(text)
                    || component instanceof JTextArea && ((JTextArea) component).getText().equals(text)) {
                return component;
            }
            Component found = component instanceof Container ? find((Container) component, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The prefix java also matches javax, so only listeners from other packages count, such as the
     * session's own close handler.
     */
    private static int installerListeners(Frame frame) {
        int count = 0;
        for (WindowListener listener : frame.getWindowListeners()) {
            if (!listener.getClass().getName().startsWith("java")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void setCustomPanelHandsTheGuiToTheDisableActions() throws Exception {
        // setupUI returns false, so the panel is not to be shown. getFrame then makes the frame,
        // whose one counted listener is the session's handler that turns closing the window into a
        // cancel.
        assertFalse(new SetCustomPanel().setupUI(session));
        Frame frame = session.getFrame();
        assertEquals(1, installerListeners(frame));

        // After both actions the Exit button is disabled and that closing handler is gone, so
        // neither Exit nor closing the window queues a cancel.
        new DisableCancelAtInstall().install(session);
        new DisableXAtInstall().install(session);
        assertFalse(find(frame, "Exit").isEnabled());
        assertEquals(0, installerListeners(frame));
    }

    @Test
    public void myPanelTitlesTheFrameAndShowsOnlyNext() {
        MyPanel panel = new MyPanel();
        assertTrue(panel.setupUI(session));
        panel.panelIsDisplayed();
        Frame frame = session.getFrame();
        assertEquals("oaky", frame.getTitle());
        assertTrue(find(frame, "ala bala") != null);
        // find searches the whole frame, so these are the session's own Previous, Next and Exit
        // buttons, hidden or kept by the panel through the GUI service.
        assertFalse(find(frame, "Exit").isVisible());
        assertFalse(find(frame, "Previous").isVisible());
        assertTrue(find(frame, "Next").isVisible());
    }

    @Test
    public void printerPanelNamesThePrinterAndItsHost() {
        session.setVariable("PRINTER_NAME", "InfoPrint Pro C900AFP");
        session.setVariable("PRINTER_IP", "127.0.0.1");
        session.setVariable("STR_PRTN", "Installing printer");
        session.setVariable("STR_WITH", "with host");
        session.setVariable("STR_HOST", ".");
        session.setVariable("STR_TITLE", "Printer");
        PrinterPanel panel = new PrinterPanel();
        assertTrue(panel.setupUI(session));
        // Expected text traced: STR_PRTN, a space, the printer name and a comma, a line break,
        // STR_WITH, a space and the IP, then STR_HOST for the final full stop.
        assertTrue(find(panel, "Installing printer InfoPrint Pro C900AFP,\nwith host 127.0.0.1.") != null);
        assertEquals("Printer", panel.getTitle());
    }

    @Test
    public void uninstallClosePanelAbortsWith128OnNext() {
        UninstallClosePanel panel = new UninstallClosePanel();
        assertTrue(panel.setupUI(session));
        assertTrue(find(panel, "Uninstall complete") != null);
        assertEquals("Uninstall", panel.getTitle());
        // okToContinue still lets the run go on while recording abort code 128; the session only
        // stores the code.
        assertTrue(panel.okToContinue());
        assertEquals(Integer.valueOf(128), session.getAbortCode());
    }
}
