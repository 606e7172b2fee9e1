/*
 * Sets IntroFragment's text image and animated image fields from the views with ids text_image and
 * image, each of which must exist and have the expected type. unbind sets both fields back to null
 * and throws on a second call, so each binding can be released only once.
 */
package com.xiaomi.children.guide;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiaomi.businesslib.view.imageView.TextImageView;
import com.xiaomi.kidspace.R;

public class IntroFragment_ViewBinding implements Unbinder {
  private IntroFragment target;

  @UiThread
  public IntroFragment_ViewBinding(IntroFragment target, View source) {
    this.target = target;

    target.mTvGuide = Utils.findRequiredViewAsType(source, R.id.text_image, "field 'mTvGuide'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", TextImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGuide = null;
    target.imageView = null;
  }
}
