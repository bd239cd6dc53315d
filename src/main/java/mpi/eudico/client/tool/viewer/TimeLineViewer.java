package mpi.eudico.client.tool.viewer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Observable;
import java.util.Vector;

import javax.media.Controller;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.Time;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import mpi.eudico.server.corpora.authorization.NoAccessException;
import mpi.eudico.server.corpora.clom.CodeGroup;
import mpi.eudico.server.corpora.clom.Tag;
import mpi.eudico.server.corpora.clom.Tier;

/**
 * Displays the tag values per tier with their time aligned in the media time.
 * The presented time range can be scrolled. 
 */
public class TimeLineViewer implements ControllerListener, SelectionController, SelectionListener, CursorController, CursorListener {

    /** the offset of the cross hair */
    private final int crossHairOffset = 3;
    
    /** the offset of the tag images */
    private final int tagImageOffset = 2;
    
    /** our link to the viewermanager */
    private ViewerManager myManager;
    
    /** the list of tiers to be shown */
    private Vector visibleTiers;
    
    /** the names of the tiers we want to display */
    private Vector visibleTierNames;
    
    /** the mouse handler */
    private MouseHandler mouseHandler;
    
    /** the timeline controller */
    private TimeLineController timeLineController;
    
    /** the behaviour is different if we moved the scrollbar programmatically and if the moved it ourself */
    private boolean listenToControllerUpdate;
    
    /** the tag currently under the cursor */
    private Tag cursorTag;
    
    /** The beginning of the user selection */
    private long localSelectionBeginTime;
    
    /** The end of the user selection */
    private long localSelectionEndTime;

    
    /** the duration of the current media file */
    private Time duration;
    
    /** the media time that was the current media time before updating the viewer's content
     * (e.g because another tier was added))*/
    private double localMediaTime;
        
    private double lastSyncTime;
    
    /** milliseconds for the margins at the start of the first tag and after the last tag */
    private int milliSecondsForMargin;
    
    /** the resolution of the viewer in pixels per second */
    private int pixelsForSecond;
    
    /** pixel margins calculated from the millisecond margins and the resolution of the viewer */
    private int pixelsForMargin;
    
    /** the height of a tier */
    private int pixelsForTierHeight;
    
    /** margins for the height of a tier */
    private int pixelsForTierHeightMargin;
    
    /** the size of the image painted in the viewer */
    private int pixelsForImage;

    /** the height of view frame */
    private int viewerFrameHeight;
    
    /** the width of our viewport */
    private int viewportWidth;
    
    /** the width of the scrollpane */
    private int scrollPaneWidth;
    
    /** the height of the scrollpane */
    private int scrollPaneHeight;
    
    /** the view frame for this viewer */
    private JFrame viewerFrame;
        
    /** the image we paint */
    private TierImage tierImage;
    
    /** the scrollpane that wraps the tierImage */
    private JScrollPane scrollPane;
    
    /** the panel with the timescale and the tierImage*/
    private JPanel scrollableImage;
        
    /** the scrollbar to scroll the content */
    private JScrollBar hScrollBar;
    
    /** the upper timescale */
    private TimeScale upperTimeScale;
    
    /** the lower timescale */
    private TimeScale lowerTimeScale;
    
    /** the one handler of the viewport's changes */
    private final ScrollBarHandler viewportHandler = new ScrollBarHandler();
    
