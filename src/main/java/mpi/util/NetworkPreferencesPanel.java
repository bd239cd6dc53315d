/*
 * Shows and edits HTTP proxy settings as a preferences panel. Instances come only from
 * getPreferencesPanel, which keeps one per application name. The checkbox and the host and port
 * fields start from the BCApp statics. The checkbox enables or disables the two text fields
 * through actionPerformed. doSave copies the entered values into the JVM system properties, back
 * into BCApp and, when a controller is set, into the controller's stored properties.
 */
package mpi.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import mpi.bc.BCApp;
import mpi.metadata.util.PreferenceController;
import mpi.metadata.util.PreferencesPanel;

public class NetworkPreferencesPanel extends PreferencesPanel implements ActionListener {
    /**
     * Shared by every caller; once a name has a panel, a later call with another controller
     * returns that same panel.
     */
    private static Hashtable prefpanels = new Hashtable();;

    private ImageIcon NETW_ICON = new ImageIcon(getClass().getResource("/mpi/bc/resources/icons/network.xbm"), "Network");
    /**
     * The BCApp values are read once, when the panel is built; later changes to those fields
     * elsewhere are not reflected in these controls.
     */
    private JCheckBox  useProxyCB  = new JCheckBox("use HTTP proxy", BCApp.useProxy);
    private JLabel     proxyHostLB = new JLabel("proxy host");
    private JTextField proxyHostTF = new JTextField(BCApp.proxyHost);
    private JLabel     proxyPortLB = new JLabel("proxy port");
    private JTextField proxyPortTF = new JTextField(BCApp.proxyPort);

    private JFrame frame = new JFrame();

    private NetworkPreferencesPanel() {
	setIcon(NETW_ICON);
	init();
    }

    private NetworkPreferencesPanel(PreferenceController controller) {
	super(controller);
	setIcon(NETW_ICON);
	init();
    }

    public static NetworkPreferencesPanel getPreferencesPanel(PreferenceController controller,
							      String appname) {
	NetworkPreferencesPanel prefPanel =
	    (NetworkPreferencesPanel) prefpanels.get(appname);

	if (prefPanel == null) {
	    prefPanel = new NetworkPreferencesPanel(controller);
	    prefpanels.put(appname, prefPanel);
	}

	return prefPanel;
    }

    private void init() {
	JTextArea infop = new JTextArea("The HTTP proxy settings.");
	infop.setBorder(null);
	infop.setWrapStyleWord(true);
	infop.setBackground(null);
	infop.setAlignmentX(Component.LEFT_ALIGNMENT);
	infop.setMaximumSize(new Dimension(500, 10));
	// Children stack top to bottom and each is given LEFT_ALIGNMENT so all sit flush left; the
	// 500x10 maximum sizes keep the text components from stretching to fill the height.
	setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	add(infop);

	add(Box.createRigidArea(new Dimension(12, 12)));
	useProxyCB.setAlignmentX(Component.LEFT_ALIGNMENT);
	useProxyCB.addActionListener(this);
	useProxyCB.setActionCommand("useProxy");
	add(useProxyCB);

	add(Box.createRigidArea(new Dimension(12, 12)));
	proxyHostLB.setAlignmentX(Component.LEFT_ALIGNMENT);
	add(proxyHostLB);
	add(Box.createRigidArea(new Dimension(6, 6)));
	proxyHostTF.setAlignmentX(Component.LEFT_ALIGNMENT);
	proxyHostTF.setMaximumSize(new Dimension(500, 10));
	add(proxyHostTF);

	add(Box.createRigidArea(new Dimension(6, 6)));
	proxyPortLB.setAlignmentX(Component.LEFT_ALIGNMENT);
	add(proxyPortLB);

	add(Box.createRigidArea(new Dimension(6, 6)));
	proxyPortTF.setAlignmentX(Component.LEFT_ALIGNMENT);
	add(proxyPortTF);
	proxyPortTF.setMaximumSize(new Dimension(500, 10));

	// Takes up leftover height so the controls stay packed at the top.
	add(Box.createVerticalGlue());

	// set enable/disable dependent on current proxy selection
	enableProxyFields(useProxyCB.isSelected());
    }

    public void actionPerformed (ActionEvent e) {
        // Only the checkbox registers this panel as its listener, and only with this command, so
        // the test filters nothing else in the shown code.
        if (e.getActionCommand().equals("useProxy"))
	    enableProxyFields(useProxyCB.isSelected());
    }

    private void enableProxyFields(boolean s) {
        if (s) {
	    proxyHostTF.setEnabled(true);
	    proxyPortTF.setEnabled(true);
	} else {
	    proxyHostTF.setEnabled(false);
	    proxyPortTF.setEnabled(false);
	}
    }

    public void setDialogParentFrame(JFrame frame) {
   	this.frame = frame;
    }

    private void setProperty() {
    }

    public void doCancel() {
	setProperty();
    }

    /**
     * Host and port reach the system properties even when the checkbox is off; only BCApp.useProxy
     * and its stored property record whether the proxy is wanted. Empty fields store empty
     * strings.
     */
    public void doSave() {
	String proxyHost = proxyHostTF.getText().trim();
	String proxyPort = proxyPortTF.getText().trim();
	Properties props = System.getProperties();

	props.put("http.proxyHost", proxyHost);
	props.put("http.proxyPort", proxyPort);

	BCApp.useProxy = useProxyCB.isSelected();
	if (controller != null) {
	    controller.setProperty("BCApp.useProxy", new Boolean(BCApp.useProxy).toString());
	}

	BCApp.proxyHost = proxyHost;
	if (controller != null) {
	    controller.setProperty("BCApp.proxyHost", proxyHost);
	}

	BCApp.proxyPort = proxyPort;
	if (controller != null) {
	    controller.setProperty("BCApp.proxyPort", proxyPort);
	}

	System.out.println("NetworkPreferencePanel: setting proxyHost: "+
			   BCApp.proxyHost+" port: "+
			   BCApp.proxyPort);
    }
}
