package mpi.eudico.client.tool.viewer;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.URI;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Observable;
import java.util.Vector;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.authorization.NoAccessException;
import mpi.eudico.server.corpora.clom.Corpus;
import mpi.eudico.server.corpora.clom.CorpusDatabase;
import mpi.eudico.server.corpora.clom.Session;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.clom.Transcription;
import mpi.eudico.server.corpora.clomimpl.abstr.TranscriptionImpl;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNSession;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNTranscription;
import mpi.eudico.server.corpora.clomimpl.dobes.EAF20TranscriptionStore;
import mpi.eudico.server.corpora.util.DurationUnknownException;
import mpi.eudico.server.media.rmi.VideoServer;
import mpi.eudico.tool.Tool;
import mpi.eudico.util.ExceptionMessage;

/**
 * Manages the state of the display windows for a Transcription.
 * 
 */
public class DisplayState extends Observable implements Tool, Serializable {
    /** The underlying Transcription. */
    protected Transcription transcription;
    /** The Identity under which the transcription is open. */
    protected Identity identity;
    /** A link to the remote video server. */
    protected VideoServer videoServer;
    /** The cursor. */
    protected Cursor cursor;
    /** The selection. */
    protected Selection selection;
    /** The controller. */
    protected DisplayStateController controlPanel;
    /** The video/timeline window. */
    protected TranscriptionVideoWindow videoWindow;
    /** The tiers vector. */
    protected Vector tiers;
    /** The segmentation table. */
    protected Hashtable segmentationTable;
    /** The two-dimensional tier visibilty array. */
    protected boolean[][] tierVisibility;
    /** The viewer manager */
    protected ViewerManager viewerManager;

    /**
     * Constructor.
     *
     * @param thisTranscription the underlying Transcription.
     * @param theIdentity the identity the Transcription is viewed under
     */
    public DisplayState(Object thisTranscription, Identity theIdentity) {
        // A CGNSession is unwrapped to its CGNTranscription. Any other object that is not a
        // Transcription fails the final cast with a ClassCastException.
        if (thisTranscription instanceof TranscriptionImpl) {
            this.transcription = (TranscriptionImpl) thisTranscription;
        } else if (thisTranscription instanceof CGNTranscription) {
            this.transcription = (CGNTranscription) thisTranscription;
        } else if (thisTranscription instanceof CGNSession) {
            this.transcription = ((CGNSession) thisTranscription)
                .getCGNTranscription();
        } else {
            this.transcription = (Transcription) thisTranscription;
        }
        this.identity = theIdentity;
        // The selection must exist before the cursor, which is built on it.
        selection = new Selection();
        cursor = new Cursor(selection);
        segmentationTable = new Hashtable();
    }

