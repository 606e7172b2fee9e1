package share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xiaomi.feature.account.thirdparty.share.ShareContent;

import app.core.AppContextHolder;

/**
 * Hands a page's share request to the system share sheet (title, description and link as text).
 * shareId names the target the page picked; the sheet lets the user choose it.
 */
public final class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void share(int shareId, ShareContent content) {
        Context context = AppContextHolder.getAppContext();
        if (context == null || content == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(content.getDesc())) {
            text.append(content.getDesc());
        }
        if (!TextUtils.isEmpty(content.getURL())) {
            text.append(text.length() > 0 ? "\n" : "").append(content.getURL());
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, content.getTitle())
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(send, content.getTitle());
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
