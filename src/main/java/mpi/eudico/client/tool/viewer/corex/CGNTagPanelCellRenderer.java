package mpi.eudico.client.tool.viewer.corex;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

/**
 * An implementation of the javax.swing.ListCellRenderer interface.
 *
 */
public class CGNTagPanelCellRenderer implements ListCellRenderer {
    private final JScrollPane scrollPane;

    /**
	 * Constructor.
	 * 
	 * @param scrollPane the scrollpane
	 */
	protected CGNTagPanelCellRenderer(JScrollPane scrollPane) {
		this.scrollPane = scrollPane;
	}

    /**
     * Overrides the CellRenderer method and sets the tag panel's width
     * relative to the viewport's width.
     *
     * @param list the List
     * @param value the object to be rendered
     * @param index the index of the object
     * @param isSelected the selection state
     * @param cellHasFocus the focus state
     *
	 * @return the Component
     * @see javax.swing.ListCellRenderer getListCellRendererComponent
     */
    public Component getListCellRendererComponent(JList list,
        Object value, int index, boolean isSelected, boolean cellHasFocus) {
        CGNTagPanel panel = (CGNTagPanel) value;
        // The panel keeps its previous width while the viewport has no width yet, e.g. before the
        // first layout.
        if (scrollPane.getViewportBorderBounds().getWidth() > 0) {
            // setWidth recalculates the layout, so every render adapts the panel to the current
            // viewport width.
            panel.setWidth((int) scrollPane.getViewportBorderBounds().getWidth());
        }
        return panel;
    }
}
