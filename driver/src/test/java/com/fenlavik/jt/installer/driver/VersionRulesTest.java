/*
 * Checks the rules that compare the versions being installed with the installed ones and publish
 * the outcome as Update_ variables. The installed versions come from the registry or from
 * versionInfo.txt in INSTALL_DIR. Each case starts from a session installing product 2.1.0, driver
 * 3.0.5 and JT 1.2.0. An older or absent installed version gives 1, an equal one 0, and a newer
 * installed product -1.
 */
package com.fenlavik.jt.installer.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.api.pub.CustomCodeRule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.InstallerSession;

public class VersionRulesTest {

    /**
     * Ends in a backslash, so PRODUCT_KEY plus a value name equals what getRegistryKeyValue reads
     * when given this key without that last backslash.
     */
    private static final String PRODUCT_KEY =
            "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\InfoPrint Pro C900AFP\\";

    private static final String UPDATES = "$Update_Inst$ $Update_Driver$ $Update_JT$";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Sets the public ruleProxy before evaluating, as Installer.run does; EnvironmentRulesTest
     * imports this helper too.
     */
    static boolean evaluate(CustomCodeRule rule, InstallerSession session) {
        rule.ruleProxy = session;
        return rule.evaluateRule();
    }

    /** A session installing product 2.1.0 with driver 3.0.5 and JT 1.2.0. */
    private static InstallerSession installing() {
        InstallerSession session = new InstallerSession();
        session.setVariable("PRODUCT_VERSION_NUMBER", "2.1.0");
        session.setVariable("DRIVER_VERSION_NUMBER", "3.0.5");
        session.setVariable("JTE_VERSION_NUMBER", "1.2.0");
        return session;
    }

    private static InstallerSession installedInRegistry(String product) {
        InstallerSession session = installing();
        session.setVariable(PRODUCT_KEY + "DisplayVersion", product);
        session.setVariable(PRODUCT_KEY + "DriverVersion", "3.0.5");
        session.setVariable(PRODUCT_KEY + "JTEVersion", "1.1.9");
        return session;
    }

    @Test
    public void checkProductVersionComparesTheRegistryThenCheckPlatformTellsWhetherToUpdate() {
        InstallerSession older = installedInRegistry("2.0.9");
        assertTrue(evaluate(new CheckProductVersion(), older));
        // Installed 2.0.9, 3.0.5 and 1.1.9 against 2.1.0, 3.0.5 and 1.2.0 give 1 for the product,
        // 0 for the driver and 1 for JT, and CheckPlatform then returns true.
        assertEquals("1 0 1", older.substitute(UPDATES));
        assertTrue(evaluate(new CheckPlatform(), older));

        InstallerSession same = installedInRegistry("2.1.0");
        evaluate(new CheckProductVersion(), same);
        assertEquals("0 0 0", same.substitute(UPDATES));
        // With all versions equal the flags are 0 0 0, and CheckPlatform then returns false.
        assertFalse(evaluate(new CheckPlatform(), same));

        InstallerSession newer = installedInRegistry("2.2.0");
        evaluate(new CheckProductVersion(), newer);
        assertEquals("-1", newer.substitute("$Update_Inst$"));

        // With no registry values at all, both the driver and JT get 1.
        InstallerSession none = installing();
        evaluate(new CheckProductVersion(), none);
        assertEquals("1 1", none.substitute("$Update_JT$ $Update_Driver$"));
    }

    @Test
    public void checkProductVersionMacReadsVersionInfoInTheInstallDir() throws IOException {
        InstallerSession session = installing();
        session.setVariable("INSTALL_DIR", folder.getRoot().getPath());
        FileOutputStream out = new FileOutputStream(new File(folder.getRoot(), "versionInfo.txt"));
        out.write("versiondriver=3.0.5\nversionJTE=1.1.9\nversion=2.0.9\n".getBytes("UTF-8"));
        out.close();
        // These are the same installed versions as the older registry case, so the expected flags
        // are the same 1 0 1.
        assertTrue(evaluate(new CheckProductVersionMac(), session));
        assertEquals("2.0.9 1", session.substitute("$INST_VER$ $INST_VER_EXISTS$"));
        assertEquals("1 0 1", session.substitute(UPDATES));

        InstallerSession noFile = installing();
        noFile.setVariable("INSTALL_DIR", new File(folder.getRoot(), "none").getPath());
        evaluate(new CheckProductVersionMac(), noFile);
        // Without the file, INST_VER_EXISTS stays unset and substitutes to nothing, hence the
        // trailing space after 1 1.
        assertEquals("1 1 ", noFile.substitute("$Update_JT$ $Update_Driver$ $INST_VER_EXISTS$"));
    }
}