    /** constructor */
    public TimeLineViewer(ViewerManager manager) {
    	try {
    		myManager = manager;
    		mouseHandler = new MouseHandler();
    		this.visibleTiers = new Vector();
    		this.visibleTierNames = new Vector();
    		
    		this.milliSecondsForMargin = 10000;
    		this.pixelsForSecond = 100;
    		// At 100 px/s a 10 000 ms margin is 1000 px of empty tape before and after the media
    		// time line.
    		this.pixelsForMargin = pixelsForSecond * milliSecondsForMargin / 1000;
    		this.pixelsForTierHeight = 6 * Constants.tagPanelValueFont.getSize();
    		this.pixelsForTierHeightMargin = 15;
    		
    		this.timeLineController = manager.getClockTimeLineController();
    		this.duration = timeLineController.getDuration();
    	
    
    		// The image width is the media length in pixels plus both margins. Media of 60 s gives
    		// 6000 + 2000 = 8000 px.
    		this.pixelsForImage = (int)(2*pixelsForMargin+duration.getSeconds()*pixelsForSecond);
    

    		
    		this.scrollPane = new EudicoScrollPane(); 
    		this.hScrollBar = scrollPane.getHorizontalScrollBar();
    		ScrollBarHandler scrollBarHandler = new ScrollBarHandler();
    		hScrollBar.addMouseListener(scrollBarHandler);
    	    		
    		this.listenToControllerUpdate = true;
		
		    this.scrollableImage = new JPanel(new BorderLayout());
				
    		// The time scales cover only the media span; the margin is passed to them separately.
    		int imageWidth = (int)(pixelsForSecond*duration.getSeconds());
    		upperTimeScale = new TimeScale(imageWidth, pixelsForSecond, pixelsForMargin, 0);
    		lowerTimeScale = new TimeScale(imageWidth, pixelsForSecond, pixelsForMargin, 1);
		
    		
    		viewerFrame = new JFrame(myManager.getDisplayState().getTranscription().getName());
    		viewerFrame.getContentPane().setLayout(new BorderLayout());
		
    		viewerFrame.getContentPane().add(scrollPane, BorderLayout.CENTER);
    		
    		viewerFrame.setSize(700,10);
    		viewerFrame.setVisible(false);
    		viewerFrame.addComponentListener(new ComponentHandler());
		    viewerFrame.addWindowListener(new WindowHandler());

    		timeLineController.addControllerListener(this);
    		myManager.getDisplayState().getCursor().addCursorListener(this);
    		myManager.getDisplayState().getSelection().addSelectionListener(this);
			
    	} catch (RemoteException e) {
    		e.printStackTrace();
    	}
    }
    
    /** 
	 * removes functions to fire
	 */
	public void destroy() {
		// Unregisters from the controller, cursor and selection so this viewer is no longer called
		// back, then hides and disposes of the frame.
		timeLineController.removeControllerListener(this);
		myManager.getDisplayState().getCursor().removeCursorListener(this);
		myManager.getDisplayState().getSelection().removeSelectionListener(this);
		setVisible(false);
		viewerFrame.dispose();
	}
    
    
   /** adds a tier */
   public void add(Tier tier) {
	   visibleTiers.add(tier);
   }
   
   /** removes a tier */
   public void remove(Tier tier) {
   	   visibleTiers.remove(tier);
   }
   
   public JFrame getFrame() {
   		return viewerFrame;
   }
   
   /** recalculates and repaints the content of the viewer */
   public void updateViewer() {
     	// controllerUpdate and the scrollbar handler are muted while the image is rebuilt.
     	// Swapping the viewport view and resetting the scrollbar would otherwise feed a spurious
     	// media time back to the player.
     	listenToControllerUpdate = false;
	
    	// Creates the image of all visible tiers
    	tierImage = calculateTierImage();
		
    	setTierImage(tierImage);
    	
   	 	// Gets the current media time and moves the cross hair 
     	localMediaTime = timeLineController.getMediaTime().getSeconds();	
    	
    	setCrosshairTime(localMediaTime);
    	    
     	listenToControllerUpdate = true;

   }
   
