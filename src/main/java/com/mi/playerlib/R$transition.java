/*
 * Lists the integer ids of transition resources. TransitionInflater.inflateTransition turns such
 * an id into a Transition object. The values are compile-time constants that Java inlines into the
 * code that reads them.
 */
package com.mi.playerlib;

public final class R$transition {

    /**
     * Values run from 0x7f150000 to 0x7f150011 in field order, eighteen ids with no gap or repeat.
     */
    public static final int lb_browse_enter_transition = 0x7f150000;

    public static final int lb_browse_entrance_transition = 0x7f150001;

    public static final int lb_browse_headers_in = 0x7f150002;

    public static final int lb_browse_headers_out = 0x7f150003;

    public static final int lb_browse_return_transition = 0x7f150004;

    public static final int lb_details_enter_transition = 0x7f150005;

    public static final int lb_details_return_transition = 0x7f150006;

    public static final int lb_enter_transition = 0x7f150007;

    public static final int lb_guidedstep_activity_enter = 0x7f150008;

    /**
     * This entry has its own id, distinct from lb_guidedstep_activity_enter, so choosing between
     * them means choosing a different resource.
     */
    public static final int lb_guidedstep_activity_enter_bottom = 0x7f150009;

    public static final int lb_return_transition = 0x7f15000a;

    public static final int lb_shared_element_enter_transition = 0x7f15000b;

    public static final int lb_shared_element_return_transition = 0x7f15000c;

    public static final int lb_title_in = 0x7f15000d;

    public static final int lb_title_out = 0x7f15000e;

    public static final int lb_vertical_grid_enter_transition = 0x7f15000f;

    public static final int lb_vertical_grid_entrance_transition = 0x7f150010;

    public static final int lb_vertical_grid_return_transition = 0x7f150011;

    /**
     * The private constructor stops instantiation of this constants-only class.
     */
    private R$transition() {}
}
