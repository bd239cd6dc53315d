package mpi.eudico.server.corpora.clom;

import java.util.Vector;

/**
 * A code made of named tracks, in order.
 */
public interface CodeGroup extends CodeType {
    void addTrack(String name, CodeType track);

    Vector getTrackNames();

    CodeType getTrack(String name);
}
