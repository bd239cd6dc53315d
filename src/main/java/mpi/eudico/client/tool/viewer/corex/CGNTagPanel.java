package mpi.eudico.client.tool.viewer.corex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.Vector;

import mpi.bc.XMLUtil;
import mpi.eudico.client.tool.viewer.Constants;
import mpi.eudico.client.tool.viewer.TagPanel;
import mpi.eudico.client.tool.viewer.enhanced.Selection;
import mpi.eudico.server.corpora.clom.Tag;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNPhoneticTupleValue;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNProsodyTupleValue;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNTuple;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNTupleValue;

/**
 * A class for drawing a ragged CGN tag.
 */
public class CGNTagPanel extends TagPanel {
	
	/**
	 * Static flag, so one setting covers every panel.
	 */
	public static boolean rearange_pros_unit = false;
	
    private String masterTrackLabel;
    private int masterTrackIndex;
    private Vector visibleTracks;

    private Vector tuples;
    private int[] tupleWidth;

    private int tupleMargin;

    private int trackHeight;

    private int trackMargin;

    private int spaceWidth;

    private Graphics graphicsContext;
    
    private int tupleBlockHeight;
    private int nrOfTupleLines;
    private int labelBlockHeight;

    private Vector playingTuples;

    /**
     * These fonts are static and shared by all panels; printing swaps valueFont and valueBoldFont
     * for the duration of a print call.
     */
    public static Font labelFont = Constants.tagPanelLabelFont;
    public static Font valueFont = Constants.tagPanelValueFont;
    /**
     * The bold font is 0.1 point larger than the value font, e.g. 12 gives 12.1.
     */
    public static Font valueBoldFont = valueFont.deriveFont(Font.BOLD, valueFont.getSize()+0.1f);
    public static Font timeFont = Constants.tagPanelTimeFont;
	
	/**
	 * Any other value makes the playing segment methods return the whole tag's begin and end.
	 */
	public static int TIME_SYNC_UTTERANCE = 1;
	public static int TIME_SYNC_WORD = 2;
	public static int TIME_SYNC_PROSODY = 3;
	
	/**
	 * Only indices 0 to 2 are written, one per prosodic level held in tuple elements 5 to 7.
	 */
	private long[] prosodyUnitTagScopeBegin = new long[4];
	private long[] prosodyUnitTagScopeEnd = new long[4];

    /**
     * Constructor.
     *
     * @param labels the tier names
     */
    public CGNTagPanel(String[] labels) {
        this.labels = new Vector();
        for (int i = 0; i < labels.length; i++) {
            this.labels.add(labels[i]);
        }
        // The first label becomes the master track, so an empty labels array throws here. This
        // runs before visibleTracks exists, and the layout pass it triggers does nothing while no
        // tag is set.
        setMasterTrack(labels[0]);
        visibleTracks = new Vector();
        visibleTracks.add(masterTrackLabel);

        playingTuples = new Vector();

        width = 350;
        height = 100;
        dimension = new Dimension(width, height);

        trackMargin = 2;
        // Value font size plus margin, e.g. 12 + 2 = 14 pixels per track line.
        trackHeight = valueFont.getSize() + trackMargin;
        tupleMargin = 5;

        playingBoxX = 0;
        playingBoxY = 0;
        playingBoxWidth = 10;
        playingBoxHeight = height;
        tagBoxX = playingBoxWidth;
        tagBoxY = 0;
        tagBoxWidth = width - playingBoxWidth;
        tagBoxHeight = height;
        showPlayingBox = true;
        showCursorBox = false;
        showLabel = true;
        labelText = "";
        labelColor = Color.gray;
    }

