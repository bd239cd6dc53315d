/*
 * A Swing window that builds queries from two ConstraintRows and the window fields. It runs them
 * through a search engine, or through a statistics engine once per corpus component. It implements
 * the four interfaces the engines call back and passes itself to both. A search fills
 * currentQuery's Result, and searchStopped posts to the event thread, copies the matches into the
 * list and keeps the result for "Search in result". A statistics count chains on its own:
 * components being non-null marks it running, handleMatch counts hits, and every searchStopped
 * calls countNext until all components are done.
 */
package mpi.eudico.search.advanced.viewer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import mpi.bc.BCApp;
import mpi.bc.BCNodeId;
import mpi.bc.Browser;
import mpi.bc.CGN_CORPUS;
import mpi.bc.CorpusList;
import mpi.eudico.client.tool.viewer.corex.CorexViewer;
import mpi.eudico.search.advanced.model.FileSubsetSpecifier;
import mpi.eudico.search.advanced.model.SearchTool;
import mpi.eudico.search.advanced.model.corex.CGNSearchEngine;
import mpi.eudico.search.advanced.model.corex.CGNStatisticsEngine;
import mpi.eudico.search.advanced.model.corex.CGNType;
import mpi.eudico.search.advanced.query.model.AnchorConstraint;
import mpi.eudico.search.advanced.query.model.Constraint;
import mpi.eudico.search.advanced.query.model.DependentConstraint;
import mpi.eudico.search.advanced.query.model.Query;
import mpi.eudico.search.advanced.query.model.RestrictedAnchorConstraint;
import mpi.eudico.search.advanced.result.model.Result;
import mpi.eudico.search.advanced.result.model.corex.CGNMultipleMatch;
import mpi.eudico.search.advanced.result.viewer.ProgressViewer;
import mpi.eudico.search.advanced.result.viewer.ResultHandler;
import mpi.eudico.util.SplittedExplicativeJComboBoxPanel;
import mpi.util.OurURL;

/**
 * The "Corex Search" window: a query row (anchor), a row for a dependent constraint, Search, Stop,
 * "Search in result" and "Statistics" (the hits per corpus component), a progress bar and the list
 * of matches.
 */
