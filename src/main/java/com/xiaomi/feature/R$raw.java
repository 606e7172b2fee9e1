/*
 * Gives int ids for files stored unprocessed under the raw resource type;
 * Resources.openRawResource takes such an id and returns a stream of the file's bytes.
 */
package com.xiaomi.feature;

public final class R$raw {
    public static final int audio_effect = 0x7f110000;
    public static final int back_to_start = 0x7f110001;
    public static final int click = 0x7f110002;
    public static final int eye_protect = 0x7f110003;
    public static final int five_min_left = 0x7f110004;
    public static final int holiday = 0x7f110005;
    public static final int incoming_call = 0x7f110006;
    public static final int lb_voice_failure = 0x7f110007;
    public static final int lb_voice_no_input = 0x7f110008;
    public static final int lb_voice_open = 0x7f110009;
    public static final int lb_voice_success = 0x7f11000a;
    public static final int loading_gif = 0x7f11000b;
    public static final int missed_call = 0x7f11000c;
    public static final int not_time_to_play_yet = 0x7f11000d;
    public static final int number_picker_value_change = 0x7f11000e;
    public static final int play_with_me = 0x7f11000f;
    public static final int protect_eye = 0x7f110010;
    /**
     * rest_1 through rest_8 are consecutive, 0x7f110011 to 0x7f110018, only because ids follow
     * name order, so referring to each by its own field stays correct if another entry ever sorts
     * between them, while adding an offset to rest_1 would not.
     */
    public static final int rest_1 = 0x7f110011;
    public static final int rest_2 = 0x7f110012;
    public static final int rest_3 = 0x7f110013;
    public static final int rest_4 = 0x7f110014;
    public static final int rest_5 = 0x7f110015;
    public static final int rest_6 = 0x7f110016;
    public static final int rest_7 = 0x7f110017;
    public static final int rest_8 = 0x7f110018;
    public static final int slide_page = 0x7f110019;
    public static final int take_a_break_then_play = 0x7f11001a;

    /**
     * The constructor is private, so no instance is ever created.
     */
    private R$raw() {
    }
}
