/*
 * Holds typed references to the views of the fragment_guide_second layout, so callers need no
 * repeated lookups. inflate builds the layout and passes its root to bind. bind looks up sixteen
 * child views by id in a fixed order. It either returns an instance holding all of them or throws
 * a NullPointerException naming the first id it could not find. The fields are final and set once
 * in the private constructor, so an instance refers to one inflated view tree for its whole life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.xiaomi.kidspace.R;

public final class FragmentGuideSecondBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the passed view to
   * ConstraintLayout, so a layout whose root is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnSkip;

  @NonNull
  public final RecyclerView gradeRecyclerView;

  @NonNull
  public final ImageView imageChooseGrade;

  @NonNull
  public final ImageView imageHand;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView imageSection;

  @NonNull
  public final ImageView imageSmile;

  @NonNull
  public final LottieAnimationView lottieBtnNext;

  @NonNull
  public final ConstraintLayout section1;

  @NonNull
  public final ConstraintLayout section2;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textSubtitleSec2;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitleSec2;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it.
   */
  private FragmentGuideSecondBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnSkip,
      @NonNull RecyclerView gradeRecyclerView, @NonNull ImageView imageChooseGrade,
      @NonNull ImageView imageHand, @NonNull ImageView imageRight, @NonNull ImageView imageSection,
      @NonNull ImageView imageSmile, @NonNull LottieAnimationView lottieBtnNext,
      @NonNull ConstraintLayout section1, @NonNull ConstraintLayout section2,
      @NonNull TextView textSubtitle, @NonNull TextView textSubtitleSec2,
      @NonNull TextView textTitle, @NonNull TextView textTitleSec2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.gradeRecyclerView = gradeRecyclerView;
    this.imageChooseGrade = imageChooseGrade;
    this.imageHand = imageHand;
    this.imageRight = imageRight;
    this.imageSection = imageSection;
    this.imageSmile = imageSmile;
    this.lottieBtnNext = lottieBtnNext;
    this.section1 = section1;
    this.section2 = section2;
    this.textSubtitle = textSubtitle;
    this.textSubtitleSec2 = textSubtitleSec2;
    this.textTitle = textTitle;
    this.textTitleSec2 = textTitleSec2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds the
   * root to the parent itself when asked. attachToParent set to true with a null parent therefore
   * fails at addView. The result goes through bind, so a layout missing any required id throws
   * here as well.
   */
  @NonNull
  public static FragmentGuideSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guide_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideSecondBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so after a break it names exactly the view that was
    // missing.
    int id;
    // Every lookup breaks out of this labelled block on null, and the lookups after it are never
    // tried; only when all sixteen succeed does the return inside the block run, otherwise control
    // falls through to the throw below.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      AppCompatButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.gradeRecyclerView;
      RecyclerView gradeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gradeRecyclerView == null) {
        break missingId;
      }

      id = R.id.image_choose_grade;
      ImageView imageChooseGrade = ViewBindings.findChildViewById(rootView, id);
      if (imageChooseGrade == null) {
        break missingId;
      }

      id = R.id.image_hand;
      ImageView imageHand = ViewBindings.findChildViewById(rootView, id);
      if (imageHand == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.image_section;
      ImageView imageSection = ViewBindings.findChildViewById(rootView, id);
      if (imageSection == null) {
        break missingId;
      }

      id = R.id.image_smile;
      ImageView imageSmile = ViewBindings.findChildViewById(rootView, id);
      if (imageSmile == null) {
        break missingId;
      }

      id = R.id.lottie_btn_next;
      LottieAnimationView lottieBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (lottieBtnNext == null) {
        break missingId;
      }

      id = R.id.section1;
      ConstraintLayout section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = R.id.section2;
      ConstraintLayout section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_subtitle_sec2;
      TextView textSubtitleSec2 = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitleSec2 == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_title_sec2;
      TextView textTitleSec2 = ViewBindings.findChildViewById(rootView, id);
      if (textTitleSec2 == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameter order: several
      // neighbours share a type (six ImageViews and four TextViews), so a swapped pair would still
      // compile but put each view in the other's field.
      return new FragmentGuideSecondBinding((ConstraintLayout) rootView, btnBack, btnNext, btnSkip,
          gradeRecyclerView, imageChooseGrade, imageHand, imageRight, imageSection, imageSmile,
          lottieBtnNext, section1, section2, textSubtitle, textSubtitleSec2, textTitle,
          textTitleSec2);
    }
    // getResourceName turns the int id into its package:id/name form; for example, if btn_back and
    // btn_next are found but btn_skip is absent, id still holds R.id.btn_skip and the message ends
    // with id/btn_skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
