package com.xiaomi.children.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.xiaomi.kidspace.R;

import org.junit.Test;

/**
 * The video detail player as a card opens it (route /vdetail): details from /api/edu/mediadetail,
 * the play URL asked from /api/edu/mediastatus/geturl; a paid episode without VIP gets no URL, so
 * the player stops with its VIP tip.
 */
public class VideoDetailTest extends VideoRig {

    @Test
    public void paidEpisodeWithoutVipStopsWithVipTip() throws Exception {
        VideoPlayerActivity page = open("103", "2", 0);

        waitFor(() -> asked("/api/edu/mediastatus/geturl"));
        assertTrue(asked("/api/edu/mediadetail"));
        String tip = page.getString(R.string.detail_error_buy_vip_tip);
        waitFor(() -> page.findViewById(R.id.tv_net_error) != null
                && tip.contentEquals(((TextView) page.findViewById(R.id.tv_net_error)).getText()));
        assertEquals(tip, ((TextView) page.findViewById(R.id.tv_net_error)).getText().toString());
    }
}
