package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The playback notification carries the prev / pause / next actions in order, on channel "mitukid". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaNotificationBuilderTest {

    private static PendingIntent action(Application app, String name) {
        return PendingIntent.getBroadcast(app, name.hashCode(), new Intent(name), PendingIntent.FLAG_IMMUTABLE);
    }

    @Test
    public void playbackNotificationHasTheControlActions() {
        Application app = RuntimeEnvironment.getApplication();
        PendingIntent prev = action(app, "prev");
        PendingIntent pause = action(app, "pause");
        PendingIntent next = action(app, "next");
        MediaNotificationBuilder builder = new MediaNotificationBuilder(app);
        builder.setContentTitle("Song");
        builder.addPreviousAction(prev);
        builder.addPauseAction(pause);
        builder.addNextAction(next);
        builder.setMediaStyle(action(app, "release"));

        Notification n = builder.build();
        assertEquals("mitukid", n.getChannelId());
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(3, n.actions.length);
        assertEquals("Pause", n.actions[1].title.toString());
        assertSame(prev, n.actions[0].actionIntent);
        assertSame(next, n.actions[2].actionIntent);
    }
}