   /** Sets a new TierImage and change the size of the frame */
   public void setTierImage(TierImage tierImage) {
   	   try {
   	   	scrollableImage.setBackground(Constants.backgroundColor);
   	   	
   		scrollableImage.removeAll();  	   	
   	   	scrollableImage.add(upperTimeScale, BorderLayout.NORTH);
   	   	scrollableImage.add(tierImage, BorderLayout.CENTER);
   	   	scrollableImage.add(lowerTimeScale, BorderLayout.SOUTH);
   	   	
   	   	scrollPane.setViewportView(scrollableImage);
   	   	// The viewport keeps its listeners over rebuilds: the handler is taken off before it is
   	   	// added, so each viewport change is handled once.
   	   	scrollPane.getViewport().removeChangeListener(viewportHandler);
   	   	scrollPane.getViewport().addChangeListener(viewportHandler);
   	   	
		visibleTierNames.removeAllElements();			


    	// First get the names of all the tiers
    	Enumeration e = visibleTiers.elements();
    	while (e.hasMoreElements()) {
        	Tier tier = (Tier)e.nextElement();
        	String tierName = tier.getName();
        	visibleTierNames.add(tierName);
    	}


	    // The frame is sized to fit both time scales, the tier rows and 55 px for the frame
	    // decorations and the scrollbar. The width is kept as the user left it.
	    viewerFrameHeight = tierImage.getHeight()+55+2*upperTimeScale.getHeight();  
	     
	    // Tier names are drawn on both sides of the tier image. The panels of the previous call are
	    // removed before new ones go to EAST and WEST.
	    for (Component old : viewerFrame.getContentPane().getComponents()) {
	    	if (old instanceof TierNameImage) {
	    		viewerFrame.getContentPane().remove(old);
	    	}
	    }
	    viewerFrame.getContentPane().add(new TierNameImage(60, viewerFrameHeight), BorderLayout.EAST);
	    viewerFrame.getContentPane().add(new TierNameImage(60, viewerFrameHeight), BorderLayout.WEST);
	
		viewerFrame.setSize((int)(viewerFrame.getSize().getWidth()), viewerFrameHeight);
		
		viewerFrame.setVisible(true);	    
	    
	   } catch (RemoteException re) {
		re.printStackTrace();
	   }
   }
   
      
   /** Returns the image of the tiers and their tags */
   private TierImage calculateTierImage() {
   
   	    // The width and height of the calculated image
    	int imageWidth = (int)(duration.getSeconds()*pixelsForSecond)+(2*pixelsForMargin);
    	int imageHeight = pixelsForTierHeight*visibleTiers.size();
    
    	// Creates the new image 
    	TierImage image = new TierImage(imageWidth, imageHeight);
		image.setLayout(null);
		
    	// Now loop through all the tiers to put each on a line
   	    Enumeration e = visibleTiers.elements();
   	    int tierNr = 0; 
   	    // The x position where the right-hand margin block starts, so it sits just past the end of
   	    // the media.
   	    int timeLineEnd = imageWidth - pixelsForMargin - 1;
    
       	while (e.hasMoreElements()) {
       		image.add(new EmptyTape(0, (tierNr*pixelsForTierHeight), pixelsForMargin, pixelsForTierHeight));
       		image.add(new EmptyTape(timeLineEnd, (tierNr*pixelsForTierHeight), pixelsForMargin, pixelsForTierHeight));

			Tier tier = (Tier)e.nextElement();
	    
			// First get the segmentations for this tier
			TierSegmentation segmentation = myManager.getDisplayState().getSegmentation(tier);
			Tag[] tagSegments = segmentation.getTagSegments();
	    
			for (int i=0; i<tagSegments.length; i++) {
				if (tagSegments[i] != null) {
					 Tag tag = tagSegments[i];
			 
					 tag.getValues();
			 
			 		// Calculate X and Y
			 		int xPos = (pixelsForMargin-tagImageOffset)+(int)(segmentation.getBeginTime(tag)*pixelsForSecond/1000);
		   			int yPos = (tierNr*pixelsForTierHeight+pixelsForTierHeightMargin);

			 		// Calculate width and height
			 	
			 		int width = (int)(pixelsForSecond*(segmentation.getEndTime(tag) - segmentation.getBeginTime(tag))/1000)+1;
			 		// Tags fill the tier row minus the vertical margin at top and bottom: 6 font
			 		// heights minus 30 px.
			 		int height = (pixelsForTierHeight-(2*pixelsForTierHeightMargin));
			
			 		image.add(new TimeLineTag(tag, xPos, yPos, width, height));
				}
			}
			tierNr++;
       	}
    	
    	image.addMouseListener(mouseHandler);
    	image.addMouseMotionListener(mouseHandler);

    	return image;
   } 
   

   /**
    * A component that contains the complete image with all the tiers and their tags.
    */ 
   private class TierImage extends JComponent {
   	   private Dimension dimension;
   	   private int height;
   	   private int width;
   