    /**
     * Sets the CGN Tag. This is a Vector containing CGNTuples.
     */
    @Override
	public void setTag(Tag tag, Graphics g) {
    	super.setTag(tag);
        // The first element of values is read as the Vector of CGNTuples.
        tuples = (Vector) values.elementAt(0);
        graphicsContext = g;
        // Must be sized before calculateDrawingInfo, which writes one width per tuple.
        tupleWidth = new int[((Vector) values.elementAt(0)).size()];
        calculateDrawingInfo();
        
        for (int i = 0; i < 3; i++) {
        	// get Tag scope of the prosodic unit level
			Iterator tupleIter = tuples.iterator();
			// The sentinels are 100,000,000 and -100,000,000, so any real unit time replaces them.
			long begin = 1000 * 100000L;	// set the beg and end times to hours and days larger than what we need
			long end = -begin;
			
			while (tupleIter.hasNext()) {
				CGNTuple tuple = (CGNTuple) tupleIter.next();
				CGNProsodyTupleValue prosValue = (CGNProsodyTupleValue) tuple.element[CGNTuple.PR1+i];
				// Missing units and zero-length units (tbeg equal to tend) do not widen the scope.
				if (prosValue == null || (prosValue.tbeg == prosValue.tend))
					continue;
				if (begin > prosValue.curr_tbeg)
					begin = prosValue.curr_tbeg;
				if (end < prosValue.curr_tend)
					end = prosValue.curr_tend;
			}
			// A level with no usable unit keeps the sentinels, leaving begin greater than end.
			prosodyUnitTagScopeBegin[i] = begin;
			prosodyUnitTagScopeEnd[i] = end;
        }
    }
    
	//  reset the begin and end times of CGN prosody UNITS to their original values
	
	void resetProsUnits() {
	// Restores the current times of all three levels from tbeg and tend, skipping missing and
	// zero-length units.
	for (int j = 0; j < tuples.size(); j++) {
		for (int i = 0; i < 3; i++) {
			CGNTuple tuple = (CGNTuple) tuples.get(j);
			CGNProsodyTupleValue prosValue = (CGNProsodyTupleValue) tuple.element[CGNTuple.PR1+i];


			if (prosValue == null || (prosValue.tbeg == prosValue.tend))
				continue;

			prosValue.curr_tbeg = prosValue.tbeg;
			prosValue.curr_tend = prosValue.tend;
		}
	}
			
	}
	
	//  Rearange Begin Times of CGN prosody units
	//
	// Walking from the left, a unit with a 'strong' or 'auto' left boundary
	// starts at the begin time of its tuple; the other units get the begin
	// time carried over from the left, if that one is not negative.
	// The last carried begin time of each level is passed back in the array.
	//
	
	void rearangeProsUnitsBegin(long[] begin) {

		// Levels are handled independently; the carried begin time starts from the value passed in
		// for that level.
		for (int i = 0; i < 3; i++) {
			long new_tbeg = begin[i];
			for (int j = 0; j < tuples.size(); j++) {
				CGNTuple tuple = (CGNTuple) tuples.get(j);
				CGNProsodyTupleValue prosValue = (CGNProsodyTupleValue) tuple.element[CGNTuple.PR1+i];


				if (prosValue == null || (prosValue.tbeg == prosValue.tend))
					continue;

				if (prosValue.leftb.equals("strong") || prosValue.leftb.equals("auto")) {
					new_tbeg = tuple.beginTime;
					prosValue.curr_tbeg = tuple.beginTime;
				}else {
					// A negative carried time, e.g. -1 passed in with no strong or auto boundary
					// seen yet, leaves the unit's current begin unchanged.
					if (new_tbeg >= 0)
					prosValue.curr_tbeg = new_tbeg;
				}
			}
			begin[i] = new_tbeg;
		}
			
	}
	
	//  Rearange Ending Times of CGN prosody units
	//
	// Walking from the right, a unit with a 'strong' or 'auto' right boundary
	// ends at the end time of its tuple; the other units get the end time
	// carried over from the right, if that one is not negative.
	// The last carried end time of each level is passed back in the array.
	//
	void rearangeProsUnitsEnd(long[] end) {

	    for (int i = 0; i < 3; i++) {
			long new_tend = end[i];
			// Walks right to left, so a boundary's end time carries to the units before it.
			for (int j = tuples.size()-1; j >= 0;  j--) {
				CGNTuple tuple = (CGNTuple) tuples.get(j);
				CGNProsodyTupleValue prosValue = (CGNProsodyTupleValue) tuple.element[CGNTuple.PR1+i];
				

				if (prosValue == null || (prosValue.tbeg == prosValue.tend))
					continue;

				if (prosValue.rightb.equals("strong") || prosValue.rightb.equals("auto")) {
					new_tend = tuple.endTime;
					prosValue.curr_tend = tuple.endTime;
				} else {
					if (new_tend >= 0)
					prosValue.curr_tend = new_tend;
				}
			}
			end[i] = new_tend;
		}

	}
	// end rearanging prosUnits

