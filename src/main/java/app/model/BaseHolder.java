/*
 * Empty abstract base type with no members; ValueHolder extends it.
 */
package app.model;

public abstract class BaseHolder {

}
