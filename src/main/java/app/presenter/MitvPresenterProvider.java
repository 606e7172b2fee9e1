/*
 * Builds the main screen's presenter list once at class load: five entries flagged true pair their
 * type strings with a second array of item type strings, and two flagged false name a single type
 * with no second array. getItems hands out the list itself. PresenterRegistry numbers entries in
 * list order, so reordering the register calls changes the ids it hands out.
 */
package app.presenter;

import app.registry.ItemInfo;
import app.registry.ItemSource;

import com.fenrerex.tvhome.mitvui.presenter.BlockEmptyPresenter;
import com.fenrerex.tvhome.mitvui.presenter.BlockGridPresenter;
import com.fenrerex.tvhome.mitvui.presenter.BlockHorizontalPresenter;
import com.fenrerex.tvhome.mitvui.presenter.BlockNoMoreDataPresenter;
import com.fenrerex.tvhome.mitvui.presenter.BlockVerticalPresenter;
import com.fenrerex.tvhome.mitvui.presenter.DisplayItemPresenter;
import com.fenrerex.tvhome.mitvui.presenter.PresenterCircle;

import java.util.LinkedList;

public class MitvPresenterProvider implements ItemSource {
    private static LinkedList<ItemInfo> presenters = new LinkedList<ItemInfo>();

    static {
        // The second array lines up with the first by index; here block_recent_history_cloudgame
        // pairs with display_item.
        register(new ItemInfo("com.fenrerex.tvhome.mitvui.presenter.BlockGridPresenter",
                BlockGridPresenter.class, new String[]{"block_recent_history_cloudgame"},
                100000,
                new String[]{"display_item"}, true));
        // Thirteen type strings against thirteen item strings; for example block_grid_circle_hr
        // sits at the same index as celebrity_item, and item_5_coupon pairs with itself.
        register(new ItemInfo("com.fenrerex.tvhome.mitvui.presenter.BlockHorizontalPresenter",
                BlockHorizontalPresenter.class, new String[]{"block_grid_hr", "block_grid_hr_editable", "block_grid_hr_data"
                , "block_grid_circle_hr", "block_grid_circle_hr_editable", "shop_block_grid_hr", "block_course_detail_hr"
                , "all_history_hr", "block_animation_hot_star_hr", "block_grid_hr_upcoming", "block_grid_hr_new"
                , "item_5_coupon", "block_kids_audio"},
                100000,
                new String[]{"display_item", "display_item_editable", "data_item", "celebrity_item", "celebrity_item_editable", "shop_index_item"
                        , "course_info_item", "play_history_item", "item_animation_star", "item_upcoming", "item_sub_vip", "item_5_coupon", "kids_audio_item"}, true));
        // block_milist pairs with display_item, and shop_item with shop_index_item.
        register(new ItemInfo("com.fenrerex.tvhome.mitvui.presenter.BlockEmptyPresenter",
                BlockEmptyPresenter.class, new String[]{"block_milist", "shop_item"},
                100000,
                new String[]{"display_item", "shop_index_item"}, true));
        register(new ItemInfo("com.fenrerex.tvhome.mitvui.presenter.BlockNoMoreDataPresenter",
                BlockNoMoreDataPresenter.class, new String[]{"block_have_not_more_data"},
                100000,
                new String[]{"display_item"}, true));
        // Several types share one item string, such as block_grid, block_grid_button and
        // block_grid_button_hr all pairing with display_item; the pairing is positional, so adding
        // a type means inserting its item string at the same index.
        register(new ItemInfo("com.fenrerex.tvhome.mitvui.presenter.BlockVerticalPresenter",
                BlockVerticalPresenter.class, new String[]{"block_list", "block_grid", "block_grid_editable", "block_grid_button", "block_grid_button_hr", "block_grid_panel"
                , "block_grid_circle", "block_grid_circle_editable", "block_grid_app_icon", "display_item_with_player", "display_entirety_card", "shop_block_grid"
                , "shop_block_grid_cms", "shop_block_grid_button", "shop_item_cms", "all_history", "play_continue"
                , "play_next", "play_loading", "block_animation_star_grid", "block_play_episode", "block_grid_upcoming", "block_grid_right_expand", "channel_kid_ad_item"},
                100000,
                new String[]{"display_item", "display_item", "display_item_editable", "display_item", "display_item", "dis_with_player", "celebrity_item", "celebrity_item_editable"
                        , "local_app_item", "dis_with_player", "dis_with_app_icon", "shop_index_item", "shop_item_cms", "shop_button_item",
                        "shop_item_cms", "play_history_item", "play_btn", "play_btn", "play_btn", "item_animation_star", "item_play_episode",
                        "item_upcoming", "item_right_expand", "channel_ad_item", "download_app_item"}, true));
        // PresenterRegistry looks up display_item as its default item type, so this entry backs
        // item strings it cannot resolve.
        register(new ItemInfo("com.fenrerex.tvhome.mitvui.presenter.DisplayItemPresenter",
                DisplayItemPresenter.class, new String[]{"display_item"},
                100000,
                null, false));
        // celebrity_item, named in the horizontal and vertical item arrays, resolves to this
        // entry.
        register(new ItemInfo("com.fenrerex.tvhome.mitvui.presenter.PresenterCircle",
                PresenterCircle.class, new String[]{"celebrity_item"},
                100000,
                null, false));
    }

    private static void register(ItemInfo info) {
        presenters.add(info);
    }

    @Override
    public LinkedList<ItemInfo> getItems() {
        return presenters;
    }

}
