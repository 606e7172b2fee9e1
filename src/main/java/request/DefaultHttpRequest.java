/*
 * Adds nothing to CallListener; it is the named type that RequestFactory returns.
 */
package request;

import com.fenrerex.http.CallListener;

public class DefaultHttpRequest extends CallListener {

}
