/*
 * Lets the user pick a colour and a bold flag for each of the four phonetic sharing types in a
 * table, and writes them to CorexPrefs on save. The constructor loads the current CorexPrefs
 * values into oldValues, copies them to newValues and builds the table. Edits from the colour
 * chooser, the check box and the two buttons go into newValues and the table cells together.
 * doSave copies newValues to oldValues and then to the preferences, while doCancel and undo put
 * oldValues back.
 */
package mpi.eudico.client.tool.viewer.corex;

import java.awt.Color;
import java.awt.Dimension;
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
import javax.swing.ListSelectionModel;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;

import mpi.eudico.server.corpora.clomimpl.cgn.CGNPhoneticConstants;
import mpi.metadata.util.PreferenceController;

/**
 * Preferences panel for the phonetic track: colour and bold font per sharing type. Works as the
 * prosody panel: saved values in oldValues, edited ones in newValues; row i is index i of the
 * arrays below.
 */
public class PhoneticsPreferencesPanel extends AbstractColorPreferencePanel
    implements ActionListener, CellEditorListener {

    private final ImageIcon PHO_ICON = new ImageIcon(this.getClass()
            .getResource("/mpi/eudico/client/tool/viewer/resources/phoneticspref.gif"),
            "Phonetics");

    /** The phonetic types; also the colour keys in the hashtables. */
    final String[] types = new String[] {"SHARE-P", "SHARE-NP", "SHARE-W", "INSERT"};

    /**
     * Preference keys of the colours, in types order; in the hashtables the colours are keyed by
     * the type name, not by these.
     */
    final String[] colorKeys = new String[] {"phonetic.spColor", "phonetic.snpColor",
        "phonetic.swColor", "phonetic.insertColor"};

    /**
     * Preference keys of the bold flags, in types order; unlike the colour keys, these same
     * strings are also the bold keys in oldValues and newValues.
     */
    final String[] boldKeys = new String[] {"phonetic.sp.bold", "phonetic.snp.bold",
        "phonetic.sw.bold", "phonetic.insert.bold"};

    final String[] headers = new String[] {"Phonetic type", "Symbol", "Bold font", "Color"};

    /**
     * Used by restoreDefaults, one per entry of types in the same order.
     */
    private static final Color[] defaultColors = new Color[] {CGNPhoneticConstants.SHAREP_COLOR,
        CGNPhoneticConstants.SHARENP_COLOR, CGNPhoneticConstants.SHAREW_COLOR,
        CGNPhoneticConstants.INSERT_COLOR};

    private JTable table;

    public PhoneticsPreferencesPanel(PreferenceController c) {
        super(c);
        setIcon(PHO_ICON);
        initPanel();
    }

    public String getName() {
        return "Phonetics panel";
    }

    /**
     * Stores the changed values in the preferences.
     */
    public void doSave() {
        // Nothing is written while newValues still equals the saved state; when any entry differs,
        // all four colours and flags are written.
        if (!oldValues.equals(newValues)) {
            oldValues = new Hashtable(newValues);
            for (int i = 0; i < types.length; i++) {
                CorexPrefs.setProperty(colorKeys[i], (Color) oldValues.get(types[i]));
                CorexPrefs.setProperty(boldKeys[i], (Boolean) oldValues.get(boldKeys[i]));
            }
        }
    }

    /**
     * Reverts to the saved values.
     */
    public void doCancel() {
        restoreOldValues();
    }

    private void initPanel() {
        Color[] colors = new Color[] {CorexPrefs.spColor, CorexPrefs.snpColor,
            CorexPrefs.swColor, CorexPrefs.insertColor};
        boolean[] bold = new boolean[] {CorexPrefs.spUseBold, CorexPrefs.snpUseBold,
            CorexPrefs.swUseBold, CorexPrefs.insertUseBold};
        // Eight entries: four colours keyed by type name and four Booleans keyed by boldKeys.
        oldValues = new Hashtable(8);
        for (int i = 0; i < types.length; i++) {
            oldValues.put(types[i], colors[i]);
            oldValues.put(boldKeys[i], Boolean.valueOf(bold[i]));
        }
        // A separate copy, so edits leave oldValues as the state that doSave compares against and
        // undo returns to.
        newValues = new Hashtable(oldValues);

        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        Insets insets = new Insets(0, 0, 6, 0);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 2;
        gbc.insets = insets;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        add(new JLabel("Change the visualization options for the phonetic track."), gbc);

        gbc.gridy = 1;
        add(new JLabel("Phonetic colors"), gbc);

        JScrollPane pane = new JScrollPane(createTable());
        pane.setPreferredSize(new Dimension(500, 90));
        pane.setMinimumSize(new Dimension(400, 80));
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weighty = 1.0;
        add(pane, gbc);

        JButton restoreB = new JButton("Restore defaults");
        restoreB.setActionCommand("restore");
        restoreB.addActionListener(this);
        JButton undoB = new JButton("Undo current changes");
        undoB.setActionCommand("undo");
        undoB.addActionListener(this);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.insets = insets;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add(restoreB, gbc);
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.gridx = 1;
        add(undoB, gbc);
    }

    private JTable createTable() {
        // Fixed sample symbols for the read-only second column, one per type.
        String[] symbols = new String[] {"dA|t", "dA|t", "dA|t", "+t"};
        Object[][] data = new Object[types.length][];
        for (int i = 0; i < types.length; i++) {
            data[i] = new Object[] {types[i], symbols[i], oldValues.get(boldKeys[i]),
                oldValues.get(types[i])};
        }
        DefaultTableModel model = new DefaultTableModel(data, headers) {
            public boolean isCellEditable(int row, int column) {
                // Only the Bold font and Color columns can be edited.
                return column >= 2;
            }
        };
        table = new JTable(model);

        // The panel listens to both editors: the colour editor's action opens the chooser in
        // actionPerformed, and the check box editor's stop event records the flag in
        // editingStopped.
        ColorButtonEditor colorEditor = new ColorButtonEditor(this);
        colorEditor.addActionListener(this);
        DefaultCellEditor boldEditor = new DefaultCellEditor(new JCheckBox());
        ((JCheckBox) boldEditor.getComponent()).setHorizontalAlignment(JCheckBox.CENTER);
        boldEditor.addCellEditorListener(this);

        table.getColumn(headers[2]).setCellRenderer(new CheckBoxRenderer(this));
        table.getColumn(headers[2]).setCellEditor(boldEditor);
        table.getColumn(headers[3]).setCellRenderer(new ColorButtonRenderer(this));
        table.getColumn(headers[3]).setCellEditor(colorEditor);
        table.getTableHeader().setReorderingAllowed(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        return table;
    }

    /**
     * A click on a colour cell opens the colour chooser; the buttons restore or undo.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof ColorButtonEditor) {
            // The cell being edited; its row is also the index into types.
            int row = table.getEditingRow();
            int column = table.getEditingColumn();
            Color oldColor = (Color) table.getValueAt(row, column);
            Color c = JColorChooser.showDialog(this, "Select a new color", oldColor);
            // A null result means the chooser was closed without a choice; both that and picking
            // the same colour leave the cell and newValues unchanged.
            if (c != null && !c.equals(oldColor)) {
                table.setValueAt(c, row, column);
                newValues.put(types[row], c);
                ((ColorButtonEditor) e.getSource()).setValue(c);
                // Ends the edit: JTable takes the editor's value, now c, as the cell value and
                // removes the editor.
                table.editingStopped(null);
            }
        } else if ("restore".equals(e.getActionCommand())) {
            restoreDefaults();
        } else if ("undo".equals(e.getActionCommand())) {
            restoreOldValues();
        }
    }

    public void editingStopped(ChangeEvent e) {
        // Both JTable and this panel listen to the check box editor; if the table handles the stop
        // first and removes the editor, the editing row is -1, so the selected row stands in.
        int row = table.getEditingRow() >= 0 ? table.getEditingRow() : table.getSelectedRow();
        // Skips -1, when no row is selected either.
        if (row >= 0 && row < types.length) {
            newValues.put(boldKeys[row], (Boolean) ((DefaultCellEditor) e.getSource())
                .getCellEditorValue());
        }
    }

    public void editingCanceled(ChangeEvent e) {
    }

    /** Defaults: the CGNPhoneticConstants colours, bold on. */
    void restoreDefaults() {
        // Only newValues and the table change, so the preferences keep their values until doSave.
        for (int i = 0; i < types.length; i++) {
            setRow(i, defaultColors[i], Boolean.TRUE);
        }
    }

    void restoreOldValues() {
        // Afterwards newValues equals oldValues again, so a following doSave writes nothing.
        for (int i = 0; i < types.length; i++) {
            setRow(i, (Color) oldValues.get(types[i]), (Boolean) oldValues.get(boldKeys[i]));
        }
    }

    private void setRow(int i, Color c, Boolean bold) {
        newValues.put(types[i], c);
        newValues.put(boldKeys[i], bold);
        // Column 2 holds the bold flag and column 3 the colour, in headers order.
        table.setValueAt(bold, i, 2);
        table.setValueAt(c, i, 3);
    }
}
