/*
 * Builds the main editor window for one transcription around a media player, with Play and Stop
 * buttons, a time display and a View menu that opens a grid viewer. The constructor works out the
 * media duration, makes the player and wires a time control to it. openGridViewer replaces any
 * open grid viewer with a new one on the first tier. gridViewerForTier moves the grid viewer's
 * listener onto the TimeLineController of a given tier. That controller is made on first use and
 * then kept per tier, and the frame's selection, cursor and player are passed on to the grid
 * viewer.
 */
package mpi.eudico.client.tool.viewer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.File;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.authorization.NoAccessException;
import mpi.eudico.server.corpora.clom.MediaObject;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.clom.Transcription;
import mpi.eudico.server.corpora.clomimpl.abstr.TranscriptionImpl;
import mpi.eudico.server.corpora.clomimpl.dobes.EAF20TranscriptionStore;
import mpi.eudico.server.corpora.util.DurationUnknownException;

/**
 * The main window of the annotation editor for one transcription: the media player with its
 * picture, Play/Stop and the time label, and a View menu that opens the grid viewer of a tier.
 */
public class EudicoAnnotationFrame extends JFrame {
    private final Transcription transcription;
    private final Identity identity;
    /**
     * One selection and one cursor, built on that selection, are shared by the viewers opened from
     * this frame.
     */
    private final Selection selection = new Selection();
    private final Cursor cursor = new Cursor(selection);
    private final VideoPlayer player;
    private final long durationMs;
    /** Tier -> that tier's TimeLineController. */
    private final Hashtable tierControllers = new Hashtable();
    private EATGridViewer gridViewer;
    private TimeLineController gridViewerController;

    /**
     * @param transcription the transcription
     * @param identity the identity it is opened under
     */
    public EudicoAnnotationFrame(Transcription transcription, Identity identity)
        throws RemoteException {
        super(transcription.getName());
        this.transcription = transcription;
        this.identity = identity;
        MediaObject media = transcription.getMediaObject();
        // With no media object the duration is 0. If the media cannot give its duration, the
        // transcription's latest time is used, raised to 0 if it is negative.
        long duration = 0;
        try {
            duration = media == null ? 0 : media.getDuration();
        } catch (DurationUnknownException e) {
            duration = Math.max(0, transcription.getLatestTime());
        }
        durationMs = duration;
        player = new VideoPlayer(media == null ? null : media.getMediaURL(), durationMs);

        // The time control listens both to the player and to a TimeLineController wrapping the
        // same player. That controller is not kept anywhere.
        JMFPlayerTimeControl timeControl = new JMFPlayerTimeControl(player);
        player.addControllerListener(timeControl);
        new TimeLineController(player).addControllerListener(timeControl);
        Component visual = player.getVisualComponent();
        // The picture is added only when the player supplies a visual component.
        if (visual != null) {
            getContentPane().add(visual, BorderLayout.CENTER);
        }
        JButton play = new JButton("Play");
        play.addActionListener(e -> player.start());
        JButton stop = new JButton("Stop");
        stop.addActionListener(e -> player.stop());
        JPanel controls = new JPanel(new FlowLayout());
        controls.add(play);
        controls.add(stop);
        controls.add(timeControl);
        getContentPane().add(controls, BorderLayout.SOUTH);

        JMenuItem gridItem = new JMenuItem("Grid view");
        gridItem.addActionListener(e -> openGridViewer());
        Vector tiers = transcription.getTiers(identity);
        // The menu item is enabled only when there is at least one tier, because openGridViewer
        // takes the first tier.
        gridItem.setEnabled(tiers != null && !tiers.isEmpty());
        JMenu viewMenu = new JMenu("View");
        viewMenu.add(gridItem);
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(viewMenu);
        setJMenuBar(menuBar);
        // Closing this window ends the whole application.
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        pack();
    }

    /**
     * Opens a frame on a new, empty transcription.
     *
     * @param author the author
     * @param mediaFile the main media file
     */
    public static void userDialogNew(String author, String mediaFile) {
        try {
            TranscriptionImpl transcription = new TranscriptionImpl("New Transcription", null);
            transcription.setAuthor(author);
            transcription.setMainMediaFile(mediaFile);
            new EudicoAnnotationFrame(transcription, new Identity(System.getProperty("user.name"), ""))
                .setVisible(true);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the frame on an existing .eaf file.
     *
     * @param args the file
     */
    public static void main(String[] args) throws RemoteException {
        // A wrong argument count exits with status 2, and an unreadable file with status 1.
        if (args.length != 1) {
            System.err.println("usage: EudicoAnnotationFrame file.eaf");
            System.exit(2);
        }
        File file = new File(args[0]);
        if (!file.canRead()) {
            System.err.println("Cannot read " + args[0]);
            System.exit(1);
        }
        // The transcription name is the file name without its last extension: "talk.eaf" gives
        // "talk", "a.b.eaf" gives "a.b", and "talk" stays "talk".
        TranscriptionImpl transcription = new TranscriptionImpl(
            file.getName().replaceFirst("\\.[^.]*$", ""), null, file.getPath(),
            new EAF20TranscriptionStore());
        new EudicoAnnotationFrame(transcription, new Identity(System.getProperty("user.name"), ""))
            .setVisible(true);
    }

    /**
     * Opens the grid viewer on the first tier, replacing one that is open.
     *
     * @return the grid viewer
     */
    public EATGridViewer openGridViewer() {
        try {
            // An open grid viewer is taken off its controller, destroyed and disposed before the
            // new one is made.
            if (gridViewer != null) {
                gridViewerController.removeControllerListener(gridViewer);
                gridViewer.destroy();
                gridViewer.dispose();
            }
            Tier tier = (Tier) transcription.getTiers(identity).firstElement();
            gridViewer = new EATGridViewer(this, transcription, tier, selection, cursor, player, identity);
            gridViewer.initialize(tier, player);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return gridViewer;
    }

    /**
     * Attaches the grid viewer to the TimeLineController of its (new) tier.
     *
     * @param tier the tier the grid viewer now shows
     */
    public void gridViewerForTier(Tier tier) {
        if (gridViewerController != null) {
            gridViewerController.removeControllerListener(gridViewer);
        }
        // Controllers are cached per tier in tierControllers, so going back to a tier reuses its
        // controller and the tags it already read.
        gridViewerController = (TimeLineController) tierControllers.get(tier);
        if (gridViewerController == null) {
            // If reading the tags fails, the controller is built on an empty tag list.
            Vector tags = new Vector();
            try {
                tags = tier.getTags(identity);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (NoAccessException e) {
                e.printStackTrace();
            }
            // The new controller segments the player's time by the tier's tags over the full
            // duration in ms.
            gridViewerController = new TimeLineController(player, new TierSegmentation(tags, durationMs));
            tierControllers.put(tier, gridViewerController);
        }
        // The grid viewer listens to exactly one tier controller at a time, because the old one is
        // detached first.
        gridViewerController.addControllerListener(gridViewer);
    }

    public Transcription getTranscription() {
        return transcription;
    }

    public VideoPlayer getVideoPlayer() {
        return player;
    }
}