        /** Creates a new instance of TierImage */
        public TierImage(int imageWidth, int imageHeight) {
        	this.width = imageWidth;
        	this.height = imageHeight;
        	dimension = new Dimension(imageWidth, imageHeight);
	    }
	    
		public void paint(Graphics g) {
	
			// Checks if a selection exists and paints a blue rectangle behind the selection if it does	
			if (localSelectionBeginTime != localSelectionEndTime) {
				// Converts the selection from ms to pixels with the same tagImageOffset used for tags,
				// so the highlight lines up with tag borders. It is painted before super.paint so
				// the tags draw on top of it.
				int localSelectionBegin = (int) (localSelectionBeginTime * pixelsForSecond)/1000-tagImageOffset;
				int localSelectionEnd = (int) (localSelectionEndTime * pixelsForSecond)/1000-tagImageOffset;

				g.setColor(Constants.selectionColor);
				g.fillRect(pixelsForMargin+localSelectionBegin, 0, localSelectionEnd-localSelectionBegin+1, height);
			
			}
			super.paint(g);
		} 
	    
	   	public Dimension getMinimumSize() {
			return dimension;
	    }
	
    	public Dimension getPreferredSize() {
        	return dimension;
    	}
		
		public int getHeight() {
			return height;
		}
   }
   
      
  /**
   * returns the viewerframe
   */
  public JFrame getViewerFrame() {
   	 return viewerFrame;
  }
   
  public void setVisible(boolean visible) {
  	 viewerFrame.setVisible(visible);
  }

  /** Reacts on signals from the timeLineController*/
  public void controllerUpdate(ControllerEvent ce) {
  	 if (ce instanceof TimeLineEvent)  {
   	 	if ((tierImage != null) && listenToControllerUpdate) {
    		localMediaTime = timeLineController.getMediaTime().getSeconds();	

	    	setCrosshairTime(localMediaTime);
    	}
  	}
  }

// **************************************************
// **************************************************
// ********* HANDLING SCROLL ***********************
// **************************************************
// **************************************************

  private class EudicoScrollPane extends JScrollPane {
  	int xPos;
  	 public void paint(Graphics g) {
     	// The parent's paint is skipped so the red crosshair can be drawn over the children. The
     	// crosshair is a line at the horizontal centre, from the top to the scrollbar.
     	super.paintComponent(g);
		
		try {
			super.paintChildren(g);
			super.paintBorder(g);
		} catch (Exception e) {
			
		}

		g.setColor(Color.red);
		
  		xPos = scrollPane.getWidth()/2;
 		g.drawLine(xPos,0,xPos,(int)hScrollBar.getBounds().getY());
	}
  }

 /** returns the currently shown time at the cross hair of the scrollbar */
  public float getCrosshairTime() {
  	
  	int max = hScrollBar.getMaximum() - hScrollBar.getModel().getExtent();
 	// The scroll value is scaled by the scrollable pixel range over the scrollbar range to find
 	// the left edge of the viewport, and half the viewport width is added for the centre line. The
 	// cast to long keeps the product from overflowing int on long media. When max is 0 the whole
 	// image fits in the viewport, which then starts at the image's left edge.
 	double crossHairPosition = viewportWidth/2+(max == 0 ? 0 : (long)hScrollBar.getValue()*(tierImage.getWidth()-viewportWidth)/max);
  
  	// Undoes the left margin and the crosshair offset, giving seconds. The result can be negative
  	// or past the duration while the crosshair sits over a margin, so callers clamp it.
  	return (float)((crossHairPosition-pixelsForMargin+crossHairOffset)/pixelsForSecond);
  } 

