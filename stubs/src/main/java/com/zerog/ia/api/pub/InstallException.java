// Stand-in for the installer framework's install exception (an outside host, not served by any registry).
package com.zerog.ia.api.pub;

public class InstallException extends Exception {
    public InstallException() {
    }

    public InstallException(String s) {
        super(s);
    }
}
