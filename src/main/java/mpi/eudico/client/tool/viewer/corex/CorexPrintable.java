package mpi.eudico.client.tool.viewer.corex;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.ArrayList;

import javax.swing.JList;

/**
 * A Printable implementation to print selected parts of a Coréx document. The number of 
 * annotations (interactions) that can be printed on one page fluctuates depending on 
 * the amount of letters and words in each interaction utterance (tier).
 * In the Coréx tag panel implementation, words are written line after line: if there isn't place to write the complete 
 * line in a horizontal way on the page, the panel 'wraps' the tuple, just like a text processor would do.
 * 
 */
public class CorexPrintable implements Printable, Pageable {
	private final ArrayList pageList;
	private final JList panelList;
	private final PageFormat pageFormat;
	
	/**
	 * Constructor.
	 *
	 * @param panelList the list containing the annotation (tuple) panels
	 * @param beginIndex the start of the tuple range to print
	 * @param endIndex the end of the range
	 * @param pageFormat the page layout format
	 */
	public CorexPrintable(JList panelList, int beginIndex, int endIndex, PageFormat pageFormat) {
		this.panelList = panelList;
		this.pageFormat = pageFormat;	
		pageList = breakTuplesToPages(pageFormat, panelList, beginIndex, endIndex);
	}
	
	 // from Pageable:
	
	/**
	 * Returns the requested PageFormat for a certain page.
	 */
	@Override
	public  PageFormat getPageFormat(int i){
		// Every page uses the same format, so the index is not checked.
		return pageFormat;
	}
	
	/**
	 * Returns the number of pages.
	 */
	@Override
	public int getNumberOfPages() {
		return pageList.size();
	}

    // from Pageable:

	/** 
	 * Returns the Printable instance responsible for rendering the page specified by pageIndex.
	 */
	@Override
	public Printable getPrintable(int pageIndex) throws IndexOutOfBoundsException {
		// There is only one printable for all pages
		// The exception is never thrown.
		return this;
	}
	
	/**
	 * Print the specified page into the given Graphics context.
	 * 
	 * @param graphics Graphics context
	 * @param pageFormat the format of the page to be printed
	 * @param pageIndex the zero based index of the page to be printed
	 * 
	 * @exception PrinterException - from the Printable interface.
	 * 
	 * @throws PrinterException 
	 */
	@Override
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
		throws PrinterException {
		
		// The print system keeps calling print with increasing indexes until it gets NO_SUCH_PAGE.
		if (pageIndex >= pageList.size()) {
			return Printable.NO_SUCH_PAGE;
		}
		Graphics2D g2d = (Graphics2D) graphics;		
		
		// The imageable width is passed to the panels as the available line width.
		int printWidth = (int) pageFormat.getImageableWidth(); // == wid
		
		// Dit wordt misschien vaker gedaan dan noodzakelijk...
		g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
		
		CGNTagPanel tp = null;
		if (pageIndex <= pageList.size()) {
			TuplePrintPage tpp = (TuplePrintPage) pageList.get(pageIndex);
			for (int i = tpp.getFirstTuple(); i <= tpp.getLastTuple(); i++) {
				int printed;
				tp = (CGNTagPanel) panelList.getModel().getElementAt(i);
				if (i == tpp.getFirstTuple()) {  // wordt dit vaker gedaan dan noodzakelijk?
					 // The first tuple on a page skips the lines already printed on the previous
					 // page. The returned height moves the origin down so the next tuple starts
					 // below it.
					 printed = tp.printTuplePanel(g2d, printWidth, tpp.getNrOfTupleLinesToSkip());
					 g2d.translate(0, printed);
				} else {
					 printed = tp.printTuplePanel(g2d, printWidth, 0);
					 g2d.translate(0, printed);
				}
			}
		}
		return Printable.PAGE_EXISTS;
	}
	
