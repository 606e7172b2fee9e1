/*
 * Base for signers that return a signed copy of a request.
 */
package interceptor;

import okhttp3.Request;

public abstract class SignInterceptor {
    public abstract Request rewriteRequest(Request request);
}
