package mpi.eudico.server.corpora.clomimpl.cgn;

import java.util.Hashtable;
import java.util.Vector;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.clom.CodeGroup;
import mpi.eudico.server.corpora.clom.CodeType;

/**
 * The tracks of a CGN tier, in the order they were added. The tuple group
 * holds the tracks ORT ... PR4; the outer group holds the tuple group.
 *
 */
public class CGNCodeGroup implements CodeGroup {
    private final String name;
    private final boolean tuple;
    private final Vector trackNames = new Vector();
    private final Hashtable tracks = new Hashtable();

    /**
     * Constructor
     *
     * @param name the name
     * @param description a description or null
     * @param identity not used
     * @param tuple true if the tracks are the parts of a tuple
     */
    public CGNCodeGroup(String name, String description, Identity identity, boolean tuple) {
        this.name = name;
        this.tuple = tuple;
    }

    /**
     * Creates an unnamed group that is not a tuple.
     */
    public CGNCodeGroup() {
        this("", null, null, false);
    }

    /**
     * Adds a track at the end.
     *
     * @param trackName the name of the track
     * @param track the track
     */
    public void addTrack(String trackName, CodeType track) {
        if (!tracks.containsKey(trackName)) {
            trackNames.add(trackName);
        }
        tracks.put(trackName, track);
    }

    /**
     * Returns the track names in the order they were added.
     *
     * @return a Vector of String
     */
    public Vector getTrackNames() {
        return new Vector(trackNames);
    }

    /**
     * Returns a track.
     *
     * @param trackName the name of the track
     *
     * @return the track or null
     */
    public CodeType getTrack(String trackName) {
        return (CodeType) tracks.get(trackName);
    }

    /**
     * Tells if the tracks are the parts of a tuple.
     *
     * @return true for a tuple group
     */
    public boolean isTuple() {
        return tuple;
    }

    /**
     * Returns the name
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the name
     *
     * @return the name
     */
    public String toString() {
        return name;
    }
}
