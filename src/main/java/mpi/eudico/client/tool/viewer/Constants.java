package mpi.eudico.client.tool.viewer;

import java.awt.Color;
import java.awt.Font;

/**
 * Shared constants of the viewers: the views a DisplayState knows, and the fonts and colours of
 * tag panels and timelines.
 */
public class Constants {
    /** The number of views; the timeline is the one view there is. */
    public static final int NR_OF_VIEWS = 1;
    /** The column headers of the views, one per view. */
    public static final String[] VIEW_NAMES = {"Timeline"};
    /** The index of the timeline view. */
    public static final int TIMELINE_VIEW = 0;

    /** Font of the track labels in a tag panel. */
    public static final Font tagPanelLabelFont = new Font("SansSerif", Font.PLAIN, 10);
    /** Font of the tag values. */
    public static final Font tagPanelValueFont = new Font("SansSerif", Font.PLAIN, 12);
    /** Font of the tag times. */
    public static final Font tagPanelTimeFont = new Font("SansSerif", Font.ITALIC, 10);

    /** Background of a selected tag. */
    public static final Color selectionColor = new Color(204, 204, 255);
    /** Background of the viewers. */
    public static final Color backgroundColor = Color.white;
}
