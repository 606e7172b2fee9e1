/*
 * Binds the about screen layout: a ConstraintLayout root plus fourteen child views, namely one
 * ImageView, two ConstraintLayouts and eleven TextViews. inflate inflates R.layout.fragment_about
 * and calls bind. bind looks up every child by id in a fixed order and only then calls the private
 * constructor, so a binding exists only when all fourteen views were found. A missing view ends
 * bind with a NullPointerException naming the first absent id.
 */
package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.kidspace.R;

public final class FragmentAboutBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind casts the view it receives to this
     * type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up by R.id.app_icon; like every child field here, it is final and cannot be null once
     * the binding is constructed.
     */
    @NonNull
    public final ImageView appIcon;

    /**
     * The two ConstraintLayout children are looked up right after the icon, by R.id.cl_revoke and
     * then R.id.cl_upgrade.
     */
    @NonNull
    public final ConstraintLayout clRevoke;

    @NonNull
    public final ConstraintLayout clUpgrade;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvAppVersion;

    @NonNull
    public final TextView tvCollectionListTitle;

    @NonNull
    public final TextView tvHelpTitle;

    @NonNull
    public final TextView tvLoginOutTitle;

    @NonNull
    public final TextView tvPrivacyPolicyManageTitle;

    @NonNull
    public final TextView tvPrivacyPolicyTitle;

    @NonNull
    public final TextView tvRecordNumber;

    @NonNull
    public final TextView tvSharedListTitle;

    @NonNull
    public final TextView tvUserAgreementTitle;

    @NonNull
    public final TextView tvWthdrawRequestTitle;

    /**
     * Private so that bindings come only from bind, which has already checked every argument for
     * null.
     */
    private FragmentAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
            @NonNull ConstraintLayout clRevoke, @NonNull ConstraintLayout clUpgrade,
            @NonNull TextView tvAppName, @NonNull TextView tvAppVersion,
            @NonNull TextView tvCollectionListTitle, @NonNull TextView tvHelpTitle,
            @NonNull TextView tvLoginOutTitle, @NonNull TextView tvPrivacyPolicyManageTitle,
            @NonNull TextView tvPrivacyPolicyTitle, @NonNull TextView tvRecordNumber,
            @NonNull TextView tvSharedListTitle, @NonNull TextView tvUserAgreementTitle,
            @NonNull TextView tvWthdrawRequestTitle) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.clRevoke = clRevoke;
        this.clUpgrade = clUpgrade;
        this.tvAppName = tvAppName;
        this.tvAppVersion = tvAppVersion;
        this.tvCollectionListTitle = tvCollectionListTitle;
        this.tvHelpTitle = tvHelpTitle;
        this.tvLoginOutTitle = tvLoginOutTitle;
        this.tvPrivacyPolicyManageTitle = tvPrivacyPolicyManageTitle;
        this.tvPrivacyPolicyTitle = tvPrivacyPolicyTitle;
        this.tvRecordNumber = tvRecordNumber;
        this.tvSharedListTitle = tvSharedListTitle;
        this.tvUserAgreementTitle = tvUserAgreementTitle;
        this.tvWthdrawRequestTitle = tvWthdrawRequestTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root that bind expects.
        // Attaching happens afterward via addView, which fails if attachToParent is true while
        // parent is null. No one-argument inflate is offered.
        View root = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAboutBinding bind(@NonNull View rootView) {
        // id always holds the id currently being searched, so after a break it names the view that
        // was missing.
        int id;
        // Labeled block: each failed lookup breaks out to the throw below instead of returning,
        // which skips the remaining lookups.
        missingId: {
            id = R.id.app_icon;
            // findChildViewById searches only below rootView, not rootView itself; its generic
            // return type gives the ImageView without an explicit cast.
            ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.cl_revoke;
            ConstraintLayout clRevoke = ViewBindings.findChildViewById(rootView, id);
            if (clRevoke == null) {
                break missingId;
            }

            id = R.id.cl_upgrade;
            ConstraintLayout clUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (clUpgrade == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.tv_app_version;
            TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvAppVersion == null) {
                break missingId;
            }

            // Lookups run in the constructor's argument order, and that order decides which id is
            // reported. For example, with both cl_upgrade and tv_help_title absent, the error
            // names cl_upgrade.
            id = R.id.tv_collection_list_title;
            TextView tvCollectionListTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCollectionListTitle == null) {
                break missingId;
            }

            id = R.id.tv_help_title;
            TextView tvHelpTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHelpTitle == null) {
                break missingId;
            }

            id = R.id.tv_login_out_title;
            TextView tvLoginOutTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginOutTitle == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy_manage_title;
            TextView tvPrivacyPolicyManageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicyManageTitle == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy_title;
            TextView tvPrivacyPolicyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicyTitle == null) {
                break missingId;
            }

            id = R.id.tv_record_number;
            TextView tvRecordNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordNumber == null) {
                break missingId;
            }

            id = R.id.tv_shared_list_title;
            TextView tvSharedListTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSharedListTitle == null) {
                break missingId;
            }

            id = R.id.tv_user_agreement_title;
            TextView tvUserAgreementTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreementTitle == null) {
                break missingId;
            }

            id = R.id.tv_wthdraw_request_title;
            TextView tvWthdrawRequestTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWthdrawRequestTitle == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException
            // if rootView is not a ConstraintLayout.
            return new FragmentAboutBinding((ConstraintLayout) rootView, appIcon, clRevoke,
                    clUpgrade, tvAppName, tvAppVersion, tvCollectionListTitle, tvHelpTitle,
                    tvLoginOutTitle, tvPrivacyPolicyManageTitle, tvPrivacyPolicyTitle,
                    tvRecordNumber, tvSharedListTitle, tvUserAgreementTitle, tvWthdrawRequestTitle);
        }
        // getResourceName turns the numeric id into its full package:type/name form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
