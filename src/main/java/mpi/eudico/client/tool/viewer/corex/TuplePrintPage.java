/*
 * Holds the range of tuples printed on one page, from firstTuple to lastTuple, plus a count of
 * tuple lines to skip; the no-argument constructor sets all three to zero.
 */
package mpi.eudico.client.tool.viewer.corex;

public class TuplePrintPage {
    int firstTuple;
    int lastTuple;
    /**
     * The constructors and setters take any int values without range checks.
     */
    int nrOfTupleLinesToSkip;

    public TuplePrintPage() {
	super();
	firstTuple=0;
	lastTuple=0;
	nrOfTupleLinesToSkip=0;
    }
    
    public TuplePrintPage(int firstTuple, int lastTuple, int nrOfTupleLinesToSkip) {	
	this.firstTuple=firstTuple;
	this.lastTuple=lastTuple;
	this.nrOfTupleLinesToSkip=nrOfTupleLinesToSkip;
    }
    
    public void setFirstTuple(int firstTuple) {
	this.firstTuple=firstTuple;
    }
    
    public int getFirstTuple() {   
	return this.firstTuple;
    }
    
    public  void setLastTuple(int lastTuple) {
	this.lastTuple=lastTuple;
    }

    public int getLastTuple() {
	return this.lastTuple;
    }
    
    public  void setNrOfTupleLinesToSkip(int nrOfTupleLinesToSkip) {
	this.nrOfTupleLinesToSkip=nrOfTupleLinesToSkip;
    }

    public int getNrOfTupleLinesToSkip() {
	return this.nrOfTupleLinesToSkip;
    }
}
