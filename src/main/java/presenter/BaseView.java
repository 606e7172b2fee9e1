package presenter;

/**
 * The view side of the MVP screens: what a presenter is attached to.
 */
public interface BaseView {
}
