// Stand-in: the remote media server is an outside host that is not available here. The display
// tool only keeps a (never assigned) reference of this type.
package mpi.eudico.server.media.rmi;

/**
 * A remote media server.
 */
public interface VideoServer extends java.rmi.Remote {
}
