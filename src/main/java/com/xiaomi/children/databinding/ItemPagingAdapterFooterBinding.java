package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.xiaomi.kidspace.R;

/** The paging footer: retry button, progress and end-of-list note. */
public final class ItemPagingAdapterFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Button btnRetry;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView textLoadComplete;

  private ItemPagingAdapterFooterBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry, @NonNull ProgressBar progressBar, @NonNull TextView textLoadComplete) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.progressBar = progressBar;
    this.textLoadComplete = textLoadComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagingAdapterFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_paging_adapter_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagingAdapterFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.text_loadComplete;
      TextView textLoadComplete = ViewBindings.findChildViewById(rootView, id);
      if (textLoadComplete == null) {
        break missingId;
      }
      return new ItemPagingAdapterFooterBinding((LinearLayout) rootView, btnRetry, progressBar, textLoadComplete);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
