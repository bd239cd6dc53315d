/*
 * Reads a .wav file once, in the constructor, into per-10-ms peaks of the first channel scaled to
 * -1..1, and paints a ten-second window of them around the media time. Painting only merges stored
 * peaks per pixel and never rereads the audio. The setters and updateSelection just store their
 * value and repaint; paintComponent derives the visible range through getViewBegin.
 */
package mpi.eudico.client.tool.viewer.corex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JComponent;

import mpi.eudico.client.tool.viewer.enhanced.Selection;
import mpi.eudico.client.tool.viewer.enhanced.SelectionListener;

/**
 * Draws the waveform of a .wav file around the media time, with the selection in its colour and
 * the media time as a line. The samples are read with javax.sound.sampled and kept as the
 * minimum and maximum of the first channel per 10 ms.
 */
public class SignalViewer extends JComponent implements SelectionListener {
    /** ms per stored peak */
    private static final int RESOLUTION = 10;
    /** the length of time shown */
    private static final long VISIBLE_MS = 10000;

    private final float[] min;
    private final float[] max;
    private final long duration;
    private Selection selection;
    private Color selectionColor = Color.red;
    private long mediaTime;

    /**
     * Reads the samples of the file.
     */
    public SignalViewer(URL wav) throws IOException, UnsupportedAudioFileException {
        InputStream raw = new BufferedInputStream(wav.openStream());
        AudioInputStream in = AudioSystem.getAudioInputStream(raw);
        try {
            AudioFormat src = in.getFormat();
            // Signed 16-bit little-endian PCM with the source's rate and channels, so the loop
            // below can read each sample as two bytes, low byte first.
            AudioFormat pcm = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED,
                src.getSampleRate(), 16, src.getChannels(), 2 * src.getChannels(),
                src.getSampleRate(), false);
            // Converted through AudioSystem only when the source has another format.
            AudioInputStream s = src.matches(pcm) ? in : AudioSystem.getAudioInputStream(pcm, in);
            int frameSize = pcm.getFrameSize();
            // Frames in 10 ms, e.g. 441 at 44100 Hz; at least 1 so rates below 100 Hz still
            // advance.
            int framesPerPeak = Math.max(1, (int) (pcm.getSampleRate() * RESOLUTION / 1000));
            long frames = in.getFrameLength();
            // With an unknown length the arrays start at 1024 peaks and double as needed; the
            // extra 1 covers a last, partial peak.
            int n = frames > 0 ? (int) (frames / framesPerPeak) + 1 : 1024;
            float[] mins = new float[n];
            float[] maxs = new float[n];
            byte[] buf = new byte[framesPerPeak * frameSize];
            int count = 0;
            int read;
            while ((read = readFully(s, buf)) > 0) {
                if (count == mins.length) {
                    mins = java.util.Arrays.copyOf(mins, count * 2);
                    maxs = java.util.Arrays.copyOf(maxs, count * 2);
                }
                // Starting at 0 makes every peak include the zero line, so a block of only
                // positive samples has a minimum of 0.
                float lo = 0;
                float hi = 0;
                // Steps one frame at a time and reads only its first two bytes, the first channel;
                // the last peak may cover fewer bytes than the buffer.
                for (int i = 0; i + 1 < read; i += frameSize) {
                    // The high byte keeps its sign, the low byte is masked; dividing by 32768
                    // gives -1 up to just below 1.
                    float v = (short) ((buf[i] & 0xff) | (buf[i + 1] << 8)) / 32768f;
                    lo = Math.min(lo, v);
                    hi = Math.max(hi, v);
                }
                mins[count] = lo;
                maxs[count] = hi;
                count++;
            }
            min = java.util.Arrays.copyOf(mins, count);
            max = java.util.Arrays.copyOf(maxs, count);
            // Each peak, partial or not, counts as 10 ms: 132520 frames at 44100 Hz give 300 full
            // peaks plus one partial, so 301 peaks and 3010 ms.
            duration = (long) count * RESOLUTION;
        } finally {
            in.close();
        }
        setPreferredSize(new Dimension(600, 150));
        setBackground(Color.white);
        setOpaque(true);
    }

    private static int readFully(InputStream in, byte[] buf) throws IOException {
        int total = 0;
        while (total < buf.length) {
            int n = in.read(buf, total, buf.length - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total;
    }

    public void setSelectionObject(Selection s) {
        selection = s;
        repaint();
    }

    public void setSelectionColor(Color c) {
        selectionColor = c;
        repaint();
    }

    public void updateSelection() {
        repaint();
    }

    public void setMediaTime(long ms) {
        mediaTime = ms;
        repaint();
    }

    /**
     * @return the first ms shown: the media time is kept in the middle where possible
     */
    long getViewBegin() {
        // Files of at most ten seconds start at 0; otherwise, with duration 60000, media time
        // 30000 gives 25000, 3000 gives 0 and 58000 gives 50000.
        if (duration <= VISIBLE_MS) {
            return 0;
        }
        long begin = mediaTime - VISIBLE_MS / 2;
        return Math.max(0, Math.min(begin, duration - VISIBLE_MS));
    }

    protected void paintComponent(Graphics g) {
        int w = getWidth();
        int h = getHeight();
        g.setColor(getBackground());
        g.fillRect(0, 0, w, h);
        if (w <= 0 || h <= 0) {
            return;
        }
        long begin = getViewBegin();
        // Files shorter than ten seconds fill the whole width, and the max with 1 keeps an empty
        // file from giving 0; at width 600 a long file gets about 16.7 ms per pixel.
        double msPerPixel = Math.min(VISIBLE_MS, Math.max(duration, 1)) / (double) w;

        if (selection != null && selection.getEndTime() > selection.getBeginTime()) {
            int x1 = (int) ((selection.getBeginTime() - begin) / msPerPixel);
            int x2 = (int) ((selection.getEndTime() - begin) / msPerPixel);
            g.setColor(new Color(selectionColor.getRed(), selectionColor.getGreen(),
                selectionColor.getBlue(), 60));
            g.fillRect(x1, 0, Math.max(1, x2 - x1), h);
        }

        int mid = h / 2;
        for (int x = 0; x < w; x++) {
            long t = begin + (long) (x * msPerPixel);
            // Peaks from to to cover this pixel's time; past the last peak the rest of the width
            // stays blank.
            int from = (int) (t / RESOLUTION);
            int to = (int) ((begin + (long) ((x + 1) * msPerPixel)) / RESOLUTION);
            if (from >= min.length) {
                break;
            }
            float lo = 0;
            float hi = 0;
            for (int i = from; i <= Math.min(to, min.length - 1); i++) {
                lo = Math.min(lo, min[i]);
                hi = Math.max(hi, max[i]);
            }
            boolean inSel = selection != null && t >= selection.getBeginTime()
                && t < selection.getEndTime();
            g.setColor(inSel ? selectionColor : Color.darkGray);
            // Scaled by half the height, so 1 reaches the top and -1 the bottom.
            g.drawLine(x, mid - (int) (hi * mid), x, mid - (int) (lo * mid));
        }

        int xt = (int) ((mediaTime - begin) / msPerPixel);
        g.setColor(Color.blue);
        g.drawLine(xt, 0, xt, h);
        g.setColor(Color.black);
        // m:ss.mmm, e.g. 75250 ms gives 1:15.250.
        g.drawString(String.format("%d:%02d.%03d", mediaTime / 60000, mediaTime / 1000 % 60,
            mediaTime % 1000), 4, h - 4);
    }
}
