package com.fenlavik.jt.installer.driver;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.FatalInstallException;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.RollbackHandler;
import com.zerog.ia.api.pub.RollbackRegister;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Custom action that writes one file into the install directory and registers a rollback handler
 * that deletes it again.
 */
public class AutomaticRollbackAction extends CustomCodeAction{

    private static final String FILE_NAME = "installed-file.txt";

    /**
     * The default constructor.
     */
    @SuppressWarnings("empty-statement")
    public AutomaticRollbackAction() {
    };

    /**
     *
     * This method is invoked by the installer to execute the action in the
     * product being installed. It registers a rollback handler and then
     * writes a file into the install directory.
     *
     * @param installerProxy a reference to a proxy object that gives the action
     * access to services and information.
     * @exception InstallException if anything goes wrong as the action
     * executes. Throwing this exception from this method will invoke
     * an installation rollback.
     * @see #uninstall
     */
    public void install(InstallerProxy installerProxy) throws InstallException {
        // The handler is registered before the file is written, so a rollback caused by a failed
        // write still runs it. The handler's exists() check covers the case where no file was
        // created.
        registerRollbackHandler(installerProxy);
        installFile(installerProxy);
    }

    private void installFile(InstallerProxy installerProxy) throws FatalInstallException
    {
        // Get the install directory
        String installDir =
                installerProxy.substitute("$USER_INSTALL_DIR$");
        // Create a file here
        File installedFile =
                new File(installDir, FILE_NAME);

        try 
        {
            // Creates the file, or truncates an existing file of the same name.
            FileOutputStream fileOutputStream = new FileOutputStream(installedFile);
            try
            {
                // Writes the eight bytes of "contents" encoded as UTF-8.
                fileOutputStream.write("contents".getBytes("UTF-8"));
            }
            finally 
            {
                fileOutputStream.close();
            }
        } catch (IOException e)
        {
            // Any write or close failure becomes a FatalInstallException. Thrown out of install,
            // it starts the rollback that runs the handler registered earlier.
            throw new FatalInstallException(e.getMessage());
        }
    }

    private void registerRollbackHandler(InstallerProxy installerProxy)
    {
        RollbackRegister rollbackRegister
                = (RollbackRegister) installerProxy.getService(RollbackRegister.class);
        // The handler resolves $USER_INSTALL_DIR$ again at rollback time, so it targets whatever
        // that variable holds then, not the path used during install.
        rollbackRegister.addHandler(new RollbackHandler(){

            public void rollBack(InstallerProxy installerProxy)
            {
                // Get the file here and delete it
                // Get the install directory
                String installDir =
                        installerProxy.substitute("$USER_INSTALL_DIR$");
                // The file written during install
                File installedFile =
                        new File(installDir, FILE_NAME);
                if (installedFile.exists())
                {
                    installedFile.delete();
                }
            }

        });
    }

    /**
     *
     * This method is invoked by the installer to execute the action in the
     * product being uninstalled. It does nothing.
     *
     * @param uninstallerProxy a reference to a proxy object that gives the action
     * access to services and information.
     * @exception InstallException if anything goes wrong as the action executes.
     * @see #install
     */
    public void uninstall(UninstallerProxy uninstallerProxy)
            throws InstallException{

    }/*end uninstall*/

    /**
     * Returns the text that is displayed while the action executes during installation.
     *
     * @return a short message describing the operation being
     * performed, or null for no message.
     * @see #getUninstallStatusMessage()
     */
    public String getInstallStatusMessage()
    {
        return "1";
    }

    /**
     * Returns the text that is displayed while the action executes during uninstallation.
     *
     * @return a short message describing the operation being
     * performed, or null for no message.
     *
     * @see #getInstallStatusMessage()
     */
    public String getUninstallStatusMessage()
    {
        return null;
    }

}
