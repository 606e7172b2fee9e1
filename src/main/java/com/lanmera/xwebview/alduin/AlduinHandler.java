package com.lanmera.xwebview.alduin;

/**
 * Maps the module name a page uses ("base", "common", ...) to the key its module instance is
 * registered under in {@link AlduinRegistry}.
 */
public interface AlduinHandler {
    String handle(String module);
}
