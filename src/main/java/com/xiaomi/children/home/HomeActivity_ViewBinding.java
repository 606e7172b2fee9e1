/*
 * Binds views from the HomeActivity layout into the activity's fields and routes clicks to its
 * onViewClicked. The constructor looks up each view by id in source and casts it into the matching
 * field. For the five clickable views, it also keeps a reference and sets a debouncing listener
 * that forwards the clicked view. unbind nulls the activity's fields and detaches those listeners;
 * a second call throws IllegalStateException.
 */
package com.xiaomi.children.home;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaomi.businesslib.view.animationview.PressZoomImageView;
import com.xiaomi.businesslib.view.imageView.NetCircleImageView;
import com.xiaomi.kidspace.R;

/**
 * 用于绑定 HomeActivity 布局文件中的视图。
 *
 * {@link HomeActivity}
 *
 * @See butterknife
 */
public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as released.
     */
    private HomeActivity target;

    /**
     * This and the next four view fields are kept only so unbind can detach their click listeners.
     */
    private View imgUserView;

    private View tvUserNameView;

    private View tvUserVipTypeView;

    private View ivSettingView;

    private View ivSearchView;

    @UiThread
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView fails when the id is absent from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.img_user, "field 'mImgUser' and method 'onViewClicked'");
        target.mImgUser = Utils.castView(view, R.id.img_user, "field 'mImgUser'", NetCircleImageView.class);
        imgUserView = view;
        // Each clickable view forwards itself, so onViewClicked has to tell the five views apart
        // by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onViewClicked'");
        target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        tvUserNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Not clickable, so it is bound by type with no listener or stored reference.
        target.mTvUserNameDefault = Utils.findRequiredViewAsType(source, R.id.tv_user_name_default, "field 'mTvUserNameDefault'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_user_vip_type, "field 'mTvUserVipType' and method 'onViewClicked'");
        target.mTvUserVipType = Utils.castView(view, R.id.tv_user_vip_type, "field 'mTvUserVipType'", TextView.class);
        tvUserVipTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onViewClicked'");
        target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", PressZoomImageView.class);
        ivSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", PressZoomImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views are only assigned; none of them gets a listener.
        target.hsvBar = Utils.findRequiredViewAsType(source, R.id.hsvBar, "field 'hsvBar'", HorizontalScrollView.class);
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.mImgGift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'mImgGift'", ImageView.class);
        target.mImgVipType = Utils.findRequiredViewAsType(source, R.id.img_vip_type, "field 'mImgVipType'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field to a local and then nulls it, so a repeated unbind hits the check and
        // throws.
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgUser = null;
        target.mTvUserName = null;
        target.mTvUserNameDefault = null;
        target.mTvUserVipType = null;
        target.ivSetting = null;
        target.ivSearch = null;
        target.hsvBar = null;
        target.navigationBar = null;
        target.mImgGift = null;
        target.mImgVipType = null;

        // Removing the listeners drops their references to the activity before the view fields are
        // cleared.
        imgUserView.setOnClickListener(null);
        imgUserView = null;
        tvUserNameView.setOnClickListener(null);
        tvUserNameView = null;
        tvUserVipTypeView.setOnClickListener(null);
        tvUserVipTypeView = null;
        ivSettingView.setOnClickListener(null);
        ivSettingView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
    }
}
