package mpi.util;

import javax.swing.SwingUtilities;

/**
 * Runs construct() on a new thread, then finished() on the event dispatch thread.
 */
public abstract class SwingWorker {
    private Object value;
    private Thread thread;

    public SwingWorker() {
        thread = new Thread(new Runnable() {
            public void run() {
                try {
                    setValue(construct());
                } finally {
                    synchronized (SwingWorker.this) {
                        thread = null;
                    }
                }
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        finished();
                    }
                });
            }
        });
    }

    /** The work, done on the worker thread; the value is returned by get(). */
    public abstract Object construct();

    /** Called on the event dispatch thread after construct has returned. */
    public void finished() {
    }

    public void start() {
        Thread t = getThread();
        if (t != null) {
            t.start();
        }
    }

    public void interrupt() {
        Thread t = getThread();
        if (t != null) {
            t.interrupt();
        }
    }

    /** Waits for construct to end and returns its value (null if interrupted). */
    public Object get() {
        while (true) {
            Thread t = getThread();
            if (t == null || !t.isAlive()) {
                return getValue();
            }
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }

    private synchronized Thread getThread() {
        return thread;
    }

    private synchronized Object getValue() {
        return value;
    }

    private synchronized void setValue(Object v) {
        value = v;
    }
}
