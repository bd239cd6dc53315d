/*
 * Joins a CGN transcription's tags with an optional audio player and waveform window. Two media
 * clocks are kept: the transcription controller exists for the whole life of the frame, and the
 * audio player only while audio is open. Opening the player copies the controller's time into it,
 * and closing it copies the player's last time back, so the position carries across. Each clock
 * sends its events to the subclass's controllerUpdate and to a listener that moves the waveform's
 * time line. The audio file is located once by setMediaURL and cached for both the player and the
 * waveform.
 */
package mpi.eudico.client.tool.viewer.corex;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.filechooser.FileNameExtensionFilter;

import mpi.eudico.client.tool.viewer.enhanced.ControllerEvent;
import mpi.eudico.client.tool.viewer.enhanced.ControllerListener;
import mpi.eudico.client.tool.viewer.enhanced.TimeEvent;
import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.authorization.NoAccessException;
import mpi.eudico.server.corpora.clom.Tag;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNTranscription;
import mpi.util.OurURL;

/**
 * A frame showing a CGN transcription with its audio: the tags of all tiers in time order, a
 * media clock (the transcription controller, or the audio player while one is open), the audio
 * menu and the waveform window.
 */
public abstract class CGNAudioFrame extends JFrame implements ControllerListener {
    protected CGNTranscription transcription;
    protected Identity identity;
    /** all tags of all tiers, ascending by begin time (stable for equal times) */
    protected Tag[] orderedTags;
    /**
     * This clock is always present and serves as the media time while player is null.
     */
    protected TranscriptionController transcriptionController;
    /** null while no audio is open */
    protected AudioPlayer player;
    /**
     * Once found, it is reused while its file still exists, so the user is asked at most once.
     */
    protected OurURL mediaURL;
    protected WaveformFrame waveformFrame;
    protected JMenu audioMenu;

    private JCheckBoxMenuItem playerItem;
    private JCheckBoxMenuItem waveformItem;
    private JMenuItem playItem;
    private JMenuItem stopItem;

    /** keeps the waveform's time line at the media time */
    private final ControllerListener waveformTime = new ControllerListener() {
        // Registered on both clocks; it reads the time from whichever one is current, the player
        // if open and otherwise the controller.
        public void controllerUpdate(ControllerEvent e) {
            // Events other than TimeEvent, such as StopEvent, are ignored, and nothing happens
            // while no waveform is open.
            if (waveformFrame != null && e instanceof TimeEvent) {
                waveformFrame.getSignalViewer().setMediaTime(player != null
                    ? player.getMediaTime() : transcriptionController.getMediaTime());
            }
        }
    };

