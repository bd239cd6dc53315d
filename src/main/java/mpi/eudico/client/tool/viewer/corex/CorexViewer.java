/*
 * Shows each tag of a transcription as one row (a CGNTagPanel) in a scrolling JList and keeps the
 * rows and a shared playing-unit selection in step with media time. The constructor builds one
 * panel per entry of orderedTags, so a list index is also a tag index, then adds menus, layout and
 * listeners. On each TimeEvent, controllerUpdate finds the rows covering the media time, marks
 * them playing through setPlayingTags, and derives a selection interval from timeSyncUnit in
 * getUnitBoundaries. Mouse clicks set the same selection directly and move the media time. Because
 * the frame listens to that selection, updateSelection pushes every change to the panels; the
 * audio player and the waveform viewer can share the selection too.
 */
package mpi.eudico.client.tool.viewer.corex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import mpi.bc.BCApp;
import mpi.bc.BrowseTool;
import mpi.bc.Browser;
import mpi.bc.CGN_CORPUS;
import mpi.eudico.client.tool.viewer.enhanced.ControllerEvent;
import mpi.eudico.client.tool.viewer.enhanced.Selection;
import mpi.eudico.client.tool.viewer.enhanced.SelectionListener;
import mpi.eudico.client.tool.viewer.enhanced.StopEvent;
import mpi.eudico.client.tool.viewer.enhanced.TimeEvent;
import mpi.eudico.search.advanced.model.CorpusType;
import mpi.eudico.search.advanced.model.corex.CGNType;
import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.clom.Tag;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNTag;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNTranscription;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNTuple;

/**
 * Corex viewer main frame
 */