  /** moves the cross hair to the corresponding time in the scroll bar */
  public void setCrosshairTime(double time) {
  	 
  	// Rounds to hundredths of a second, e.g. 3.456 becomes 3.46, so the time set here matches the
  	// rounding done in the scrollbar handler and does not drift.
  	time = (int)(100*time+0.5)/100.0;
   	
	// The viewport width is re-read on every call because resizing changes it, and
	// getCrosshairTime relies on the value stored here.
	viewportWidth = scrollPane.getViewport().getWidth();
  	
  	int max = hScrollBar.getMaximum() - hScrollBar.getModel().getExtent();
  	double crossHairPosition = pixelsForMargin-crossHairOffset+time*pixelsForSecond;
  
  	// Maps the crosshair pixel back to a scrollbar value, the inverse of getCrosshairTime. With a
  	// margin of 1000 px, time 2.5 s gives 1000-3+250 = 1247 px, and the viewport is centred on it.
  	// A value below zero or above max at either end of the media is left to setValue, which clamps
  	// it.
  	int scrollValue = (int)((crossHairPosition-viewportWidth/2)*max/(tierImage.getWidth()-viewportWidth));
  	hScrollBar.setValue(scrollValue);
  }
   

   
   /** The mouse handler for the scrollbar */
   private class ScrollBarHandler extends MouseAdapter implements ChangeListener {
   	  public void mousePressed(MouseEvent e) {
   	  	myManager.getDisplayState().getVideoPlayer().stop();
   	  }
	  
	  public void stateChanged(ChangeEvent e) {
      	 // the viewport copies its old pixels when it moves: the crosshair must be drawn anew
      	 scrollPane.repaint();
   
      	 // while the controller is Started, scrolling does not move the media time
      	 if (listenToControllerUpdate && timeLineController.getState() != Controller.Started) {
			
			// Get the new mediatime
			double mediaTime = getCrosshairTime();
			if (mediaTime < 0) {
				mediaTime = 0;
			} else if (mediaTime > duration.getSeconds()) {
				mediaTime = duration.getSeconds();
			}
	  
	   		mediaTime = (int)(100*mediaTime+0.5)/100.0;

	   		// Set it
	   	 	listenToControllerUpdate = false;
	   	 	myManager.getDisplayState().getVideoPlayer().setMediaTime(new Time(mediaTime));
	   	 	listenToControllerUpdate = true;
      	 }
      }

   }
   
// **************************************************
// **************************************************
// ********* HANDLING WINDOW ***********************
// **************************************************
// **************************************************


   private class WindowHandler extends WindowAdapter {
	    public void windowClosing(WindowEvent we) {
	    	
	    	// Closing the window hides every tier in the timeline view through the display state,
	    	// then notifies listeners so other views update.
	    	Iterator iter = myManager.getDisplayState().getTierIterator();
	    	Tier tier = null;
	    	
	    	while (iter.hasNext()) {
	    		tier = (Tier)iter.next();
	    		myManager.getDisplayState().setVisible(tier, Constants.TIMELINE_VIEW, false);
	    	}
	    	myManager.getDisplayState().notifyListeners();

	    }
   };
  

// **************************************************
// **************************************************
// ********* HANDLING COMPONENT ********************
// **************************************************
// **************************************************
   private class ComponentHandler extends ComponentAdapter {
   		public void componentResized(ComponentEvent ce) {
   			
   			// On resize the player is stopped and put back at the last known time, then the
   			// crosshair is re-centred, because the viewport width that maps scroll values to time
   			// has changed.
   			myManager.getDisplayState().getVideoPlayer().stop();
   	  		myManager.getDisplayState().getVideoPlayer().setMediaTime(new Time(localMediaTime));
   
   
			setCrosshairTime(localMediaTime);
			
   			// The frame height is forced back to the computed value, so only the width can be
   			// resized.
   			viewerFrame.setSize((int)(viewerFrame.getSize().getWidth()), viewerFrameHeight);
   
   			scrollPaneWidth = scrollPane.getWidth();
   			scrollPaneHeight = scrollPane.getHeight();
   			viewportWidth = scrollPane.getViewport().getWidth();
   		}
   }   

// **************************************************
// **************************************************
// ********* HANDLING CLICKS AND DRAGS **************
// **************************************************
// **************************************************

   private class MouseHandler extends MouseAdapter implements MouseMotionListener {
   	    private int firstClickPosition;
   	    private boolean newSelectionDefined;
   	    private Tag singleClickTag;
   	    private JPopupMenu popup;
	    
	    public MouseHandler() {
		    super();
	    }
	    
