package com.lanmera.xwebview.alduin;

/**
 * A module whose public methods page scripts may call through the "Alduin" JavaScript interface.
 * The callable methods and their parameter names are listed in {@link AlduinRegistry}.
 */
public interface AlduinModule {

    /**
     * Called when the module is taken out of the registry.
     */
    default void release() {
    }
}
