/*
 * Runs ModifyString on a string with search JT and replace PRO, then checks each MS_ result
 * variable it sets. The mode, all or first, is given in MS_SEARCH_AND_REPLACE.
 */
package com.zerog.ia.customcode.utils;

import static org.junit.Assert.assertEquals;

import com.zerog.ia.api.pub.InstallException;

import org.junit.Test;

import standin.InstallerSession;

public class ModifyStringTest {

    private static InstallerSession modify(String string, String searchAndReplace) throws InstallException {
        InstallerSession session = new InstallerSession();
        session.setVariable("MS_STRING_TO_CONVERT", string);
        session.setVariable("MS_SEARCH_AND_REPLACE", searchAndReplace);
        session.setVariable("MS_SEARCH_STRING", "JT");
        session.setVariable("MS_REPLACE_STRING", "PRO");
        new ModifyString().install(session);
        return session;
    }

    @Test
    public void modifiesABackslashedString() throws InstallException {
        // Two spaces either side of C:\JT\Bin\JT make 16 characters. Only the trim result drops
        // the spaces; the case, slash and replace results keep them.
        InstallerSession session = modify("  C:\\JT\\Bin\\JT  ", "all");
        assertEquals("C:\\JT\\Bin\\JT", session.getVariable("MS_STRING_TRIM"));
        assertEquals("  c:\\jt\\bin\\jt  ", session.getVariable("MS_STRING_LOWERCASE"));
        assertEquals("  C:\\JT\\BIN\\JT  ", session.getVariable("MS_STRING_UPPERCASE"));
        assertEquals("16", session.getVariable("MS_STRING_LENGTH"));
        // Each backslash is doubled here, while the FS result swaps each one for a forward slash.
        assertEquals("  C:\\\\JT\\\\Bin\\\\JT  ", session.getVariable("MS_STRING_DBS"));
        assertEquals("  C:/JT/Bin/JT  ", session.getVariable("MS_STRING_FS"));
        assertEquals("  C:\\PRO\\Bin\\PRO  ", session.getVariable("MS_NEW_SAR_STRING"));
        // With first, only the leading JT is replaced, while all replaced both.
        assertEquals("  C:\\PRO\\Bin\\JT  ", modify("  C:\\JT\\Bin\\JT  ", "first").getVariable("MS_NEW_SAR_STRING"));
    }

    @Test
    public void givesTheParentAndRootOfAnAbsolutePath() throws InstallException {
        // An absolute Unix path gives its parent folder, and / as its root.
        InstallerSession session = modify("/opt/JT/driver", "all");
        assertEquals("/opt/JT", session.getVariable("MS_PARENT_DIR"));
        assertEquals("/", session.getVariable("MS_ROOT_DIR"));
    }
}