	    public void mouseClicked(MouseEvent e) {
    		if ((e.getClickCount() == 1) && SwingUtilities.isLeftMouseButton(e) &&
	      		!e.isShiftDown()) {
				Component component = tierImage.getComponentAt(e.getPoint());
				singleClickTag = null;
         
          		if (component != null && component instanceof TimeLineTag) {
	    	 		singleClickTag = ((TimeLineTag)component).getTag();
	    	 		TierSegmentation segmentation = myManager.getDisplayState().getSegmentation(singleClickTag.getTier());
           			long beginTime = segmentation.getBeginTime(singleClickTag);
           			long endTime = segmentation.getEndTime(singleClickTag);
           			setSelection(beginTime, endTime, true);
		 		}
	    	} else if ((e.getClickCount() == 2) && SwingUtilities.isLeftMouseButton(e)) {
	    		// A double click makes the tag picked by the first click the cursor. If that click
	    		// was on no tag, null is passed.
	    		setCursor(singleClickTag);
	    	}
    	}  

    	public void mousePressed(MouseEvent e) {
    		int time;
    		
    		if (e.isShiftDown() && SwingUtilities.isLeftMouseButton(e)) {
    			// Converts the click x position to ms relative to the start of the media. Clicks
    			// in the left margin give a negative time.
    			time = (e.getX() - pixelsForMargin)*1000/pixelsForSecond;
    			
    			// Shift-click moves whichever selection end is nearer the click, extending or
    			// shrinking the selection from that side.
    			if (Math.abs(localSelectionBeginTime-time) < Math.abs(localSelectionEndTime-time)) {
    				localSelectionBeginTime = time;
    			} else {
    				localSelectionEndTime = time;
    			}
    			tierImage.repaint();
    			
    			// The display state is only told about the new selection when the mouse is
    			// released, not on each press or drag.
    			newSelectionDefined = true;
    		
    		} else if (SwingUtilities.isLeftMouseButton(e)) {
    	    	firstClickPosition = e.getX();
   	  		} else if (SwingUtilities.isRightMouseButton(e)) {
			
				try {
				
                	Component component = tierImage.getComponentAt(e.getPoint());
					if (component != null && component instanceof TimeLineTag) {
         				Tag tag = ((TimeLineTag)component).getTag();
						
						CodeGroup codeGroup = tag.getTier().getTierSharedInfo().getCodeGroup(myManager.getDisplayState().identity); 
	        			TagPanel tagPanel = new TagPanel(codeGroup);

						tagPanel.setTag(tag);

						popup = new JPopupMenu();
						popup.add(tagPanel);
						popup.pack();

	        			popup.show(tierImage,e.getX(),e.getY());
				       	popup.setVisible(true);			

					}
					
				} catch (NoAccessException nae) {
					nae.printStackTrace();
				} catch (RemoteException re) {
					re.printStackTrace();
				}
			}
		}

	  	public void mouseReleased(MouseEvent e) {
	    	if (newSelectionDefined && SwingUtilities.isLeftMouseButton(e)) {
	    		setSelection(localSelectionBeginTime, localSelectionEndTime, true);
	    		newSelectionDefined = false;
	    	}
	    	
	    	if (SwingUtilities.isRightMouseButton(e)) {
	    		if (popup != null) {
					popup.setVisible(false);
	                popup = null;
            	}
        	}
	    }
    	
    	public void mouseDragged(MouseEvent e) {
    		if (SwingUtilities.isLeftMouseButton(e))  {
    	 		int beginTime;
        		int endTime;
	    		
    			// Begin and end are ordered so that dragging to the left still gives begin <= end.
    			if (e.getX() >= firstClickPosition) {
    	 			beginTime = (firstClickPosition-pixelsForMargin)*1000/pixelsForSecond;
    	 			endTime = (e.getX()-pixelsForMargin)*1000/pixelsForSecond;
    			} else {
    	 			beginTime = (e.getX()-pixelsForMargin)*1000/pixelsForSecond;
    	 			endTime = (firstClickPosition-pixelsForMargin)*1000/pixelsForSecond;
    			}
    	 
    			localSelectionBeginTime = beginTime;
    			localSelectionEndTime = endTime;
    			tierImage.repaint();
   
    			newSelectionDefined = true;
    		}
    	}
    
