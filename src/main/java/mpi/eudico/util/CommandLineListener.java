package mpi.eudico.util;

/**
 * Receives the output of a process started by CommandLine, one line per call.
 */
public interface CommandLineListener {

    /** One line of the process's standard output, without the line end. */
    void stdOut(String line);

    /** One line of the process's standard error, without the line end. */
    void stdErr(String line);
}