	/**
	 * Distributes the rows representing the tuples in the specified range over the pages.
	 * Uses the TuplePrintPage class.
	 * <br>Calculates for every page the area required on that page.
	 * Calculates for every page the offset (i.e. the number of rows skipped) of the first tuple.
	 *
	 * <p>Returns a list of TuplePrintPage objects; it is empty if the range is empty or 
	 * a tuple block does not fit on a page.
	 * 
	 * @param pfm - PageFormat used on the printer
	 */
	protected static ArrayList breakTuplesToPages(PageFormat pfm, JList panelList, int beginTuple, int endTuple) 
	{
		ArrayList pageList = new ArrayList();

		int printWidth = (int) pfm.getImageableWidth();
		int printHeight =  (int) pfm.getImageableHeight();
		// The requested range is clamped to the model bounds before the empty check.
		if (beginTuple < 0) {
			beginTuple = 0;
		}

		if (endTuple >= panelList.getModel().getSize()) {
			endTuple = panelList.getModel().getSize() - 1;
		}
		
		if (beginTuple > endTuple || 
			panelList.getModel().getSize() == 0) {
			return pageList;
		}

		CGNTagPanel tp = null;
		int h;
		int tupleBlockHeight = 0;
		int verticalPos = 0;
		int possibleNrOfTupleLines;
		int blank;
		TuplePrintPage tpp = null;
		// Bladwijzertjes middels if (i==firstTuple) ...
		for (int i = beginTuple; i <= endTuple; i++) {
			tp = (CGNTagPanel) panelList.getModel().getElementAt(i);
			h = tp.calculatePrintHeight(printWidth);
			
			if (i == beginTuple) {
				 tpp = new TuplePrintPage(beginTuple, beginTuple, 0);
				// The block height of the first tuple is used for the whole range. If it is taller
				// than the page, no pages are produced.
				tupleBlockHeight = tp.getTupleBlockHeight();
				if (tupleBlockHeight > printHeight) {
					return pageList;
				}
			}

			// The strict comparison sends a tuple that exactly fills the remaining space on to the
			// split checks.
			if (verticalPos + h < printHeight) {
				verticalPos += h;
				if (i == endTuple) {
					tpp.setLastTuple(i);
					pageList.add(tpp);
				}	
				continue;
			}
			
			blank = printHeight - verticalPos;
			// Less than one line fits in the remaining space, so this page ends with the previous
			// tuple and the next page starts with this tuple from its first line.
			if (blank < tupleBlockHeight && tp.getNrOfTupleLines() > 0) {
				tpp.setLastTuple(i - 1);
				pageList.add(tpp);
				 tpp = new TuplePrintPage(i, i, 0);
				 verticalPos = h;
				possibleNrOfTupleLines = 0;
				// a tuple taller than a page fills whole pages until the rest fits
				while (verticalPos > printHeight) {
					pageList.add(tpp);
					possibleNrOfTupleLines += printHeight / tupleBlockHeight;
					tpp = new TuplePrintPage(i, i, possibleNrOfTupleLines);
					verticalPos = h - possibleNrOfTupleLines * tupleBlockHeight;
				}
				if (i == endTuple) {
					pageList.add(tpp);
				}
				continue;
			} 	
			
			// The tuple is split across pages. For example, blank 130 and block height 40 give 3
			// lines on this page. The next page starts at the same tuple, skips those 3 lines and
			// holds h - 120 of it.
			possibleNrOfTupleLines = blank / tupleBlockHeight;
			tpp.setLastTuple(i);		
			pageList.add(tpp);
			 tpp = new TuplePrintPage(i, i, possibleNrOfTupleLines);
			 verticalPos = h - possibleNrOfTupleLines * tupleBlockHeight;
			// a remainder taller than a page fills whole pages until the rest fits
			while (verticalPos > printHeight) {
				pageList.add(tpp);
				possibleNrOfTupleLines += printHeight / tupleBlockHeight;
				tpp = new TuplePrintPage(i, i, possibleNrOfTupleLines);
				verticalPos = h - possibleNrOfTupleLines * tupleBlockHeight;
			}
			// the remainder of the last tuple goes on a page of its own
			if (i == endTuple) {
				pageList.add(tpp);
			}
		}
		return pageList;		
	}	
/*  Je kunt hier nog twee dingen inbouwen: 
	als n * tupleBlockHeight < printHeight
	1) maximaal aantal aanroepen van calculatePrintHeight() bij dezelfde tuple: (printHeight -1) 
	2) minimaal aantal aanroepen, uitgaande van gemiddelde tekstbreedte: n * (getTextWidth() / printWidth)
	d.w.z. de verwachtte textwidth * getTextWidth kan niet groter zijn dan printwidth  
	(en gaat enige tijd verloren. Ergo: lege ruimte is verwaarloosbaar.) MAAR:
	dit gaat alleen op als alle viewsettings hetzelfde zijn. (Wat helaas niet wordt afgedwongen.)
*/	
}