    	public void mouseMoved(MouseEvent e) { }
    }
	
// **************************************************
// **************************************************
// ********* HANDLING CURSOR************************
// **************************************************
// **************************************************
    
    /**
     * Sets this tag as the cursor 
     */
    public void setCursor(Tag tag) {
    	myManager.getDisplayState().getCursor().setCursor(tag);
    }

// **************************************************
// **************************************************
// ********* HANDLING SELECTION*********************
// **************************************************
// **************************************************

    /**
     * Method from the selectioncontroller. 
     * Sets the selection to the given time interval
     */
    public void setSelection(long beginTime, long endTime, boolean exact) {
    	myManager.getDisplayState().getSelection().setSelection(beginTime, endTime);	
    }
    
    
// **************************************************
// **************************************************
// ********* HANDLING TIER NAMES********************
// **************************************************
// **************************************************
 
    
    
    private class TierNameImage extends Container {
   		private Dimension dimension;
   		private int height;
   		private int width;
   		private boolean dragging;
   		private String mouseString;
   		private int mouseX;
   		private int mouseY;
   		private int fromIndex;
   		private int toIndex;
   
        /** Creates a new instance of TierNameImage */
        public TierNameImage(int imageWidth, int imageHeight) {
        	width = imageWidth;
        	height = imageHeight;
        	dimension = new Dimension(imageWidth, imageHeight);	
        	
        	TierNameImageMouseHandler mouseHandler = new TierNameImageMouseHandler();
        	
        	this.addMouseListener(mouseHandler);
        	this.addMouseMotionListener(mouseHandler);
	    }
	    
	    /**
	     * Paints the list of tiernames
	     */
	    public void paint(Graphics g) {
	    	for (int i=0; i<visibleTierNames.size(); i++) {
	    		
                int x = (getWidth()/2)-(g.getFontMetrics().stringWidth((String)visibleTierNames.elementAt(i))/2);
				int y = upperTimeScale.getHeight()+(i*pixelsForTierHeight)+pixelsForTierHeight/2+pixelsForTierHeightMargin/2;
				
				g.drawString((String)visibleTierNames.elementAt(i), x, y-2);
				
			}
			
			if (dragging) {
				g.drawString(mouseString,mouseX,mouseY);
			}
	    }
	    
	   	public Dimension getMinimumSize() {
			return dimension;
	    }
	
    	public Dimension getPreferredSize() {
        	return dimension;
    	}
		
		public int getHeight() {
			return height;
		}
		
		private class TierNameImageMouseHandler extends MouseAdapter implements MouseMotionListener {
			int y;
			
			public void mousePressed(MouseEvent e) {
				if (SwingUtilities.isLeftMouseButton(e)) {
					y = e.getY()-upperTimeScale.getHeight();
					// Integer division picks the tier row under the pointer. A y above the first
					// row yields row 0, so y >= 0 is checked separately.
					fromIndex = y/pixelsForTierHeight;
						
					if ((y >= 0) && (fromIndex < visibleTierNames.size())) { 
						mouseString = (String)visibleTierNames.elementAt(fromIndex);
					} else {
						// An empty string keeps the drag label drawable when the press was outside
						// every tier name; no tier is then moved on release.
						mouseString = "";
						fromIndex = -1;
					}
				}
			}	
			
			public void mouseReleased(MouseEvent e) {
				if (SwingUtilities.isLeftMouseButton(e)) {
					y = e.getY()-upperTimeScale.getHeight();
					toIndex = y/pixelsForTierHeight;
					dragging = false;
					
					// Moving a tier onto its own row, or dropping outside the rows, only repaints.
					// A valid drop moves the tier and rebuilds the whole viewer.
					if ((y >= 0) && (toIndex < visibleTierNames.size()) && (toIndex != fromIndex)
							&& (fromIndex >= 0) && (fromIndex < visibleTiers.size())) {
						Object tier = visibleTiers.elementAt(fromIndex);
	
						visibleTiers.removeElement(tier);
						visibleTiers.insertElementAt(tier, toIndex);
						updateViewer();
					} else {
						repaint();
					}
				}
			}
        	
