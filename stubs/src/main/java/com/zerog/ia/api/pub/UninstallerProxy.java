// Stand-in for the installer framework's uninstaller proxy (an outside host, not served by any registry).
package com.zerog.ia.api.pub;

public class UninstallerProxy {
}
