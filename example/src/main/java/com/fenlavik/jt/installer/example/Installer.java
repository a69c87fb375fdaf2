/*
 * Runs custom rules, actions and panels from the command line in one session. The properties file
 * seeds the variables, and each named class is built with its no-argument constructor and run in
 * order. Afterwards the final variables are printed, sorted by name. The run stops at the first
 * class that fails, is cancelled or aborts: a failure or cancel rolls back the registered handlers
 * and exits with 1, an abort exits with its code, and otherwise the exit code is 0.
 */
package com.fenlavik.jt.installer.example;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodeRule;
import com.zerog.ia.api.pub.InstallException;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

import standin.InstallerSession;

/**
 * Does the installer's part for the custom code: loads a properties file into
 * an installer session of the stand-in and runs the named rules, actions and
 * panels in order, as the installer runs them.
 *
 * Usage: [uninstall] &lt;properties file&gt; &lt;class&gt; [&lt;class&gt; ...]
 */
public class Installer {

    public static void main(String[] args) throws Exception {
        // The first argument is either uninstall or the properties file, so args must hold at
        // least that file.
        boolean uninstall = args[0].equals("uninstall");
        int first = uninstall ? 1 : 0;
        InstallerSession session = new InstallerSession();
        Properties properties = new Properties();
        InputStream in = new FileInputStream(args[first]);
        try {
            properties.load(in);
        } finally {
            in.close();
        }
        for (String name : properties.stringPropertyNames()) {
            session.setVariable(name, properties.getProperty(name));
        }

        Integer exitCode = null;
        // exitCode stays null until a class aborts, since getAbortCode is null until
        // abortInstallation is called; that is what keeps the loop going.
        for (int i = first + 1; i < args.length && exitCode == null; i++) {
            Object custom = Class.forName(args[i]).getDeclaredConstructor().newInstance();
            if (run(args[i], custom, session, uninstall)) {
                exitCode = session.getAbortCode();
            } else {
                // Rollback undoes what earlier actions registered, newest first, before the run
                // ends with code 1.
                session.rollback();
                exitCode = 1;
            }
        }

        for (Map.Entry<String, Object> variable : session.getVariables().entrySet()) {
            System.out.println(variable.getKey() + "=" + variable.getValue());
        }
        // System.exit also ends the AWT event thread that a shown frame keeps running.
        System.exit(exitCode == null ? 0 : exitCode);
    }

    /**
     * Runs one rule, action or panel.
     *
     * @return false when it failed or the run was cancelled
     */
    private static boolean run(String name, Object custom, InstallerSession session, boolean uninstall)
            throws InterruptedException {
        // A rule's result is only printed; a false result neither stops nor rolls back the run.
        if (custom instanceof CustomCodeRule) {
            CustomCodeRule rule = (CustomCodeRule) custom;
            rule.ruleProxy = session;
            System.out.println(name + ": " + rule.evaluateRule());
        } else if (custom instanceof CustomCodeAction) {
            CustomCodeAction action = (CustomCodeAction) custom;
            String message = uninstall ? action.getUninstallStatusMessage() : action.getInstallStatusMessage();
            if (message != null) {
                System.out.println(name + ": " + message);
            }
            try {
                if (uninstall) {
                    action.uninstall(session);
                } else {
                    action.install(session);
                }
            } catch (InstallException e) {
                System.out.println(name + ": " + e);
                return false;
            }
        } else {
            // Anything that is neither a rule nor an action is cast to a panel, so any other class
            // fails here with ClassCastException.
            CustomCodePanel panel = (CustomCodePanel) custom;
            // a panel whose setupUI returns false is not shown
            if (panel.setupUI(session)) {
                // show drops presses made before this panel appeared, so an earlier Next cannot
                // skip it.
                session.show(panel, panel.getTitle());
                panel.panelIsDisplayed();
                session.getFrame().validate();
                // Blocks until a button is pressed. Exit or closing the window cancels the run.
                // Next is accepted only once okToContinue agrees; otherwise the panel waits for
                // the next press.
                do {
                    if (!session.awaitNext()) {
                        return false;
                    }
                } while (!panel.okToContinue());
            }
        }
        return true;
    }
}
