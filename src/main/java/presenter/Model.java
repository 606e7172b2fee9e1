/*
 * Empty interface used as the bound for a presenter's model type.
 */
package presenter;

public interface Model {

}
