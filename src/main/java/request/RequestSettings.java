/*
 * Read-only contract exposing two boolean switches and an integer limit.
 */
package request;

public interface RequestSettings {
    boolean isEnabled();

    int getLimit();

    boolean isActive();

}