    /**
     * Forces a <CODE>CGNTagPanel</CODE> to recalculate.
     */
    public void recalculateDrawingInfo() {
        calculateDrawingInfo();
    }

    boolean saveView(OutputStreamWriter xmlstream) throws IOException {
        if (selected) {
            xmlstream.write("<Panel Selected=\"true\" Time=\"" + timeString +
                "\" Name=\"" + XMLUtil.toStdEnt(String.valueOf(labelText)) + "\">\n");
        } else {
            xmlstream.write("<Panel Selected=\"false\" Time=\"" + timeString +
                "\" Name=\"" + XMLUtil.toStdEnt(String.valueOf(labelText)) + "\">\n");
        }

        int visibleTrackNr = 0;
        // Cell strings are built per tuple across all visible tracks before any XML is written,
        // because a cell spans every track.
        Vector tuplestrings = new Vector(10);
        Vector breakof = new Vector(10);
        
        for (int j = 0; j < tuples.size(); j++) {
        	tuplestrings.add(new String(""));
        }
        
        
        for (int i = 0; i < labels.size(); i++) {
            String trackLabel = (String) labels.elementAt(i);
            // Tracks are visited in labels order, not in the order they were made visible.
            if (isVisibleTrack(trackLabel)) {
                int offset = visibleTrackNr * trackHeight;
                x = playingBoxWidth + 5;
                y = labelFont.getSize() + trackMargin + offset;
                for (int j = 0; j < tuples.size(); j++) {
                    CGNTuple tuple = (CGNTuple) tuples.elementAt(j);
                    String value;
                    if (tuple.element[i] != null) {
                        // Values are escaped for XML; a missing value still adds an empty line, so
                        // every cell has one BR-terminated line per visible track.
                        value = XMLUtil.toStdEnt(tuple.element[i].toString());
                    } else {
                        value = "";
                    }

                    // Same wrapping rule as calculateDrawingInfo; a tuple that would pass width -
                    // 2 starts a new row.
                    if (x + tupleWidth[j] > width - 2) {
                    	// One flag is added per tuple for each visible track, but only the first
                    	// tuples.size() entries are read, so row breaks follow the first visible
                    	// track's pass.
                    	breakof.add(Boolean.valueOf(true));
                        x = playingBoxWidth + 5;
                        y += visibleTracks.size() * (trackHeight +
                            tupleMargin);
                    } else {
                    	breakof.add(Boolean.valueOf(false));
                    }
                    
                    tuplestrings.set(j,((String)tuplestrings.get(j)+value)+"<BR/>");
                    x += tupleWidth[j] + spaceWidth;
                }
                visibleTrackNr++;
            }
        }
        xmlstream.write("<Row>\n");
        for (int j = 0; j < tuples.size(); j++) {
            CGNTuple tuple = (CGNTuple) tuples.elementAt(j);
            String color;
            if (playingTuples.contains(tuple)) {
                // Playing tuples get an empty color attribute; all others get "black".
                color = "";
            } else {
                color = "black";
            }
            if (((Boolean)breakof.get(j)).booleanValue()) {
                xmlstream.write("</Row>\n");
                xmlstream.write("<Row>\n");
            }
            
            xmlstream.write("<Cell id=\"" + j + "\" color=\"" + color + "\">\n");

            xmlstream.write((String)tuplestrings.get(j));

            xmlstream.write("</Cell>\n");
        }

        xmlstream.write("</Row>\n");
        xmlstream.write("</Panel>\n");
        return true;
    }

