/*
 * Represents one playback speed choice as both a list item and an event. The enum names the
 * choice, and getPlayRate maps it to its float multiplier.
 */
package com.xiaomi.businesslib.beans;

import com.jeremyliao.liveeventbus.core.LiveEvent;
import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewTypes;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;

public class PlayRateBean implements MultiItem, LiveEvent {
    public enum PlayRateType {
        SPEED_0_POINT_75,
        SPEED_1_POSIT_0,
        SPEED_1_POSIT_25,
        SPEED_1_POSIT_5,
        SPEED_2_POSIT_0
    }

    /**
     * Multipliers returned by getPlayRate, one for each enum constant.
     */
    public static final float SPEED_0_POINT_75 = 0.75f;
    public static final float SPEED_1_POSIT_0 = 1f;
    public static final float SPEED_1_POSIT_25 = 1.25f;
    public static final float SPEED_1_POSIT_5 = 1.5f;
    public static final float SPEED_2_POSIT_0 = 2f;
    public PlayRateType speed;



    public PlayRateBean (PlayRateType speed) {
        this.speed = speed;
    }

    @Override
    public boolean checkData() {
        return true;
    }

    @Override
    public int getItemType() {
        return ViewTypes.DEFAULT_VIEW_TYPE;
    }

    public float getPlayRate() {
        // speed must not be null, because switching on a null enum throws NullPointerException;
        // SPEED_1_POSIT_25, for example, gives 1.25f.
        switch (speed) {
            case SPEED_0_POINT_75:
                return SPEED_0_POINT_75;
            case SPEED_1_POSIT_0:
                return SPEED_1_POSIT_0;
            case SPEED_1_POSIT_25:
                return SPEED_1_POSIT_25;
            case SPEED_1_POSIT_5:
                return SPEED_1_POSIT_5;
            case SPEED_2_POSIT_0:
                return SPEED_2_POSIT_0;
            default:
                // No current constant reaches this branch; a constant added to the enum but not
                // listed here would play at the normal speed of 1f.
                return SPEED_1_POSIT_0;
        }
    }
}
