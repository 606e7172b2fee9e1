/*
 * Keeps one shared registry of configuration linkers and passes each lifecycle call to them in
 * registration order. The registry fills itself lazily: every traversal first runs
 * ensureInitialized. That registers the six default linkers only when the list is empty and
 * LocalSettingManager.getCheckIsRomApp() passes, so a failed check leaves the list empty and is
 * repeated next time. Linkers sit in a list for iteration and in two maps keyed by primary and
 * alternate key. applyConfig and applyEnabledConfigs split the linkers by their enabled flag, and
 * readConfig rebuilds the list before reading.
 */
package linker;

import linkers.FifthConfigLinker;
import linkers.FirstConfigLinker;
import linkers.FourthConfigLinker;
import linkers.SecondConfigLinker;
import linkers.SixthConfigLinker;
import linkers.ThirdConfigLinker;

import android.content.Context;
import android.text.TextUtils;

import app.common.KspLog;

import com.miui.lib_common.setting.LocalSettingManager;
import com.xiaomi.origin.talvorix.manager.DalteTiaManager;
import com.xiaomi.origin.kidspace.service.SpaceService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigLinkerManager implements LinkerCallbacks {
    /**
     * Fixes the visiting order for every traversal; getLinkers creates it on first access.
     */
    private List<ConfigLinker> linkers;
    /**
     * Indexed by getKey(); a later linker with the same key replaces the earlier entry.
     */
    private Map<String, ConfigLinker> linkersByKey;
    /**
     * Indexed by getAltKey(), with the same replacement rule.
     */
    private Map<String, ConfigLinker> linkersByName;

    /**
     * Visitor for forEachLinker that receives the linker's position in the list and the linker; no
     * callback in this class uses the position.
     */
    interface LinkerAction {
        void accept(int i, ConfigLinker configLinker);
    }

    private void ensureInitialized() {
        // Emptiness, not a flag, marks the uninitialised state, so clearing the list causes new
        // linkers to be registered on the next traversal.
        if (getLinkers().isEmpty()) {
            registerDefaults();
        }
    }

    private void registerDefaults() {
        KspLog.debug("ConfigLinkerManager", "initRegister" + this);
        // When this check fails nothing is registered, so every later traversal repeats the check
        // and visits no linkers.
        if (!LocalSettingManager.getCheckIsRomApp()) {
            KspLog.debug("ConfigLinkerManager", "initRegister: is not rom app, don't initRegister");
            return;
        }
        // The order of these calls is the order in which every traversal visits the linkers.
        register(new FirstConfigLinker());
        register(new SecondConfigLinker());
        register(new ThirdConfigLinker());
        register(new FourthConfigLinker());
        register(new FifthConfigLinker());
        register(new SixthConfigLinker());
    }

    /**
     * Used by applyConfig: only linkers whose isEnabled() is false get applyConfig, and enabled
     * ones are left to applyEnabledConfigs.
     */
    private static void startIfDisabled(Context context, int i, ConfigLinker configLinker) {
        if (!configLinker.isEnabled()) {
            configLinker.applyConfig(context);
        }
    }

    private void register(ConfigLinker configLinker) {
        // A linker with neither key is logged and dropped; a linker with only one key goes into
        // just the matching map.
        if (TextUtils.isEmpty(configLinker.getAltKey()) && TextUtils.isEmpty(configLinker.getKey())) {
            KspLog.error("ConfigLinkerManager", "you should set configLinker key");
            return;
        }
        if (!TextUtils.isEmpty(configLinker.getAltKey())) {
            getLinkersByName().put(configLinker.getAltKey(), configLinker);
        }
        if (!TextUtils.isEmpty(configLinker.getKey())) {
            getLinkersByKey().put(configLinker.getKey(), configLinker);
        }
        // contains relies on equals, so registering the same instance twice does not duplicate it
        // in the list, while the map entries are simply overwritten.
        if (!getLinkers().contains(configLinker)) {
            getLinkers().add(configLinker);
        }
    }

    public void applyConfig(final Context context) {
        // When the DalteTiaManager check fails, no linker is touched and the registry is not
        // initialised.
        if (!DalteTiaManager.isDalteTiaOn(context)) {
            return;
        }
        forEachLinker((i, configLinker) -> startIfDisabled(context, i, configLinker));
    }

    public void readConfig(Context context) {
        // Drop the current linkers so they are registered afresh before reading.
        List<ConfigLinker> list = this.linkers;
        if (list != null && !list.isEmpty()) {
            this.linkers.clear();
        }
        // The traversal runs ensureInitialized on the now-empty list, so new linker instances are
        // created and read; the maps keep their entries, but register overwrites those with
        // matching keys.
        forEachLinker((i, configLinker) -> readLinker(context, i, configLinker));
        // Requested after every read, even when no linkers were registered.
        SpaceService.requestEnter(context);
    }

    public List<ConfigLinker> getLinkers() {
        if (this.linkers == null) {
            this.linkers = new ArrayList();
        }
        return this.linkers;
    }

    public Map<String, ConfigLinker> getLinkersByKey() {
        if (this.linkersByKey == null) {
            this.linkersByKey = new LinkedHashMap();
        }
        return this.linkersByKey;
    }

    public Map<String, ConfigLinker> getLinkersByName() {
        if (this.linkersByName == null) {
            this.linkersByName = new LinkedHashMap();
        }
        return this.linkersByName;
    }

    /**
     * Applies only enabled linkers, and unlike applyConfig it does not check DalteTiaManager
     * first.
     */
    public void applyEnabledConfigs(Context context) {
        ensureInitialized();
        List<ConfigLinker> linkers = getLinkers();
        for (int i = 0; i < linkers.size(); i++) {
            if (linkers.get(i).isEnabled()) {
                linkers.get(i).applyConfig(context);
            }
        }
    }

    public void forEachLinker(LinkerAction linkerAction) {
        ensureInitialized();
        List<ConfigLinker> linkers = getLinkers();
        // Indexes into the live list and re-reads its size each pass, so an action that adds or
        // removes linkers changes what is visited.
        for (int i = 0; i < linkers.size(); i++) {
            linkerAction.accept(i, linkers.get(i));
        }
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, under
     * class-initialisation locking.
     */
    private static class SingletonHolder {
        private static final ConfigLinkerManager INSTANCE = new ConfigLinkerManager();
    }

    public static ConfigLinkerManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static void readLinker(Context context, int i, ConfigLinker configLinker) {
        configLinker.readConfig(context);
    }

    private static void resumeLinker(Context context, int i, ConfigLinker configLinker) {
        configLinker.onResume(context);
    }

    /**
     * Like the other traversals, this registers the defaults first if the list is empty.
     */
    public void onResume(final Context context) {
        forEachLinker((i, configLinker) -> resumeLinker(context, i, configLinker));
    }

}