	    	public void mouseDragged(MouseEvent e) {
	    		if (SwingUtilities.isLeftMouseButton(e))  {
	    			dragging = true;
	    			mouseX = e.getX();
	    			mouseY = e.getY();
	  				repaint();
	    		}
	    	}
    
    		public void mouseMoved(MouseEvent e) { 
	    	}			
		}
	}

  /**
   * A red block that marks the margins before and after the media time line of a tier
   */
   private class EmptyTape extends Component {
   		private int width;
   		private int height;
   		
   		public EmptyTape(int xPos, int yPos, int width, int height) {
   			this.width = width;
   			this.height = height;
   			setBounds(xPos, yPos, width, height);
		}
		
		public void paint(Graphics g) {
			g.setColor(Color.red.brighter());
			g.fillRect(0, 0, width-1, height-1);
		}
	}
	
  /**
   * A single tag drawn with a boundary
   * The label is left alligned with the BASELINE in the vertical middle
   */
  private class TimeLineTag extends Component {
  	  private Tag tag;
  	  private int width;
  	  private int height;
  	  private String label;
  	  
  	  public TimeLineTag(Tag tag, int xPos, int yPos, int width, int height) {
	  	 this.tag = tag;
  	  	 this.width = width;
  	  	 this.height = height;
  	  	 // Only the first value of the tag is shown as its label (CGN tags hold a Vector of tuples
  	  	 // there). The tag must have at least one value, or elementAt throws.
  	  	 label = String.valueOf(tag.getValues().elementAt(0));
  	  	 
  	  	 setBounds(xPos, yPos, width, height);
 	  }
 	  
 	  public Tag getTag() {
 	  	 return tag;
 	  }
	  
      public void paint(Graphics g) {
      	 g.setFont(Constants.tagPanelValueFont);
      	 
      	 // Tags are matched to the cursor by index and tier, as tags travel as copies.
      	 if (cursorTag != null && tag.getIndex() == cursorTag.getIndex() && tag.getTier().equals(cursorTag.getTier())) {
      	 	g.setColor(Color.blue);
       	 	g.drawLine(1, 0, 1, height-1);
       	 	g.drawLine(2, 0, 2, height-1);
       	 	g.drawLine(0, (height/2)-1, width-1, (height/2)-1);
      	 	g.drawLine(0, (height/2)+1, width-1, (height/2)+1);
      	 	g.drawLine(width-2, 0, width-2, height-1);
      	 	g.drawLine(width-3, 0, width-3, height-1);
      	 } else {
      	 	// A tag whose end time is 0 is outlined in yellow instead of black.
      	 	if (tag.getEndTime() != 0) {
      	 		g.setColor(Color.black);
      	 	} else {
      	 		g.setColor(Color.yellow);
      	 	}
      	 }

       	 g.drawLine(0, 0, 0, height);
      	 g.drawLine(0, height/2, width, height/2);
      	 g.drawLine(width-1, 0, width-1, height-1);

      	 g.setColor(Color.black);
      	 g.drawString(label, 4, (height/2)-1);
      	 
      }   
 	}
    
    
// **************************************************
// **************************************************
// ********* HANDLING CURSOR AND SELECTION UPDATES***
// **************************************************
// **************************************************

	
	/**
	 * UpdateCursor
	 */
	public void updateCursor(Cursor cursor) {
		cursorTag = cursor.getCursorTag();
		if (tierImage != null) {
			tierImage.repaint();
		}
	}
	

	
	/**
	 * UpdateSelection
	 */
	 public void updateSelection(Selection selection) {
	 	localSelectionBeginTime = selection.getBeginTime();
	 	localSelectionEndTime = selection.getEndTime();
		if (tierImage != null) {
			tierImage.repaint();
		}
	}
	
	/**
	 * Update
	 * Called by displaystate
	 */
	public void update(Observable observable, Object object) {
		// Dispatches display state notifications by observable type. Any other observable is
		// ignored.
		if (observable instanceof Cursor) {
			updateCursor((Cursor) observable);
		} else if (observable instanceof Selection) {
			updateSelection((Selection) observable);
	    }
	}
	
	
}
