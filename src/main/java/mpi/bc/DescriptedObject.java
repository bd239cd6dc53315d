package mpi.bc;

/**
 * An object with a description, e.g. a vocabulary entry shown in a combo box with a tooltip.
 */
public interface DescriptedObject {

    String getDescription();
}
