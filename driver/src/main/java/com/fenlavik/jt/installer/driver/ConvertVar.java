package com.fenlavik.jt.installer.driver;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Action that writes the chosen printer to printer.txt in the install directory. Uninstall does
 * nothing with that file.
 */
public class ConvertVar extends CustomCodeAction 
{

    /**
     * Writes the printer name and printer IP to printer.txt in the install
     * directory.
     * @see #uninstall
     */
     public void install(InstallerProxy ip) throws InstallException 
     {
     	String Printer_name = ip.substitute("$PRINTER_NAME$");
     	String app_path=ip.substitute("$USER_INSTALL_DIR$");
     	String inifile = app_path + "/printer.txt";
     	String printer_ip=ip.substitute("$PRINTER_IP$");
    	try{
	      // Any existing printer.txt is overwritten. The name goes on the first line and the IP on
	      // the second.
	      FileOutputStream fout = new FileOutputStream (inifile);
	      PrintStream out = new PrintStream(fout);
	    	out.println(Printer_name);
	    	out.println(printer_ip);
	      out.close();
	      // PrintStream swallows write errors, so checkError after close is what reveals a failed
	      // write such as a full disk. Both that case and a missing directory end as
	      // InstallException.
	      if (out.checkError())
	      	throw new IOException(inifile);
	      }
	    	catch(IOException e){
	    		System.err.println("Unable to write to file"); 
	    		throw new InstallException("Unable to write to file " + inifile);
	    	}
    }

    public void uninstall(UninstallerProxy up) throws InstallException 
    {
    	
    }

    /**
     * Returns the text that is displayed while the action executes during installation.
     *
     * @return a short message describing the operation being
     * performed, or null for no message.
     * @see #getUninstallStatusMessage
     */
    public String getInstallStatusMessage() 
    {
    	return null;
    }

    /**
     * Returns the text that is displayed while the action executes during uninstallation.
     *
     * @return a short message describing the operation being
     * performed, or null for no message.
     * 
     * @see #getInstallStatusMessage
     */
    public String getUninstallStatusMessage() 
    {
    	return null;
    }

}
