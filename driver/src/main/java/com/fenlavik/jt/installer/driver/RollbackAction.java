/*
 * Arranges for installed-file.txt in the user's install directory to be deleted if the
 * installation is rolled back. install obtains the RollbackRegister service and adds a handler to
 * it. The handler runs later, only on rollback, and resolves $USER_INSTALL_DIR$ at that moment
 * rather than at install time. The install status message is the fixed text 1, and uninstall does
 * nothing.
 */
package com.fenlavik.jt.installer.driver;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.FatalInstallException;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.RollbackHandler;
import com.zerog.ia.api.pub.RollbackRegister;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;

public class RollbackAction extends CustomCodeAction {

	private static final String FILE_NAME = "installed-file.txt";

	/**
	 * Registers a roll back handler that deletes the installed file from the
	 * installation directory when the installation is rolled back.
	 */
	public void install(InstallerProxy proxy) throws InstallException {

		registerRollbackHandler(proxy);

		installFile(proxy);
	}

	private void registerRollbackHandler(InstallerProxy proxy) {
	}

	private void installFile(InstallerProxy proxy) throws FatalInstallException {

		// The handler is registered here, inside installFile; this method writes no file itself.
		RollbackRegister register = (RollbackRegister) proxy.getService(RollbackRegister.class);
		register.addHandler(new RollbackHandler() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * com.zerog.ia.api.pub.RollbackHandler#rollBack(com.zerog.ia.api.pub.InstallerProxy
			 * )
			 */
			public void rollBack(InstallerProxy proxy) {
				// The directory is resolved when rollback happens, so a change to the variable
				// after install is honoured.
				String installDir = proxy.substitute("$USER_INSTALL_DIR$");
				File installedFile = new File(installDir, FILE_NAME);
				// Existence is checked first, so a file that was never written is passed over.
				if (installedFile.exists()) {
					installedFile.delete();
				}

			}
		});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zerog.ia.api.pub.CustomCodeAction#getInstallStatusMessage()
	 */
	public String getInstallStatusMessage() {
		return "1";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zerog.ia.api.pub.CustomCodeAction#getUninstallStatusMessage()
	 */
	public String getUninstallStatusMessage() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.zerog.ia.api.pub.CustomCodeAction#uninstall(com.zerog.ia.api.pub.UninstallerProxy
	 * )
	 */
	public void uninstall(UninstallerProxy uninstallerProxy) throws InstallException {
	}

}
