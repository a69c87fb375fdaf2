/*
 * Runs the driver's custom actions against a fresh session whose USER_INSTALL_DIR is a temporary
 * folder. It checks what each action leaves behind: variables, files, rollback effects and abort
 * codes. Registry values reach the session as variables named by the full key path plus the value
 * name, which is where its registry lookup reads them. Rollback is driven by calling
 * session.rollback(), which runs the handlers an action registered.
 */
package com.fenlavik.jt.installer.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zerog.ia.api.pub.FatalInstallException;
import com.zerog.ia.api.pub.InstallException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.InstallerSession;

public class ActionsTest {

    /**
     * Given both as the VISUALJTE_KEY variable and inside the registry path below, so the lookup
     * can only match when the action builds the path from that variable.
     */
    private static final String VISUALJTE_KEY = "6D2B1C9E4A0F4E1B8C3D2A1F0E9D8C7B";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private InstallerSession session;

    private File installedFile;

    /**
     * JUnit runs this before each test, so handlers, abort code and variables never carry over
     * between tests.
     */
    @Before
    public void installIntoFolder() {
        session = new InstallerSession();
        session.setVariable("USER_INSTALL_DIR", folder.getRoot().getPath());
        installedFile = new File(folder.getRoot(), "installed-file.txt");
    }

    @Test
    public void getRegistryValueTellsWhetherVisualJteIsInstalled() throws InstallException {
        session.setVariable("VISUALJTE_KEY", VISUALJTE_KEY);
        // The value name UninstallString is joined to the key path by a backslash, the form
        // getRegistryKeyValue looks up.
        session.setVariable("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Installer\\UserData"
                + "\\S-1-5-18\\Products\\" + VISUALJTE_KEY + "\\InstallProperties\\UninstallString",
                "MsiExec.exe /X{6D2B1C9E}");
        new GetRegistryValue().install(session);
        assertEquals("true MsiExec.exe /X{6D2B1C9E}", session.substitute("$Visual_JTE_EXISTS$ $Visual_JTE$"));

        // A second session has the key but no registry value, and uninstall is expected to report
        // the product absent, with the literal text empty as its value.
        InstallerSession uninstalling = new InstallerSession();
        uninstalling.setVariable("VISUALJTE_KEY", VISUALJTE_KEY);
        new GetRegistryValue().uninstall(uninstalling);
        assertEquals("false empty", uninstalling.substitute("$Visual_JTE_EXISTS$ $Visual_JTE$"));
    }

    @Test
    public void automaticRollbackActionWritesAFileThatRollbackDeletes() throws Exception {
        new AutomaticRollbackAction().install(session);
        assertEquals("contents", new String(Files.readAllBytes(installedFile.toPath()), StandardCharsets.UTF_8));
        // rollback pops handlers newest first, so the handler registered by the install above is
        // the one that removes the file.
        session.rollback();
        assertFalse(installedFile.exists());

        // The install folder now names a directory that does not exist, so the write fails, and
        // the failure must surface as the fatal kind of InstallException.
        session.setVariable("USER_INSTALL_DIR", new File(folder.getRoot(), "missing").getPath());
        try {
            new AutomaticRollbackAction().install(session);
            fail("installed into a missing folder");
        } catch (FatalInstallException expected) {
        }
    }

    @Test
    public void rollbackActionMakesRollbackDeleteTheInstalledFile() throws Exception {
        // The test creates the file itself; RollbackAction is expected only to register a handler,
        // leaving the file in place until rollback runs.
        assertTrue(installedFile.createNewFile());
        new RollbackAction().install(session);
        assertTrue(installedFile.exists());
        session.rollback();
        assertFalse(installedFile.exists());
    }

    @Test
    public void convertVarWritesPrinterNameThenIp() throws Exception {
        session.setVariable("PRINTER_NAME", "InfoPrint Pro C900AFP");
        session.setVariable("PRINTER_IP", "127.0.0.1");
        new ConvertVar().install(session);
        assertEquals(Arrays.asList("InfoPrint Pro C900AFP", "127.0.0.1"),
                Files.readAllLines(new File(folder.getRoot(), "printer.txt").toPath(), StandardCharsets.UTF_8));
    }

    @Test
    public void convertVarReportsAPrinterFileItCannotWrite() throws IOException {
        File fullDisk = folder.newFolder("full");
        // printer.txt becomes a link to /dev/full, which opens without error, but every write to
        // it fails with no space left. Together with the missing folder, this covers failing at
        // open and failing at write.
        Files.createSymbolicLink(new File(fullDisk, "printer.txt").toPath(), new File("/dev/full").toPath());
        for (File installDir : new File[] {new File(folder.getRoot(), "missing"), fullDisk}) {
            session.setVariable("USER_INSTALL_DIR", installDir.getPath());
            try {
                new ConvertVar().install(session);
                fail("wrote printer.txt into " + installDir);
            } catch (InstallException expected) {
            }
        }
    }

    @Test
    public void exitActionAbortsWithCodeZero() throws InstallException {
        new ExitAction().install(session);
        // abortInstallation only records the code and the process goes on, so the test can read
        // the code back.
        assertEquals(Integer.valueOf(0), session.getAbortCode());
    }
}
