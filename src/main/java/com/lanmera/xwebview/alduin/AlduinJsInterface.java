package com.lanmera.xwebview.alduin;

/**
 * The "Alduin" interface for screens that map module names with a {@link JsModuleProvider}.
 */
public class AlduinJsInterface extends AlduinBridge {

    public AlduinJsInterface(JsModuleProvider provider) {
        super(provider == null ? null : provider::provide);
    }
}
