/*
 * Shows a player's current media time in a bordered label and lets the user jump to a new time.
 * Timeline and stop events from the player's controller re-read the media time and format it into
 * the label. A click stops playback, asks for a typed time, and seeks the player if the text
 * parses.
 */
package mpi.eudico.client.tool.viewer;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.StopEvent;
import javax.media.Time;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.border.BevelBorder;

public class JMFPlayerTimeControl extends JLabel implements ControllerListener {
    private static final int updateFrequency = 3;
    private VideoPlayer player;
    /**
     * Set while the goto dialog is open, so any click that arrives in that time does nothing
     * instead of opening a second dialog.
     */
    private boolean handlingInput;
    private int updates;

    public JMFPlayerTimeControl(VideoPlayer player) {
        super(" 00:00:00.000 ");
        this.player = player;
        this.setFont(new Font("SansSerif", Font.PLAIN, 14));
        this.setForeground(Color.black);
        this.setBorder(new BevelBorder(BevelBorder.LOWERED));
        this.addMouseListener(new MouseHandler(this));
        this.handlingInput = false;
    }

    /**
     * Both event kinds refresh the text the same way, from the player's time when the event is
     * handled rather than from data in the event.
     */
    public void controllerUpdate(ControllerEvent event) {
        if (event instanceof TimeLineEvent) {
            setText(ViewerTools.toString(player.getMediaTime().getSeconds()));
        }
        if (event instanceof StopEvent) {
            setText(ViewerTools.toString(player.getMediaTime().getSeconds()));
        }
    }

    private static class MouseHandler extends MouseAdapter {
        private final JMFPlayerTimeControl timeControl;

        private MouseHandler(JMFPlayerTimeControl timeControl) {
            this.timeControl = timeControl;
        }

        @Override
		public void mouseClicked(MouseEvent e) {
            if (!timeControl.handlingInput) {
                timeControl.handlingInput = true;
                // Playback stops before the modal prompt so that the time does not move while the
                // user types.
                timeControl.player.stop();
                String newTime = JOptionPane.showInputDialog(null, "new media time hh:mm:ss.sss",
                        "Goto", JOptionPane.PLAIN_MESSAGE);
                // A cancelled dialog returns null and an empty entry returns ""; both leave the
                // media time unchanged.
                if (newTime != null && !(newTime.equals(""))) {
                    double seconds = ViewerTools.toSeconds(newTime);
                    // A negative result counts as a parse failure, so only times of zero or later
                    // reach setMediaTime.
                    if (seconds >= 0) {
                        timeControl.player.setMediaTime(new Time(seconds));
                    } else {
                        JOptionPane.showMessageDialog(null,
                                "Unknown time format, please use hh:mm:ss.sss", "Input error",
                                JOptionPane.ERROR_MESSAGE);
                    }
                }
                // Cleared on the cancel, bad-input and success paths, so the next click can open
                // the dialog again.
                timeControl.handlingInput = false;
            }
        }
    }
}
