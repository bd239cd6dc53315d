package mpi.eudico.tool;

import java.util.Vector;

/**
 * A tool that works on a set of data tree nodes.
 */
public interface Tool {
    void execute();

    void terminate();

    boolean hasResults();

    void showResults();

    void createConfigurator();

    boolean hasConfigurator();

    void setDataSet(Vector dataTreeNodes);
}
