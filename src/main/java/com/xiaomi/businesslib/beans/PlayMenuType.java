/*
 * Names the play menu kinds: rate, resolution and episode.
 */
package com.xiaomi.businesslib.beans;

public enum PlayMenuType {

    PLAY_RATE,
    PLAY_RESOLUTION,
    PLAY_EPISODE;

}
