/*
 * Empty final class with no members, state or behaviour.
 */
package overlay;

public final class Placeholder {

}
