/*
 * A public class whose only member is a public no-argument constructor.
 */
package com.fenrerex.tvhome.app.transformer;

public class PageTransformerHelper {
   public PageTransformerHelper() {
   }
}
