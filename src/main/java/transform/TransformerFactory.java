/*
 * Maps an event name to a new transformer provider on every call.
 */
package transform;

public class TransformerFactory {

    public static RequestTransformer create(String eventName) {
        // Matching is case-sensitive, and a null name throws NullPointerException.
        switch (eventName) {
            case "flin":
                return new FlinTransformerProvider();
            default:
                return new PlainTransformerProvider();
        }
    }
}