    /**
     * Start up the DisplayState.
     */
    public void execute() {
        try {
            // Tier order here fixes the row order of tierVisibility. Every index into that array
            // is the tier's position in this vector.
            tiers = this.transcription.getTiers(this.identity);
            // Java initialises the array to false, so no tier is visible in any view until
            // setVisible is called.
            tierVisibility = new boolean[tiers.size()][Constants.NR_OF_VIEWS];
            controlPanel = new DisplayStateController(this);
            controlPanel.setVisible(true);
            viewerManager = new ViewerManager(this);
            videoWindow = viewerManager.getTranscriptionVideoWindow();
            // The control panel is already sized at this point, so the video window sits 5 pixels
            // to its right. For example, a 300 wide panel puts the window at x = 305.
            videoWindow.setLocation(controlPanel.getWidth() + 5, 0);
            // Listeners are registered only after both are built, so no notification reaches a
            // half-built controller or manager.
            addDisplayStateListener(controlPanel);
            addDisplayStateListener(viewerManager);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (IOException e) {
            new ExceptionMessage(e, "No media server available");
        }
    }

    /**
     * Returns the transcription.
     * @return Transcription the transcription
     */
    public Transcription getTranscription() {
        return this.transcription;
    }

    /**
     * Returns the video/timeline window.
     * @return the video/timeline window
     */
    public TranscriptionVideoWindow getTranscriptionVideoWindow() {
        return videoWindow;
    }

    /**
     * Returns the video server.
     * @return VideoServer the videoServer
     */
    public VideoServer getVideoServer() {
        return videoServer;
    }

    /**
     * Returns the controller.
     * @return DisplayStateController the controller
     */
    public DisplayStateController getDisplayControl() {
        return controlPanel;
    }

    /**
     * Returns the video player.
     * @return VideoPlayer the video player
     */
    public VideoPlayer getVideoPlayer() {
        return videoWindow.getVideoPlayer();
    }

    /**
     *  Returns the viewer manager.
     * @return ViewerManager viewer manager
     */
    public ViewerManager getViewerManager() {
        return viewerManager;
    }

    /**
     * Iterator over all tiers.
     *
     * @return an Iterator that iterates over all tiers
     * @see mpi.eudico.server.corpora.clom.Tier
     */
    public Iterator getTierIterator() {
        return tiers.iterator();
    }

    /**
     * Returns the number of tiers.
     */
    public int getNrOfTiers() {
        return tiers.size();
    }

    /**
     * Returns the particular TierSegmentation of this
     * DisplayState object for a Tier.
     *
     * @param tier the Tier to return the segmentation for
     */
    public TierSegmentation getSegmentation(Tier tier) {
        // Segmentations are built lazily and cached per tier. If any listed exception occurs,
        // nothing is stored, this call returns null, and the next call tries again.
        if (segmentationTable.get(tier) == null) {
            try {
                Vector tags = tier.getTags(this.identity);
                long duration =
                    getTranscription().getMediaObject().getDuration();
                TierSegmentation segmentation = new TierSegmentation(tags, duration);
                segmentationTable.put(tier, segmentation);
            }
            catch(RemoteException e) {
                e.printStackTrace();
            }
            catch (NoAccessException e) {
                e.printStackTrace();
            }
            catch (DurationUnknownException e) {
                e.printStackTrace();
            }
        }

        return (TierSegmentation) (segmentationTable.get(tier));
    }

    /**
     * Returns the cursor object.
     *
     * @see mpi.eudico.client.tool.viewer.Cursor
     */
    public Cursor getCursor() {
        return cursor;
    }

    /**
     * Returns the selection object,
     */
    public Selection getSelection() {
        return this.selection;
    }

    /**
     * Set the visibility of a tier in a particular view.
     *
     * @param tier the Tier to set
     * @param view the view
     * @param visibility whether or not the Tier is to be visible in that view
     */
    public void setVisible(Tier tier, int view, boolean visibility) {
        // A tier not in the current list is ignored. The view must lie in 0..NR_OF_VIEWS-1, or the
        // array access throws.
        int tierIndex = tiers.indexOf(tier);
        if (tierIndex >= 0) {
            tierVisibility[tierIndex][view] = visibility;
        }
    }

    /**
     * Returns whether a particular Tier is visible in a particular view.
     *
     * @return whether a particular Tier is visible in a particular view
     */
    public boolean isVisible(Tier tier, int view) {
        int tierIndex = tiers.indexOf(tier);
        if (tierIndex >= 0) {
            return tierVisibility[tierIndex][view];
        } else {
            return false;
        }
    }

    /**
     * Returns whether a particular Tier is visible in a particular view.
     *
     * @return whether a particular Tier is visible in a particular view
     */
    public boolean isSelected(Tier tier, int view) {
        // This reads the same tierVisibility entry as isVisible.
        int tierIndex = tiers.indexOf(tier);
        if (tierIndex >= 0) {
            return tierVisibility[tierIndex][view];
        } else {
            return false;
        }
    }

    /**
     * Notifies all listeners of changes in the state.
     *
     */
    public void notifyListeners() {
        // Observable.notifyObservers does nothing unless the changed flag is set first.
        setChanged();
        notifyObservers();
    }

    /**
     * Update the tier information in this DisplayState object.
     */
    public void updateTiers() {
        try {
            // The new visibility table is filled before tiers is replaced. This is required
            // because isVisible still looks tiers up in the old vector and array.
            Vector newTiers = this.transcription.getTiers(this.identity);
            boolean[][] newTierVisibility = new boolean[newTiers.size()][Constants.NR_OF_VIEWS];
            Iterator iter = newTiers.iterator();
            int tierIndex = 0;

            while (iter.hasNext()) {
                Tier theTier = (Tier) iter.next();

                for (int view = 0; view < Constants.NR_OF_VIEWS; view++) {
                    // Tiers kept from the old list, matched by indexOf, keep their flags. Newly
                    // added tiers start hidden.
                    newTierVisibility[tierIndex][view] = isVisible(theTier, view);
                }

                tierIndex++;
            }

            tiers = newTiers;
            tierVisibility = newTierVisibility;
            // The control panel redraws on this notification, so its checkbox grid follows the new
            // tier count.
            notifyListeners();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Add a DisplayState listener.
     *
     * @param theListener the listener to add
     * @see mpi.eudico.client.tool.viewer.DisplayStateListener
     */
    public void addDisplayStateListener(DisplayStateListener theListener) {
        addObserver(theListener);
    }

    /**
     * Remove a DisplayState listener.
     *
     * @param theListener the listener to remove
     * @see mpi.eudico.client.tool.viewer.DisplayStateListener
     */
    public void removeDisplayStateListener(DisplayStateListener theListener) {
        deleteObserver(theListener);
    }

    /**
     * Terminate the DisplayState: make known DisplayStateListeners unvisible.
     */
    public void terminate() {
        // Every tier is hidden and listeners are notified while the video window and controller
        // still exist. Only after that are they hidden and dropped.
        Iterator iter = getTierIterator();
        int tier = 0;

        while (iter.hasNext()) {
            Tier theTier = (Tier) iter.next();

            for (int view = 0; view < Constants.NR_OF_VIEWS; view++) {
                setVisible(theTier, view, false);
            }

            tier++;
        }

        notifyListeners();
        videoWindow.getVideoPlayer().deallocate();
        videoWindow.setVisible(false);
        controlPanel.setVisible(false);
        // After terminate, getVideoPlayer and getTranscriptionVideoWindow no longer have a window
        // to use. getVideoPlayer then throws a NullPointerException.
        videoWindow = null;
        controlPanel = null;
        selection = null;
        cursor = null;
    }

    /* (non-Javadoc)
     * @see mpi.eudico.tool.Tool#hasResults()
     */
    public boolean hasResults() {
        return false;
    }

	/* (non-Javadoc)
	 * @see mpi.eudico.tool.Tool#showResults()
	 */
	public void showResults() {		
	}

	/* (non-Javadoc)
	 * @see mpi.eudico.tool.Tool#createConfigurator()
	 */
	public void createConfigurator() {		
	}

	/* (non-Javadoc)
	 * @see mpi.eudico.tool.Tool#hasConfigurator()
	 */
	public boolean hasConfigurator() {
		return false;
	}
	
    /* (non-Javadoc)
     * @see mpi.eudico.tool.Tool#setDataSet(java.util.Vector)
     */
    public void setDataSet(Vector dataTreeNodes) {
    }    

    /**
     * Starts the display tool on a transcription: an .eaf file, a CGN .pri file, or
     * rmi://host:port/NAME, the transcription NAME on a running corpus server. The JVM exits when
     * the controller window is closed.
     */
    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: DisplayState file.eaf | file.pri | rmi://host:port/NAME");
            System.exit(2);
        }
        String user = System.getProperty("user.name");
        Identity id = new Identity(user, "");
        Object transcription;
        if (args[0].startsWith("rmi://")) {
            URI uri = new URI(args[0]);
            CorpusDatabase db = (CorpusDatabase) LocateRegistry.getRegistry(uri.getHost(),
                uri.getPort()).lookup("CorpusDatabase");
            id = db.getIdentity(user, "");
            transcription = findTranscription(db.getCorpora(id), uri.getPath().substring(1), id);
        } else {
            File file = new File(args[0]);
            if (!file.canRead()) {
                System.err.println("Cannot read " + args[0]);
                System.exit(1);
            }
            String name = file.getName().replaceFirst("\\.[^.]*$", "");
            if (args[0].toLowerCase().endsWith(".pri")) {
                transcription = new CGNTranscription(name, null, file.getPath());
            } else {
                transcription = new TranscriptionImpl(name, null, file.getPath(),
                    new EAF20TranscriptionStore());
            }
        }
        if (transcription == null) {
            System.err.println("No transcription " + args[0]);
            System.exit(1);
        }
        DisplayState displayState = new DisplayState(transcription, id);
        displayState.execute();
        displayState.getDisplayControl().addComponentListener(new ComponentAdapter() {
            public void componentHidden(ComponentEvent e) {
                System.exit(0);
            }
        });
    }

    /** The transcription named name in the corpora, their sessions and language resources. */
    private static Transcription findTranscription(Vector nodes, String name, Identity id)
        throws RemoteException {
        for (int i = 0; i < nodes.size(); i++) {
            Object node = nodes.elementAt(i);
            Transcription found = null;
            if (node instanceof Transcription) {
                if (name.equals(((Transcription) node).getName())) {
                    return (Transcription) node;
                }
            } else if (node instanceof Session) {
                found = findTranscription(((Session) node).getLanguageResources(id), name, id);
            } else if (node instanceof Corpus) {
                found = findTranscription(((Corpus) node).getChildren(id), name, id);
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
