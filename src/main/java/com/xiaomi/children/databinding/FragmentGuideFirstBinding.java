/*
 * Binds the fragment_guide_first layout. Its ConstraintLayout root holds a title and subtitle,
 * three section ConstraintLayouts with section images, titles and subtitles numbered 1 to 3, a
 * next button with a LottieAnimationView, and hand and smile images. inflate produces the tree and
 * passes it to bind. bind resolves eighteen ids one after another and builds the binding only when
 * all are found. The first id that is missing ends the search and is reported by resource name in
 * a NullPointerException, so later ids are never looked up.
 */
package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.xiaomi.kidspace.R;

public final class FragmentGuideFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and non-null once construction succeeds, because bind throws
   * before the constructor runs if any view is absent.
   */
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ImageView imageHand;

  @NonNull
  public final ImageView imageSection1;

  @NonNull
  public final ImageView imageSection2;

  @NonNull
  public final ImageView imageSection3;

  @NonNull
  public final ImageView imageSmile;

  /**
   * Typed as LottieAnimationView, so the view under lottie_btn_next must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieBtnNext;

  @NonNull
  public final ConstraintLayout section1;

  @NonNull
  public final ConstraintLayout section2;

  @NonNull
  public final ConstraintLayout section3;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textSubtitleSec1;

  @NonNull
  public final TextView textSubtitleSec2;

  @NonNull
  public final TextView textSubtitleSec3;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitleSec1;

  @NonNull
  public final TextView textTitleSec2;

  @NonNull
  public final TextView textTitleSec3;

  /**
   * Parameters come in the same order as the fields and as the lookups in bind. Reordering one
   * without the others would silently swap same-typed views, such as the three section images.
   */
  private FragmentGuideFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull ImageView imageHand,
      @NonNull ImageView imageSection1, @NonNull ImageView imageSection2,
      @NonNull ImageView imageSection3, @NonNull ImageView imageSmile,
      @NonNull LottieAnimationView lottieBtnNext, @NonNull ConstraintLayout section1,
      @NonNull ConstraintLayout section2, @NonNull ConstraintLayout section3,
      @NonNull TextView textSubtitle, @NonNull TextView textSubtitleSec1,
      @NonNull TextView textSubtitleSec2, @NonNull TextView textSubtitleSec3,
      @NonNull TextView textTitle, @NonNull TextView textTitleSec1,
      @NonNull TextView textTitleSec2, @NonNull TextView textTitleSec3) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imageHand = imageHand;
    this.imageSection1 = imageSection1;
    this.imageSection2 = imageSection2;
    this.imageSection3 = imageSection3;
    this.imageSmile = imageSmile;
    this.lottieBtnNext = lottieBtnNext;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.textSubtitle = textSubtitle;
    this.textSubtitleSec1 = textSubtitleSec1;
    this.textSubtitleSec2 = textSubtitleSec2;
    this.textSubtitleSec3 = textSubtitleSec3;
    this.textTitle = textTitle;
    this.textTitleSec1 = textTitleSec1;
    this.textTitleSec2 = textTitleSec2;
    this.textTitleSec3 = textTitleSec3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params for the root without
    // adding it. The explicit addView below attaches it when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guide_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideFirstBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If btn_next exists but image_hand
      // does not, id is set to R.id.image_hand, control jumps past the return, and the exception
      // names image_hand.
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, R.id.btn_next);
      if (btnNext == null) {
        id = R.id.btn_next;
        break missingId;
      }

      ImageView imageHand = ViewBindings.findChildViewById(rootView, R.id.image_hand);
      if (imageHand == null) {
        id = R.id.image_hand;
        break missingId;
      }

      ImageView imageSection1 = ViewBindings.findChildViewById(rootView, R.id.image_section1);
      if (imageSection1 == null) {
        id = R.id.image_section1;
        break missingId;
      }

      ImageView imageSection2 = ViewBindings.findChildViewById(rootView, R.id.image_section2);
      if (imageSection2 == null) {
        id = R.id.image_section2;
        break missingId;
      }

      ImageView imageSection3 = ViewBindings.findChildViewById(rootView, R.id.image_section3);
      if (imageSection3 == null) {
        id = R.id.image_section3;
        break missingId;
      }

      ImageView imageSmile = ViewBindings.findChildViewById(rootView, R.id.image_smile);
      if (imageSmile == null) {
        id = R.id.image_smile;
        break missingId;
      }

      LottieAnimationView lottieBtnNext = ViewBindings.findChildViewById(rootView, R.id.lottie_btn_next);
      if (lottieBtnNext == null) {
        id = R.id.lottie_btn_next;
        break missingId;
      }

      // findChildViewById searches every descendant below rootView, so the sections and their
      // contents may sit at any depth in the tree.
      ConstraintLayout section1 = ViewBindings.findChildViewById(rootView, R.id.section1);
      if (section1 == null) {
        id = R.id.section1;
        break missingId;
      }

      ConstraintLayout section2 = ViewBindings.findChildViewById(rootView, R.id.section2);
      if (section2 == null) {
        id = R.id.section2;
        break missingId;
      }

      ConstraintLayout section3 = ViewBindings.findChildViewById(rootView, R.id.section3);
      if (section3 == null) {
        id = R.id.section3;
        break missingId;
      }

      // Subtitles are checked before titles, so if text_subtitle and text_title are both missing,
      // the message names text_subtitle.
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, R.id.text_subtitle);
      if (textSubtitle == null) {
        id = R.id.text_subtitle;
        break missingId;
      }

      TextView textSubtitleSec1 = ViewBindings.findChildViewById(rootView, R.id.text_subtitle_sec1);
      if (textSubtitleSec1 == null) {
        id = R.id.text_subtitle_sec1;
        break missingId;
      }

      TextView textSubtitleSec2 = ViewBindings.findChildViewById(rootView, R.id.text_subtitle_sec2);
      if (textSubtitleSec2 == null) {
        id = R.id.text_subtitle_sec2;
        break missingId;
      }

      TextView textSubtitleSec3 = ViewBindings.findChildViewById(rootView, R.id.text_subtitle_sec3);
      if (textSubtitleSec3 == null) {
        id = R.id.text_subtitle_sec3;
        break missingId;
      }

      TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
      if (textTitle == null) {
        id = R.id.text_title;
        break missingId;
      }

      TextView textTitleSec1 = ViewBindings.findChildViewById(rootView, R.id.text_title_sec1);
      if (textTitleSec1 == null) {
        id = R.id.text_title_sec1;
        break missingId;
      }

      TextView textTitleSec2 = ViewBindings.findChildViewById(rootView, R.id.text_title_sec2);
      if (textTitleSec2 == null) {
        id = R.id.text_title_sec2;
        break missingId;
      }

      TextView textTitleSec3 = ViewBindings.findChildViewById(rootView, R.id.text_title_sec3);
      if (textTitleSec3 == null) {
        id = R.id.text_title_sec3;
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The cast also requires the inflated root
      // to be a ConstraintLayout, otherwise a ClassCastException is thrown instead.
      return new FragmentGuideFirstBinding((ConstraintLayout) rootView, btnNext, imageHand,
          imageSection1, imageSection2, imageSection3, imageSmile, lottieBtnNext, section1,
          section2, section3, textSubtitle, textSubtitleSec1, textSubtitleSec2, textSubtitleSec3,
          textTitle, textTitleSec1, textTitleSec2, textTitleSec3);
    }
    // getResourceName gives the full name in package:type/entry form, such as a name ending in
    // id/text_title_sec3, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
