package com.lanmera.xwebview.alduin;

/**
 * Maps the module name a page uses to the key its module instance is registered under in
 * {@link AlduinRegistry}.
 */
public interface JsModuleProvider {
    String provide(String module);
}
