/*
 * Stand-in for the InstallAnywhere installer, which can't be had here: one
 * installer session that is the proxy of every rule, action and panel and
 * serves them the installer's services, so that the custom code runs outside
 * the real installer.
 */
package standin;

import com.installshield.wizard.service.security.SecurityService;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.GUIAccess;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.RollbackHandler;
import com.zerog.ia.api.pub.RollbackRegister;
import com.zerog.ia.api.pub.RuleProxy;
import com.zerog.ia.api.pub.SimpleRegistryManager;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * An installer session: its variables, the registry as variables named
 * key + "\" + value name, its rollback handlers, whether it was aborted, and
 * its frame with Previous, Next and Exit buttons.
 */
public class InstallerSession implements InstallerProxy, UninstallerProxy, RuleProxy,
        CustomCodePanelProxy, SimpleRegistryManager, SecurityService, RollbackRegister, GUIAccess {

    private static final Pattern VARIABLE = Pattern.compile("\\$([^$\\s]+)\\$");
    private static final String ENVIRONMENT = "lax.nl.env.";

    private final Map<String, Object> variables = new TreeMap<>();
    private final Deque<RollbackHandler> handlers = new ArrayDeque<>();
    /** The buttons pressed: true for Next, false for a cancel. */
    private final BlockingQueue<Boolean> choices = new LinkedBlockingQueue<>();
    private final JButton previousButton = new JButton("Previous");
    private final JButton nextButton = new JButton("Next");
    private final JButton exitButton = new JButton("Exit");
    private JFrame frame;
    private Integer abortCode;

    /** @return the variables, sorted by name */
    public Map<String, Object> getVariables() {
        return variables;
    }

    /**
     * @param name the name, with or without its surrounding $
     * @return its value; for lax.nl.env.NAME when unset, the environment
     * variable NAME, matched ignoring case
     */
    public Object getVariable(String name) {
        String key = strip(name);
        Object value = variables.get(key);
        if (value == null && key.startsWith(ENVIRONMENT)) {
            String environmentName = key.substring(ENVIRONMENT.length());
            for (Map.Entry<String, String> entry : System.getenv().entrySet()) {
                if (entry.getKey().equalsIgnoreCase(environmentName)) {
                    value = entry.getValue();
                }
            }
        }
        return value;
    }

    public void setVariable(String name, Object value) {
        variables.put(strip(name), value);
    }

    private static String strip(String name) {
        if (name.length() > 1 && name.startsWith("$") && name.endsWith("$")) {
            return name.substring(1, name.length() - 1);
        }
        return name;
    }

    /** @return the text with each $NAME$ replaced by its value, an unset one by nothing */
    public String substitute(String text) {
        Matcher matcher = VARIABLE.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            Object value = getVariable(matcher.group(1));
            matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? "" : value.toString()));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    /** @return this session where it serves the service, else null */
    public Object getService(Class<?> service) {
        return service.isInstance(this) ? this : null;
    }

    public Object getRegistryKeyValue(String key, String valueName) {
        // Unlike the real service, this stub never reads the Windows registry: the value is the
        // variable named key + "\" + valueName.
        return variables.get(key + "\\" + valueName);
    }

    /** @return whether the process runs as root */
    public boolean isCurrentUserAdmin() {
        return "root".equals(System.getProperty("user.name"));
    }

    public void addHandler(RollbackHandler handler) {
        handlers.push(handler);
    }

    /** Runs the rollback handlers, newest first. */
    public void rollback() {
        while (!handlers.isEmpty()) {
            handlers.pop().rollBack(this);
        }
    }

    /** Records that the run is aborted with the exit code; the process goes on. */
    public void abortInstallation(int exitCode) {
        abortCode = exitCode;
    }

    /** @return the exit code that the run was aborted with, or null when it was not */
    public Integer getAbortCode() {
        return abortCode;
    }

    /** @return the frame, made on the first call; closing it cancels the run */
    public Frame getFrame() {
        if (frame == null) {
            frame = new JFrame();
            JPanel buttons = new JPanel();
            buttons.add(previousButton);
            buttons.add(nextButton);
            buttons.add(exitButton);
            nextButton.addActionListener(event -> choices.add(Boolean.TRUE));
            exitButton.addActionListener(event -> choices.add(Boolean.FALSE));
            frame.add(buttons, BorderLayout.SOUTH);
            frame.setSize(480, 360);
            frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent event) {
                    choices.add(Boolean.FALSE);
                }
            });
        }
        return frame;
    }

    /** Shows the panel in the frame, in place of the one before, under the title; earlier presses are dropped. */
    public void show(JPanel panel, String title) {
        getFrame();
        Component shown = ((BorderLayout) frame.getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER);
        if (shown != null) {
            frame.remove(shown);
        }
        frame.add(panel, BorderLayout.CENTER);
        frame.setTitle(title);
        frame.validate();
        choices.clear();
        frame.setVisible(true);
    }

    /** @return true when Next is pressed, false when the run is cancelled */
    public boolean awaitNext() throws InterruptedException {
        return choices.take();
    }

    public void setExitButtonVisible(boolean visible) {
        exitButton.setVisible(visible);
    }

    public void setExitButtonEnabled(boolean enabled) {
        exitButton.setEnabled(enabled);
    }

    public void setNextButtonVisible(boolean visible) {
        nextButton.setVisible(visible);
    }

    public void setPreviousButtonVisible(boolean visible) {
        previousButton.setVisible(visible);
    }
}
