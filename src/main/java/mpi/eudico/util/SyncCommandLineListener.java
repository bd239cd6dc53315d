package mpi.eudico.util;

import java.util.Vector;

/** 
 * The interface for the line listener which synchronizes std out calls of
 * multiple ForkReader's with a non synchronized stdUnsyncedOut method in derived
 * classes. Used for synchronized output to StdOut device. <BR>
 <EM>
 Warning: To terminate the forked process, <BR>
   - The shell may send you a "killed" message if you bash a ctrkl-C when the <BR>
	 forked process is running <BR>
   - You better suppress all outputs to std err channel  <BR>
   - eg. with tool &lt;Process&gt;&lt;Destroy&gt; of Visual Cafe <BR>
 </EM>
 * @see ForkReader
 * @see SyncNotePrinter 
 */

public abstract class SyncCommandLineListener implements CommandLineListener {
  static private int n_working = 0;	//non-static member feasible
  /**
   * Shared by all instances while each locks its own object, so the claim only excludes others
   * when every instance is built with the same lock object.
   */
  static private boolean available = true;
  private boolean gotIt = false;
  private Vector linebuffer = null;
  private Object syncobj;

  
	/** 
	 * to get an synchronized accesss to object parameter obj.<BR>
	 * Then e.g. the ExportThread can call emmiter.write, when it has the 
	 * authorisation from main window. 
	 */ 
	public SyncCommandLineListener(Object obj) {
		syncobj=obj;
		n_working++;
		linebuffer = new Vector(20);
        }

  public abstract void stdUnsyncedOut(String line);

  public void park() throws InterruptedException {
    synchronized (syncobj) {
      // A free that came after the failed claim has already notified: no wait for it then.
      if (!available) {
        syncobj.wait();
      }
	}
  }
  
  public void free() {
    synchronized (syncobj) {
      available = true;
      gotIt = false;	     //maybe not necessary
      syncobj.notifyAll();
      n_working--;
    }
  }

  public boolean claim(String who) {
    synchronized (syncobj) {
      if (available) {
        available = false;
        gotIt = true;
      }
      // The holder keeps getting true until it calls free; every other caller gets false.
      return gotIt;
    }
  }

  public boolean claim() {
    synchronized (syncobj) {
      if (available) {
        available = false;
        gotIt = true;
      }
      return gotIt;
    }
  }

  public void stdOut(String s) {
    stdSyncOut(s);
  }

  /**
	* called by forked program when it writes to StdOut
	*/
  public void stdSyncOut(String s) {
    // The claim holder first replays lines buffered while it lacked the claim, in arrival order;
    // without the claim, lines are only buffered.
    if (this.claim()) {
      if (linebuffer != null) {
        for (int i=0; i<linebuffer.size(); i++) {
          stdUnsyncedOut((String)linebuffer.get(i));
        }
        linebuffer = null;
      }
      stdUnsyncedOut(s);
    } else {
      linebuffer.add(s);
    }
  }
  
  /**
	* just to finish up. It is supposed to be called synchronous by the
	* main window when all ForkReader's are finished.
	*/
  public void flush() {
    // Blocks until this instance gets the claim, retrying after interrupts, then writes the
    // buffered lines and releases the claim to waiting instances.
    while (!this.claim()) {
      try {
        this.park();
      } catch (InterruptedException ie) {}
    }
    if (linebuffer != null) {
      for (int i=0; i<linebuffer.size(); i++) {
        stdUnsyncedOut((String)linebuffer.get(i));
      }
      linebuffer = null;
    }
    this.free();
  }
  
  /**
   * Garbage collection therefore waits here while another instance holds the claim.
   */
  public void finalize() {
    this.flush();
  }


}
