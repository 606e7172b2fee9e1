/*
 * Binds one PlayMenuBean into a menu tab's text. The rate and episode types show fixed strings,
 * and the resolution type shows the name for MediaDataManager's current video index. Every bind
 * also sets the title color to the color_FFFFFF resource. onViewCreated must run before any bind,
 * since it finds the title view.
 */
package com.mi.playerlib;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenrerex.lantarex.PLog;
import com.miui.lib_common.AppResources;
import com.xiaomi.businesslib.beans.PlayMenuBean;
import com.xiaomi.businesslib.beans.PlayMenuType;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;

public   class MenuTabViewViewHolder extends BindDataViewHolder<PlayMenuBean> {
    private TextView titleView;
    private int itemPadding = 20;
    private float scale = 1.0f;

    public MenuTabViewViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Other PlayMenuType values leave the text as an earlier bind of this reused holder set it.
     */
    private void applyMenuItem(PlayMenuBean item) {
            PlayMenuType playMenuType = item.playMenuType;
            switch (playMenuType){
                case PLAY_RATE:
                    String title =  AppResources.INSTANCE.getStringById(R.string.video_play_rate);
                    setTitleText(title);
                    break;
                case PLAY_RESOLUTION:
                   int definition = MediaDataManager.getInstance().getVideoIndex();
                    showResolution(definition);
                    break;
                case PLAY_EPISODE:
                  String episodeTitle =  AppResources.INSTANCE.getStringById(R.string.video_play_episode);
                  setTitleText(episodeTitle);
                    break;
                default:
                    break;
            }


    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        titleView = (TextView) this.getView(R.id.menu_tab_tv_text);
    }

    @Override
    public void bindData2(PlayMenuBean item) {
        super.bindData2(item);
        applyMenuItem(item);
        setTitleColor(ContextCompat.getColorStateList(itemView.getContext(), R.color.color_FFFFFF));
    }


    /**
     * Maps the stored video index to an entry of new_video_resolution_menu: 1 to entry 0, 2 to
     * entry 2, 3 to entry 1 and 4 to entry 3. Any other index shows an empty title. The array
     * needs at least four entries.
     */
    public void showResolution(int definition) {
        String target = "";
        String[] array = context.getResources().getStringArray(R.array.new_video_resolution_menu);
        if (definition == 1) {
            target = array[0];
        } else if (definition == 2) {
            target = array[2];
        } else if (definition == 3) {
            target = array[1];
        } else if (definition == 4) {
            target = array[3];
        }

        PLog.debug("MenuTabViewViewHolder", "setVideoDefinition:  target=" + target);
        titleView.setText(target);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }
    public void setTitleColor(ColorStateList  color) {
        titleView.setTextColor(color);
    }
}