public class SearchFrame extends JFrame implements SearchTool, FileSubsetSpecifier, ProgressViewer,
        ResultHandler {
    /**
     * Declared before the unit and row fields, because field initializers run in order and those
     * fields read it.
     */
    private final CGNType type = CGNType.getType();
    private final CGNSearchEngine engine;
    private final CGNStatisticsEngine statistics;
    final ConstraintRow anchorRow = new ConstraintRow();
    final ConstraintRow dependentRow = new ConstraintRow();
    final JCheckBox useDependent = new JCheckBox("and");
    /**
     * Both spinners start at 1 and allow signed distances from -99 to 99 around the hit.
     */
    final JSpinner lower = new JSpinner(new SpinnerNumberModel(1, -99, 99, 1));
    final JSpinner upper = new JSpinner(new SpinnerNumberModel(1, -99, 99, 1));
    final JComboBox unit = new JComboBox(new String[] {
        type.standardUnit, type.coarserUnit1, type.coarserUnit2, type.coarserUnit3 });
    final JButton searchButton = new JButton("Search");
    final JButton stopButton = new JButton("Stop");
    final JButton restrictButton = new JButton("Search in result");
    final JButton statisticsButton = new JButton("Statistics");
    private final JProgressBar progressBar = new JProgressBar();
    final JLabel status = new JLabel(" ");
    final DefaultListModel matches = new DefaultListModel();
    final JList matchList = new JList(matches);
    /**
     * Set in execute before the engine starts; searchStopped shows this query's result.
     */
    private Query currentQuery;
    /**
     * The last shown result; "Search in result" wraps it as the anchor of the next query.
     */
    private Result lastResult;
    private Query statisticsQuery;
    /** the components of the running count, null when none runs */
    private Vector components;
    /**
     * The index of the component being counted, and also the query id passed to the statistics
     * engine.
     */
    private int component;
    /**
     * Indexed by query id, so handleMatch adds each hit to the matching component.
     */
    private int[] hits;

    public SearchFrame() {
        super(CGNType.getType().frameTitle);
        engine = new CGNSearchEngine(this, this, this);
        engine.setProgressViewer(this);
        statistics = new CGNStatisticsEngine(this, this, this, this);
        statistics.setProgressViewer(this);

        JPanel rows = new JPanel();
        rows.setLayout(new BoxLayout(rows, BoxLayout.Y_AXIS));
        rows.add(anchorRow);
        JPanel window = new JPanel(new FlowLayout(FlowLayout.LEFT));
        window.add(useDependent);
        window.add(new JLabel("within"));
        window.add(lower);
        window.add(new JLabel("to"));
        window.add(upper);
        window.add(unit);
        window.add(new JLabel("from the hit:"));
        rows.add(window);
        rows.add(dependentRow);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(searchButton);
        buttons.add(stopButton);
        buttons.add(restrictButton);
        buttons.add(statisticsButton);
        buttons.add(progressBar);
        buttons.add(status);
        rows.add(buttons);

        // Nothing runs and no result exists yet, so Stop and "Search in result" start disabled.
        stopButton.setEnabled(false);
        restrictButton.setEnabled(false);
        searchButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                execute(query());
            }
        });
        statisticsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The query is taken once at the click and hits are zeroed. component is set to -1
                // so the first countNext starts index 0. With no components, countNext at once
                // reports "total: 0 hits".
                statisticsQuery = query();
                components = components();
                hits = new int[components.size()];
                component = -1;
                countNext();
            }
        });
        restrictButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The "and" checkbox is ignored here: the dependent row always becomes constraint
                // 2, measured from the earlier matches.
                Query q = new Query(new RestrictedAnchorConstraint(lastResult));
                q.addDependentConstraint(dependent());
                execute(q);
            }
        });
        stopButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // For example, with 5 components and a stop during index 2, the size becomes 3.
                // The countNext that follows the stop then finds no further component and reports
                // only components 0 to 2.
                if (components != null) {
                    // the count ends with the component being counted
                    components.setSize(component + 1);
                    statistics.stopExecution();
                } else {
                    engine.stopExecution();
                }
            }
        });

        matchList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // locationToIndex can return -1 on an empty list; openMatch ignores indices out of
                // range.
                if (e.getClickCount() == 2) {
                    openMatch(matchList.locationToIndex(e.getPoint()));
                }
            }
        });

        getContentPane().add(rows, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(matchList), BorderLayout.CENTER);
        setSize(900, 500);
    }

    private Query query() {
        // The dependent row is used only when "and" is checked.
        Query q = new Query((AnchorConstraint) anchorRow.fill(new AnchorConstraint()));
        if (useDependent.isSelected()) {
            q.addDependentConstraint(dependent());
        }
        return q;
    }

    private DependentConstraint dependent() {
        // The constraint is built with null track and pattern; fill sets them from the row.
        return (DependentConstraint) dependentRow.fill(new DependentConstraint(null, null,
                ((Number) lower.getValue()).longValue(), ((Number) upper.getValue()).longValue(),
                (String) unit.getSelectedItem()));
    }

    private void execute(Query q) {
        currentQuery = q;
        try {
            // If execute throws, searchStopped still runs, re-enabling the buttons and showing
            // whatever the current result holds.
            engine.execute(q);
        } catch (Exception e) {
            e.printStackTrace();
            searchStopped();
        }
    }

    /** The corpus components: the folders directly below search/sea (annot in the old layout). */
    private Vector components() {
        // Directory names below the corpus root are listed, sorted and returned. A missing folder
        // gives an empty list, because listFiles returns null. A bad root URL prints a message and
        // also gives an empty list.
        CGN_CORPUS corpus = (CGN_CORPUS) Browser.getCurrentCorpusStructure().getCorpus();
        Vector names = new Vector();
        try {
            File[] files = new File(new OurURL(corpus.getCorpusRoot()).getFile(), corpus.COREX6
                ? CGN_CORPUS.SEARCH_DIR + "/sea" : CGN_CORPUS.ANNOT_DIR).listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].isDirectory()) {
                    names.add(files[i].getName());
                }
            }
        } catch (MalformedURLException e) {
            System.err.println("SearchFrame: bad corpus root " + corpus.getCorpusRoot());
        }
        Collections.sort(names);
        return names;
    }

    /**
     * Counts the hits of the statistics query in the next component; after the last one (or a
     * stop) shows the counts per component and the total.
     */
    private void countNext() {
        // Pre-increment moves to the next index before the bounds check, so index 0 is started
        // after the -1 set at the click.
        if (++component < components.size()) {
            statistics.execute(statisticsQuery, new BCNodeId((String) components.get(component)),
                               component);
            return;
        }
        // HTML lets the label show one line per component, for example "comp-a: 3 hits<br>comp-b:
        // 4 hits<br>total: 7 hits".
        String text = "<html>";
        int total = 0;
        for (int i = 0; i < components.size(); i++) {
            text += components.get(i) + ": " + hits[i] + " hits<br>";
            total += hits[i];
        }
        status.setText(text + "total: " + total + " hits</html>");
        // Clearing components ends count mode, so the next searchStopped shows search matches
        // again.
        components = null;
        searchButton.setEnabled(true);
        statisticsButton.setEnabled(true);
        // The list still holds the last plain search, so restricting stays possible only if that
        // search found matches.
        restrictButton.setEnabled(lastResult != null && lastResult.getMatchCount() > 0);
        stopButton.setEnabled(false);
    }

    /**
     * Counts the hits per component. FINAL comes before the engine is done, so the next component
     * is started from searchStopped.
     */
    public void handleMatch(int queryId, String state) {
        // FINAL and any other state are ignored. queryId must be below hits.length.
        if ("INTERMEDIATE".equals(state)) {
            hits[queryId]++;
        }
    }

    /**
     * Opens the Corex viewer on the transcription of the match (the .sea name is the .pri name)
     * and shows the match's tag.
     */
    void openMatch(int index) {
        if (index < 0 || index >= matches.size()) {
            return;
        }
        CGNMultipleMatch m = (CGNMultipleMatch) matches.get(index);
        // For example, "file:/x/fn000001.sea" gives "fn000001"; a null viewer shows a status
        // message instead.
        String name = m.getFileName().substring(m.getFileName().lastIndexOf('/') + 1);
        if (name.endsWith(".sea")) {
            name = name.substring(0, name.length() - 4);
        }
        CorexViewer viewer = BCApp.openTranscription(name);
        if (viewer == null) {
            status.setText("no annotation file " + name + ".pri");
            return;
        }
        viewer.showTag(m.getTagNr());
    }

    /**
     * Everything except Stop is disabled while the engine runs, and the bar is reset.
     */
    public void searchStarted() {
        searchButton.setEnabled(false);
        restrictButton.setEnabled(false);
        statisticsButton.setEnabled(false);
        stopButton.setEnabled(true);
        progressBar.setValue(0);
        status.setText("searching...");
    }

    public void searchStopped() {
        // searchStopped may run on a background thread, so the Swing work is posted to the event
        // thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // In count mode each stop continues the chain instead of showing matches.
                if (components != null) {
                    countNext();
                    return;
                }
                Result result = currentQuery.getResult();
                matches.clear();
                for (int i = 0; i < result.getMatchCount(); i++) {
                    matches.addElement(result.getMatch(i));
                }
                lastResult = result;
                status.setText(result.getMatchCount() + " matches");
                searchButton.setEnabled(true);
                statisticsButton.setEnabled(true);
                restrictButton.setEnabled(result.getMatchCount() > 0);
                stopButton.setEnabled(false);
            }
        });
    }

    public List getSelectedFiles() {
        // Asks the current corpus structure for the search files of a one-node corpus list whose
        // node id is the empty string.
        Vector nodes = new Vector();
        nodes.add(new BCNodeId(""));
        return Browser.getCurrentCorpusStructure().getSearchFilesFromCorpora(new CorpusList(nodes));
    }

    /**
     * Posted to the event thread because progress arrives from the script reader. The maximum is
     * set first so the new value is not clamped to the old maximum: for example, 150 of 200 after
     * a 100-file search.
     */
    public void setProgress(final int filesDone, final int filesTotal) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                progressBar.setMaximum(filesTotal);
                progressBar.setValue(filesDone);
            }
        });
    }

    /**
     * Track, pattern (a vocabulary box for closed vocabularies), case and the attributes of the
     * selected track.
     */
    class ConstraintRow extends JPanel {
        /**
         * The renderer shows full names while the items stay short, so fill stores the short tier
         * name.
         */
        final JComboBox track = new JComboBox(type.getTierNames());
        final JTextField pattern = new JTextField(16);
        private final JPanel patternHolder = new JPanel(new BorderLayout());
        SplittedExplicativeJComboBoxPanel vocabularyBox;
        final JCheckBox caseSensitive = new JCheckBox("case sensitive");
        private final JPanel attributes = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        private final Vector attributeBoxes = new Vector();

        ConstraintRow() {
            super(new BorderLayout());
            track.setRenderer(new DefaultListCellRenderer() {
                public Component getListCellRendererComponent(JList list, Object value,
                        int index, boolean isSelected, boolean cellHasFocus) {
                    return super.getListCellRendererComponent(list,
                            type.getUnabbreviatedTierName((String) value), index, isSelected,
                            cellHasFocus);
                }
            });
            // Changing the track rebuilds both the pattern widget and the attribute boxes for the
            // new track.
            track.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    updatePattern();
                    updateAttributes();
                }
            });
            JPanel line = new JPanel(new FlowLayout(FlowLayout.LEFT));
            line.add(track);
            line.add(patternHolder);
            line.add(caseSensitive);
            add(line, BorderLayout.NORTH);
            add(attributes, BorderLayout.CENTER);
            // Builds the widgets for the initially selected track.
            updatePattern();
            updateAttributes();
        }

        private void updatePattern() {
            patternHolder.removeAll();
            String t = (String) track.getSelectedItem();
            // An editable vocabulary box is used only for a closed vocabulary with entries.
            // Otherwise the shared text field returns with its earlier text.
            List voc = type.isClosedVoc(t) ? type.getClosedVoc(t) : null;
            if (voc != null && !voc.isEmpty()) {
                vocabularyBox = new SplittedExplicativeJComboBoxPanel(voc, '(');
                vocabularyBox.setEditable(true);
                patternHolder.add(vocabularyBox);
            } else {
                vocabularyBox = null;
                patternHolder.add(pattern);
            }
            patternHolder.revalidate();
            patternHolder.repaint();
        }

        private void updateAttributes() {
            attributes.removeAll();
            attributeBoxes.clear();
            String t = (String) track.getSelectedItem();
            String[] names = type.getAttributeNames(t);
            for (int i = 0; i < names.length; i++) {
                Vector values = new Vector();
                // The empty first item means no value; fill leaves such attributes out.
                values.add("");
                String[] possible = (String[]) type.getPossibleAttributeValues(t, names[i]);
                for (int j = 0; j < possible.length; j++) {
                    values.add(possible[j]);
                }
                JComboBox box = new JComboBox(values);
                // The box name is the attribute name, and fill uses it as the map key.
                box.setName(names[i]);
                box.setToolTipText(type.getToolTipTextForAttribute(names[i]));
                JLabel label = new JLabel(names[i]);
                label.setToolTipText(box.getToolTipText());
                attributes.add(label);
                attributes.add(box);
                attributeBoxes.add(box);
            }
            revalidate();
            repaint();
        }

        /** Sets the constraint from the row. */
        Constraint fill(Constraint c) {
            c.setTierName((String) track.getSelectedItem());
            // Free text is trimmed; a vocabulary choice is taken as shown, because the box is
            // editable.
            c.setPattern(vocabularyBox != null ? String.valueOf(vocabularyBox.getSelectedItem())
                         : pattern.getText().trim());
            c.setCaseSensitive(caseSensitive.isSelected());
            for (int i = 0; i < attributeBoxes.size(); i++) {
                JComboBox box = (JComboBox) attributeBoxes.get(i);
                // Entries are put into the constraint's own map, which is fresh here because every
                // caller passes a new constraint.
                if (!"".equals(box.getSelectedItem())) {
                    c.getAttributes().put(box.getName(), box.getSelectedItem());
                }
            }
            return c;
        }
    }
}
