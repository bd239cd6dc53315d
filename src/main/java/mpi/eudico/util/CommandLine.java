package mpi.eudico.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Runs an external command: feeds its standard input line by line and hands every line of its
 * standard output and error to the listener. All streams are ISO-8859-1.
 */
public class CommandLine {
    private static final String ENCODING = "ISO-8859-1";
    private CommandLineListener listener;
    private Process process;
    private Writer stdin;

    public void setCommandLineListener(CommandLineListener listener) {
        this.listener = listener;
    }

    public CommandLineListener getCommandLineListener() {
        return listener;
    }

    /**
     * Starts the command (split on whitespace) in dir, with one reader thread per output stream.
     */
    public synchronized void exec(String cmd, String[] envp, File dir) {
        try {
            process = Runtime.getRuntime().exec(cmd, envp, dir);
            stdin = new OutputStreamWriter(process.getOutputStream(), ENCODING);
            new ForkReader(process.getInputStream(), true).start();
            new ForkReader(process.getErrorStream(), false).start();
        } catch (IOException e) {
            System.err.println("CommandLine: cannot run " + cmd + ": " + e.getMessage());
            process = null;
            stdin = null;
        }
    }

    /** Writes one line to the running process. */
    public synchronized void stdIn(String s) {
        if (stdin == null) {
            System.err.println("CommandLine: no running process for input: " + s);
            return;
        }
        try {
            stdin.write(s + "\n");
            stdin.flush();
        } catch (IOException e) {
            System.err.println("CommandLine: cannot write to the process: " + e.getMessage());
        }
    }

    /** Ends the running process, if any. */
    public synchronized void destroy() {
        if (process != null) {
            process.destroy();
            process = null;
            stdin = null;
        }
    }

    /** Hands the lines of one output stream of the process to the listener. */
    private class ForkReader extends Thread {
        private final InputStream in;
        private final boolean out;

        ForkReader(InputStream in, boolean out) {
            this.in = in;
            this.out = out;
            setDaemon(true);
        }

        public void run() {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, ENCODING))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    CommandLineListener l = listener;
                    if (l == null) {
                        continue;
                    }
                    if (out) {
                        l.stdOut(line);
                    } else {
                        l.stdErr(line);
                    }
                }
            } catch (IOException e) {
                // the process was destroyed
            }
        }
    }
}
