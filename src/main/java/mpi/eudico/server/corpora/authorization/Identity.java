package mpi.eudico.server.corpora.authorization;

import java.io.Serializable;

/**
 * The identity of a user, handed out by an <code>IdentityManager</code> for a source and a key.
 * Two identities are equal when source and key are.
 */
public class Identity implements Serializable {
    private final String source;
    private final String key;

    public Identity(String source, String key) {
        this.source = source;
        this.key = key;
    }

    public String getSource() {
        return source;
    }

    public boolean equals(Object o) {
        if (!(o instanceof Identity)) {
            return false;
        }
        Identity other = (Identity) o;
        return same(source, other.source) && same(key, other.key);
    }

    public int hashCode() {
        return (source == null ? 0 : source.hashCode()) * 31 + (key == null ? 0 : key.hashCode());
    }

    public String toString() {
        return "Identity(" + source + ")";
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
