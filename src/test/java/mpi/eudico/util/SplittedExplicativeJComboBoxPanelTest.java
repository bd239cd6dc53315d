/*
 * Tests a panel that groups vocabulary entries into categories by the text before a separator
 * character. It has a category combo box in the WEST slot of its BorderLayout and a second box for
 * the items of the chosen category. The Swing checks run on the event thread through
 * invokeAndWait. The editor test checks that RestrictedComboBoxEditor keeps the bracket and comma
 * frame of an item while it is edited, and the last test uses a chunk size of 2 to see how large
 * categories are split.
 */
package mpi.eudico.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import mpi.vocabs.CVentry;
import mpi.vocabs.IMDIVocab;

class SplittedExplicativeJComboBoxPanelTest {

    /**
     * Builds the panel on the part-of-speech vocabulary with ( as the separator, so
     * N(soort,mv,basis) falls under N.
     */
    private static SplittedExplicativeJComboBoxPanel posPanel() {
        return new SplittedExplicativeJComboBoxPanel(CVentry.getCVentries(
                IMDIVocab.get("http://www.mpi.nl/CGN/Schema/CGN.posCV_2.xml")), '(');
    }

    @Test
    void groupsPartOfSpeechTagsAndReturnsTheSelection() throws Exception {
        // The components are built and queried on the event thread. An assertion error in the
        // lambda comes back from invokeAndWait wrapped in an InvocationTargetException, so a
        // failed check still fails the test.
        SwingUtilities.invokeAndWait(() -> {
            SplittedExplicativeJComboBoxPanel panel = posPanel();
            // The category box is reached through the layout, where the panel keeps it in the WEST
            // slot.
            JComboBox categories = (JComboBox) ((BorderLayout) panel.getLayout())
                    .getLayoutComponent(BorderLayout.WEST);
            List<String> names = new ArrayList<>();
            for (int i = 0; i < categories.getItemCount(); i++) {
                names.add(categories.getItemAt(i).toString());
            }
            assertTrue(names.containsAll(List.of("ADJ", "N", "WW", "TSW", "LET")), names.toString());
            // A full tag is an item, not a category.
            assertTrue(!names.contains("N(soort,mv,basis)"));

            // Selecting a full tag switches the category to its prefix and fills the item box with
            // that category's entries.
            panel.setSelectedItem("N(soort,mv,basis)");
            assertEquals("N", categories.getSelectedItem().toString());
            // the four nouns and the "All Elements" entry N(*)
            assertEquals(5, panel.itemComboBox.getItemCount());
            assertEquals("N(*)", panel.itemComboBox.getItemAt(0).toString());
            assertEquals("N(soort,mv,basis)", panel.getSelectedItem().toString());

            // A pattern with a wildcard is taken as given; assertEquals passes only if the panel
            // returns it as that String.
            panel.setSelectedItem("ADJ(prenom,*)");
            assertEquals("ADJ", categories.getSelectedItem().toString());
            assertEquals("ADJ(prenom,*)", panel.getSelectedItem());
        });
    }

    @Test
    void editorKeepsTheFrameAndDeleteMakesAWildcard() {
        // The four characters are the opening, separating and closing characters and the wildcard.
        RestrictedComboBoxEditor editor = new RestrictedComboBoxEditor('(', ',', ')', '*');
        JTextField field = (JTextField) editor.getEditorComponent();
        editor.setItem("WW(pv,tgw,ev)");
        // None of the edits up to the check changes the item: replacing WW( with N would drop the
        // opening bracket, and deleting positions 5 to 7 would drop a comma.
        field.replaceSelection("");
        field.select(0, 3);
        field.replaceSelection("N");
        field.select(5, 7);
        field.replaceSelection("");
        assertEquals("WW(pv,tgw,ev)", editor.getItem());
        // Replacing tgw inside its field is allowed and gives WW(pv,verl,ev). With the caret at 8,
        // inside verl, wildcardAtCaret turns that whole field into *.
        field.select(6, 9);
        field.replaceSelection("verl");
        field.setCaretPosition(8);
        editor.wildcardAtCaret();
        assertEquals("WW(pv,*,ev)", editor.getItem());
    }

    @Test
    void oversizedGroupsAreSplitWhateverTheTextsOfTheirChunks() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // the last chunk's last item is shorter than the prefix that sets its first item apart
            assertEquals(List.of("a", "a(b-b", "a(bcf-)"),
                    categories(entries("a(bcd)", "a(bce)", "a(b)", "a(bcf)", "a(z)")));
            // two chunks begin with the same text
            assertEquals(List.of("a", "a(b)-)", "a(b-b"), categories(entries("a(b)", "a(b)", "a(b)", "a(b)")));
        });
    }

    /**
     * Makes one vocabulary entry per value, each with an empty second argument.
     */
    private static List<CVentry> entries(String... values) {
        List<CVentry> list = new ArrayList<>();
        for (String v : values) {
            list.add(new CVentry(v, ""));
        }
        return list;
    }

    /** The category names of a panel on the items, with chunks of at most 2 items. */
    private static List<String> categories(List<CVentry> items) {
        // The third argument caps a category at that many items, so larger groups are listed as
        // several chunk categories.
        SplittedExplicativeJComboBoxPanel panel = new SplittedExplicativeJComboBoxPanel(items, '(', 2);
        JComboBox box = (JComboBox) ((BorderLayout) panel.getLayout()).getLayoutComponent(BorderLayout.WEST);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < box.getItemCount(); i++) {
            names.add(box.getItemAt(i).toString());
        }
        return names;
    }
}