public class CorexViewer extends CGNAudioFrame implements ActionListener,
	Observer, SelectionListener
{
	private static final Logger logger = Logger.getLogger(CorexViewer.class.getName());

	private final CorpusType type;
	public static final Color highlightPlayingColor = Color.RED;

	/**
	 * Label colours for tiers, picked by the tier's position in colorList modulo the array length,
	 * so the tenth distinct tier (index 9) wraps back to cyan.
	 */
	private final static Color[] tierColors = 
		new Color[]{Color.cyan, Color.yellow, Color.orange, Color.pink, 
	  			Color.magenta,
	  			Color.blue,
	  			Color.green,
	  Color.red, Color.white };

	/**
	 * Distinct tier names in order of first appearance among orderedTags; a name's index here
	 * selects its colour in tierColors.
	 */
	private final Vector colorList = new Vector();
	/**
	 * Interval of the current playing unit, shared with the player (play-only-segment mode), the
	 * waveform signal viewer and every non-comment panel.
	 */
	final Selection playingUnitSelection = new Selection();
	/**
	 * Set by showTag to the begin and end time of the tag being shown.
	 */
	private final Selection resultTagSelection = new Selection();

	JCheckBoxMenuItem playOnlySegmentItem;
	// package visibility: used by the menu actions
	JList panelList;
	private JScrollPane scrollPane;
	private CorexViewerPopupMenu popupMenu;
	/**
	 * Indexes into orderedTags and panelList of the rows covering the media time. It starts empty,
	 * so the first non-empty result of setPlayingTags counts as a change.
	 */
	private int[] currentTagIndexes = new int[0];
	private int[] previousTagIndexes = new int[0];
	/**
	 * Last non-empty visible row range, recorded by actualizeFocus.
	 */
	private int firstVisibleIndex;
	private int lastVisibleIndex;
	private String currentTierName = "";
	/**
	 * Decides how getUnitBoundaries and mouse clicks turn a time or a click into a selection
	 * interval: word, utterance or prosody.
	 */
	private int timeSyncUnit = CGNTagPanel.TIME_SYNC_UTTERANCE;
	/**
	 * Stays -1 when the transcription has neither a PR1 nor a PR2 track; otherwise holds the
	 * lowest version found.
	 */
	private int first_available_pros_version = -1;
	/**
	 * While true, updateSelection does not push the playing selection into the panels.
	 */
	private boolean prosRearrange = false;
	/**
	 * Wall-clock time in milliseconds of the last StopEvent seen in play-only-segment mode.
	 */
	private long stopTime;
	// hashmap to hold prosodyIntervals
	private HashMap prosodyIntervalsPerTier = null;
    //comment tags
    private final Set commentTags;
    
    //true while the playing unit selection was set by a mouse click
    private boolean userSelection;
    
	/**
	 * Static, so every viewer in the JVM shares it: one flag per CGNType tier name, remembering
	 * which tracks were last made visible, so a new viewer opens with the same tracks.
	 */
	private static boolean[] lastSetVisibleTracks = new boolean[CGNType.getType()
			.getTierNames().length];

	
	static
	{
		logger.setLevel(Level.FINER); 
    	lastSetVisibleTracks[0] = true; // the first track "ORT" is visible
    	for (int i = 1; i < lastSetVisibleTracks.length; i++) {
    		lastSetVisibleTracks[i] = false;
    	}
	}
	    
	/**
	 * Constructor.
	 *
	 * @param transcription the transcription to show
	 * @param inAdmin Identity
	 */
	public CorexViewer(final CGNTranscription transcription, Identity inAdmin) 
	{
		super(transcription, inAdmin);
		logger.setLevel(Level.FINER);
		setTitle("processing....");
		setSize(400, 100);
		setLocation(300, 50);
		setVisible(true);

		try 
		{
			// Any RemoteException stops the collection, leaving colorList with only the tier names
			// gathered up to that point.
			for (int i = 0; i < orderedTags.length; i++) 
			{
				String tierName = orderedTags[i].getTier().getName();

				if (!colorList.contains(tierName)) 
				{
					colorList.add(tierName);
				}
			}
		} 
		catch (RemoteException e) 
		{
			System.out.println("Warning: " + e.getMessage()
				+ " no colors in prosody.");
		}

		// Probes PR1 before PR2 and keeps the first one found; with only PR2 present the version
		// becomes 2.
		for (int ver = 1; ver <= 2; ver++) 
		{
			if (transcription.containsTrack("PR" + ver)) 
			{
				first_available_pros_version = ver;

				break;
			}
		}

		// Prosody intervals are computed only when a prosody track exists. Otherwise the map stays
		// null and makeMenu disables the prosody sync item.
		if (first_available_pros_version > 0) 
		{
			System.out.println("Prosody nr: " + first_available_pros_version);
			prosodyIntervalsPerTier =
				ProsodyHandling.getProsodyIntervals(orderedTags,
					first_available_pros_version);
		}

		try 
    	{
    		// The title is the release string plus the name, with a suffix when there is no tag
    		// file. If this fails, the "processing...." title stays.
    		String str = transcription.getReleaseString() + transcription.getName();
    		if(!transcription.tagFileExists())
    		{
    			str += " (no tag file)";
    		}
    		
    		setTitle(str);
    		
    	} 
    	catch (RemoteException e1) 
    	{
    		System.out.println("Warning: could not get transcription name.");
    	}	
		
		CGNTagPanel[] panels = new CGNTagPanel[orderedTags.length];
		// Must be assigned before makeMenu, which reads the unit names and tier names of this
		// type.
		type = CGNType.getType();

		try 
		{
			for (int i = 0; i < orderedTags.length; i++) 
			{
				CGNTagPanel tagPanel = new CGNTagPanel(type.getTierNames());

				// The frame was made visible at the start of the constructor, which a component
				// needs before getGraphics returns a context rather than null.
				tagPanel.setTag(orderedTags[i], getGraphics());
				
				
				String tierName = orderedTags[i].getTier().getName(); 
				tagPanel.setLabelText(tierName);

				int tierColorIndex =
					colorList.indexOf(tierName);
				tagPanel.setLabelColor(tierColors[tierColorIndex
						% tierColors.length]);
				panels[i] = tagPanel;
				CorexPrefs.addObserver(this);
			}
		} 
		catch (RemoteException re) 
		{
			re.printStackTrace();
			exit();
		}

		panelList = new JList(panels);

		makeMenu();
		makeLayoutForPanelList();
       
        // Comment tags are left out of selection updates and ignore mouse clicks.
        commentTags = CorexViewerUtilities.getCommentTags(orderedTags);
        
        // show the tracks that were visible last time (the first track is always shown)
        for (int i = 1; i < lastSetVisibleTracks.length; i++) 
		{
			// Restores the tracks that the last viewer left visible, but only those this
			// transcription actually contains.
			if (lastSetVisibleTracks[i]) 
			{
				if (transcription.containsTrack(type.getTierNames()[i])) 
				{
					for (int j = 0; j < orderedTags.length; j++) 
					{
						((CGNTagPanel)panelList.getModel().getElementAt(j)).setTrackVisibility(type.getTierNames()[i], true);
					}
				}
			}
		}
		
		// The viewer listens to its own playing selection, so every change reaches
		// updateSelection.
		playingUnitSelection.addSelectionListener(this);
		pack();
		// Caps the initial height at 500 pixels, whatever the packed list height is.
		setSize(getWidth(), Math.min(500, panelList.getHeight()));
		
        // Sets the media time to its present value through whichever controller exists, the player
        // or the transcription controller.
        if (player != null)
        	{
        	player.setMediaTime(player.getMediaTime());
        	} 
        else 
        	{
        		transcriptionController.setMediaTime(transcriptionController.getMediaTime());
        	}
        
		repaint();
		validate();
	}

	/**
	 * Builds File (print view, print all, close), Panel (HTML export) and Options (metadata,
	 * play-only-segment, time sync, visible tracks, preferences), then Tools and the inherited
	 * audio menu. Radio and track items are handled by this frame's actionPerformed.
	 */
	private void makeMenu() 
	{
		JMenuBar mb = new JMenuBar();
		setJMenuBar(mb);

		JMenu fileMenu = new JMenu("File");

		
		mb.add(fileMenu);

		AbstractAction actiontest = new AbstractAction("Print view") 
		{
				public void actionPerformed(ActionEvent e) 
				{
					// With an empty list the visible indexes would be -1, so printing is skipped.
					if (panelList.getModel().getSize() > 0) 
					{
						printTuples(panelList.getFirstVisibleIndex(), panelList.getLastVisibleIndex());
					}
				}
		};
		fileMenu.add(actiontest);

		actiontest = new AbstractAction("Print all") 
		{
				public void actionPerformed(ActionEvent e) 
				{
					if (panelList.getModel().getSize() > 0) 
					{
						printTuples(0, panelList.getModel().getSize() - 1);
					}
				}
		};
	    
		fileMenu.add(actiontest);

		fileMenu.addSeparator();
		actiontest = new AbstractAction("Close") 
		{
			public void actionPerformed(ActionEvent e)
			{
				exit();
			}
		};
		fileMenu.add(actiontest);

		JMenu panelMenu = new JMenu("Panel");
		JMenu optionMenu = null;
		
		mb.add(panelMenu);
		
		AbstractAction action0 = new AbstractAction("Export to HTML") 
		{
				public void actionPerformed(ActionEvent e) 
				{
					// Fixed intermediate XML file in the application cache directory, handed to
					// Corex2HTML together with the chosen HTML target.
					File xmlFile = new File(new File(BCApp.cacheDir), "CorexView.xml");
					JFileChooser fc = new JFileChooser();

					fc.setDialogType(JFileChooser.SAVE_DIALOG);

					if (fc.showSaveDialog(CorexViewer.this) == JFileChooser.APPROVE_OPTION) 
					{
						File htmlFile = fc.getSelectedFile();

						// The extension check ignores case, so "Report.HTM" is kept as is, while
						// "report" becomes "report.html".
						if (!htmlFile.getAbsolutePath().toLowerCase()
								 .endsWith(".htm")
								&& !htmlFile.getAbsolutePath().toLowerCase()
										  .endsWith(".html")) 
						{
							htmlFile = new File(htmlFile.getAbsolutePath() + ".html");
						}

						export2HTML(xmlFile, htmlFile);
					}
				}
		};

		panelMenu.add(action0);

		action0 = new AbstractAction("Show Metadata") 
		{
				public void actionPerformed(ActionEvent e) 
				{
					showMetadata();
				}
		};
        
		optionMenu = new JMenu("Options");
		mb.add(optionMenu);
		optionMenu.add(action0);
		optionMenu.addSeparator();

		action0 = new AbstractAction("Play only segment") 
		{
				public void actionPerformed(ActionEvent e) 
				{
					if (player != null) 
					{
						// Checked, the player is limited to playingUnitSelection; unchecked,
						// passing null lifts the limit.
						player.setSelection(playOnlySegmentItem.isSelected() ? playingUnitSelection : null);
					}
				}
		};

		playOnlySegmentItem = new JCheckBoxMenuItem(action0);
		playOnlySegmentItem.setHorizontalAlignment(SwingConstants.LEFT);

		// Without a player the item starts disabled; createAudioPlayer and destroyAudioPlayer
		// toggle it later.
		if (player == null) 
		{
			playOnlySegmentItem.setEnabled(false);
		}

		optionMenu.add(playOnlySegmentItem);
		optionMenu.addSeparator();
		
		JMenu visibleTiersMenu = new JMenu("Visible Tracks");
		JMenu syncMenu = new JMenu("Time Sync");
        
		ButtonGroup group = new ButtonGroup();
		JRadioButtonMenuItem radioButton;

		// The coarser unit is preselected, matching the utterance mode timeSyncUnit starts at.
		radioButton = new JRadioButtonMenuItem(type.standardUnit);
		radioButton.addActionListener(this);
		syncMenu.add(radioButton);
		group.add(radioButton);

		radioButton = new JRadioButtonMenuItem(type.coarserUnit1);
		radioButton.setSelected(true);
		radioButton.addActionListener(this);

		syncMenu.add(radioButton);
		group.add(radioButton);

		radioButton = new JRadioButtonMenuItem("auto prosodic units");
		radioButton.addActionListener(this);
		syncMenu.add(radioButton);
		group.add(radioButton);
		
		// Only the last radio item, the prosody one, is disabled when no prosody track exists.
		if (first_available_pros_version <= 0) 
		{
			// no pros track: disable
			radioButton.setEnabled(false);
		}
		optionMenu.add(syncMenu);
		optionMenu.add(visibleTiersMenu);
		
    	for (int i = 0; i < type.getTierNames().length; i++) 
    	{
    		// Each item is checked only if the track was last visible and exists here, and
    		// disabled if absent. Its text, the unabbreviated name, is what actionPerformed
    		// matches on.
    		boolean inTrs = transcription.containsTrack(type.getTierNames()[i]);
    		JCheckBoxMenuItem checkItem = new JCheckBoxMenuItem(
    				type.getUnabbreviatedTierName(type.getTierNames()[i]), 
    				lastSetVisibleTracks[i] && inTrs);
    		checkItem.addActionListener(this);
    		visibleTiersMenu.add(checkItem);
    		checkItem.setEnabled(inTrs);
    	}
    			
        optionMenu.addSeparator();

		AbstractAction preferencesAction = new AbstractAction("Preferences") 
		{
				public void actionPerformed(ActionEvent e) 
				{
					CorexPrefs.getPreferencesDialog(CorexViewer.this).showDialog();
				}
		};
		
		optionMenu.add(preferencesAction);
		
		final JMenu toolMenu = new JMenu("Tools");
		mb.add(toolMenu);

		action0 = new AbstractAction("Praat Synch")
		{
				public void actionPerformed(ActionEvent e)
				{
					// Praat is called only when setMediaURL reports a valid media URL.
					boolean mediaURLValid = setMediaURL();

					if (mediaURLValid)
					{
						CorexViewerUtilities.callPraat(playingUnitSelection, mediaURL);
					}
				}
		};
		
		toolMenu.add(action0);
		
		// make the popup menu
		popupMenu = new CorexViewerPopupMenu(transcription);
		
		mb.add(audioMenu);
	}

	/**
	 * Must run after makeMenu, because it attaches popupMenu, which makeMenu creates.
	 */
	private void makeLayoutForPanelList() 
	{
		panelList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		panelList.setVisibleRowCount(3);
		panelList.addMouseListener(new PanelListMouseHandler(this));

		scrollPane = new JScrollPane(panelList);
		// Any resize of the scroll pane refreshes the list layout.
		scrollPane.addComponentListener(new ComponentAdapter() 
		{
				public void componentResized(ComponentEvent e) 
				{
					updateLayout();
				}
			});
		// Each scroll records the new visible row range.
		scrollPane.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() 
			{
				public void adjustmentValueChanged(AdjustmentEvent e) 
				{
					actualizeFocus();
				}
			});
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		getContentPane().add(scrollPane, BorderLayout.CENTER);

		CGNTagPanelCellRenderer panelRenderer = new CGNTagPanelCellRenderer(scrollPane);

		panelList.setCellRenderer(panelRenderer);

		// add the popup menu
		popupMenu.setInvoker(panelList);
	}

	/**
	 * Set prosody rearrange: rearranges the prosodic units of all panels
	 * per tier, or resets them.
	 *
	 * @param rearrange whether to rearrange or reset the prosodic units
	 *
	 * @return the new rearrange state
	 */
	private boolean doProsRearrange(boolean rearrange) 
	{
		// Does nothing when the requested state equals the current one. To rearrange, it walks
		// each distinct tier's panels forward with one shared start array, then backward with one
		// shared end array. To reset, it resets every panel. After a RemoteException it returns
		// the old state.
		CGNTagPanel tp;
		System.out.println("doProsRearange: " + prosRearrange + " -> " +
			rearrange);
		try 
		{
			if (rearrange == prosRearrange) 
			{
				return rearrange;
			}

			// Used only as a set of distinct tier names; the order in which its keys enumerate is
			// unspecified.
			Hashtable tiernames = new Hashtable();

			if (rearrange) 
			{
				// The same two-element arrays are passed to every panel, so state carries over
				// from one panel call to the next; -1 marks an empty slot.
				long[] periodstart = new long[2];
				long[] periodend = new long[2];
				periodend[0] = -1;
				periodstart[0] = -1;
				periodend[1] = -1;
				periodstart[1] = -1;

				for (int i = 0; i < orderedTags.length; i++) 
				{
					tiernames.put(orderedTags[i].getTier().getName(), "");
				}

				Enumeration enumtiernames = tiernames.keys();
				String lasttiername;
				while (enumtiernames.hasMoreElements()) 
				{
					lasttiername = (String)enumtiernames.nextElement();

					for (int i = 0; i < orderedTags.length; i++) 
					{
						if (lasttiername.equals(orderedTags[i].getTier().getName())) 
						{
							tp = (CGNTagPanel)panelList.getModel().getElementAt(i);
							tp.rearangeProsUnitsBegin(periodstart);
						}
					}
				}

				enumtiernames = tiernames.keys();

				while (enumtiernames.hasMoreElements()) 
				{
					lasttiername = (String)enumtiernames.nextElement();

					// Walking backward lets the end arrays carry state from later rows to earlier
					// ones.
					for (int i = orderedTags.length - 1; i >= 0; i--) 
					{
						if (lasttiername.equals(orderedTags[i].getTier().getName())) 
						{
							tp = (CGNTagPanel)panelList.getModel().getElementAt(i);
							tp.rearangeProsUnitsEnd(periodend);
						}
					}
				}

				return true;
			} 
			else 
			{
				for (int i = 0; i < orderedTags.length; i++) 
				{
					tp = (CGNTagPanel)panelList.getModel().getElementAt(i);
					tp.resetProsUnits();
				}

				return false;
			}
		} 
		catch (RemoteException re) 
		{
			logger.severe("CorexViewer:doProsRearange: " + re);
		}

		return prosRearrange;
	}

	/**
	 * Refreshes the layout of the panel list.
	 */
	public void updateLayout() 
	{
		logger.log(Level.FINE, "UpdateLayout called");
		// Reinstalling the list UI makes it recompute row sizes, for example after track
		// visibility changes a panel's height.
		panelList.updateUI();
	}

	// audiocontroller interface------------------------------------------------
	/**
	 * ControllerEvent
	 *
	 * @param event the controller event
	 */
	public void controllerUpdate(ControllerEvent event) 
	{
        logger.log(Level.FINER, event.getClass().getName());
        
        //ignore time events shortly after a stop, to prevent two 'highlights'
        //if a selection was just played
        if (event instanceof TimeEvent && System.currentTimeMillis() - stopTime < 700) {
            logger.log(Level.FINER, "Ignored TimeEvent");
        	return;
        }
        
        // In play-only-segment mode a stop just records its time. With a stop at t, a TimeEvent at
        // t+500 ms is ignored, while one at t+800 ms is handled.
        if (playOnlySegmentItem.isSelected() && event instanceof StopEvent) {
            stopTime = System.currentTimeMillis();  	
            return;
        }

        if (event instanceof TimeEvent) {
            long mediaTime;
            if (player != null) {
                mediaTime = player.getMediaTime();
            } else {
                mediaTime = transcriptionController.getMediaTime();
            }
            logger.fine("TimeLineEvent; mediatime=" + mediaTime);
            
            // Marks as playing the rows whose tags cover mediaTime; comment tags are passed to the
            // lookup.
            setPlayingTags(CorexViewerUtilities.getTagIndexForTime(orderedTags, 
                    commentTags, 
					mediaTime));
            // While the player is playing an interval, the selection stays where it is.
            if (player != null && player.isPlayingInterval()) {
            	return;
            }
            // A selection made by a click is kept while the media time stays inside it. For a
            // click on 1000–2500, a time of 1800 keeps it and 2600 replaces it with the unit
            // around 2600.
            if(!userSelection || mediaTime < playingUnitSelection.getBeginTime() || mediaTime > playingUnitSelection.getEndTime()) {
                userSelection = false;
                setSelection(playingUnitSelection, getUnitBoundaries(mediaTime));
            }
        }
	}

	
	/**
	 * Mark the found tags as playing, first unmark the previous tags.
	 * @param ar_tags tags to mark as found tags, otherwise, they will remain unmarked
	 */
	private void setPlayingTags(final int[] ar_tags) {
		// unmark previous 
		
		if (!Arrays.equals(currentTagIndexes, ar_tags)) 
		{
			// Runs only when the set of rows changes, so repeated time events inside the same tags
			// cause no repaint or scrolling. Unmarking before marking leaves a row that is in both
			// sets marked as playing.
			previousTagIndexes = currentTagIndexes;
			currentTagIndexes = ar_tags;

			for (int i = 0; i < previousTagIndexes.length; i++) 
			{
				((CGNTagPanel)panelList.getModel().getElementAt(previousTagIndexes[i]))
					.setPlaying(false);
			}

			for (int j = 0; j < currentTagIndexes.length; j++) 
			{
				((CGNTagPanel)panelList.getModel().getElementAt(currentTagIndexes[j]))
					.setPlaying(true);
			}

			ensureTagIsVisible();
			panelList.repaint();
		}
	}


	private void setSelection(Selection selection, long[] unitInterval) 
	{
		// Expects an array of at least two entries: begin, then end.
		selection.setSelection(unitInterval[0], unitInterval[1]);
	}

	/**
	 * Return as a long[] with size two the interval boundaries, based on the
	 * tags and the timesynchronization type.
	 *
	 * @param time the time at/inside the results interval
	 *
	 * @return the interval of the unit, the same as time if no results
	 */
	private long[] getUnitBoundaries(final long time) 
	{
		// Falls back to the empty interval [time, time] when no unit is found.
		long[] unitInterval = new long[] { time, time };

		if (timeSyncUnit == CGNTagPanel.TIME_SYNC_PROSODY) 
		{
			// Spans from the begin of the first returned interval to the end of the last one;
			// [[1200,1900],[1500,2400]] gives [1200,2400].
			long[][] tuples = ProsodyHandling.getProsodyIntervals(time, prosodyIntervalsPerTier);
			if (tuples.length > 0) 
			{
				unitInterval = new long[] { tuples[0][0], tuples[tuples.length - 1][1] };
			}
		} 
		else if (timeSyncUnit == CGNTagPanel.TIME_SYNC_UTTERANCE) 
		{
			// Uses currentTagIndexes, so it reflects the playing rows from the most recent
			// setPlayingTags call; the interval runs from the first row's begin to the last row's
			// end.
			if (currentTagIndexes.length > 0) 
			{
				unitInterval =
					new long[] {
						orderedTags[currentTagIndexes[0]].getBeginTime(),
						orderedTags[currentTagIndexes[currentTagIndexes.length - 1]]
							.getEndTime()
					};
			}
		} 
		else 
		{
			// Starts at [time, time] and widens to every tuple of the playing tags that contains
			// time, begin inclusive and end exclusive. At time 1500, tuples [1400,1600) and
			// [1450,1700) give [1400,1700]. With no containing tuple, it stays [1500,1500].
			long begin = time;
			long end = time;

			for (int i = 0; i < currentTagIndexes.length; i++) 
			{
				CGNTag tag = (CGNTag) orderedTags[currentTagIndexes[i]];
				// The first entry of a tag's values is taken as the vector of its tuples.
				Vector v = (Vector) tag.getValues().elementAt(0);
				Iterator it = v.iterator();

				while (it.hasNext()) 
				{
					CGNTuple t = (CGNTuple) it.next();

					if (t.beginTime <= time && time < t.endTime) 
					{
						if (t.beginTime < begin) 
						{
							begin = t.beginTime;
						}

						if (t.endTime > end) 
						{
							end = t.endTime;
						}
					}
				}
			}

			unitInterval = new long[]{ begin, end };
		}

		return unitInterval;
	}

    /**
     * Selection-listener callback. It copies the playing selection into every non-comment panel
     * unless prosRearrange is set, then records the visible range.
     */
    public void updateSelection() {
    	logger.fine("New Selection: " + playingUnitSelection.getBeginTime() 
        		+ " , " + playingUnitSelection.getEndTime());
        for (int i = 0; i < orderedTags.length; i++) 
        {
            CGNTagPanel tp = (CGNTagPanel)panelList.getModel().getElementAt(i);
            if (!prosRearrange && !commentTags.contains(orderedTags[i])) 
            {
                tp.setSelection(playingUnitSelection);
            }
        }
        panelList.repaint();
        actualizeFocus();
    }

	/**
	 * Highlight a result tag.
	 */
	public void showTag(int nr) 
	{
		// Selects and scrolls to the row, marks its panel selected, stores the tag span, then
		// moves the media time to the tag's begin.
		panelList.setSelectedValue(panelList.getModel().getElementAt(nr), true);
		((CGNTagPanel)panelList.getModel().getElementAt(nr)).setSelected(true);
		
    	setSelection(resultTagSelection, new long[]{
    			orderedTags[nr].getBeginTime(), orderedTags[nr].getEndTime()});
		long time = orderedTags[nr].getBeginTime();

		if (player != null) 
		{
			player.setMediaTime(time);
		} 
		else
		{
			transcriptionController.setMediaTime(time);
		}
	}

	protected void exit() 
	{
		// Stops observing the preferences before the superclass closes the frame.
		CorexPrefs.deleteObserver(this);
		super.exit();
	}
	
	/**
	 * Menu action: sets the time synchronization unit or toggles the
	 * visibility of a track. Tracks are matched by their unabbreviated name.
	 */
	public void actionPerformed(ActionEvent e) 
	{
		String ac = e.getActionCommand();

	    // this is needed to adjust the scroll to the place that was "last seen"
	    // before the resize
	    actualizeFocus();

	    // The utterance and word items each set the unit and rebuild the selection around the
	    // current media time. The prosody item also resets any rearranged prosodic units. Any
	    // other command is matched against the tier check items.
	    if (ac.equals(type.coarserUnit1)) 
		{
			timeSyncUnit = CGNTagPanel.TIME_SYNC_UTTERANCE;
			prosRearrange = false;
			setSelection(playingUnitSelection, getUnitBoundaries(  (player != null) ? 
					player.getMediaTime() :
					transcriptionController.getMediaTime()));
		}
		else if (ac.equals(type.standardUnit)) 
		{
			timeSyncUnit = CGNTagPanel.TIME_SYNC_WORD;
			prosRearrange = false;
			setSelection(playingUnitSelection, getUnitBoundaries(  (player != null) ? 
					player.getMediaTime() :
					transcriptionController.getMediaTime()));
		}
		else if (ac.startsWith("auto")) {
			timeSyncUnit = CGNTagPanel.TIME_SYNC_PROSODY;
    		setSelection(playingUnitSelection, getUnitBoundaries((player != null) ? 
    			player.getMediaTime() :
    			transcriptionController.getMediaTime()));
			prosRearrange = doProsRearrange(false);
		} 
		else 
		{
			for (int i = 0; i < type.getTierNames().length; i++) 
			{
				if (ac.equals(type.getUnabbreviatedTierName(type.getTierNames()[i]))) 
				{
					// The check item's state is already the toggled value when the action fires.
					setTrackVisibility(i, ((JCheckBoxMenuItem)e.getSource()).getState());
					break;
				}
			}
		}
		
        updateLayout();
	}
    
	/**
	 * Applies the change to every panel. Toggling POS also switches each panel's master track
	 * between POS and ORT. The change is stored in the shared static array, then the view is
	 * relaid out and scrolled back to the playing row.
	 */
	private void setTrackVisibility(int tierIndex, boolean visibility) {
		for (int j = 0; j < orderedTags.length; j++) 
		{
			((CGNTagPanel)panelList.getModel().getElementAt(j))
				.setTrackVisibility(type.getTierNames()[tierIndex], visibility);
			if ("POS".equals(type.getTierNames()[tierIndex]))
			{
				((CGNTagPanel)panelList.getModel().getElementAt(j))
				.setMasterTrack(visibility ? "POS" : "ORT");
			}
		}
		lastSetVisibleTracks[tierIndex] = visibility;
		updateLayout();
		ensureTagIsVisible();
	}
    
	private void ensureTagIsVisible() {
    	//check: if it fits on the screen (+ measuring error)
    	if (currentTagIndexes.length > 0) {
    		// If more than two rows fit and the playing row is not the last one, the next row is
    		// scrolled into view first, so the playing row ends up with one row of context below
    		// it. With rows 10–20 visible and row 15 playing, 16 and then 15 are ensured.
    		if (((panelList.getLastVisibleIndex() - panelList.getFirstVisibleIndex()) > 2) && (currentTagIndexes[0] < (orderedTags.length - 1))) 
	    	{
	    		panelList.ensureIndexIsVisible(currentTagIndexes[0] + 1);
	    	}
	    	panelList.ensureIndexIsVisible(currentTagIndexes[0]);
    	}
	}
	

	protected boolean createWaveformFrame() 
	{
		// A new waveform viewer shares the playing selection, listens to its changes and draws it
		// in the playing colour.
		boolean waveFormCreated = super.createWaveformFrame();
		if (waveFormCreated) 
		{
			waveformFrame.getSignalViewer()
					.setSelectionObject(playingUnitSelection);
			playingUnitSelection.addSelectionListener(waveformFrame
					.getSignalViewer());
			waveformFrame.getSignalViewer().setSelectionColor(highlightPlayingColor);
		}
		return waveFormCreated;
	}

	protected void destroyWaveformFrame() 
	{
		// The listener is removed before the frame is destroyed, and only if a waveform frame
		// exists.
		if (waveformFrame != null) 
		{
			playingUnitSelection.removeSelectionListener(waveformFrame.getSignalViewer());
			super.destroyWaveformFrame();
		}
	}

	protected boolean createAudioPlayer() 
	{
		boolean playerCreated = super.createAudioPlayer();
		// The play-only-segment item is enabled exactly when a player was created.
		playOnlySegmentItem.setEnabled(playerCreated);
		return playerCreated;
	}

	protected void destroyAudioPlayer() 
	{
		super.destroyAudioPlayer();
		// Without a player the option is unchecked and disabled, so it cannot be left on.
		playOnlySegmentItem.setSelected(false);
		playOnlySegmentItem.setEnabled(false);
	}

	/**
	 * Opens the session metadata of the transcription in a browse tool.
	 */
	final void showMetadata() 
	{
		try 
		{
			logger.log(Level.FINE, transcription.getName());
			// Expects the current corpus to be a CGN_CORPUS; any exception, including a failed
			// cast, is printed and ignored.
			CGN_CORPUS cgn_corpus = (CGN_CORPUS) Browser.getCurrentCorpusStructure().getCorpus();

			String sessionFileName =
				cgn_corpus.getSessionFileFromId(transcription.getName());
			new BrowseTool(sessionFileName);
		} 
		catch (Exception re) 
		{
			re.printStackTrace();
		}
	}

	/**
	 * Exports the panel list to an html file.
	 */
	final void export2HTML(File xmlFile, File htmlFile) 
	{
		try 
		{
			Corex2HTML.export2HTML(panelList, xmlFile, htmlFile);
		} 
		catch (Exception e) 
		{
			// Errors are reported both in a dialog and on standard error.
			JOptionPane.showMessageDialog(this,
				"Error creating html file: " + htmlFile + "\n" + e.getMessage(),
				"Error message", JOptionPane.ERROR_MESSAGE);
			System.err.println("Error creating html file: " + htmlFile + "\n" +
				e.getMessage());
		}
	}

	/**
	 * Remembers the currently visible index range of the panel list.
	 */
	public void actualizeFocus() 
	{
		// Either index is -1 when no row is visible, for example on an empty list; the previous
		// range is then kept.
		if ((panelList.getFirstVisibleIndex() != -1) &&
    				(panelList.getLastVisibleIndex() != -1)) 
		{
			firstVisibleIndex = panelList.getFirstVisibleIndex();
			lastVisibleIndex = panelList.getLastVisibleIndex();
		}
	}

	/**
	 * Preferences callback (registered in the constructor). A "Prosody" argument recomputes the
	 * prosody highlighting in the tuples, and any notification repaints the list.
	 */
	public void update(Observable o, Object arg) 
	{
		if ("Prosody".equals(arg)) 
		{
			ProsodyHandling.updateProsodyHighlightingInTuples(panelList);
		}
        
		panelList.repaint();
	}

	protected void printTuples(int first, int last) 
	{
		PrinterJob pj = PrinterJob.getPrinterJob();
		// The page format comes from the page dialog; CorexPrintable lays out rows first to last
		// inclusive. Cancelling the print dialog prints nothing.
		PageFormat pageFormat = pj.pageDialog(pj.defaultPage());
		CorexPrintable p = new CorexPrintable(panelList, first, last, 
			pageFormat);
		pj.setPageable(p);

		if (pj.printDialog()) 
		{
			try 
			{
				pj.print();
			} 
			catch (PrinterException pe) 
			{
				System.out.println("Print Error: " + pe.getMessage());
				pe.printStackTrace();
			}
		}
	}
	
	// ////// private static class //////////
	private static class PanelListMouseHandler extends MouseAdapter 
	{
		/**
		 * A static nested class, so it reaches the viewer's private state through the explicit
		 * reference.
		 */
		private final CorexViewer viewer;

		private PanelListMouseHandler(CorexViewer viewer) {
			super();
			this.viewer = viewer;
		}

		public void mousePressed(MouseEvent e) {
			// Any press first hides an open popup.
			viewer.popupMenu.setVisible(false);

			int index = viewer.panelList.locationToIndex(e.getPoint());

			// Guards against the -1 that locationToIndex returns for an empty list, and against
			// indexes beyond the tags.
			if ((index < 0) || (index >= viewer.orderedTags.length)) {
				return;
			}
            if (viewer.commentTags.contains(viewer.orderedTags[index])) {
                return;
            }
            
			CGNTagPanel cgnTagPanel = (CGNTagPanel) viewer.panelList
					.getModel().getElementAt(index);
			Point p = viewer.panelList.indexToLocation(index);
			// Converts to panel coordinates for the hit test. A click at (120,340) on a row whose
			// origin is (0,300) tests (120,40).
			int relativeX = (int) (e.getX() - p.getX());
			int relativeY = (int) (e.getY() - p.getY());
			CGNTuple t = cgnTagPanel.getTupleAt(relativeX, relativeY);

			if (!SwingUtilities.isRightMouseButton(e)) {
				if (SwingUtilities.isLeftMouseButton(e)) {
					viewer.currentTierName = cgnTagPanel.getLabelText();

					Tag tag = cgnTagPanel.getTag();
					long[] selectionInterval;

					// Stops playback before the selection and the media time are moved.
					if (viewer.player != null) {
						if (viewer.player.isPlaying()) {
							viewer.player.stop();
						}
					}

					// Utterance mode selects the whole tag. Word mode selects the clicked tuple
					// and ignores clicks off any tuple. Prosody mode takes the tier's prosody
					// interval at the clicked tuple's begin, or at the tag's begin when no tuple
					// was hit.
					if (viewer.timeSyncUnit == CGNTagPanel.TIME_SYNC_UTTERANCE) {
						// select the whole utterance
						selectionInterval =
							new long[] { tag.getBeginTime(), tag.getEndTime() };
					} else if (viewer.timeSyncUnit == CGNTagPanel.TIME_SYNC_WORD) {
						// If no tuple was clicked, don't set the selection.
						if (t == null) {
							return;
						}
						selectionInterval = new long[] { t.beginTime, t.endTime };
					} else {
						long startTime;
						if (t != null) {
							startTime = t.beginTime;
						} else {
							startTime = tag.getBeginTime();
						}
						selectionInterval =
							ProsodyHandling.getProsodyIntervalForTier(tag.getTier(),
								startTime, viewer.prosodyIntervalsPerTier);
					}

					viewer.setSelection(viewer.playingUnitSelection, selectionInterval);
					// Marks the selection as user-made, so controllerUpdate keeps it while the
					// media time stays inside it.
					viewer.userSelection = true;
					if (viewer.player != null) 
					{
						// Moves playback to the start of the new selection.
						viewer.player.setMediaTime(selectionInterval[0]);
					} 
					else
					{
						viewer.transcriptionController.setMediaTime(selectionInterval[0]);
					}
				}
			} else {
				// A right click opens the popup only over a tuple, handing that tuple to the menu
				// first.
				if (t != null) {
					if (SwingUtilities.isRightMouseButton(e)) {
						viewer.popupMenu.setTuple(t);
						logger.log(Level.FINEST, "### before showing popup on:" +
								e.getComponent() + " " + e.getX() + " " +
								e.getY());
						viewer.popupMenu.show(e.getComponent(),
								e.getX(), e.getY());
					}
				}
			}
		}
	}
}
