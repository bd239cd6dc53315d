package mpi.eudico.client.tool.viewer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The video window of a transcription: the player's picture (if the media has one), Play and Stop,
 * and a JMFPlayerTimeControl that shows the running media time.
 */
public class TranscriptionVideoWindow extends JFrame {
    private final VideoPlayer player;

    /**
     * @param title the transcription name
     * @param player the player
     * @param clock the clock controller of the player, which keeps the time label running
     */
    public TranscriptionVideoWindow(String title, VideoPlayer player, TimeLineController clock) {
        super(title);
        this.player = player;
        Component visual = player.getVisualComponent();
        if (visual != null) {
            getContentPane().add(visual, BorderLayout.CENTER);
        }
        JMFPlayerTimeControl timeControl = new JMFPlayerTimeControl(player);
        clock.addControllerListener(timeControl);
        player.addControllerListener(timeControl);
        JButton play = new JButton("Play");
        play.addActionListener(e -> player.start());
        JButton stop = new JButton("Stop");
        stop.addActionListener(e -> player.stop());
        JPanel controls = new JPanel(new FlowLayout());
        controls.add(play);
        controls.add(stop);
        controls.add(timeControl);
        getContentPane().add(controls, BorderLayout.SOUTH);
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        pack();
    }

    public VideoPlayer getVideoPlayer() {
        return player;
    }
}
