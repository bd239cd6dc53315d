/*
 * Opens CorexViewer on a small test transcription and checks several things: the panel list's time
 * order, which panel and word the media time marks, the HTML export, word lookup and label drawing
 * in a narrow panel, the Time Sync menu, and page breaking for print. Each test calls open(),
 * which builds the viewer on the event thread, and close() exits the viewer afterwards. Panels are
 * read back through the list model and, as text, through saveView.
 */
package mpi.eudico.client.tool.viewer.corex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import mpi.eudico.search.advanced.model.corex.CGNType;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNTranscription;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNTuple;

class CorexViewerTest {
    static {
        // Runs before any test; the export's stylesheet is later looked for under TestCache.dir().
        TestCache.use();
    }

    @TempDir
    File dir;

    /**
     * Set by open(); close() exits the viewer only when it was set.
     */
    private CorexViewer viewer;

    /** Opens the viewer on the test transcription: tiers A, B and COMMENT interleaved in time. */
    private void open() throws Exception {
        File pri = new File(getClass().getResource("/corex/tv000001.pri").toURI());
        CGNTranscription t = new CGNTranscription("tv000001", null, pri.getPath());
        SwingUtilities.invokeAndWait(() -> viewer = new CorexViewer(t, null));
    }

    @AfterEach
    void close() throws Exception {
        if (viewer != null) {
            SwingUtilities.invokeAndWait(() -> viewer.exit());
        }
    }

    private CGNTagPanel panel(int i) {
        // Panels are the list model's elements, in display order.
        return (CGNTagPanel) viewer.panelList.getModel().getElementAt(i);
    }

