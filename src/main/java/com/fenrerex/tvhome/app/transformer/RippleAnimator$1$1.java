/*
 * A Runnable with a RippleAnimatorListener field named info and a constructor taking such a
 * listener.
 */
package com.fenrerex.tvhome.app.transformer;

class RippleAnimator$1$1 implements Runnable {
   RippleAnimatorListener info;

   RippleAnimator$1$1(RippleAnimatorListener listener) {
   }

   @Override
   public void run() {
      throw null;
   }
}