    /**
     * Sets the width.
     *
     * @param width the width
     */
    public void setWidth(int width) {
        this.width = width;
        calculateDrawingInfo();
    }

    /**
     * Sets the selection according to the argument this does not modify
     * a play context!
     *
     * @param selection a selection of tags
     */
    public void setSelection(Selection selection) {
        boolean oldPlaying = playing;
        // Only the highlighted tuples change; the playing flag is left as it is.
        playingTuples.removeAllElements();
        Iterator tupleIter = tuples.iterator();
        while (tupleIter.hasNext()) {
            CGNTuple tuple = (CGNTuple) tupleIter.next();
            // A tuple counts only when it lies wholly inside the selection, with inclusive bounds.
            if (selection.getBeginTime() <= tuple.beginTime &&
                selection.getEndTime() >= tuple.endTime) {
                playingTuples.add(tuple);
            }
        }
    }

    /**
     * Returns the label text.
     *
     * @return the label text
     */
    public String getLabelText() {
        return labelText;
    }

    /**
     * Determines whether the tag panel is within the specified time segment:
     * checks whether the end time of the tag lies in the
	 * interval [begin, end]
     * @param begin begin of time interval
     * @param end end of time interval
     * @return true if the tag panel is within the time segment, false
     * otherwise
     */
    public boolean isInContext(long begin, long end) {
        if (begin <= tag.getEndTime() && end >= tag.getEndTime()) {
            return true;
        }
        return false;
    }

    /**
     * Calculates the drawing info needed for the view.
     */
    private void calculateDrawingInfo() {
        Graphics g = getGraphics();
        // getGraphics returns null while the panel is not displayable; if the stored context is
        // null too, nothing is recalculated and the old widths and height stay.
        if (g == null) {
        	// when the tagpanel is not yet visible the getGraphics() call returns null
        	// so use the graphical context from the setTag() method
        	g = graphicsContext;
        }
 
        if (tag != null && g != null) {
            g.setFont(valueFont);
            spaceWidth = g.getFontMetrics().stringWidth(" ");
            Vector tuples = (Vector) values.elementAt(0);
            for (int i = 0; i < tuples.size(); i++) {
                CGNTuple tuple = (CGNTuple) tuples.elementAt(i);
                // A tuple with no master track value is given a fixed width of 4 pixels.
                if (tuple.element[masterTrackIndex] != null) {
                    int max = 0;
                    for (int j = 0; j < visibleTracks.size(); j++) {
                        // The column width is the widest value among the visible tracks, measured
                        // with the same fonts used for drawing.
                        CGNTupleValue val = (CGNTupleValue) tuple.element[labels.indexOf(visibleTracks.get(j))];
                        if (val != null) {
                        	int w = 0;
                        	if (val instanceof CGNProsodyTupleValue || val instanceof CGNPhoneticTupleValue) {
                        		w = calculateStringWidth(g, val);
                        	} else {
	                        	g.setFont(valueFont);
	                            w = g.getFontMetrics().stringWidth(val.toString());
                        	}
                            if (w > max) {
                                max = w;
                            }
                        }
                    }
                    tupleWidth[i] = max;
                } else {
                    tupleWidth[i] = 4;
                }
            }
            // y-calculation
            int nrOfLinesPerTrack = 1;
            // Starts at tagBoxX + 5, which equals the drawing start playingBoxWidth + 5 as long as
            // tagBoxX equals playingBoxWidth.
            int textWidth = tagBoxX + 5;
            for (int i = 0; i < tupleWidth.length; i++) {
                // This wrap test must match drawTagBox, saveView and getTupleAt, or the computed
                // height and hit testing drift from what is drawn.
                if (textWidth + tupleWidth[i] > width - 2) {
                    nrOfLinesPerTrack++;
                    textWidth = tagBoxX + 5;
                }
                textWidth += tupleWidth[i]  + spaceWidth;
            }
            // Recomputed because printing temporarily swaps in a smaller valueFont.
            trackHeight = valueFont.getSize() + trackMargin;
            int nrOfVisibleTracks = visibleTracks.size();
            tupleBlockHeight = (nrOfVisibleTracks * trackHeight) + tupleMargin;
            // E.g. font size 12, margin 2, two visible tracks: block 2 * 14 + 5 = 33; three lines
            // give 99, plus a label block of 2 * 10 + 2 = 22 for a label font of 10, so the height
            // is 121.
            int totalHeight =  nrOfLinesPerTrack * tupleBlockHeight;
            labelBlockHeight = 2 * labelFont.getSize() + trackMargin;
            nrOfTupleLines = nrOfLinesPerTrack;
            totalHeight += labelBlockHeight;
            height = totalHeight;
            
            playingBoxHeight = height;
            tagBoxWidth = width - playingBoxWidth;
            tagBoxHeight = height;
            dimension = new Dimension(width, height);
        }
    }
    
