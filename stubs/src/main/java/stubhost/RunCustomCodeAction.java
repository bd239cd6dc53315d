// Runner that plays the installer host's part for a custom code action (stand-in for the installer program).
// Usage: RunCustomCodeAction ACTION_CLASS [NAME=VALUE ...]
package stubhost;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

/**
 * Creates named action, stores NAME=VALUE arguments as variables, runs install then uninstall,
 * prints logged UTF strings, and exits 1 on nonfatal failure.
 */
public class RunCustomCodeAction {
    public static void main(String[] args) throws Exception {
        CustomCodeAction action = (CustomCodeAction) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        InstallerProxy ip = new InstallerProxy();
        for (int i = 1; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            ip.setVariable(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        System.out.println(action.getInstallStatusMessage());
        int status = 0;
        try {
            action.install(ip);
        } catch (NonfatalInstallException e) {
            System.out.println("nonfatal: " + e.getMessage());
            status = 1;
        }
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(ip.getLogBytes()));
        while (in.available() > 0) {
            System.out.print(in.readUTF());
        }
        System.out.println(action.getUninstallStatusMessage());
        action.uninstall(new UninstallerProxy());
        System.exit(status);
    }
}
