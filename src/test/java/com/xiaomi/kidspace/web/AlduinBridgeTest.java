package com.xiaomi.kidspace.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lanmera.xwebview.WebViewLoader;
import com.lanmera.xwebview.alduin.AlduinBridge;
import com.lanmera.xwebview.alduin.AlduinModuleManager;
import com.xiaomi.h5bridge.miwebview.jsinterface.BaseJsModule;
import com.xiaomi.h5bridge.miwebview.jsinterface.JsCallbackInvoker;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A page's call on the "Alduin" interface reaches the registered module the way the web screens
 * wire it: module registered under "base$sign" and committed, the bridge maps "base" to that key,
 * and the generated table decides which methods a page may call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlduinBridgeTest {

    /** The page side: records the javascript: URLs the app loads. */
    static class PageLoader implements WebViewLoader {
        final List<String> loaded = new ArrayList<>();

        @Override
        public void loadUrl(String url) {
            loaded.add(url);
        }

        @Override
        public boolean isReleased() {
            return false;
        }

        @Override
        public void release() {
        }
    }

    @Test
    public void notifyH5ReadyFlushesQueuedCallbacksAndOnlyListedMethodsRun() throws Exception {
        PageLoader page = new PageLoader();
        JsCallbackInvoker<PageLoader> invoker = new JsCallbackInvoker<>(page);
        BaseJsModule<PageLoader> module = new BaseJsModule<>();
        module.setJsInvoker(invoker);
        String key = BaseJsModule.ALDUIN_MODULE_BASE + "$" + module.getModuleSign();
        AlduinModuleManager.register(key, module);
        AlduinModuleManager.commit();
        AlduinBridge bridge = new AlduinBridge(m -> BaseJsModule.ALDUIN_MODULE_BASE.equals(m) ? key : m);

        // A callback raised before the page is ready waits in the queue.
        invoker.invoke("onLogin", "cb1", Collections.singletonMap("uid", "7"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.loaded.isEmpty());

        String ready = bridge.call("{\"module\":\"base\",\"method\":\"notifyH5Ready\",\"param\":{}}");
        assertEquals(0, new JSONObject(ready).getInt("code"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.loaded.size());
        String js = page.loaded.get(0);
        assertTrue(js, js.startsWith("javascript: callbackH5('"));
        JSONObject msg = new JSONObject(js.substring(js.indexOf('\'') + 1, js.lastIndexOf('\'')));
        assertEquals("onLogin", msg.getString("method"));
        assertEquals("cb1", msg.getString("code"));
        assertEquals("7", msg.getJSONObject("param").getString("uid"));

        // getModuleSign is public but not listed for pages: refused.
        String refused = bridge.call("{\"module\":\"base\",\"method\":\"getModuleSign\"}");
        assertEquals(1, new JSONObject(refused).getInt("code"));

        // Once the screen unregisters its module, the page reaches nothing.
        AlduinModuleManager.unregister(key);
        String gone = bridge.call("{\"module\":\"base\",\"method\":\"notifyH5Ready\"}");
        assertEquals(1, new JSONObject(gone).getInt("code"));
    }
}
