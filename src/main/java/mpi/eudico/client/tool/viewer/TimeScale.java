package mpi.eudico.client.tool.viewer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * A ruler of media seconds above (position 0) or below (position 1) a timeline. Time 0 lies at x =
 * margin; a tick marks every second, a longer tick with a time label every few seconds.
 */
public class TimeScale extends JComponent {
    private static final int HEIGHT = 20;
    private static final Font FONT = new Font("SansSerif", Font.PLAIN, 10);
    private final int mediaWidth;
    private final int pixelsPerSecond;
    private final int margin;
    private final int position;
    private final Dimension dimension;

    /**
     * @param mediaWidth the width of the media time in pixels
     * @param pixelsPerSecond the resolution
     * @param margin the empty pixels before and after the media time
     * @param position 0 for the upper scale, 1 for the lower
     */
    public TimeScale(int mediaWidth, int pixelsPerSecond, int margin, int position) {
        this.mediaWidth = mediaWidth;
        this.pixelsPerSecond = pixelsPerSecond;
        this.margin = margin;
        this.position = position;
        dimension = new Dimension(mediaWidth + 2 * margin, HEIGHT);
    }

    public Dimension getPreferredSize() {
        return dimension;
    }

    public Dimension getMinimumSize() {
        return dimension;
    }

    /** The fixed height, also before the layout. */
    public int getHeight() {
        return HEIGHT;
    }

    protected void paintComponent(Graphics g) {
        Rectangle clip = g.getClipBounds();
        if (clip == null) {
            clip = new Rectangle(0, 0, dimension.width, HEIGHT);
        }
        g.setColor(Constants.backgroundColor);
        g.fillRect(clip.x, clip.y, clip.width, clip.height);
        g.setColor(Color.black);
        g.setFont(FONT);
        FontMetrics metrics = g.getFontMetrics();
        int pps = Math.max(1, pixelsPerSecond);
        // Labelled seconds lie far enough apart for their text.
        int labelStep = Math.max(1, (metrics.stringWidth("00:00:00") + 10 + pps - 1) / pps);
        int first = Math.max(0, (clip.x - margin) / pps - 1);
        int last = Math.min(mediaWidth / pps, (clip.x + clip.width - margin) / pps + 1);
        int baseline = position == 0 ? HEIGHT - 1 : 0;
        g.drawLine(margin, baseline, margin + mediaWidth, baseline);
        for (int second = first; second <= last; second++) {
            int x = margin + second * pps;
            boolean labelled = second % labelStep == 0;
            int tick = labelled ? 8 : 4;
            if (position == 0) {
                g.drawLine(x, HEIGHT - 1 - tick, x, HEIGHT - 1);
            } else {
                g.drawLine(x, 0, x, tick);
            }
            if (labelled) {
                String label = ViewerTools.toString(second).substring(0, 8);
                int y = position == 0 ? metrics.getAscent() : HEIGHT - 2;
                g.drawString(label, x - metrics.stringWidth(label) / 2, y);
            }
        }
    }
}
