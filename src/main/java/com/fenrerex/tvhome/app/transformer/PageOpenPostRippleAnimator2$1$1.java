/*
 * A Runnable with a PageOpenAnimatorListener field named info; its constructor accepts such a
 * listener.
 */
package com.fenrerex.tvhome.app.transformer;

class PageOpenPostRippleAnimator2$1$1 implements Runnable {
   PageOpenAnimatorListener info;

   PageOpenPostRippleAnimator2$1$1(PageOpenAnimatorListener listener) {
   }

   @Override
   public void run() {
      throw null;
   }
}
