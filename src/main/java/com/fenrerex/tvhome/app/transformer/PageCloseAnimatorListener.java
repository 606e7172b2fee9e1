/*
 * Implements Animator.AnimatorListener with all four callbacks empty, so an animator it is
 * attached to triggers no action on start, end, cancel or repeat.
 */
package com.fenrerex.tvhome.app.transformer;

import android.animation.Animator;

class PageCloseAnimatorListener implements Animator.AnimatorListener {
   public void onAnimationCancel(Animator animation) {
   }

   public void onAnimationEnd(Animator animation) {
   }

   public void onAnimationRepeat(Animator animation) {
   }

   public void onAnimationStart(Animator animation) {
   }
}
