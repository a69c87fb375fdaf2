/*
 * Checks the rules that read the environment and the install folder: CheckEnVariables, the path
 * length rule and the administrator rule, each evaluated through VersionRulesTest.evaluate.
 */
package com.fenlavik.jt.installer.driver;

import static com.fenlavik.jt.installer.driver.VersionRulesTest.evaluate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import standin.InstallerSession;

public class EnvironmentRulesTest {

    @Test
    public void checkEnVariablesLooksForTheFolderInPathCatalinaHomeAndJreHome() {
        InstallerSession session = new InstallerSession();
        // the folder is on the process's own PATH, which the rule reads as $lax.nl.env.path$
        String folder = System.getenv("PATH").split(File.pathSeparator)[0];
        session.setVariable("USER_MAGIC_FOLDER_5", folder);
        session.setVariable("lax.nl.env.CATALINA_HOME", "/opt/tomcat");
        session.setVariable("lax.nl.env.JRE_HOME", "/opt/jre");
        assertTrue(evaluate(new CheckEnVariables(), session));
        // PATH holds the folder and neither home equals it; the expected flags are 0 for PATH and
        // 1 each for CATALINA_HOME and JRE_HOME.
        assertEquals("0 1 1", session.substitute("$Update_PATH$ $Update_Catalina$ $Update_JRE$"));
    }

    @Test
    public void pathLenghtIsTrueOverFiftyFiveCharacters() {
        InstallerSession session = new InstallerSession();
        // This path is 56 characters long and the next one, ending in version, is 55, so the rule
        // is true only above 55.
        session.setVariable("USER_INSTALL_DIR", "/opt/InfoPrint/Pro C900AFP/driver/jt-components/versions");
        assertTrue(evaluate(new PathLenght(), session));
        session.setVariable("USER_INSTALL_DIR", "/opt/InfoPrint/Pro C900AFP/driver/jt-components/version");
        assertFalse(evaluate(new PathLenght(), session));
    }

    @Test
    public void adminRuleIsTrueForAUserWhoIsNotAnAdministrator() {
        // The session's admin check is whether user.name is root, so the expected result flips
        // with the account running the test.
        boolean root = "root".equals(System.getProperty("user.name"));
        assertEquals(!root, evaluate(new AdminRule(), new InstallerSession()));
    }
}
