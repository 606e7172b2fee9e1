/*
 * Declares no methods, so implementing it only tags a type.
 */
package com.fenrerex.tvhome.app;

public interface Marker {
}
