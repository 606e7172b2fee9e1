/*
 * Slides neighbouring pages sideways at full opacity and hides other pages by setting alpha to 0.
 * transformLeftPage and transformRightPage share one formula. computeProgress turns |position|
 * into a progress from 0 to 1, and the interpolator eases it. pageOffset times one minus the eased
 * value becomes translationOffset, and the page is shifted by that amount. cancelAnimations and
 * onPageReset both empty runningAnimators in the same way, and this class never assigns
 * interpolator, runningAnimators, pageOffset or transformRange.
 */
package com.fenrerex.tvhome.app.transformer;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import java.util.List;

public class SimplePageTransformer extends BasePageTransformer {
   protected Interpolator interpolator;
   protected int pageOffset;
   protected float progress;
   protected List<ViewPropertyAnimator> runningAnimators;
   protected float transformRange;
   protected float translationOffset;

   @Override
   public void cancelAnimations(int slidePage) {
      super.cancelAnimations(slidePage);

      // view.animate() hands back the same ViewPropertyAnimator for a view, so the listener and
      // start delay are cleared here and do not carry into the next animation on that view.
      for(ViewPropertyAnimator animator : this.runningAnimators) {
         animator.cancel();
         animator.setListener(null).setStartDelay(0L);
      }

      this.runningAnimators.clear();
   }

   // 1 at position 0, falling linearly to 0 at transformRange and beyond
   protected float computeProgress(float position) {
      // Example: with transformRange 2, a position of 0.5 gives 1 - 0.25 = 0.75 and a position of
      // 3 gives 0. Both callers pass Math.abs(position), so the input is never negative.
      float range = this.transformRange;
      return position > range ? 0.0F : 1.0F - position / range;
   }

   @Override
   protected void hideLeftPage(View page, float position) {
      page.setAlpha(0.0F);
   }

   @Override
   protected void hideRightPage(View page, float position) {
      page.setAlpha(0.0F);
   }

   @Override
   protected void onPageReleased(final View page, int direction) {
   }

   @Override
   public void onPageReset(int slidePage) {
      super.onPageReset(slidePage);

      for(ViewPropertyAnimator animator : this.runningAnimators) {
         animator.cancel();
         animator.setListener(null).setStartDelay(0L);
      }

      this.runningAnimators.clear();
   }

   @Override
   protected void resetHiddenPage(View page, float position, int direction) {
      // Each property is written only when it is not already 0, which skips needless view updates.
      if (page.getAlpha() != 0.0F) {
         page.setAlpha(0.0F);
      }

      if (page.getTranslationX() != 0.0F) {
         page.setTranslationX(0.0F);
      }
   }

   @Override
   protected void resetPage(View page, float position, int direction) {
      if (page.getAlpha() != 0.0F) {
         page.setAlpha(0.0F);
      }

      if (page.getTranslationX() != 0.0F) {
         page.setTranslationX(0.0F);
      }
   }

   @Override
   protected void showPage(View page, float position, int direction) {
      page.setAlpha(1.0F);
      page.setTranslationX(0.0F);
   }

   /**
    * Example with a linear interpolator, transformRange 1, pageOffset 100, width 1000 and position
    * -0.25: progress is 0.75, translationOffset is 25, and translationX is -250 + 25 = -225.
    */
   @Override
   protected void transformLeftPage(View page, float position) {
      this.progress = this.computeProgress(Math.abs(position));
      this.translationOffset = this.pageOffset * (1.0F - this.interpolator.getInterpolation(this.progress));
      page.setAlpha(1.0F);
      page.setTranslationX(-page.getWidth() * Math.abs(position) + this.translationOffset);
   }

   @Override
   protected void transformRightPage(View page, float position) {
      this.progress = this.computeProgress(Math.abs(position));
      this.translationOffset = this.pageOffset * (1.0F - this.interpolator.getInterpolation(this.progress));
      page.setAlpha(1.0F);
      page.setTranslationX(page.getWidth() * Math.abs(position) - this.translationOffset);
   }
}
