package mpi.eudico.client.tool.viewer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JPanel;

import mpi.eudico.server.corpora.clom.CodeGroup;
import mpi.eudico.server.corpora.clom.Tag;

/**
 * A small panel that shows one tag: its values (each labelled with the code group's track of the
 * same index), its times, and optionally a label, a playing box at the left and a cursor box.
 * Subclasses set the geometry fields themselves and override drawTagBox.
 */
public class TagPanel extends JPanel {
    private static final int LINE_MARGIN = 4;
    /** The track names. */
    protected Vector labels = new Vector();
    /** The tag's values. */
    protected Vector values = new Vector();
    protected Tag tag;
    protected int width;
    protected int height;
    protected Dimension dimension = new Dimension();
    protected int playingBoxX, playingBoxY, playingBoxWidth, playingBoxHeight;
    protected int tagBoxX, tagBoxY, tagBoxWidth, tagBoxHeight;
    protected boolean showPlayingBox;
    protected boolean showCursorBox;
    protected boolean showLabel;
    protected String labelText = "";
    protected Color labelColor = Color.lightGray;
    protected boolean selected;
    protected boolean playing;
    /** The tag's times, e.g. "00:01:02.345 - 00:01:04.000". */
    protected String timeString = "";
    protected int x, y;
    /** Whether setTag sizes the panel to the tag (the code group form). */
    private boolean sizeToTag;

    public TagPanel() {
    }

    /**
     * A panel that sizes itself to the tag, labelled with the code group's tracks.
     *
     * @param codeGroup the code group of the tag's tier (may be null)
     */
    public TagPanel(CodeGroup codeGroup) {
        if (codeGroup != null && codeGroup.getTrackNames() != null) {
            labels = new Vector(codeGroup.getTrackNames());
        }
        sizeToTag = true;
    }

    /**
     * Sets the tag, its values and its time text.
     *
     * @param tag the tag
     */
    public void setTag(Tag tag) {
        this.tag = tag;
        values = tag.getValues() == null ? new Vector() : tag.getValues();
        timeString = ViewerTools.toString(tag.getBeginTime() / 1000.0) + " - "
            + ViewerTools.toString(tag.getEndTime() / 1000.0);
        if (sizeToTag) {
            sizeToValues();
        }
    }

    /**
     * Sets the tag; subclasses may lay it out with the graphics context.
     */
    public void setTag(Tag tag, Graphics g) {
        setTag(tag);
    }

    /** One line per value and one for the times. */
    private void sizeToValues() {
        FontMetrics valueMetrics = getFontMetrics(Constants.tagPanelValueFont);
        int textWidth = getFontMetrics(Constants.tagPanelTimeFont).stringWidth(timeString);
        for (int i = 0; i < values.size(); i++) {
            textWidth = Math.max(textWidth, valueMetrics.stringWidth(valueLine(i)));
        }
        width = textWidth + 2 * LINE_MARGIN + 2;
        height = (values.size() + 1) * (valueMetrics.getHeight()) + 2 * LINE_MARGIN;
        dimension = new Dimension(width, height);
        tagBoxX = 0;
        tagBoxY = 0;
        tagBoxWidth = width;
        tagBoxHeight = height;
    }

    /** "label: value" for value i; values that are Vectors (CGN tuples) show as their elements. */
    private String valueLine(int i) {
        String label = i < labels.size() ? labels.elementAt(i) + ": " : "";
        return label + String.valueOf(values.elementAt(i));
    }

    public Tag getTag() {
        return tag;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public void setLabelColor(Color labelColor) {
        this.labelColor = labelColor;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        repaint();
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        repaint();
    }

    public Dimension getPreferredSize() {
        return dimension;
    }

    /** Draws the playing box, the cursor box if shown, then the tag box. */
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (showPlayingBox) {
            drawPlayingBox(g);
        }
        if (showCursorBox) {
            drawCursorBox(g);
        }
        drawTagBox(g);
    }

    /** The box at the left, in a highlight colour while the tag plays. */
    protected void drawPlayingBox(Graphics g) {
        g.setColor(playing ? Color.red : Constants.backgroundColor);
        g.fillRect(playingBoxX, playingBoxY, playingBoxWidth - 1, playingBoxHeight - 1);
        drawBorder(g, playingBoxX, playingBoxY, playingBoxWidth, playingBoxHeight);
    }

    /** A frame around the tag box, marking the cursor. */
    protected void drawCursorBox(Graphics g) {
        g.setColor(Color.blue);
        g.drawRect(tagBoxX + 1, tagBoxY + 1, tagBoxWidth - 3, tagBoxHeight - 3);
    }

    /** The values, one line each, the times and the label. */
    protected void drawTagBox(Graphics g) {
        if (selected) {
            g.setColor(Constants.selectionColor);
            g.fillRect(tagBoxX, tagBoxY, tagBoxWidth - 1, tagBoxHeight - 1);
        }
        drawBorder(g, tagBoxX, tagBoxY, tagBoxWidth, tagBoxHeight);
        g.setColor(Color.black);
        g.setFont(Constants.tagPanelValueFont);
        int lineHeight = g.getFontMetrics().getHeight();
        x = tagBoxX + LINE_MARGIN;
        y = tagBoxY + LINE_MARGIN + g.getFontMetrics().getAscent();
        for (int i = 0; i < values.size(); i++) {
            g.drawString(valueLine(i), x, y);
            y += lineHeight;
        }
        g.setFont(Constants.tagPanelTimeFont);
        g.drawString(timeString, x, y);
        if (showLabel && labelText.length() > 0) {
            g.setFont(Constants.tagPanelLabelFont);
            int labelWidth = g.getFontMetrics().stringWidth(labelText) + 4;
            int labelX = tagBoxX + tagBoxWidth - labelWidth - LINE_MARGIN;
            g.setColor(labelColor);
            g.fillRect(labelX, y - g.getFontMetrics().getAscent(), labelWidth, g.getFontMetrics().getHeight());
            g.setColor(Color.black);
            g.drawString(labelText, labelX + 2, y);
        }
    }

    /** A black rectangle. */
    protected void drawBorder(Graphics g, int x, int y, int w, int h) {
        g.setColor(Color.black);
        g.drawRect(x, y, w - 1, h - 1);
    }
}
