package page;

/**
 * Marks an activity as a page of its own (the start screen implements it); it has no members.
 */
public interface PageMarker {
}
