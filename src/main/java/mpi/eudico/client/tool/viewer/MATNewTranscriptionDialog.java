/*
 * Collects an author name and a media file path for a new transcription in a small window, then
 * passes both on. The constructor builds and shows three stacked rows: author, media file with a
 * browse button, and OK/Cancel. Every button reports to this frame's actionPerformed, which acts
 * on the action command. OK sends the field texts to go. If both fields are filled, go hides the
 * window and calls EudicoAnnotationFrame.userDialogNew.
 */
package mpi.eudico.client.tool.viewer;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import mpi.alt.javax.swing.JOptionPaneUtil;
import mpi.alt.javax.swing.SimpleJFileChooser;

public class MATNewTranscriptionDialog extends JFrame implements ActionListener {
private String filename;	
/**
 * Always false here, so each row gets a blank label as a spacer instead of vertical glue.
 */
private boolean SwingCanHandleGlue = false;
JTextField authorTextField;
JTextField mediafileTextField;

public MATNewTranscriptionDialog(String filename) {
  super("New Transcription");
  this.filename = filename;
  Container groundfloor = new Box(BoxLayout.Y_AXIS);
  
  JPanel trsPanel       = new JPanel(new FlowLayout());
  JLabel trsLabel = new JLabel("Author");
  authorTextField = new JTextField("", 14);
  trsPanel.add(trsLabel);
  trsPanel.add(authorTextField);
  if (SwingCanHandleGlue) trsPanel.add(Box.createVerticalGlue());
  else {
    trsPanel.add(new JLabel("  "));  
  }

  JPanel mediafilePanel = new JPanel(new FlowLayout());
  JLabel mediafileLabel = new JLabel("Media file");
  mediafileTextField = new JTextField("", 14);
  JButton browseButton = new JButton("browse");
  browseButton.setActionCommand("browse");
  browseButton.addActionListener(this);
  mediafilePanel.add(mediafileLabel);
  mediafilePanel.add(mediafileTextField);
  mediafilePanel.add(browseButton);
  if (SwingCanHandleGlue) mediafilePanel.add(Box.createVerticalGlue());
  else {
    mediafilePanel.add(new JLabel("                      "));  
  }

  JPanel buttonPanel = new JPanel(new FlowLayout());
  JButton okButton = new JButton("OK");
  okButton.setActionCommand("OK");
  okButton.addActionListener(this);
  // OK gets three times its natural width at its natural height, so it is wider than Cancel.
  okButton.setPreferredSize(new Dimension(okButton.getPreferredSize().width*3, okButton.getPreferredSize().height));
  JButton cancelButton = new JButton("Cancel");
  cancelButton.setActionCommand("Cancel");
  cancelButton.addActionListener(this);
  buttonPanel.add(okButton);
  buttonPanel.add(cancelButton);

  groundfloor.add(trsPanel);
  groundfloor.add(mediafilePanel);
  groundfloor.add(buttonPanel);

  setLocation(50, 50);
  getContentPane().add(groundfloor);
  pack();
  setVisible(true);
  
  
  
}

/**
 * Each failed check shows an error and returns with the window still open, so the user can correct
 * the field; null and an empty string both count as missing.
 */
private final void go(String author, String mediafn) {
  if (author == null || author.length()==0) {
    JOptionPaneUtil.showError("Please specify an author.");
    return;
  }
  if (mediafn == null || mediafn.length()==0) {
    JOptionPaneUtil.showError("Please specify a media file.");
    return;
  }
  // On success the window is only hidden, not disposed.
  setVisible(false);
  EudicoAnnotationFrame.userDialogNew(author, mediafn);
}

@Override
public void actionPerformed(ActionEvent e) {
  if (e.getActionCommand().equals("OK")) {
    String author = authorTextField.getText();
    String mediafn = mediafileTextField.getText();
    go(author,mediafn);
  }
  if (e.getActionCommand().equals("browse")) {
	// The chooser offers wav, mpg, mpeg and mov files; a null result, meaning no file was chosen,
	// leaves the field as it was.
	SimpleJFileChooser sfs = new SimpleJFileChooser(new String[]{"wav", "mpg", "mpeg","mov"}, "Mediafile (*.wav, *.mpg, *.mov)");
	File f = sfs.getFile();
	if (f != null)
      mediafileTextField.setText(f.getAbsolutePath());
  }
  // Cancel hides and disposes the window without calling go, so nothing is passed on.
  if (e.getActionCommand().equals("Cancel")) {
    setVisible(false);
    System.out.println("Canceled!");
    this.dispose();
  }
  
}

/**
 * Opens the dialog by itself with an empty filename; the filename is stored but does not fill any
 * field.
 */
public static void main(String[] args) {
  new MATNewTranscriptionDialog("");
  
}

}
