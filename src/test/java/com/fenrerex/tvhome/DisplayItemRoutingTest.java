package com.fenrerex.tvhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.fenrerex.tvhome.control.DisplayItemClickHandler;
import com.fenrerex.tvhome.model.DisplayItem;
import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.setting.LocalSettingManager;
import com.xiaomi.businesslib.utils.ToastUtils;
import com.tencent.mmkv.MMKV;
import com.xiaomi.kidspace.start.LocalApp;
import com.xiaomi.talvorix.stat.event.general.ContentKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.tvhome.util.GsonHolder;

/**
 * A TV row card's click after privacy consent (the handler the rows pages install): a channel card
 * opens the channel page with its URL, a media card the player with the bare media id, a web
 * intent the web page, and an intent into an app that is not on the child's list is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class DisplayItemRoutingTest {
    private boolean agreedBefore;

    @Before
    public void setUp() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        agreedBefore = LocalSettingManager.INSTANCE.getPrivacy();
        LocalSettingManager.INSTANCE.setPrivacy(true);
        app.context.ContextHolder.setContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        LocalSettingManager.INSTANCE.setPrivacy(agreedBefore);
    }

    private static DisplayItem card(String json) {
        return GsonHolder.getGson().fromJson(json, DisplayItem.class);
    }

    @Test
    public void cardsRouteByTheirTarget() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ToastUtils.init(activity);
        DisplayItemClickHandler handler = new DisplayItemClickHandler(activity);
        handler.setStatContentKey(new ContentKey());

        handler.onItemClicked(null, card("{\"id\":\"c7\",\"title\":\"Robots\",\"target\":{\"entity\":\"channel\",\"url\":\"/api/edu/channel?id=1\"}}"), null, null);
        Intent channel = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.xiaomi.kidspace.channel.ChannelActivity", channel.getComponent().getClassName());
        assertEquals("/api/edu/channel?id=1", channel.getStringExtra("url"));
        assertEquals("Robots", channel.getStringExtra("title"));

        handler.onItemClicked(null, card("{\"id\":\"V/101\",\"title\":\"Panda\",\"target\":{\"entity\":\"v:album\"}}"), null, null);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.xiaomi.children.video.VideoPlayerActivity", player.getComponent().getClassName());
        assertEquals("101", player.getStringExtra("mediaId"));

        handler.onItemClicked(null, card("{\"id\":\"w\",\"title\":\"ABC\",\"target\":{\"entity\":\"intent\",\"params\":{\"android_intent\":\"http://127.0.0.1/abc\"}}}"), null, null);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.xiaomi.children.webview.WebViewActivity", web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/abc", web.getStringExtra("com.lanmera.welvilio.activity.web_url"));

        handler.onItemClicked(null, card("{\"id\":\"a\",\"title\":\"Game\",\"target\":{\"entity\":\"intent\",\"params\":{\"android_intent\":\"intent:#Intent;component=com.example.game/.Main;end\"}}}"), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("an app not on the child's list does not start", shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(com.xiaomi.kidspace.R.string.card_app_authority_toast_hint), ShadowToast.getTextOfLatestToast());
    }

    /** A card clicked before consent asks for it; agreed there, the open screens close and the guide opens. */
    @Test
    @Config(application = LocalApp.class)
    public void consentFromACardClosesTheScreensAndOpensTheGuide() {
        LocalSettingManager.INSTANCE.setPrivacy(false);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DisplayItemClickHandler handler = new DisplayItemClickHandler(activity);
        handler.setStatContentKey(new ContentKey());
        handler.onItemClicked(null, card("{\"id\":\"c7\",\"title\":\"Robots\",\"target\":{\"entity\":\"channel\",\"url\":\"/api/edu/channel?id=1\"}}"), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(com.xiaomi.kidspace.R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("com.xiaomi.children.guide.IntroActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
