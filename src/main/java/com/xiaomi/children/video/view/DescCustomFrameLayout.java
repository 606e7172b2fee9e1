/*
 * Shows a media item's title, description, a one-line summary of facts and an education-goals
 * line. bindMedia fills all of them from one MediaBean. The summary joins the premiere date,
 * regions, genres and audience ages with " | " and skips any missing part. Only the description
 * text is clickable, and its clicks go to the listener set through setDetailDescClickListener.
 */
package com.xiaomi.children.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miui.lib_common.AppResources;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.TextHighlighter;

import app.core.CollectionUtils;

// 描述内容
public class DescCustomFrameLayout extends BaseFrameLayout implements View.OnClickListener {
    private TextView descContent;
    private TextView titleText;
    private TextView tipText;
    private TextView eduGoalsText;
    /**
     * Gets taps on the description. While it is null, those taps are ignored.
     */
    private OnClickListener detailClickListener;

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initViews() {
        descContent = (TextView) findViewById(R.id.desc_content);
        titleText = (TextView) findViewById(R.id.desc_title);
        tipText = (TextView) findViewById(R.id.tip_text);
        eduGoalsText = (TextView) findViewById(R.id.edu_goals_text);
    }

    @Override
    protected void initData() {
        // The layout itself handles the click, so onClick can forward the tapped view to
        // detailClickListener.
        descContent.setOnClickListener(this);
    }

    public DescCustomFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * A null bean leaves every view showing what it showed before.
     */
    public void bindMedia(MediaBean mediaBean) {
        if (mediaBean == null) {
            return;
        }
        if (titleText != null) {
            titleText.setText(mediaBean.medianame);
        }
        if (descContent != null) {
            descContent.setText(mediaBean.desc);
        }
        StringBuilder tipTextStr = new StringBuilder();
        // The literal "0" counts as no date, the same as an empty value.
        if (!TextUtils.isEmpty(mediaBean.premiere_date) && !"0".equals(mediaBean.premiere_date)) {
            tipTextStr.append(mediaBean.premiere_date);

        }
        // Region names are joined with single spaces, and empty entries are dropped. The trim
        // removes the trailing space, so ["A", "", "B"] gives "A B". A list whose entries are all
        // empty adds nothing.
        if (!CollectionUtils.isEmpty(mediaBean.regions)) {
            StringBuilder regionStr = new StringBuilder();
            String regionText;
            for (String regionItem : mediaBean.regions) {
                if (!TextUtils.isEmpty(regionItem)) {
                    regionStr.append(regionItem);
                    regionStr.append(" ");
                }
            }
            regionText = regionStr.toString().trim();
            if (!TextUtils.isEmpty(regionText)) {
                // A separator is only added when something is already in the summary, so the line
                // never starts with " | ". For example, no date and regions "A B" give "A B".
                // Genre "X" then makes it "A B | X".
                if (!TextUtils.isEmpty(tipTextStr)) {
                    tipTextStr.append(" | ");
                    tipTextStr.append(regionText);
                } else {
                    tipTextStr.append(regionText);
                }

            }
        }
        // Genres get the same join-and-trim treatment as regions, reusing the same local names.
        if (!CollectionUtils.isEmpty(mediaBean.genres)) {
            StringBuilder regionStr = new StringBuilder();
            String regionText;
            for (String regionItem : mediaBean.genres) {
                if (!TextUtils.isEmpty(regionItem)) {
                    regionStr.append(regionItem);
                    regionStr.append(" ");
                }
            }
            regionText = regionStr.toString().trim();
            if (!TextUtils.isEmpty(regionText)) {
                if (!TextUtils.isEmpty(tipTextStr)) {
                    tipTextStr.append(" | ");
                    tipTextStr.append(regionText);
                } else {
                    tipTextStr.append(regionText);
                }

            }
        }
        // Age text is appended as given, with no splitting or trimming.
        if (!TextUtils.isEmpty(mediaBean.audience_ages)) {
            if (!TextUtils.isEmpty(tipTextStr)) {
                tipTextStr.append(" | ");
                tipTextStr.append(mediaBean.audience_ages);
            } else {
                tipTextStr.append(mediaBean.audience_ages);
            }
        }

        // An empty summary skips the update, so tipText keeps any earlier text. Otherwise the
        // whole string goes to TextHighlighter with " | " as the pattern, a colour and a dimension
        // offset.
        if (tipText != null && !TextUtils.isEmpty(tipTextStr)) {
            AppResources resources = AppResources.INSTANCE;
            TextHighlighter.highlightAllOccurrences(
                tipText,
                resources.getColorValue(R.color.color_667986A0),
                tipTextStr.toString(), " | ",
                resources.getDimenOffset(
                    R.dimen.detail_size_px1));
        }

        // The goals line is the detail_desc_edu_goal label, a space, then the goals. INVISIBLE
        // keeps the row's space in the layout when there are no goals.
        if (eduGoalsText != null) {
            if (!TextUtils.isEmpty(mediaBean.edu_goals)) {
                String goalStr =
                    AppResources.INSTANCE.getStringById(R.string.detail_desc_edu_goal) + " "
                        + mediaBean.edu_goals;
                eduGoalsText.setText(goalStr);
                eduGoalsText.setVisibility(View.VISIBLE);
            } else {
                eduGoalsText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected int getCustomViewLayoutResId() {
        return R.layout.view_custom_detail_description;
    }

    public void setDetailDescClickListener(OnClickListener onClickListener) {
        this.detailClickListener = onClickListener;
    }

    /**
     * Passes on the clicked view, which is always descContent.
     */
    @Override
    public void onClick(View v) {
        if (detailClickListener != null) {
            detailClickListener.onClick(v);
        }
    }
}
