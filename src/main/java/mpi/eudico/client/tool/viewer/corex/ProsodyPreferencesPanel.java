/*
 * Builds a preferences panel for prosody track display: a checkbox for showing all prosody
 * symbols, and a five-row table that gives each prosodic type a bold-font flag and a color. Edits
 * go into the newValues map first. doSave copies newValues into oldValues and writes each entry to
 * CorexPrefs, while doCancel and the undo button copy oldValues back into newValues, the checkbox
 * and the table. The restore button puts the CGNProsodyConstants colors and bold for every type
 * into newValues and the table, without saving. Table row i, prosodyLabels[i] and prosAttr[i] all
 * refer to the same prosodic type, and the handlers depend on that order.
 */
package mpi.eudico.client.tool.viewer.corex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

import mpi.eudico.server.corpora.clomimpl.cgn.CGNProsodyConstants;
import mpi.metadata.util.PreferenceController;

public class ProsodyPreferencesPanel extends
        AbstractColorPreferencePanel implements ActionListener, CellEditorListener {

    private final ImageIcon PROS_ICON = new ImageIcon(this.getClass()
            .getResource("/mpi/eudico/client/tool/viewer/resources/prosodypref.gif"),
            "Prosody");

    /**
     * Row labels, which are also the map keys for each type's Color in oldValues and newValues;
     * index i matches table row i.
     */
    public final String[] prosodyLabels = new String[] {"Prominent",
                                                        "Length",
                                                        "Auto boundary",
                                                        "Strong boundary",
                                                        "Weak boundary"};

    /**
     * Column titles; createTable and the table model look columns up by these strings, so renaming
     * one changes which column gets the renderers and which cells are editable.
     */
    public final String[] headers = new String[] {"Prosodic type",
                                                  "Symbol",
                                                  "Bold font",
                                                  "Color"};

    /**
     * Map keys for each type's bold-font Boolean, indexed like prosodyLabels; editingStopped picks
     * the key by table row.
     */
    public final String[] prosAttr = new String[] {"prom",
                                                   "length",
                                                   "auto",
                                                   "strong",
                                                   "weak"};

    private JTable table;

    /**
     * Kept as a field so the symbol action, restoreDefaults and restoreOldValues can read or set
     * its state.
     */
    private JCheckBox symbolCB;

    /**
     * Creates a new ProsodyPreferencesPanel instance
     */
    public ProsodyPreferencesPanel() {
        super();
        setIcon(PROS_ICON);

        initPanel();
    }

    /**
     * Creates a new ProsodyPreferencesPanel instance
     *
     * @param c the controller
     */
    public ProsodyPreferencesPanel(PreferenceController c) {
        super(c);
        setIcon(PROS_ICON);

        initPanel();
    }

    public String getName() {
        return "Prosody panel";
    }

    /**
     * Stores the changed values in the preferences.
     */
    public void doSave() {
        // Writes nothing when no entry differs from the saved values; otherwise the pending values
        // become the saved ones before the eleven properties are written.
        if (!oldValues.equals(newValues)) {
            // copy current values to old table/hashtable
            oldValues = new Hashtable(newValues);
            // Each preference is written from the saved copy: colors are read under the labels and
            // bold flags under the prosAttr keys.
            CorexPrefs.setProperty("prosody.useAllSymbols",
                (Boolean) oldValues.get("symbol"));
            CorexPrefs.setProperty("prosody.prominentColor",
                (Color) oldValues.get(prosodyLabels[0]));
            CorexPrefs.setProperty("prosody.lengthColor",
                (Color) oldValues.get(prosodyLabels[1]));
            CorexPrefs.setProperty("prosody.autoColor",
                (Color) oldValues.get(prosodyLabels[2]));
            CorexPrefs.setProperty("prosody.strongColor",
                (Color) oldValues.get(prosodyLabels[3]));
            CorexPrefs.setProperty("prosody.weakColor",
                (Color) oldValues.get(prosodyLabels[4]));
            CorexPrefs.setProperty("prosody.prominent.bold",
                (Boolean) oldValues.get(prosAttr[0]));
            CorexPrefs.setProperty("prosody.length.bold",
                (Boolean) oldValues.get(prosAttr[1]));
            CorexPrefs.setProperty("prosody.auto.bold",
                (Boolean) oldValues.get(prosAttr[2]));
            CorexPrefs.setProperty("prosody.strong.bold",
                (Boolean) oldValues.get(prosAttr[3]));
            CorexPrefs.setProperty("prosody.weak.bold",
                (Boolean) oldValues.get(prosAttr[4]));
        }
    }

    /**
     * Reverts to the saved values
     *
     * @see mpi.eudico.client.tool.viewer.corex.AbstractColorPreferencePanel#doCancel()
     */
    public void doCancel() {
        // Discards pending edits by putting the saved values back into the map and the visible
        // controls; nothing is written to the preferences.
        restoreOldValues();
    }

    private void initPanel() {
        // Eleven entries: the symbol flag, five colors keyed by label and five bold flags keyed by
        // prosAttr, all read from the current CorexPrefs state.
        oldValues = new Hashtable(11);
        oldValues.put("symbol",
            new Boolean(CorexPrefs.showAllProsodySymbols));
        oldValues.put(prosodyLabels[0], CorexPrefs.promColor);
        oldValues.put(prosodyLabels[1], CorexPrefs.lengthColor);
        oldValues.put(prosodyLabels[2], CorexPrefs.autoColor);
        oldValues.put(prosodyLabels[3], CorexPrefs.strongColor);
        oldValues.put(prosodyLabels[4], CorexPrefs.weakColor);

        oldValues.put(prosAttr[0],
            new Boolean(CorexPrefs.promUseBold));
        oldValues.put(prosAttr[1],
            new Boolean(CorexPrefs.lengthUseBold));
        oldValues.put(prosAttr[2],
            new Boolean(CorexPrefs.autoUseBold));
        oldValues.put(prosAttr[3],
            new Boolean(CorexPrefs.strongUseBold));
        oldValues.put(prosAttr[4],
            new Boolean(CorexPrefs.weakUseBold));

        // newValues starts as a copy so pending edits can be compared with oldValues using equals;
        // the copy is shallow, but the Color and Boolean values are immutable.
        newValues = new Hashtable(oldValues);
        this.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        // A bottom inset of 6 pixels spaces the stacked rows; the same Insets object is reused for
        // the buttons.
        Insets insets = new Insets(0, 0, 6, 0);

        // top label
        JTextArea intro = new JTextArea(
                "Change the visualization options for the prosody tracks.");
        // No border, no background and no editing make the text area look like a label that wraps
        // its text.
        intro.setBorder(null);
        intro.setBackground(null);
        intro.setLineWrap(true);
        intro.setWrapStyleWord(true);
        intro.setEditable(false);

        gbc.gridx = 0;
        gbc.gridy = 0;
        // The intro, checkbox, label and table span both grid columns, so they sit above the two
        // buttons in row 4.
        gbc.gridwidth = 2;
        gbc.insets = insets;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        this.add(intro, gbc);

        symbolCB = new JCheckBox("Show all prosody symbols in the tracks",
                CorexPrefs.showAllProsodySymbols);
        // The action command sends clicks to the symbol branch of actionPerformed.
        symbolCB.setActionCommand("symbol");
        symbolCB.addActionListener(this);

        gbc.gridy = 1;
        this.add(symbolCB, gbc);

        JLabel tableLabel = new JLabel("Prosody colors");
        gbc.gridy = 2;
        this.add(tableLabel, gbc);

        JScrollPane pane = new JScrollPane(createTable());
        pane.setPreferredSize(new Dimension(500, 100));
        pane.setMinimumSize(new Dimension(400, 80));
        pane.setBorder(null);
        pane.setViewportBorder(null);
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.BOTH;
        // Only the table's row gets vertical weight, so any extra height goes to the table.
        gbc.weighty = 1.0;
        this.add(pane, gbc);

        Dimension buttonSize = new Dimension(200, 27);

        JButton restoreB = new JButton("Restore defaults");
        restoreB.setActionCommand("restore");
        restoreB.addActionListener(this);
        restoreB.setPreferredSize(buttonSize);
        restoreB.setMinimumSize(buttonSize);

        JButton undoB = new JButton("Undo current changes");
        undoB.setActionCommand("undo");
        undoB.addActionListener(this);
        undoB.setPreferredSize(buttonSize);
        undoB.setMinimumSize(buttonSize);

        // Fresh constraints reset gridwidth, weights and fill, so each button takes one column at
        // its set size.
        gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.insets = insets;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        this.add(restoreB, gbc);
        // Right-aligned in the second column, opposite the restore button.
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.gridx = 1;
        this.add(undoB, gbc);
    }

    /**
     * Rows follow the order of prosodyLabels and prosAttr. The bold column takes its Boolean from
     * oldValues and the color column takes the CorexPrefs colors, which match the values initPanel
     * stored.
     */
    private JTable createTable() {
        // bottom table showing checkboxes / symbols and color buttons
        Object[][] data = new Object[][] {
                new Object[] { prosodyLabels[0], "^", oldValues.get(prosAttr[0]), CorexPrefs.promColor },
                new Object[] { prosodyLabels[1], "%", oldValues.get(prosAttr[1]), CorexPrefs.lengthColor },
                new Object[] { prosodyLabels[2], "||", oldValues.get(prosAttr[2]), CorexPrefs.autoColor },
                new Object[] { prosodyLabels[3], "||", oldValues.get(prosAttr[3]), CorexPrefs.strongColor },
                new Object[] { prosodyLabels[4], "|", oldValues.get(prosAttr[4]), CorexPrefs.weakColor },
            };

        ProsodyTableModel model = new ProsodyTableModel(this);

        model.setDataVector(data, headers);

        ColorButtonRenderer colorRenderer = new ColorButtonRenderer(this);

        ColorButtonEditor colorEditor = new ColorButtonEditor(this);

        // The panel listens to the color editor so that actionPerformed can open the color chooser
        // for the edited cell.
        colorEditor.addActionListener(this);

        DefaultCellEditor fontStyleEditor = new DefaultCellEditor(new JCheckBox());
        ((JCheckBox) fontStyleEditor.getComponent()).setHorizontalAlignment(
            JCheckBox.CENTER);
        // Listening for editingStopped lets a toggled bold checkbox be copied into newValues.
        fontStyleEditor.addCellEditorListener(this);

        table = new JTable(model);

        // Set a common width for the Symbol, Bold font and Color columns
        FontMetrics metrics = table.getTableHeader().getFontMetrics(table.getTableHeader()
                                                                         .getFont());
        // The width starts at 60, grows to the widest of the last three header titles, and then
        // gets 4 added; for example, if "Bold font" measured 66 pixels and the others less, each
        // of those columns gets a maximum width of 70.
        int colWidth = 60;
        int w;

        for (int i = 1; i < headers.length; i++) {
            w = metrics.stringWidth(headers[i]);

            if (w > colWidth) {
                colWidth = w;
            }
        }

        colWidth += 4;
        table.getColumn(headers[1]).setMaxWidth(colWidth);
        table.getColumn(headers[2]).setMaxWidth(colWidth);
        table.getColumn(headers[2]).setCellRenderer(new CheckBoxRenderer(this));
        table.getColumn(headers[2]).setCellEditor(fontStyleEditor);
        table.getColumn(headers[3]).setMaxWidth(colWidth);
        table.getColumn(headers[3]).setCellRenderer(colorRenderer);
        table.getColumn(headers[3]).setCellEditor(colorEditor);
        table.setBorder(null);
        // With column reordering off, view column indexes equal model indexes, so the model
        // indexes from getModelIndex can be passed to the view-based getValueAt and setValueAt.
        table.getTableHeader().setReorderingAllowed(false);
        table.getTableHeader().setResizingAllowed(false);
        // With single selection, editingStopped only ever reads one selected row.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        return table;
    }

    /**
     * Updates new values, on an event from the symbol checkbox or from an
     * underlying ColorButtonEditor, or restores values on an event from the
     * restore or undo button.
     *
     * @param e the ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        // A TableCellEditor source means the color editor fired; the edited cell's current Color
        // is the chooser's starting color.
        if (e.getSource() instanceof TableCellEditor) {
            int row = table.getEditingRow();
            int column = table.getEditingColumn();
            Color oldColor = (Color) table.getValueAt(row, column);

            Color c = JColorChooser.showDialog(this,
                    "Select a new color",
                    oldColor);

            // showDialog returns null on cancel; a cancelled or unchanged choice leaves the cell,
            // the map and the editing state as they are.
            if ((c != null) && (!c.equals(oldColor))) {
                table.setValueAt(c, row, column);
                // update datamodel
                String s = (String) table.getValueAt(row,
                        table.getColumn(headers[0]).getModelIndex());
                // The row's label from the first column is the key the color is stored under; for
                // example, a color picked in row 2 is stored under "Auto boundary".
                newValues.put(s, c);
                ((ColorButtonEditor) e.getSource()).setValue(c);
                table.editingStopped(null);
            }
        } else if (e.getActionCommand().equals("symbol")) {
            // Only newValues changes here; the preference itself is written on doSave.
            newValues.put("symbol", new Boolean(symbolCB.isSelected()));
        } else if (e.getActionCommand().equals("restore")) {
            restoreDefaults();
        } else if (e.getActionCommand().equals("undo")) {
            restoreOldValues();
        }
    }

    /**
     * Runs when a cell editor stops; for the bold checkbox editor it copies the selected cell's
     * Boolean into newValues under that row's prosAttr key.
     */
    public void editingStopped(ChangeEvent e) {
        if (e.getSource() instanceof DefaultCellEditor) {
            // update new values from the cell that is supposed to be the boolean editor
            int row = table.getSelectedRow();
            int column = table.getSelectedColumn();
            // Returns early when nothing is selected, since getSelectedRow gives -1 in that case.
            if (row < 0 || row > prosAttr.length) {
                return;
            }
            // Stops from any column other than the bold column are ignored.
            if (column < 0 || column != table.getColumn(headers[2])
                    .getModelIndex()) {
                return;
            }
            Boolean value = (Boolean) table.getValueAt(row, column);
            // The row picks the key; for example, a toggle in row 3 is stored under "strong".
            newValues.put(prosAttr[row], value);
        }
    }

    /**
     * A cancelled edit leaves newValues unchanged.
     */
    public void editingCanceled(ChangeEvent e) {
    }

    /**
     * Resets the pending values to the defaults: symbols off, the CGNProsodyConstants colors and
     * bold for all five types, written both to newValues and to the table cells; nothing is saved
     * until doSave.
     */
    void restoreDefaults() {
        // first update the local Hashtable newValues
        newValues.put("symbol", Boolean.FALSE);
        symbolCB.setSelected(false);

        // update the table and therefore the local data model
        int colorColumn = table.getColumn(headers[3]).getModelIndex();

        newValues.put(prosodyLabels[0], CGNProsodyConstants.PROM_COLOR);
        table.setValueAt(CGNProsodyConstants.PROM_COLOR, 0, colorColumn);
        newValues.put(prosodyLabels[1], CGNProsodyConstants.LENGTH_COLOR);
        table.setValueAt(CGNProsodyConstants.LENGTH_COLOR, 1, colorColumn);
        newValues.put(prosodyLabels[2], CGNProsodyConstants.AUTO_COLOR);
        table.setValueAt(CGNProsodyConstants.AUTO_COLOR, 2, colorColumn);
        newValues.put(prosodyLabels[3], CGNProsodyConstants.STRONG_COLOR);
        table.setValueAt(CGNProsodyConstants.STRONG_COLOR, 3, colorColumn);
        newValues.put(prosodyLabels[4], CGNProsodyConstants.WEAK_COLOR);
        table.setValueAt(CGNProsodyConstants.WEAK_COLOR, 4, colorColumn);

        int fontColumn = table.getColumn(headers[2]).getModelIndex();
        // Every prosodic type defaults to a bold font.
        Boolean useBold = Boolean.TRUE;
        newValues.put(prosAttr[0], useBold);
        table.setValueAt(useBold, 0, fontColumn);
        newValues.put(prosAttr[1], useBold);
        table.setValueAt(useBold, 1, fontColumn);
        newValues.put(prosAttr[2], useBold);
        table.setValueAt(useBold, 2, fontColumn);
        newValues.put(prosAttr[3], useBold);
        table.setValueAt(useBold, 3, fontColumn);
        newValues.put(prosAttr[4], useBold);
        table.setValueAt(useBold, 4, fontColumn);
    }

    void restoreOldValues() {
        // Equal maps mean there is nothing to undo, so the checkbox and the table are left
        // untouched.
        if (!oldValues.equals(newValues)) {
            // undo the symbol check
            symbolCB.setSelected(((Boolean) oldValues.get("symbol")).booleanValue());
            newValues.put("symbol", oldValues.get("symbol"));

            // iterate over the data and check color objects
            // undo the old values, table update and update of the newValues Hashtable
            int colorColumn = table.getColumn(headers[3]).getModelIndex();
            int fontColumn = table.getColumn(headers[2]).getModelIndex();
            for (int i = 0; i < prosodyLabels.length; i++) {
                // Only entries that differ are rewritten, so unchanged cells get no setValueAt
                // call.
                if (!oldValues.get(prosodyLabels[i])
                                  .equals(newValues.get(prosodyLabels[i]))) {
                    newValues.put(prosodyLabels[i],
                        oldValues.get(prosodyLabels[i]));
                    table.setValueAt(oldValues.get(prosodyLabels[i]), i,
                        colorColumn);
                }
                if (!oldValues.get(prosAttr[i])
                        .equals(newValues.get(prosAttr[i]))) {
                    newValues.put(prosAttr[i], oldValues.get(prosAttr[i]));
                    table.setValueAt(oldValues.get(prosAttr[i]), i, fontColumn);
                }
            }
        }
    }

    /**
     * The table model of the prosody preferences panel.
     */
    private static class ProsodyTableModel extends DefaultTableModel {
        /**
         * Gives the model access to the panel's headers so it can decide editability by column
         * name.
         */
        private final ProsodyPreferencesPanel panel;

        /**
         * Constructor.
         * 
         * @param panel the preferences panel
         */
        public ProsodyTableModel(ProsodyPreferencesPanel panel) {
            super();
            this.panel = panel;
        }

        /**
         * Only the font style and color fields are editable.
         * 
         * @see javax.swing.table.DefaultTableModel#isCellEditable(int, int)
         */
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // Editability depends only on the column name, so the Bold font and Color columns
            // accept edits in every row, and the type and symbol columns never do.
            if (getColumnName(columnIndex).equals(panel.headers[2]) ||
                getColumnName(columnIndex).equals(panel.headers[3])) {
                return true;
            }

            return false;
        }
    }
}
