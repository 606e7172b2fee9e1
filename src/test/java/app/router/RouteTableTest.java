package app.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.xiaomi.children.app.router.LoginInterceptor;
import com.xiaomi.children.app.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The generated route table leads the app's routes to their activities, through its gates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteTableTest {

    @Test
    public void routesResolveToActivitiesAndGatesStopThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Router2.init(activity.getApplicationContext(), "mitu", "mitu.com", null);
        Router2.addInterceptor(new LoginInterceptor());

        Router2.navigate(activity, "mitu://mitu.com/vdetail?mediaId=42&mediaType=$I3");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.xiaomi.children.video.VideoPlayerActivity", started.getComponent().getClassName());
        assertEquals("42", started.getStringExtra("mediaId"));
        assertEquals(3, started.getIntExtra("mediaType", -1));

        Router2.navigate(activity, "mitu://mitu.com/paternalism");
        assertEquals("com.xiaomi.kidspace.paternalism.PaternalismActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // no page registered: nothing starts, the failure toast names 404
        Router2.navigate(activity, "mitu://mitu.com/nowhere");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("(404)"));

        // the lock gate refused: the login interceptor stops the route
        Router2.navigate(activity, "mitu://mitu.com/vip?go_next_by_lock=false");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // a request marked as coming from outside the app is refused
        Router2.navigate(activity, "mitu://mitu.com/vip?com.lanmera.welvilio.from=$I1");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("(403)"));
    }

    /** A route with no path goes nowhere, whatever parameters it is given. */
    @Test
    public void anEmptyPathGoesNowhere() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("").withString("orientation", "1").setContext(activity).navigation();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
