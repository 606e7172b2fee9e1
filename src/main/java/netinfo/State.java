package netinfo;

/**
 * What goes through the diagnosis pipeline: a request's measurements, the state built from them,
 * the request record at its end.
 */
public interface State {
}
