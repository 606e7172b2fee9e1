/*
 * Binds the twenty-three views of the activity_personal_information layout, whose root is a
 * ScrollView, to final fields. Callers either inflate, which builds the tree from the layout
 * resource and forwards it to bind, or call bind on an already inflated view. bind looks up every
 * child by id in declaration order and builds the binding only when all are present. Otherwise it
 * throws a NullPointerException that carries the resource name of the first id it could not find.
 */
package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.xiaomi.kidspace.R;

public final class ActivityPersonalInformationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ScrollView, so a layout with a different
   * top element fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnAvatar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnNickName;

  @NonNull
  public final ImageView btnSex;

  @NonNull
  public final MaterialDivider divider1;

  @NonNull
  public final MaterialDivider divider2;

  @NonNull
  public final MaterialDivider divider3;

  @NonNull
  public final MaterialDivider divider4;

  @NonNull
  public final MaterialDivider divider5;

  @NonNull
  public final MaterialDivider divider6;

  @NonNull
  public final MaterialDivider divider7;

  @NonNull
  public final MaterialDivider divider8;

  /**
   * Typed as a plain ImageView here, so the lookup accepts any ImageView subclass the layout
   * declares under this id.
   */
  @NonNull
  public final ImageView netRoundImageView;

  @NonNull
  public final TextView textAvatar;

  @NonNull
  public final TextView textBasicInfo;

  @NonNull
  public final TextView textLogin;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNickName;

  @NonNull
  public final TextView textPersonalInfo;

  @NonNull
  public final TextView textSex;

  @NonNull
  public final TextView textSexValue;

  @NonNull
  public final TextView textXiaomiID;

  @NonNull
  public final TextView textXiaomiIDValue;

  /**
   * Private: only bind creates instances, and it does so only after each of the twenty-three
   * references has been found non-null.
   */
  private ActivityPersonalInformationBinding(@NonNull ScrollView rootView,
      @NonNull ImageView btnAvatar, @NonNull ImageView btnBack, @NonNull ImageView btnNickName,
      @NonNull ImageView btnSex, @NonNull MaterialDivider divider1,
      @NonNull MaterialDivider divider2, @NonNull MaterialDivider divider3,
      @NonNull MaterialDivider divider4, @NonNull MaterialDivider divider5,
      @NonNull MaterialDivider divider6, @NonNull MaterialDivider divider7,
      @NonNull MaterialDivider divider8, @NonNull ImageView netRoundImageView,
      @NonNull TextView textAvatar, @NonNull TextView textBasicInfo, @NonNull TextView textLogin,
      @NonNull TextView textName, @NonNull TextView textNickName, @NonNull TextView textPersonalInfo,
      @NonNull TextView textSex, @NonNull TextView textSexValue, @NonNull TextView textXiaomiID,
      @NonNull TextView textXiaomiIDValue) {
    this.rootView = rootView;
    this.btnAvatar = btnAvatar;
    this.btnBack = btnBack;
    this.btnNickName = btnNickName;
    this.btnSex = btnSex;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.netRoundImageView = netRoundImageView;
    this.textAvatar = textAvatar;
    this.textBasicInfo = textBasicInfo;
    this.textLogin = textLogin;
    this.textName = textName;
    this.textNickName = textNickName;
    this.textPersonalInfo = textPersonalInfo;
    this.textSex = textSex;
    this.textSexValue = textSexValue;
    this.textXiaomiID = textXiaomiID;
    this.textXiaomiIDValue = textXiaomiIDValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and no attach, leaving the root without
   * parent-generated layout params.
   */
  @NonNull
  public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, if given, still shapes the root's layout
    // params, and attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.activity_personal_information, parent, false);
    // When attachToParent is true parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInformationBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names exactly the view that was missing.
    int id;
    // Labeled block: a failed lookup breaks out to the error path after it, while full success
    // leaves through the return inside, so the throw is reached only on a miss.
    missingId: {
      id = R.id.btn_avatar;
      // Searches rootView's hierarchy for this id; null means the inflated layout lacks it.
      ImageView btnAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnAvatar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_nickName;
      ImageView btnNickName = ViewBindings.findChildViewById(rootView, id);
      if (btnNickName == null) {
        break missingId;
      }

      id = R.id.btn_sex;
      ImageView btnSex = ViewBindings.findChildViewById(rootView, id);
      if (btnSex == null) {
        break missingId;
      }

      // The eight dividers are checked one by one, so a layout that drops any single divider fails
      // binding even though the others exist.
      id = R.id.divider1;
      MaterialDivider divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      MaterialDivider divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      MaterialDivider divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      MaterialDivider divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      MaterialDivider divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      MaterialDivider divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider7;
      MaterialDivider divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.divider8;
      MaterialDivider divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.netRoundImageView;
      ImageView netRoundImageView = ViewBindings.findChildViewById(rootView, id);
      if (netRoundImageView == null) {
        break missingId;
      }

      id = R.id.text_avatar;
      TextView textAvatar = ViewBindings.findChildViewById(rootView, id);
      if (textAvatar == null) {
        break missingId;
      }

      id = R.id.text_basicInfo;
      TextView textBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (textBasicInfo == null) {
        break missingId;
      }

      id = R.id.text_login;
      TextView textLogin = ViewBindings.findChildViewById(rootView, id);
      if (textLogin == null) {
        break missingId;
      }

      // This id is camel case while most neighbours use underscores; each lookup matches the exact
      // resource id, so renaming a layout id means changing it here as well.
      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_nickName;
      TextView textNickName = ViewBindings.findChildViewById(rootView, id);
      if (textNickName == null) {
        break missingId;
      }

      id = R.id.text_personalInfo;
      TextView textPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (textPersonalInfo == null) {
        break missingId;
      }

      id = R.id.text_sex;
      TextView textSex = ViewBindings.findChildViewById(rootView, id);
      if (textSex == null) {
        break missingId;
      }

      id = R.id.textSexValue;
      TextView textSexValue = ViewBindings.findChildViewById(rootView, id);
      if (textSexValue == null) {
        break missingId;
      }

      id = R.id.text_xiaomiID;
      TextView textXiaomiID = ViewBindings.findChildViewById(rootView, id);
      if (textXiaomiID == null) {
        break missingId;
      }

      id = R.id.textXiaomiIDValue;
      TextView textXiaomiIDValue = ViewBindings.findChildViewById(rootView, id);
      if (textXiaomiIDValue == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded.
      return new ActivityPersonalInformationBinding((ScrollView) rootView, btnAvatar, btnBack,
          btnNickName, btnSex, divider1, divider2, divider3, divider4, divider5, divider6, divider7,
          divider8, netRoundImageView, textAvatar, textBasicInfo, textLogin, textName, textNickName,
          textPersonalInfo, textSex, textSexValue, textXiaomiID, textXiaomiIDValue);
    }
    // Converts the id into its resource name for the message; for example, if divider5 is absent
    // the first eight lookups pass, id holds R.id.divider5 at the break, and the exception names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