    /**
     * Stores the transcription, orders its tags and builds the clock and the audio menu. No
     * player, no waveform and no event is made here: the subclass's fields do not exist yet.
     */
    protected CGNAudioFrame(CGNTranscription transcription, Identity identity) {
        this.transcription = transcription;
        this.identity = identity;
        orderedTags = orderTags(transcription, identity);
        transcriptionController = new TranscriptionController();
        // The subclass receives the controller's events through its controllerUpdate
        // implementation.
        transcriptionController.addControllerListener(this);
        transcriptionController.addControllerListener(waveformTime);
        audioMenu = makeAudioMenu();
        // With DO_NOTHING_ON_CLOSE, closing the window goes only through exit(), which releases
        // the player and waveform before dispose.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exit();
            }
        });
    }

    /**
     * On RemoteException or NoAccessException the error is printed, and the tags gathered so far,
     * possibly none, are still sorted and returned.
     */
    private static Tag[] orderTags(CGNTranscription transcription, Identity identity) {
        Vector tags = new Vector();
        try {
            Iterator tiers = transcription.getTiers(identity).iterator();
            while (tiers.hasNext()) {
                tags.addAll(((Tier) tiers.next()).getTags(identity));
            }
        } catch (RemoteException e) {
            System.err.println("Cannot read the tags: " + e.getMessage());
        } catch (NoAccessException e) {
            System.err.println("No access to the tags: " + e.getMessage());
        }
        Tag[] ordered = (Tag[]) tags.toArray(new Tag[0]);
        // Arrays.sort on objects is stable, so equal begin times keep tier order
        Arrays.sort(ordered, new Comparator() {
            public int compare(Object a, Object b) {
                // Example: tier A has a tag at 300, tier B tags at 100 and 300; the result is
                // B100, A300, B300, with A first among the equal times because of tier order.
                return Long.compare(((Tag) a).getBeginTime(), ((Tag) b).getBeginTime());
            }
        });
        return ordered;
    }

    private JMenu makeAudioMenu() {
        JMenu menu = new JMenu("Audio");
        playerItem = new JCheckBoxMenuItem(new AbstractAction("Audio player") {
            public void actionPerformed(ActionEvent e) {
                // Swing has already toggled the item before the action runs, so isSelected gives
                // the new state; a failed open unticks it again.
                if (playerItem.isSelected()) {
                    playerItem.setSelected(createAudioPlayer());
                } else {
                    destroyAudioPlayer();
                }
            }
        });
        menu.add(playerItem);
        playItem = new JMenuItem(new AbstractAction("Play/Pause") {
            public void actionPerformed(ActionEvent e) {
                if (player != null) {
                    if (player.isPlaying()) {
                        player.stop();
                    } else {
                        player.start();
                    }
                }
            }
        });
        // Enabled by createAudioPlayer and disabled again by destroyAudioPlayer, so it only acts
        // while a player exists.
        playItem.setEnabled(false);
        menu.add(playItem);
        stopItem = new JMenuItem(new AbstractAction("Stop") {
            public void actionPerformed(ActionEvent e) {
                if (player != null) {
                    player.stop();
                }
            }
        });
        stopItem.setEnabled(false);
        menu.add(stopItem);
        menu.addSeparator();
        waveformItem = new JCheckBoxMenuItem(new AbstractAction("Waveform") {
            public void actionPerformed(ActionEvent e) {
                if (waveformItem.isSelected()) {
                    waveformItem.setSelected(createWaveformFrame());
                } else {
                    destroyWaveformFrame();
                }
            }
        });
        menu.add(waveformItem);
        return menu;
    }

    public abstract void controllerUpdate(ControllerEvent e);

    /**
     * Finds the audio file: the transcription's media file, else a file chooser.
     *
     * @return true if the file exists
     */
    protected boolean setMediaURL() {
        if (mediaURL != null && new File(mediaURL.getFile()).exists()) {
            return true;
        }
        File f = null;
        String media = transcription.getMediaFile();
        if (media != null) {
            // The five-character "file:" prefix is cut, e.g. "file:/data/a.wav" becomes
            // "/data/a.wav".
            f = media.startsWith("file:") ? new File(media.substring(5)) : new File(media);
        }
        if (f == null || !f.exists()) {
            // Reached only when the transcription names no file or that file is missing;
            // cancelling the dialog leaves f null and returns false.
            JFileChooser chooser = new JFileChooser();
            chooser.setDialogTitle("Audio file of " + getTitle());
            chooser.setFileFilter(new FileNameExtensionFilter("Wave audio", "wav"));
            f = chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION
                ? chooser.getSelectedFile() : null;
        }
        if (f == null || !f.exists()) {
            return false;
        }
        try {
            mediaURL = new OurURL(f.getAbsoluteFile().toURI().toURL());
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Opens the player on the media file, at the current media time.
     */
    protected boolean createAudioPlayer() {
        // An open player is kept, so a second call creates no second player.
        if (player != null) {
            return true;
        }
        if (!setMediaURL()) {
            return false;
        }
        // The AudioPlayer constructor may block for up to five seconds while JMF prefetches.
        player = new AudioPlayer(mediaURL.toURL());
        if (player.isClockOnly()) {
            System.out.println("No sound device: the audio player runs silently on a JMF clock.");
        }
        player.addControllerListener(this);
        player.addControllerListener(waveformTime);
        playItem.setEnabled(true);
        stopItem.setEnabled(true);
        // Ticking here keeps the menu right when this is called from code rather than from the
        // menu.
        playerItem.setSelected(true);
        // This runs after the listeners are added, so the TimeEvent from setMediaTime already
        // reaches this frame and the waveform.
        player.setMediaTime(transcriptionController.getMediaTime());
        return true;
    }

    /**
     * Stops and closes the player; the transcription controller takes over its media time.
     */
    protected void destroyAudioPlayer() {
        if (player == null) {
            return;
        }
        // The local reference lets the time be read after the field is cleared.
        AudioPlayer p = player;
        // close() fires its StopEvent while the player field is still set.
        p.close();
        player = null;
        playItem.setEnabled(false);
        stopItem.setEnabled(false);
        playerItem.setSelected(false);
        // Example: a player stopped at 12340 ms leaves the controller at 12340 ms.
        transcriptionController.setMediaTime(p.getMediaTime());
    }

    protected boolean createWaveformFrame() {
        if (waveformFrame != null) {
            return true;
        }
        if (!setMediaURL()) {
            return false;
        }
        try {
            // If the file cannot be read, the error is printed and false is returned, which
            // unticks the menu item.
            waveformFrame = new WaveformFrame("Waveform " + getTitle(), mediaURL.toURL());
        } catch (Exception e) {
            System.err.println("Cannot read " + mediaURL + ": " + e.getMessage());
            return false;
        }
        // Closing the waveform window clears the field and unticks the item, the same as using the
        // menu.
        waveformFrame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                destroyWaveformFrame();
            }
        });
        waveformFrame.getSignalViewer().setMediaTime(player != null ? player.getMediaTime()
            : transcriptionController.getMediaTime());
        // Placed directly below this frame.
        waveformFrame.setLocation(getX(), getY() + getHeight());
        waveformFrame.setVisible(true);
        waveformItem.setSelected(true);
        return true;
    }

    protected void destroyWaveformFrame() {
        // With no waveform open, only the menu item is unticked.
        if (waveformFrame != null) {
            waveformFrame.dispose();
            waveformFrame = null;
        }
        waveformItem.setSelected(false);
    }

    /**
     * Closes the player and the waveform, then the frame.
     */
    protected void exit() {
        if (player != null) {
            AudioPlayer p = player;
            // The field is cleared before close, so listeners see no player during its StopEvent;
            // the controller's time is not updated here.
            player = null;
            p.close();
        }
        destroyWaveformFrame();
        dispose();
    }
}
