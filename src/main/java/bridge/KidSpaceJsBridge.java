package bridge;

import android.content.Context;

import talvorix.bridge.TalvoRixBridge;

/**
 * The "TalvoRixBridge" JS interface of the personal centre's web pages (WebViewFragment): the
 * kid-space bridge's calls (client version, network state, account sign-in), with no script
 * executor of its own.
 */
public class KidSpaceJsBridge extends TalvoRixBridge {
    public KidSpaceJsBridge(Context context) {
        super(context, null);
    }
}