    private static String xml(CGNTagPanel p) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        OutputStreamWriter w = new OutputStreamWriter(out, "UTF-8");
        // saveView writes the panel's view as XML text; closing the writer flushes all of it
        // before the bytes are decoded.
        p.saveView(w);
        w.close();
        return out.toString("UTF-8");
    }

    private boolean playing(int i) {
        // A non-negative segment begin for the utterance unit means the panel holds the playing
        // time.
        return panel(i).getPlayingTimeSegmentBegin(CGNTagPanel.TIME_SYNC_UTTERANCE, 0) >= 0;
    }

    @Test
    void panelsInTimeOrderAndTheMediaTimeHighlightsTagAndWord() throws Exception {
        open();
        assertEquals(4, viewer.panelList.getModel().getSize());
        // Of the two tags that begin at 0, A comes before COMMENT.
        String[] tiers = {"A", "COMMENT", "B", "A"};
        long[] begins = {0, 0, 1000, 2000};
        for (int i = 0; i < 4; i++) {
            assertEquals(tiers[i], panel(i).getLabelText());
            assertEquals(begins[i], panel(i).getTag().getBeginTime());
            assertSame(viewer.orderedTags[i], panel(i).getTag());
        }

        SwingUtilities.invokeAndWait(() -> {
            // Switches time sync to the standard unit before the media time is set.
            viewer.actionPerformed(new ActionEvent(this, 0, CGNType.getType().standardUnit));
            // 1600 ms lies in B's tag, which begins at 1000, and in the comment's span.
            viewer.transcriptionController.setMediaTime(1600);
        });
        // B's tag plays, not the comment spanning it; the word "vijf" is red
        assertTrue(playing(2));
        assertTrue(!playing(0) && !playing(1) && !playing(3));
        String b = xml(panel(2));
        assertTrue(b.contains("<Cell id=\"1\" color=\"\">\nvijf<BR/>"), b);
        assertTrue(b.contains("<Cell id=\"0\" color=\"black\">\ndrie<BR/>"), b);

        // Showing the fourth panel seeks to its tag's begin, 2000 ms, and moves the playing mark
        // there.
        SwingUtilities.invokeAndWait(() -> viewer.showTag(3));
        assertEquals(2000, viewer.transcriptionController.getMediaTime());
        assertTrue(playing(3) && !playing(2));
        assertTrue(xml(panel(3)).startsWith("<Panel Selected=\"true\""));
    }

    @Test
    void htmlExportHoldsTheWordsOfTheView() throws Exception {
        open();
        File html = new File(dir, "view.html");
        // Both target files lie in the test's temporary directory.
        SwingUtilities.invokeAndWait(() -> viewer.export2HTML(new File(dir, "view.xml"), html));
        String s = Files.readString(html.toPath());
        assertTrue(s.contains("<table"), s);
        for (String w : new String[] {"een", "twee", "zes", "drie", "vijf", "ruis"}) {
            assertTrue(s.contains(w), w);
        }
        // The export also leaves a non-empty stylesheet in the cache directory.
        assertTrue(new File(TestCache.dir(), "CorexView2html.xsl").length() > 0);
    }

    @Test
    void wordClickRowsAndPrintedLabel() throws Exception {
        open();
        // a panel of its own: the list's renderer resets the width of the list's panels
        CGNTagPanel p = new CGNTagPanel(CGNType.getType().getTierNames());
        // The first tag's first value holds its words.
        Vector words = (Vector) viewer.orderedTags[0].getValues().elementAt(0);
        SwingUtilities.invokeAndWait(() -> {
            p.setTag(viewer.orderedTags[0], viewer.getGraphics());
            p.setLabelText("A");
            p.setLabelColor(Color.cyan);
            p.setTrackVisibility("POS", true);
            p.setTrackVisibility("LEM", true);
            // A width of 18 puts every word on a row of its own.
            p.setWidth(18);
        });
        // so narrow that every word wraps, the first too: word i is in row i + 1; a row is three
        // tracks of 14 px and a margin of 5
        assertSame(words.get(0), p.getTupleAt(16, 50));
        assertSame(words.get(1), p.getTupleAt(16, 96));
        assertSame(words.get(2), p.getTupleAt(16, 143));

        // printing draws the tier label (its colour) on the panel, not above it
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        p.printTuplePanel(g, 300, 0);
        g.dispose();
        boolean label = false;
        // Stops at the first pixel in the label's cyan.
        for (int x = 0; x < 300 && !label; x++) {
            for (int y = 0; y < 300 && !label; y++) {
                label = img.getRGB(x, y) == Color.cyan.getRGB();
            }
        }
        assertTrue(label);
    }

    @Test
    void timeSyncMenuShowsTheUnitInUseAndExportWithoutVisibleRows() throws Exception {
        open();
        // The fifth item of the menu bar's third menu is the Time Sync submenu.
        JMenu sync = (JMenu) ((JMenu) viewer.getJMenuBar().getMenu(2)).getMenuComponent(4);
        assertEquals("Time Sync", sync.getText());
        for (int i = 0; i < 2; i++) {
            JRadioButtonMenuItem item = (JRadioButtonMenuItem) sync.getMenuComponent(i);
            // Of its first two items, only the one for coarserUnit1 is selected.
            assertEquals(item.getText().equals(CGNType.getType().coarserUnit1), item.isSelected());
        }
        // the selection follows the utterance, as the menu says: A's first tag, not the word "een"
        assertEquals(1000, viewer.playingUnitSelection.getEndTime());

        // a list that shows no row exports an empty view
        File html = new File(dir, "empty.html");
        // A list with no rows still yields an HTML document.
        Corex2HTML.export2HTML(new JList(new Object[0]), new File(dir, "empty.xml"), html);
        assertTrue(Files.readString(html.toPath()).contains("<html"));
    }

    @Test
    void printPagesOfAnEmptyRangeAndOfAPanelTallerThanTwoPages() throws Exception {
        open();
        CGNTagPanel p = new CGNTagPanel(CGNType.getType().getTierNames());
        SwingUtilities.invokeAndWait(() -> p.setTag(viewer.orderedTags[0], viewer.getGraphics()));
        JList list = new JList(new Object[] {p});
        // every word wraps: four lines of one block and the label block
        int h = p.calculatePrintHeight(18);
        int block = p.getTupleBlockHeight();
        Paper paper = new Paper();
        // A page two blocks plus 1 px tall holds two blocks.
        paper.setSize(18, 2 * block + 1);
        paper.setImageableArea(0, 0, 18, 2 * block + 1);
        PageFormat pf = new PageFormat();
        pf.setPaper(paper);

        // A last index below the first, 0 to -1, gives an empty range.
        CorexPrintable none = new CorexPrintable(list, 0, -1, pf);
        assertEquals(0, none.getNumberOfPages());
        Graphics2D g = new BufferedImage(18, 100, BufferedImage.TYPE_INT_RGB).createGraphics();
        // With an empty range, page 0 already gives NO_SUCH_PAGE.
        assertEquals(Printable.NO_SUCH_PAGE, none.print(g, pf, 0));

        // two lines a page: the panel's lines 0-1, 2-3, then its label
        assertTrue(h > 2 * (2 * block + 1));
        // Breaks the single panel, index 0 to 0, into pages.
        Vector pages = new Vector(CorexPrintable.breakTuplesToPages(pf, list, 0, 0));
        int[] skips = new int[pages.size()];
        for (int i = 0; i < skips.length; i++) {
            skips[i] = ((TuplePrintPage) pages.get(i)).getNrOfTupleLinesToSkip();
        }
        // Each page starts two lines further on: 0, 2, 4.
        assertArrayEquals(new int[] {0, 2, 4}, skips);
    }
}