    /**
     * Calculates the width of a string with subsections of different font styles.
     * 
     * @param g a Graphics
     * @param val a tuple value
     * @return the width of the string in the graphics' context
     */
    protected int calculateStringWidth(Graphics g, CGNTupleValue val) {
    	String[] subs = null;
    	String[] types = null;
    	int w = 0;
    	
        if (val instanceof CGNProsodyTupleValue) {
        	CGNProsodyTupleValue prosVal = (CGNProsodyTupleValue) val;
        	subs = prosVal.getSubstrings();
        	types = prosVal.getSubstringTypes();
        } else if (val instanceof CGNPhoneticTupleValue) {
        	CGNPhoneticTupleValue phonVal = (CGNPhoneticTupleValue) val;
        	subs = phonVal.getSubstrings();
        	types = phonVal.getSubstringTypes();
        }

        if (subs != null && types != null) {
        	// shortcut in case of a single substring without type
        	if (subs.length == 1 && types[0] == null) {
        		g.setFont(valueFont);
        		return g.getFontMetrics().stringWidth(subs[0]);
        	}
        	
        	// Widths add up per substring in its own font, matching how drawComplexTupleValue
        	// advances x.
        	for (int i = 0; i < subs.length; i++) {
        		if (types[i] == null) {
        			g.setFont(valueFont);
        		} else if (CorexPrefs.getUseBoldFontForType(types[i])) {
        			g.setFont(valueBoldFont);
        		} else {
        			g.setFont(valueFont);
        		}
        		w += g.getFontMetrics().stringWidth(subs[i]);
        	}
        	return w;   
        }
        return 0;
    }

