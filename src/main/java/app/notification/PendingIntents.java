/*
 * Builds broadcast PendingIntents that carry intent_from 3: one for a play request with media and
 * playlist extras, one for a bare action. Both use request code 2000 with FLAG_CANCEL_CURRENT, so
 * creating one for the same action cancels the earlier PendingIntent. Intents that differ only in
 * extras count as the same. FLAG_IMMUTABLE stops the sender's holder from filling in further
 * extras.
 */
package app.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.library.utils.Logger;

public class PendingIntents {
    public static PendingIntent createPlayIntent(Context context, VideosBean videosBean, long mPlaylistId,
                         int mPageIndex, int mediaType) {
            Intent it = new Intent();
            it.setAction("com.xiaomi.children.video.service.content");
            it.putExtra("intent_from", 3);
            // With a null videosBean only the action and intent_from are sent.
            if (videosBean != null) {
                long mediaId = videosBean.mediaid;
                // mediaId is sent as a String, not a long.
                it.putExtra("mediaId", String.valueOf(mediaId));
                // A playlist id of 0 means no playlist. For example, id 0 sends only mediaId and
                // mediaType, leaving out ci, playListId and index.
                if (mPlaylistId != 0) {
                    it.putExtra("ci", videosBean.ci);
                    it.putExtra("playListId", mPlaylistId);
                    it.putExtra("index", mPageIndex);
                }
                it.putExtra("mediaType", mediaType);
                Logger.info("PendingIntentUtil", "mediaId = " + mediaId);
                Logger.info("PendingIntentUtil", "ci = " + videosBean.ci);
                Logger.info("PendingIntentUtil", "mPlaylistId = " + mPlaylistId);
                Logger.info("PendingIntentUtil", "mPageIndex = " + mPageIndex);
            }

            return PendingIntent.getBroadcast(context, 2000, it, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    }

    public static PendingIntent createActionIntent(String action, Context context) {
        Intent it = new Intent();
        it.setAction(action);
        it.putExtra("intent_from", 3);
        return PendingIntent.getBroadcast(context, 2000, it, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    }
}
