/*
 * A Runnable with a PageCloseAnimatorListener field named info; run builds a message about
 * resetting focus for the old focus view.
 */
package com.fenrerex.tvhome.app.transformer;

class PageClosePostRippleAnimator$1$1 implements Runnable {
   PageCloseAnimatorListener info;

   PageClosePostRippleAnimator$1$1(PageCloseAnimatorListener listener) {
   }

   @Override
   public void run() {
      StringBuilder message = new StringBuilder();
      message.append("reset focus for old focus view, info: ");
      throw null;
   }
}