    /**
     * Paints the time series ragged track view.
     *
     * @param g graphics content
     */
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
    }

    /**
     * Draws the tag box.
     *
     * @param g graphics
     */
    @Override
	protected void drawTagBox(Graphics g) {
        if (selected) {
            g.setColor(Constants.selectionColor);
            g.fillRect(tagBoxX, tagBoxY, tagBoxWidth - 1, tagBoxHeight - 1);
        }
        drawBorder(g, tagBoxX, tagBoxY, tagBoxWidth, tagBoxHeight);

        g.setColor(Color.black);
        g.setFont(valueFont);
        int visibleTrackNr = 0;
        for (int i = 0; i < labels.size(); i++) {
            String trackLabel = (String) labels.elementAt(i);
            if (isVisibleTrack(trackLabel)) {
                // Each visible track is one text line lower within a tuple block.
                int offset = visibleTrackNr * trackHeight;
                x = playingBoxWidth + 5;
                y = valueFont.getSize() + trackMargin + offset;
                for (int j = 0; j < tuples.size(); j++) {
                    CGNTuple tuple = (CGNTuple) tuples.elementAt(j);
                    // The colour is set before drawComplexTupleValue receives it as the colour for
                    // untyped substrings.
                    if (playingTuples.contains(tuple)) {
                        g.setColor(CorexViewer.highlightPlayingColor);
                    } else {
                        g.setColor(Color.black);
                    }
                    // Wrapping moves y down by one tuple block so all tracks of the new row stay
                    // together.
                    if (x + tupleWidth[j] > width - 2) {
                        x = playingBoxWidth + 5;
                        y += visibleTracks.size() * trackHeight +
                            tupleMargin;
                    }
                    CGNTupleValue tupVal = (CGNTupleValue) tuple.element[i];
                    if (tupVal != null) {
                        if (tupVal instanceof CGNProsodyTupleValue) {
                        	drawComplexTupleValue(g, g.getColor(), tupVal, x, y);
                        } else if (tupVal instanceof CGNPhoneticTupleValue) {
                        	drawComplexTupleValue(g, g.getColor(), tupVal, x, y);
                        } else {
                        	g.drawString(tupVal.toString(), x, y);
                        }
                    }
                    x += tupleWidth[j]  + spaceWidth;
                }
                visibleTrackNr++;
            }
        }

        // label text
        int labelY = height - (int) ((valueFont.getSize() + trackMargin) / 3f);

        if (showLabel) {
            int x = playingBoxWidth + 5;
            // Measured with valueFont, which is still set after the tuple loop because
            // drawComplexTupleValue resets to it.
            int labelWidth = g.getFontMetrics().stringWidth(labelText) + 4;
            int labelHeight = valueFont.getSize();
            
            int y = labelY - labelHeight + trackMargin;
            g.setColor(labelColor);
            g.fillRect(x, y, labelWidth, labelHeight);
            g.setColor(Color.black);
            g.drawString(labelText, x + 2, labelY);
        }

        // time
        g.setColor(Color.black);
        g.setFont(timeFont);
        // Right-aligned with a 5 pixel margin; it is drawn on the label's baseline.
        x = width - g.getFontMetrics().stringWidth(timeString) - 5;
        y = height - timeFont.getSize() + 3;
        // time on the label Y
        g.drawString(timeString, x, labelY);
    }

    /**
     * Draws a complex tuple value, i.e. a tuple of phonetic or prosodic
     * values.
     * 
     * @param g a Graphics context
     * @param currentColor the current tuple color
     * @param val a CGNTupleValue
     * @param x the x coordinate of the String
     * @param y the y coordinate of the String
     */
    protected void drawComplexTupleValue(Graphics g, Color currentColor, CGNTupleValue val, int x, int y) {
    	String[] subs = null;
    	String[] types = null;
    	
        if (val instanceof CGNProsodyTupleValue) {
        	CGNProsodyTupleValue prosVal = (CGNProsodyTupleValue) val;
        	subs = prosVal.getSubstrings();
        	types = prosVal.getSubstringTypes();
        } else if (val instanceof CGNPhoneticTupleValue) {
        	CGNPhoneticTupleValue phonVal = (CGNPhoneticTupleValue) val;
        	subs = phonVal.getSubstrings();
        	types = phonVal.getSubstringTypes();
        }

        if (subs != null && types != null) {
        	for (int i = 0; i < subs.length; i++) {
        		// A typed substring takes its font and colour from CorexPrefs; an untyped one uses
        		// the plain font and the tuple's colour.
        		if (types[i] != null) {
    	        	if (CorexPrefs.getUseBoldFontForType(types[i])) {
    	        		g.setFont(valueBoldFont);
    	        	} else {
    	        		g.setFont(valueFont);
    	        	}
    	        	g.setColor(CorexPrefs.getColorForType(types[i]));
        		} else {
    	        	g.setFont(valueFont);
        			g.setColor(currentColor);
        		}// superscript, subscript not supported for now.

        		g.drawString(subs[i], x, y);
            	
	            // Advances by the width in the font just set, so mixed bold and plain substrings
	            // abut.
	            x += g.getFontMetrics().stringWidth(subs[i]);

        	}
        	// Restores colour and font so the following tuples and the label draw as expected.
        	g.setColor(currentColor);
        	g.setFont(valueFont); // reset
        }
    }

    /**
     * Returns the tuple at the specified position. Coordinates should
     * be relative to the tag panel, i.e. not scrolled etc.
     *
     * @param x x coordinate
     * @param y y coordinate
     *
     * @return the CGN tuple at the position
     */
    public CGNTuple getTupleAt(int x, int y) {
        int tupleHeight = visibleTracks.size() * trackHeight + tupleMargin;
        int tupleX = playingBoxWidth + 5;
        int tupleY = visibleTracks.size() * trackHeight;
        for (int i = 0; i < tupleWidth.length; i++) {
            if (tupleX + tupleWidth[i] > width - 2) {
                tupleX = playingBoxWidth + 5;
                tupleY += tupleHeight;
            }
            // Uses the same wrap rule as drawing.
            if (tupleX <= x && tupleX + tupleWidth[i] > x &&
                tupleY + tupleMargin > y &&
                tupleY - tupleHeight + tupleMargin <= y) {
                return (CGNTuple) tuples.elementAt(i);
            }
            tupleX += tupleWidth[i] + spaceWidth;
        }
        // Positions between tuples, in the spacing, or below the last row match nothing.
        return null;
    }

    /**
     * Sets the master track.
     *
     * @param trackLabel the master track's label
     */
    public void setMasterTrack(String trackLabel) {
        masterTrackLabel = trackLabel;
        // An unknown label gives index -1.
        masterTrackIndex = labels.indexOf(trackLabel);
        calculateDrawingInfo();
    }

    /**
     * Sets the indicated tier trackLabel to show or hide.
     *
     * @param trackLabel the track label
     * @param visible when true the tier must be shown, when false it must
     * be hidden
     */
    public void setTrackVisibility(String trackLabel, boolean visible) {
        if (visible) {
            // Duplicates are ignored, so a label appears in visibleTracks at most once.
            if (!visibleTracks.contains(trackLabel)) {
                visibleTracks.add(trackLabel);
            }
        } else {
            visibleTracks.remove(trackLabel);
        }
        calculateDrawingInfo();
    }

    private boolean isVisibleTrack(String trackLabel) {
        return visibleTracks.contains(trackLabel);
    }

	/**
	 * Returns the begin time of the current selection. The calculation of this 'selection'
	 * depends on the time-sync granularity.
	 */
	public long getPlayingTimeSegmentBegin(int timeSyncUnit, int pros_version) {
		// -1 means nothing was found; it is returned when not playing, when no tuple is
		// highlighted or, with prosody sync, when no highlighted tuple has a unit at that level.
		long begin = -1;
		long tBegin = 0;
		
System.out.println("getPlayingTimeSegmentBegin: " + timeSyncUnit + ", " + pros_version + ", " + playing);

		if (playing) {
			if (timeSyncUnit == TIME_SYNC_WORD) {
 				Iterator tIter = playingTuples.iterator();

				while (tIter.hasNext()) {
					CGNTuple t = (CGNTuple) tIter.next();
					tBegin = t.beginTime;
					// A begin of -1 marks that no tuple has been seen yet; after that the minimum
					// is kept, e.g. 1200 and 800 give 800.
					if (begin >= 0) {
						begin = Math.min(tBegin, begin);
					} else {
						begin = tBegin;
					}
				}
			} else if (timeSyncUnit == TIME_SYNC_PROSODY) {
				// the earliest current begin time of the prosodic units of the playing tuples
		 	       	Iterator tIter = playingTuples.iterator();
					
					while (tIter.hasNext()) {
						CGNTuple t = (CGNTuple) tIter.next();
						// pros_version selects the prosodic level 0 to 2, stored in elements 5 to
						// 7.
						CGNProsodyTupleValue prosValue = (CGNProsodyTupleValue) t.element[CGNTuple.PR1+pros_version];
						// a tuple without a unit at this level is skipped
						if (prosValue == null)
							continue;
						tBegin = prosValue.curr_tbeg;
						if (begin >= 0) {
							begin = Math.min(tBegin, begin);
						} else {
							begin = tBegin;
						}
					}

			} else {
				// With utterance sync, or any other unit, the whole tag's span is used.
				begin = tag.getBeginTime();				
			}
		}
		return begin;
	}

	/**
	 * Returns the end time of the current selection. The calculation of this 'selection'
	 * is more or less analogous to that of <code>getPlayingTimeSegmentBegin()</code>.
	 */
	public long getPlayingTimeSegmentEnd(int timeSyncUnit, int pros_version) {
		// -1 when not playing or when no tuple is highlighted.
		long end = -1;
		long tEnd = 0;
		
System.out.println("getPlayingTimeSegmentEnd: " + timeSyncUnit + ", " + pros_version + ", " + playing);
		
		if (playing) {
			if (timeSyncUnit == TIME_SYNC_WORD) {
				Iterator tIter = playingTuples.iterator();

				while (tIter.hasNext()) {
					CGNTuple t = (CGNTuple) tIter.next();
					tEnd = t.endTime;
					// A value of -1 marks that no tuple has been seen yet; after that the maximum
					// is kept.
					if (end >= 0) {
						end = Math.max(tEnd, end);
					} else {
						end = tEnd;
					}
				}
			} else if (timeSyncUnit == TIME_SYNC_PROSODY) {
				Iterator tIter = playingTuples.iterator();
				
				while (tIter.hasNext()) {
					CGNTuple t = (CGNTuple) tIter.next();
					CGNProsodyTupleValue prosValue = (CGNProsodyTupleValue) t.element[CGNTuple.PR1+pros_version];
					if (prosValue == null)
						continue;
					// the latest current end time of the prosodic units of the playing tuples
					tEnd = prosValue.curr_tend;
					if (end >= 0) {
						end = Math.max(tEnd, end);
					} else {
						end = tEnd;
					}
				}
			} else {
				end = tag.getEndTime();
			}
		}
		return end;
	}


    /**
     * Print fonts are 4 points smaller than the screen fonts, e.g. 12 becomes 8.
     */
    public static Font valuePrintFont = valueFont.deriveFont(valueFont.getStyle(), valueFont.getSize()-4);
    public static Font valueBoldPrintFont = valueBoldFont.deriveFont(valueBoldFont.getStyle(), valueBoldFont.getSize()-4);

    private Font switchFont;
    private Font switchBoldFont;

	public int getTupleBlockHeight() {
		return tupleBlockHeight;
	}

	public int getLabelBlockHeight() {
		return labelBlockHeight;
	}
	
	public int getNrOfTupleLines() {
		return nrOfTupleLines;
	}

	
	public int printTuplePanel (Graphics g, int printWidth, int alreadyPrintedLines) {
        switchFont = valueFont;
		switchBoldFont = valueBoldFont;
        // Swapping the static fonts affects every panel until they are restored at the end of this
        // call.
        valueFont = valuePrintFont;
		valueBoldFont = valueBoldPrintFont;

		// Recomputes the layout with the print fonts and print width; the panel keeps that layout
		// until its width is set again.
		setWidth(printWidth);
        if (showPlayingBox) {
            drawPlayingBox(g);
        }
        if (showCursorBox) {
            drawCursorBox(g);
        }

        // Shifts the drawing up past lines already printed, e.g. 2 lines of 33 pixels move it 66
        // pixels up; the shift is undone before the border is drawn.
        int alreadyPrintedHeight = alreadyPrintedLines * tupleBlockHeight;
        if (alreadyPrintedLines > 0) {
        	g.translate(0, -alreadyPrintedHeight);
        }

        drawTagBox(g);

        if (alreadyPrintedLines > 0) {
        	g.translate(0, alreadyPrintedHeight);
        }
        
        g.setColor(Color.black);
        g.drawRect(0, 0, width, height - alreadyPrintedHeight);
        
        valueFont = switchFont;
		valueBoldFont = switchBoldFont;
        
        // The returned height covers only the lines not yet printed.
        return height - alreadyPrintedHeight;
	}

	public int calculatePrintHeight (int printWidth) {
        switchFont = valueFont;
		switchBoldFont = valueBoldFont;
        valueFont = valuePrintFont;
		valueBoldFont = valueBoldPrintFont;
		
		// setWidth already recalculates the layout with the print fonts.
		setWidth(printWidth);
        calculateDrawingInfo();

        valueFont = switchFont;
		valueBoldFont = switchBoldFont;

		// The height is computed with the print fonts, while the layout stays at the print width.
		return height;
	}
}
