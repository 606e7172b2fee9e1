/*
 * Declares a package-private type with no fields or methods.
 */
package com.miui.xm_base.old.http;

class ResultHandler {
}
