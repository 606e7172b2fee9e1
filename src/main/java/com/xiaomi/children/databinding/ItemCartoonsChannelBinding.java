package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.xiaomi.kidspace.R;

/** The views of item_cartoons_channel, one channel row of the channel settings (CartoonsAdapter). */
public final class ItemCartoonsChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final ImageView channelVisible;

  private ItemCartoonsChannelBinding(@NonNull LinearLayout rootView, @NonNull TextView channelName, @NonNull ImageView channelVisible) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.channelVisible = channelVisible;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartoonsChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cartoons_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartoonsChannelBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.channel_name;
    TextView channelName = ViewBindings.findChildViewById(rootView, id);
    if (channelName != null) {
      id = R.id.channel_visible;
      ImageView channelVisible = ViewBindings.findChildViewById(rootView, id);
      if (channelVisible != null) {
        return new ItemCartoonsChannelBinding((LinearLayout) rootView, channelName, channelVisible);
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
