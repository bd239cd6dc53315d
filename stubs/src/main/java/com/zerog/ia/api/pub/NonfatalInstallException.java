// Stand-in for the installer framework's nonfatal install exception (an outside host, not served by any registry).
package com.zerog.ia.api.pub;

public class NonfatalInstallException extends InstallException {
    public NonfatalInstallException() {
    }

    public NonfatalInstallException(String s) {
        super(s);
    }
}
