/*
 * Shows the signed-in user's avatar and display name, plus a membership due-time line, inside a
 * frame built from the vip_account_info layout. initViews binds the three child views. Callers
 * then use updateAccountView to refresh from the account state, and setVipDueTimeText to fill in
 * the due date. The due-time line is shown only while the user is signed in.
 */
package com.xiaomi.children.vip.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrerex.lantarex.PLog;
import com.miui.lib_common.AppResources;
import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.ImageLoader;
import com.xiaomi.children.video.view.BaseFrameLayout;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.feature.account.data.UserInfo;
import com.xiaomi.kidspace.R;

public class VipAccountView extends BaseFrameLayout {
    private ImageView avatarView;
    private TextView nameView;
    private TextView dueTimeView;

    @Override
    protected int getCustomViewLayoutResId() {
        // The base layout inflates this resource, and initViews looks up its children by id.
        return R.layout.vip_account_info;
    }

    public VipAccountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipAccountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        // These fields stay null until this runs, which is why each public method below checks for
        // null before using them.
        avatarView = findViewById(R.id.account_photo);
        nameView = findViewById(R.id.vip_account_name);
        dueTimeView = findViewById(R.id.vip_account_duration);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Reads the sign-in flag and user info from AccountUtils on every call, so it can be called
     * again after a login or logout to refresh the view. If the user is signed in but no user info
     * is returned, the avatar and name keep their previous content, but the due-time line is still
     * shown.
     */
    public void updateAccountView(){
        boolean signIn = AccountUtils.INSTANCE.isSignedIn();
        PLog.debug("VipAccountView","updateAccountView: signIn = "+signIn);
        if(signIn){
            UserInfo userInfo = AccountUtils.INSTANCE.getUserInfo();
            if(userInfo != null){
                if (null != avatarView) {
                    // The default user drawable is passed alongside the avatar address so the
                    // loader has an image to use for this view.
                    ImageLoader.loadDrawableImage(CommonApplication.getAppContext(), userInfo.getAvatarAddress(),
                            AppResources.INSTANCE.getDrawableById(R.drawable.ic_user_default), avatarView);
                }
                if (null != nameView) {
                    // Falls back to the user id when the user name is null or empty, so the name
                    // line is never left blank for a signed-in user.
                    if (!TextUtils.isEmpty(userInfo.getUserName())) {
                        nameView.setText(userInfo.getUserName());
                    } else {
                        nameView.setText(userInfo.getUserId());
                    }
                }
            }
        }else {
            if (nameView != null) {
                nameView.setText(AppResources.INSTANCE.getStringById(R.string.vip_account_no_login));
            }
        }
        // Runs on both branches, so the due-time line is shown when signed in and removed from
        // layout (GONE) when signed out.
        setVipDueTimeVisible(signIn);
    }
    public void setVipDueTimeText(String dueTimeText){
        if(dueTimeView != null){
            dueTimeView.setText(dueTimeText);
        }
    }
    public void setVipDueTimeVisible(boolean isVisible){
        if(dueTimeView != null){
            dueTimeView.setVisibility(isVisible ? VISIBLE: GONE);
        }
    }
}
