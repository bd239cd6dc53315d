package mpi.eudico.util;

import java.awt.Dimension;

import javax.swing.JComboBox;

/**
 * A combo box whose popup list may be wider than the box itself.
 */
public class SteppedComboBox extends JComboBox {
    private int popupWidth;
    private boolean layingOut;

    public SteppedComboBox() {
    }

    /** The width of the popup list; never less than the box's own width. */
    public void setPopupWidth(int width) {
        popupWidth = width;
    }

    public void doLayout() {
        try {
            layingOut = true;
            super.doLayout();
        } finally {
            layingOut = false;
        }
    }

    /** The popup takes its width from here, the box's own layout does not. */
    public Dimension getSize() {
        Dimension size = super.getSize();
        if (!layingOut) {
            size.width = Math.max(size.width, popupWidth);
        }
        return size;
    }
}
