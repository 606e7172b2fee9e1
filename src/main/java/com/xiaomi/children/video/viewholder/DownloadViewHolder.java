/*
 * Binds a downloaded media entry to a grid cell showing its poster, episode count, edit-mode
 * selection mark, paid badge and name. The constructor looks the views up once, and bindData fills
 * them from fields of the MediaBean.
 */
package com.xiaomi.children.video.viewholder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.view.imageView.NetRadioImageView;
import com.xiaomi.businesslib.view.refresh.adapter.multi.AbsViewHolder;
import com.xiaomi.kidspace.R;

public class DownloadViewHolder extends AbsViewHolder<MediaBean> {

    NetRadioImageView posterView;
    View shadowView;
    TextView countText;
    ImageView deleteSelectIcon;
    ImageView vipLogo;
    TextView nameText;

    public DownloadViewHolder(View itemView) {
        super(itemView);
        posterView = itemView.findViewById(R.id.net_image_logo);
        shadowView = getView(R.id.view_shadow);
        countText = getView(R.id.tv_name);
        deleteSelectIcon = getView(R.id.iv_dele_sel);
        vipLogo = getView(R.id.iv_vip_logo);
        nameText = getView(R.id.tv_media_name);
    }

    /**
     * mediaCount fills the placeholder of the mine_download_num string; lint's format-match check
     * is suppressed for that call.
     */
    @SuppressLint("StringFormatMatches")
    @Override
    public void bindData(MediaBean data) {
        super.bindData(data);
        posterView.setImageUrl(data.posterurl);
        posterView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        countText.setText(context.getResources().getString(R.string.mine_download_num, data.mediaCount));
        // The selection mark appears only in edit mode and switches drawable on isSelect. Outside
        // edit mode it is invisible but still takes up its space.
        if (data.isEdit) {
            deleteSelectIcon.setVisibility(View.VISIBLE);
            if (data.isSelect) {
                deleteSelectIcon.setImageResource(R.drawable.ic_delete_select);
            } else {
                deleteSelectIcon.setImageResource(R.drawable.ic_delete_unselect);
            }
        } else {
            deleteSelectIcon.setVisibility(View.INVISIBLE);
        }
        // Only pay_type 1 shows the badge; any other value hides it.
        if (data.pay_type == 1) {
            vipLogo.setVisibility(View.VISIBLE);
        } else {
            vipLogo.setVisibility(View.INVISIBLE);
        }
        // Names are trimmed before display. A null or empty name hides the text, but a name made
        // only of spaces shows as a blank line.
        if (!TextUtils.isEmpty(data.medianame)) {
            nameText.setText(data.medianame.trim());
            nameText.setVisibility(View.VISIBLE);
        } else {
            nameText.setVisibility(View.INVISIBLE);
        }
    }
}
