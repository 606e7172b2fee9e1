/*
 * Process-wide IdRegistry that forwards every call to a provider set later through setProvider;
 * until one is set, id lookups return -1 and map getters return null.
 */
package app.presenter;

import app.registry.IdRegistry;

import java.util.HashMap;

// 双重校验锁单例
public class PresenterProviderHolder implements IdRegistry {
    /**
     * volatile keeps other threads from seeing a reference to a half-built instance under the
     * double-checked lock.
     */
    private volatile static PresenterProviderHolder instance;
    private IdRegistry provider = null;

    private PresenterProviderHolder() {
    }

    public static PresenterProviderHolder getInstance() {
        if (null == instance) {
            synchronized (PresenterProviderHolder.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (null == instance) {
                    instance = new PresenterProviderHolder();
                }
            }
        }
        return instance;
    }

    @Override
    public int getIdOfType(String uiType) {
        Integer ret = -1;
        return provider != null ? provider.getIdOfType(uiType) : ret;
    }

    @Override
    public HashMap<Integer, Object> getResourceMap() {
        return provider != null ? provider.getResourceMap() : null;
    }

    @Override
    public HashMap<Integer, Object> getValueMap() {
        return provider != null ? provider.getValueMap() : null;
    }

    @Override
    public HashMap<String, Integer> getNameMap() {
        return provider != null ? provider.getNameMap() : null;
    }

    @Override
    public int getIdForName(String className) {
        Integer ret = -1;
        return provider != null ? provider.getIdForName(className) : ret;
    }

    /**
     * Replaces the delegate for all later calls; passing null returns the holder to its -1/null
     * fallbacks.
     */
    public void setProvider(IdRegistry provider) {
        this.provider = provider;
    }

}
