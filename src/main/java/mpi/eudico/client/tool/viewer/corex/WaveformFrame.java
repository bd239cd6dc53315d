/*
 * Puts a SignalViewer built from the given .wav URL into a frame sized to its preferred size; the
 * whole file is read during construction, and read errors propagate from the constructor.
 */
package mpi.eudico.client.tool.viewer.corex;

import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JFrame;

/**
 * A window showing the waveform of the viewer's audio file.
 */
public class WaveformFrame extends JFrame {
    private final SignalViewer signalViewer;

    public WaveformFrame(String title, URL wav) throws IOException, UnsupportedAudioFileException {
        super(title);
        signalViewer = new SignalViewer(wav);
        getContentPane().add(signalViewer);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        pack();
    }

    public SignalViewer getSignalViewer() {
        return signalViewer;
    }
}
