/*
 * Shows a frame with one row per tier of a DisplayState and one checkbox per view, and keeps
 * visibility edits in those checkboxes until OK copies them into the DisplayState. The frame is
 * itself a DisplayStateListener: OK calls notifyListeners, whose update callback reaches
 * drawControlPanel, which rebuilds the grid from the stored visibility. Clear, All and None only
 * change checkboxes, and Undo reloads them from the DisplayState. Closing the window asks for
 * confirmation and, on yes, terminates the DisplayState, which hides this frame.
 */
package mpi.eudico.client.tool.viewer;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Observable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mpi.eudico.server.corpora.clom.Tier;

/**
 * A controller panel that controls the DisplayState.
 */
public class DisplayStateController extends JFrame implements DisplayStateListener {
	/** The DisplayState it controls*/
	public DisplayState displayState;
	
	/** A table of checkboxes */
	public JCheckBox[][] checkBoxes;
	
	/*
	 * Constructor.
	 *
	 * @param theDisplayState the DisplayState it controls
	 */
	public DisplayStateController(DisplayState theDisplayState) {
		try {
			// displayState is set before getName. On a RemoteException no panel is drawn here; the
			// next state notification draws it.
			displayState = theDisplayState;
			setTitle(theDisplayState.getTranscription().getName());
			
			// The close handler is registered only after the panel is drawn, so when getName
			// throws no WindowHandler is added.
			drawControlPanel();
			addWindowListener(new WindowHandler(this));
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Draw a controller where the view of every tier can be set.
	 */
	protected void drawControlPanel() {
		try {
			// Columns are the tier label, one per view, and the All and None buttons; with four
			// views that gives 7 columns, and the header row below adds exactly 1 + 4 + 2 = 7
			// cells.
			JPanel controlPanel = new JPanel(new GridLayout(0, Constants.NR_OF_VIEWS + 3));
			// One handler serves every button and tells them apart by action command.
			ActionHandler actionHandler = new ActionHandler();
			
			controlPanel.add(new JLabel("Tier", JLabel.CENTER));
			
			for (int view = 0; view < Constants.NR_OF_VIEWS; view++) {
				controlPanel.add(new JLabel(Constants.VIEW_NAMES[view], JLabel.CENTER));
			}
			
			controlPanel.add(new JLabel(" "));
			controlPanel.add(new JLabel(" "));
			
			// Reallocated on each redraw and indexed by position in getTierIterator order, which
			// the ActionHandler relies on when it walks the same iterator.
			checkBoxes = new JCheckBox[displayState.getNrOfTiers()][Constants.NR_OF_VIEWS];
			
			JButton[][] buttons = new JButton[displayState.getNrOfTiers()][2];
			Iterator iter = displayState.getTierIterator();
			int tier = 0;
			
			while (iter.hasNext()) {
				Tier theTier = (Tier) iter.next();
				// If getName throws, the method leaves before the content pane is replaced, so the
				// previously drawn grid stays in place.
				controlPanel.add(new JLabel(theTier.getName(),JLabel.CENTER));
				
				for (int view = 0; view < Constants.NR_OF_VIEWS; view++) {
					checkBoxes[tier][view] = new JCheckBox("        ");
					checkBoxes[tier][view].setHorizontalTextPosition(JCheckBox.LEFT);
					checkBoxes[tier][view].setFocusPainted(false);
					// Boxes start from the DisplayState's stored visibility, so any ticks not yet
					// confirmed with OK are lost whenever the grid is redrawn.
					checkBoxes[tier][view].setSelected(displayState.isVisible(theTier, view));
					controlPanel.add(checkBoxes[tier][view]);
				}
				
				buttons[tier][0] = new JButton("All");
				// Commands have the form index-all or index-none, for example 2-all for the third
				// tier; the handler parses the number before the dash.
				buttons[tier][0].setActionCommand(Integer.toString(tier) + "-" + "all");
				buttons[tier][0].addActionListener(actionHandler);
				controlPanel.add(buttons[tier][0]);
				buttons[tier][1] = new JButton("None");
				buttons[tier][1].setActionCommand(Integer.toString(tier) + "-" + "none");
				buttons[tier][1].addActionListener(actionHandler);
				controlPanel.add(buttons[tier][1]);
				
				tier++;
			}
			
			controlPanel.add(new JLabel(" "));
			controlPanel.add(new JLabel(" "));
			controlPanel.add(new JLabel(" "));
			controlPanel.add(new JLabel(" "));
			controlPanel.add(new JLabel(" "));
			controlPanel.add(new JLabel(" "));
			controlPanel.add(new JLabel(" "));
			
			// Blank cells at both ends of the five columns place the three buttons in the middle.
			JPanel okPanel = new JPanel(new GridLayout(0, 5));
			okPanel.add(new JLabel(" "));
			JButton clear = new JButton("Clear");
			clear.addActionListener(actionHandler);
			okPanel.add(clear);
			JButton undo = new JButton("Undo");
			undo.addActionListener(actionHandler);
			okPanel.add(undo);
			JButton ok = new JButton("OK");
			ok.addActionListener(actionHandler);
			okPanel.add(ok);
			okPanel.add(new JLabel(" "));
			
			JPanel thePanel = new JPanel(new BorderLayout());
			JScrollPane scrollPane = new JScrollPane(controlPanel);
			scrollPane.setBorder(null);
			thePanel.add(scrollPane, BorderLayout.CENTER);
			thePanel.add(okPanel, BorderLayout.SOUTH);
			
			// Clearing first makes a redraw replace the old grid instead of adding a second one.
			getContentPane().removeAll();
			getContentPane().add(thePanel);
			// The close button does nothing by itself; WindowHandler decides whether to terminate.
			setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
			this.pack();			
			this.repaint();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Alerts the controller panel that the DisplayState has changed.
	 *
	 * @param displayState the DisplayState that changed
	 * @see mpi.eudico.client.tool.viewer.DisplayState
	 */
	public void updateDisplayState(DisplayState displayState) {
		// Rebuilds from the displayState field; the argument is not used.
		drawControlPanel();
	}
 
    /**
     * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
     */
    public void update(Observable observable, Object parameter) {
        if (observable instanceof DisplayState) {
            updateDisplayState((DisplayState) observable);
        }
    }
    
	private class ActionHandler implements ActionListener {
		/**
		 * Implements ActionListener.  Handles the panel's buttons and
		 * the matrix's buttons.
		 */
		public void actionPerformed(ActionEvent e) {
			// Clear, Undo, All and None change only the checkboxes; the DisplayState is updated
			// only by OK. Clear is tested before the suffix checks below.
			if (e.getActionCommand().equals("Clear")) {
				for (int tier = 0; tier < displayState.getNrOfTiers(); tier++) {
					for (int view = 0; view < Constants.NR_OF_VIEWS; view++) {
						checkBoxes[tier][view].setSelected(false);
					}
				}
			} else if (e.getActionCommand().equals("Undo")) {
				Iterator iter = displayState.getTierIterator();
				int tier = 0;
				
				while (iter.hasNext()) {
					Tier theTier = (Tier) iter.next();
					
					for (int view = 0; view < Constants.NR_OF_VIEWS; view++) {
						checkBoxes[tier][view].setSelected(displayState.isVisible(theTier, view));
					}
					
					tier++;
				}
			} else if (e.getActionCommand().equals("OK")) {
				Iterator iter = displayState.getTierIterator();
				int tier = 0;
				
				while (iter.hasNext()) {
					Tier theTier = (Tier) iter.next();
					
					for (int view = 0; view < Constants.NR_OF_VIEWS; view++) {
						// Rows are matched to tiers by the same iteration order used when the
						// boxes were built.
						displayState.setVisible(theTier, view, checkBoxes[tier][view].isSelected());
					}
					
					tier++;
				}
				
				// Notifying observers makes every listener, this frame included, redraw from the
				// new visibility.
				displayState.notifyListeners();
			} else if (e.getActionCommand().endsWith("all")) {
			    int dashPosition = e.getActionCommand().indexOf('-');
			    // For the command 12-all, dashPosition is 2 and substring(0, 2) gives row 12.
			    int index = Integer.parseInt(e.getActionCommand().substring(0, dashPosition));
			    
				for (int view = 0; view < Constants.NR_OF_VIEWS; view++) {
						checkBoxes[index][view].setSelected(true);
				}
			} else if (e.getActionCommand().endsWith("none")) {
			    int dashPosition = e.getActionCommand().indexOf('-');
			    int index = Integer.parseInt(e.getActionCommand().substring(0, dashPosition));
			    
				for (int view = 0; view < Constants.NR_OF_VIEWS; view++) {
						checkBoxes[index][view].setSelected(false);
				}
			}
			
			validate();
		}
	}
	
    private static class WindowHandler extends WindowAdapter {
        private final DisplayStateController controller;
        private WindowHandler(DisplayStateController controller) {
            this.controller = controller;
        }
        
        /**
         * Asks what to do upon closing.
         *
         * @param e Window more or less closing event
         */
        public void windowClosing(WindowEvent e) {
            // Answering no leaves the frame open, because the default close operation does
            // nothing.
            int answer = JOptionPane.showConfirmDialog(controller,
                    "Are you sure you want to quit all work on this " +
                    "Transcription?","Closing Transcription",
                    JOptionPane.YES_NO_OPTION);
            
            if (answer == JOptionPane.YES_OPTION) {
                // terminate hides this frame; when started from DisplayState.main, that hiding
                // exits the JVM.
                controller.displayState.terminate();
            }
        }
    }
}
