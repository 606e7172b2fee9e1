/*
 * One tab of the navigation bar: an icon and a label filled from an Entity, with a larger icon
 * while selected. onFinishInflate finds the child views, and setEntity fills them. Whichever of
 * the two runs last does the filling, so the entity may be set before or after inflation.
 * setSelected swaps the icon URL and size, and plays a bounce only after setTabPosition has
 * finished. The automatic selection of tab 0 inside setTabPosition therefore does not bounce.
 */
package com.xiaomi.children.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaomi.businesslib.view.animationview.RotationImageView;
import com.xiaomi.businesslib.view.imageView.NetImageView;
import com.xiaomi.kidspace.R;

/**
 * 导航栏中的单个 Tab。
 */
@SuppressLint("ViewConstructor")
public class NavigationBarTab extends LinearLayout {
    private RotationImageView imageView;
    private TextView textView;
    private Entity entity;

    /**
     * -1 until the bar assigns a position.
     */
    private int tabPosition = -1;
    /**
     * Gates the bounce; still false while setTabPosition selects tab 0.
     */
    private boolean positionSet = false;
    /**
     * Icon sizes in pixels for the normal and selected states, read when the tab is constructed.
     */
    private int normalSize = getResources().getDimensionPixelSize(R.dimen.dpx_33);
    private int selectedSize = getResources().getDimensionPixelSize(R.dimen.dpx_40);

    public NavigationBarTab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The icon stays square, and setting the layout params again makes the new size take effect.
     */
    private void resizeImage(boolean selected) {
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (selected) {
            lp.width = lp.height = selectedSize;
        } else {
            lp.width = lp.height = normalSize;
        }
        imageView.setLayoutParams(lp);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageView = findViewById(R.id.image);
        textView = findViewById(R.id.text);
        if (entity != null) {
            imageView.setImageUrlWithTranPlaceHolder(entity.imgUrlNormal);
            textView.setText(entity.info);
        }
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
        NetImageView imageView = this.imageView;
        // Before inflation, the entity is only stored, and onFinishInflate applies it.
        if (imageView == null) {
            return;
        }
        imageView.setImageUrlWithTranPlaceHolder(entity.imgUrlNormal);
        textView.setText(entity.info);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Until both the entity and the views exist, only the view's selected flag changes.
        if (entity == null) {
            return;
        }
        if (imageView == null) {
            return;
        }

        if (selected) {
            imageView.setImageUrlWithTranPlaceHolder(entity.getImgUrlSelected());
            resizeImage(true);
            if (positionSet) {
                imageView.playBounce();
            }
        } else {
            resizeImage(false);
            imageView.setImageUrlWithTranPlaceHolder(entity.getImgUrlNormal());
        }
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
        // 默认选中第一个
        if (tabPosition == 0) {
            setSelected(true);
        }
        positionSet = true;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public NavigationBarTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Entity getEntity() {
        return entity;
    }

    public static class Entity implements Parcelable {
        public static final Parcelable.Creator<Entity> CREATOR = new Parcelable.Creator<Entity>() {
            @Override
            public Entity createFromParcel(Parcel source) {
                return new Entity(source);
            }

            @Override
            public Entity[] newArray(int size) {
                return new Entity[size];
            }
        };
        /**
         * The Parcel constructor reads these fields in the same order writeToParcel writes them; a
         * change to one needs the same change to the other.
         */
        private String imgUrlNormal, imgUrlSelected, info, textColor, tag;

        public Entity(String imgUrlNormal, String imgUrlSelected, String info, String textColor,
                      String tag) {
            this.imgUrlNormal = imgUrlNormal;
            this.imgUrlSelected = imgUrlSelected;
            this.info = info;
            this.textColor = textColor;
            this.tag = tag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.imgUrlNormal);
            dest.writeString(this.imgUrlSelected);
            dest.writeString(this.info);
            dest.writeString(this.textColor);
            dest.writeString(this.tag);
        }

        protected Entity(Parcel in) {
            this.imgUrlNormal = in.readString();
            this.imgUrlSelected = in.readString();
            this.info = in.readString();
            this.textColor = in.readString();
            this.tag = in.readString();
        }

        public String getImgUrlNormal() {
            return imgUrlNormal;
        }

        public String getImgUrlSelected() {
            return imgUrlSelected;
        }

        public String getTag() {
            return tag;
        }

        @NonNull
        @Override
        public String toString() {
            // Prints only info and tag.
            return "Entity{" +
                    "info='" + info + '\'' +
                    ", tag='" + tag + '\'' +
                    '}';
        }
    }
}
