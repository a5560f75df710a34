package entity;

/**
 * An entity that can be marked deleted.
 */
public interface Deletable {

    boolean isDeleted();
}
