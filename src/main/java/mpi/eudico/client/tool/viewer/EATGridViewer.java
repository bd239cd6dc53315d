/*
 * Shows the tags of one tier in a TagTable inside a frame, with a combobox in the menu bar to
 * switch tiers, and follows playback by marking the row of the playing tag. The constructor only
 * stores its arguments; initialize must be called next to build the menu, table and tier view,
 * show the frame and register for transcription edits, and destroy undoes those registrations and
 * hides the frame. setTier is the single reload path, used by initialize, the combobox and edit
 * events; it rebuilds tagSegments, which controllerUpdate indexes with the segment number of each
 * TimeLineEvent to set column 0 of the matching row.
 */
package mpi.eudico.client.tool.viewer;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;

import mpi.eudico.client.util.TierCellRenderer;
import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.clom.Annotation;
import mpi.eudico.server.corpora.clom.Tag;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.clom.Transcription;
import mpi.eudico.server.corpora.clomimpl.abstr.AnnotationWrapperTag;
import mpi.eudico.server.corpora.clomimpl.abstr.TierImpl;
import mpi.eudico.server.corpora.util.ACMEditEvent;
import mpi.eudico.server.corpora.util.ACMEditListener;

/**
 * A grid viewer.
 * 
 */
public class EATGridViewer  
	extends JFrame
	implements ControllerListener,
			ActionListener,
			ItemListener,
			ACMEditListener {
	/**
	 * Told of the tier after every setTier call through gridViewerForTier.
	 */
	private final EudicoAnnotationFrame eaf;
    private final Transcription transcription;
    private final Identity identity;
    private final Selection selection;
    private final Cursor cursor;
    private Tier tier;
    private Vector tagVector;
    /**
     * Tag per segment index, rebuilt by setTier from the tier's tags; a null entry means no tag
     * for that segment.
     */
    private Tag[] tagSegments;
    /**
     * Tag whose row was last marked as playing; its row is unmarked on the next event. Reset to
     * null by setTier because the table it pointed into has been rebuilt.
     */
    private Tag previousPlayingTag = null;
    /**
     * Segment of the previous TimeLineEvent; 0 until the first event.
     */
    private int previousSegment;
    private JComboBox tierComboBox;
    private TagTable tagTable;
    private JScrollPane listScrollPane;

    //*** For menubar ***//
	private final JMenuItem exitItem = new JMenuItem("Close");
    private final JMenu fileMenu = new JMenu("Table");
	private final JLabel tierLabel = new JLabel("Select Tier: ");
    private final JMenuBar menuBar = new JMenuBar();
    
    /**
     * Constructor
     */
     public EATGridViewer(EudicoAnnotationFrame eaf, Transcription transcription, Tier tier, 
            Selection selection, Cursor cursor, VideoPlayer player, Identity identity) {
        // The tier and player arguments are not stored here; initialize receives them again.
        this.eaf = eaf;
        this.transcription = transcription;
        this.identity = identity;
        this.selection = selection;
        this.cursor = cursor;
    }
     
     /**
      * Initialize the viewer
      * @param tier the tier
      * @param player the video player
      */
    public void initialize(Tier tier, VideoPlayer player) {         
        // Order matters: the combobox must exist before setTier selects its item, and tagTable
        // must exist before setTier clears and fills it.
        makeMenuBar();
        tagTable = new TagTable(selection, cursor, player, true);
        Font valueFont = Constants.tagPanelValueFont;
        tagTable.setFont(valueFont);
        tagTable.setPlayTimeMarker();
        setTier(tier);
        tagTable.updateSelection(selection);
        pack();
        setVisible(true);
        addWindowListener(new WindowHandler(this));
        try {
        	// If registration throws, the viewer will not reload on transcription edits.
        	transcription.addACMEditListener(this);
        } catch (RemoteException re) {
            re.printStackTrace();
        }
    }
    
    /**
     * Closes the viewer
     */
    public void destroy() {
        // Undoes the registrations made in initialize and hides the frame; the frame is not
        // disposed.
        tagTable.removeListeners();		
        try {
            transcription.removeACMEditListener(this);
        } catch (RemoteException re) {
            re.printStackTrace();
        }
        setVisible(false);
    }   
    
    /**
     * Create menu bar
     */
    private void makeMenuBar() {
        // Stays null if getTiers throws; then no combobox is built and the menu bar shows the
        // label without a selector.
        Vector tierVector = null;
		
        try {
		    tierVector = transcription.getTiers(identity);
        } catch (RemoteException re) {
            re.printStackTrace();
        }
		
		if (tierVector != null) {
			tierComboBox = new JComboBox(tierVector);
			tierComboBox.setRenderer(new TierCellRenderer());
			// The listener is added after the model is filled, so the combobox's initial default
			// selection does not call setTier.
			tierComboBox.addItemListener(this);
		}
		fileMenu.add(exitItem);
		
        menuBar.add(fileMenu);
		// Two empty AWT labels act as spacers between the menu and the tier selector.
		menuBar.add(new Label());
		menuBar.add(new Label());
		menuBar.add(tierLabel);
		if (tierComboBox != null) {
			menuBar.add(tierComboBox);
		}
				
		this.setJMenuBar(menuBar);
		
		exitItem.addActionListener(this);
    }
	
	/**
	 * For location frame
	 * @return this frame
	 */
	public JFrame getFrame() {
		return this;
	}
	
    /** 
     * Sets the tier
     * @param tier the tier.
     */			
    public void setTier(Tier tier) {
        this.tier = tier;
        
    	try {
            // Any exception in this block, including a ClassCastException when the tier is not a
            // TierImpl, leaves tagVector empty, so the table is cleared rather than left showing
            // the old tier.
            setTitle(tier.getName() + " - Grid View");
            setLocale(((TierImpl)tier).getDefaultLocale());
    	    tagVector = tier.getTags(identity);
		} catch (Exception ex) {
		    ex.printStackTrace();
			tagVector = new Vector();				
	    }
            
  		// Segments are built with the fixed length argument 20000L, not with the media duration
  		// that DisplayState.getSegmentation uses.
  		tagSegments =
            new TierSegmentation(tagVector, 20000L).getTagSegments();
            
            // Rows are rebuilt from scratch; null entries in the tag vector are skipped.
            tagTable.removeAllTags();
            
            for (int i = 0; i < tagVector.size(); i++) {
                if (tagVector.elementAt(i) != null) {
                    tagTable.addTag((Tag)tagVector.elementAt(i));
                }
            }
            tagTable.setLocale(getLocale());
            // The fixed preferred size makes pack give a 550 by 200 view whatever the row count.
            listScrollPane = new JScrollPane(tagTable) {
                public Dimension getPreferredSize() {
                    return new Dimension(550, 200);
                }
            };
            
            getContentPane().removeAll();
            getContentPane().add(listScrollPane);
            tagTable.updateSelection(selection);
            previousPlayingTag = null;
            // Selecting a different item fires itemStateChanged, which calls setTier again with
            // the same tier; this keeps the selector in step when the tier is set from initialize
            // or ACMEdited.
            if (tierComboBox != null) {
                tierComboBox.setSelectedItem(tier);
            }
        validate();
		eaf.gridViewerForTier(tier);
    }
	
	/**
	 * Return the current tier in viewer
	 * @return this viewer's tier
	 */
	public Tier getTier() {
		return tier;
	}

    /**
     * @see javax.media.ControllerListener#controllerUpdate(javax.media.ControllerEvent)
     */	
    public void controllerUpdate(ControllerEvent event) {
		// Other controller events are ignored. A negative segment leaves nowPlayingTag null and is
		// handled like a segment without a tag.
		if (event instanceof TimeLineEvent) {
			int segment = ((TimeLineEvent)event).getSegment();
            int row;
            Tag nowPlayingTag = null;
            Tag previousTag;
            Tag next;
            
            if (segment >= 0) {
                nowPlayingTag = tagSegments[segment];
            }
            
            if (nowPlayingTag != null) {
                if (previousPlayingTag != null) {
                    // Rows are looked up by annotation rather than remembered, since setTier may
                    // have rebuilt the table in between.
                    row =
                        tagTable.getRowOfAnnotation(((AnnotationWrapperTag) previousPlayingTag).getAnnotation());
                    
                    if (row != -1) {
                        tagTable.setValueAt(Boolean.FALSE, row, 0);
                    }
                } else {
                    if (previousSegment - 1 >= 0) {
                        if (tagSegments[previousSegment - 1] != null) {
                            previousTag = tagSegments[previousSegment - 1];
                        }
                    }
                    if (previousSegment + 1 < tagSegments.length) {
                        if (tagSegments[previousSegment + 1] != null) {
                            next = tagSegments[previousSegment + 1];
                        }
                    }
                }
                
                row =
                    tagTable.getRowOfAnnotation(((AnnotationWrapperTag) nowPlayingTag).getAnnotation());
                if (row != -1) {
                    // If the row is not fully visible, the rectangle is stretched to the viewport
                    // height minus the row height before scrolling; with a 200 pixel viewport and
                    // 16 pixel rows the target is 184 pixels tall starting at the row, so the row
                    // scrolls into view with the rows after it.
                    Rectangle viewportRectangle =
                        listScrollPane.getViewport().getViewRect();
                    Rectangle tableRectangle = tagTable.getCellRect(row, 0, true);
                    
                    if (!viewportRectangle.contains(tableRectangle)) {
                        tableRectangle.height = viewportRectangle.height -
                            tableRectangle.height;
                        tagTable.scrollRectToVisible(tableRectangle);
                    }
                    // Column 0 holds the playing marker as a Boolean.
                    tagTable.setValueAt(Boolean.TRUE, row, 0);
                }
            } else{
                if (segment - 1 >= 0) {
                    if (tagSegments[segment - 1] != null) {
                        previousTag = tagSegments[segment - 1];
                    }
                }
                    if (segment + 1 < tagSegments.length) {
                        if (tagSegments[segment + 1] != null) {
                            next = tagSegments[segment + 1];
                        }
                    }
                    
                    // With no tag at the current segment, only the previously marked row is
                    // cleared.
                    if (previousPlayingTag != null) {
                        row =
                            tagTable.getRowOfAnnotation(((AnnotationWrapperTag) previousPlayingTag).getAnnotation());
                        if (row != -1) {
                            tagTable.setValueAt(Boolean.FALSE, row, 0);
                        }
                    } else {
                        if (previousSegment - 1 >= 0) {
                            if (tagSegments[previousSegment - 1] != null) {
                                previousTag = tagSegments[previousSegment - 1];
                            }
                        }
                        if (previousSegment + 1 < tagSegments.length) {
                            if (tagSegments[previousSegment + 1] != null) {
                                next = tagSegments[previousSegment + 1];
                            }
                        }
                    }
            }
            
            // Remembered so the next event can unmark this row.
            previousSegment = segment;
            previousPlayingTag = nowPlayingTag;
            
            if (segment + 1 < tagSegments.length && tagSegments[segment + 1] != null) {
                next = tagSegments[segment + 1];
            } else if ((segment + 2) < tagSegments.length && tagSegments[segment + 2] != null) {
                next = tagSegments[segment + 2];
            }
            
            if (segment - 1 > 0 && tagSegments[segment - 1] != null) {
                previousTag = tagSegments[segment - 1];
            } else if ((segment - 2) > 0 && tagSegments[segment - 2] != null) {
                previousTag = tagSegments[segment - 2];
		    }
		}
    }

    /**
     * Closes the window if that menu item was chosen.
     */
    public void actionPerformed(ActionEvent e) {
        // The Close menu item closes the viewer the same way as the window's close box.
        if (e.getSource() == exitItem) {
            destroy();
        }
    }
    
    /**
     * Change tier if new tier chosen in combobox
     */
    public void itemStateChanged(ItemEvent ie) {
        if (ie.getSource() == tierComboBox) {
			// A selection change fires both DESELECTED and SELECTED; reacting to SELECTED alone
			// reloads once.
			if (ie.getStateChange() == ItemEvent.SELECTED) {
                setTier((Tier)tierComboBox.getSelectedItem());
            }
		}
    }
	
    /**
     * If the transcription changes, reload the current tier.
     */    
    public void ACMEdited(ACMEditEvent e) {
        // Any tier or annotation edit reloads the shown tier, even when the edit was on another
        // tier.
        if (e.getSource() instanceof Tier
            || e.getSource() instanceof Annotation) {
            setTier(this.tier);
        }
        
        if (e.getSource() instanceof Transcription) {
            // Transcription-level edits reload only when the annotations or the time slots change.
            if (e.getOperation() == ACMEditEvent.CHANGE_ANNOTATIONS
                || e.getOperation() == ACMEditEvent.CHANGE_TIMESLOTS) {
                setTier(this.tier);
            }
        }
    }    
    
    private static class WindowHandler extends WindowAdapter {
        private final EATGridViewer viewer;
        private WindowHandler(EATGridViewer viewer) {
            this.viewer = viewer;
        }
        
        /**
         * Closes the window.
         */
        public void windowClosing(WindowEvent e) {
            // Closing the frame goes through destroy so the table and edit listeners are removed
            // too.
            viewer.destroy();
        }
    }
}
