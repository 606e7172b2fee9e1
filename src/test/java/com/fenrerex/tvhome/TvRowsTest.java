package com.fenrerex.tvhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.treeify.context.NodeState;
import androidx.leanback.widget.treeify.status.LifecycleManager;
import androidx.leanback.widget.treeify.status.TreeStatusListener;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrerex.tvhome.app.PageRowsFragment;
import com.fenrerex.tvhome.mitvui.presenter.BlockAdapter;
import com.fenrerex.tvhome.mitvui.presenter.BlockBasePresenter;
import com.fenrerex.tvhome.mitvui.presenter.ItemBasePresenter;
import com.fenrerex.tvhome.mitvui.presenter.RowPresenter;
import com.fenrerex.tvhome.model.Block;
import com.fenrerex.tvhome.model.DisplayItem;
import com.fenrerex.tvhome.presenter.BlockPresenterSelector;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.tvhome.util.GsonHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TvRowsTest {
    /** A home page as the backend sends it: two rows of cards. */
    private static final String PAGE = "{\"id\":\"menu_study\",\"title\":\"Study\",\"ui_type\":{\"name\":\"tab_hr\"},"
            + "\"blocks\":["
            + "{\"id\":\"b1\",\"title\":\"Cartoons\",\"ui_type\":{\"name\":\"block_grid_hr\"},\"items\":["
            + "{\"id\":\"V/101\",\"title\":\"Panda\",\"ui_type\":{\"name\":\"display_item\"},"
            + "\"target\":{\"entity\":\"v:album\",\"url\":\"/api/edu/media?id=101\"},"
            + "\"images\":{\"poster\":{\"url\":\"http://127.0.0.1:9/poster.png\"}}},"
            + "{\"id\":\"V/102\",\"title\":\"Robots\",\"target\":{\"entity\":\"channel\",\"url\":\"/api/edu/channel?id=7\"}}]},"
            + "{\"id\":\"b2\",\"title\":\"Songs\",\"ui_type\":{\"name\":\"block_grid\",\"columns\":\"3\"},\"items\":["
            + "{\"id\":\"s1\",\"title\":\"ABC\",\"target\":{\"entity\":\"intent\",\"params\":{\"android_intent\":\"http://127.0.0.1/abc\"}}}]}"
            + "]}";

    @Test
    public void pageOfBlocksShowsItsRowsAndCardClicksReachTheListener() {
        Block<DisplayItem> page = GsonHolder.getGson().fromJson(PAGE, new TypeToken<Block<DisplayItem>>() {}.getType());
        assertEquals("block_grid", page.blocks.get(1).ui_type.name());
        assertEquals("http://127.0.0.1/abc", page.blocks.get(1).items.get(0).target.params.android_intent());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Object[]> clicks = new ArrayList<>();
        PageRowsFragment fragment = new PageRowsFragment();
        fragment.setOnItemClickListener((Presenter.ViewHolder holder, Object item, RowPresenter.ViewHolder rowHolder, Object rowItem)
                -> clicks.add(new Object[]{item, rowItem}));
        fragment.setAdapter(new BlockAdapter(page, new BlockPresenterSelector(activity)));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = fragment.getVerticalGridView();
        assertEquals(2, rows.getAdapter().getItemCount());
        BlockBasePresenter.BlockViewHolder firstRow = rowAt(rows, 0);
        BlockBasePresenter.BlockViewHolder secondRow = rowAt(rows, 1);
        assertEquals("Cartoons", firstRow.titleView.getText().toString());
        assertEquals("Songs", secondRow.titleView.getText().toString());
        assertEquals(2, firstRow.gridView.getAdapter().getItemCount());
        assertEquals(1, secondRow.gridView.getAdapter().getItemCount());

        ItemBridgeAdapter.ViewHolder card = (ItemBridgeAdapter.ViewHolder)
                firstRow.gridView.findViewHolderForAdapterPosition(1);
        assertNotNull(card);
        ItemBasePresenter.ItemViewHolder cardHolder = (ItemBasePresenter.ItemViewHolder) card.getViewHolder();
        assertEquals("Robots", cardHolder.titleView.getText().toString());
        // The card's node hangs under its row's node, which hangs under the page fragment.
        assertSame(firstRow.getTreeNode(), cardHolder.getTreeNode().getParent());
        assertSame(fragment.getTreeNode(), cardHolder.getTreeNode().getRoot());

        card.itemView.performClick();
        assertEquals(1, clicks.size());
        assertEquals("V/102", ((DisplayItem) clicks.get(0)[0]).id);
        assertEquals("channel", ((DisplayItem) clicks.get(0)[0]).target.entity);
        assertSame(page.blocks.get(0), clicks.get(0)[1]);
    }

    @Test
    public void aNewPageReplacesTheRowsAndDetachesTheOldCards() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PageRowsFragment fragment = new PageRowsFragment();
        fragment.setAdapter(new BlockAdapter(parse(PAGE), new BlockPresenterSelector(activity)));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = fragment.getVerticalGridView();
        ItemBasePresenter.ItemViewHolder oldCard = (ItemBasePresenter.ItemViewHolder)
                ((ItemBridgeAdapter.ViewHolder) rowAt(rows, 0).gridView.findViewHolderForAdapterPosition(0)).getViewHolder();

        String next = "{\"id\":\"menu_expand\",\"blocks\":[{\"id\":\"b9\",\"title\":\"Science\",\"items\":[{\"id\":\"x\",\"title\":\"Stars\"}]}]}";
        fragment.setAdapter(new BlockAdapter(parse(next), new BlockPresenterSelector(activity)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Science", rowAt(rows, 0).titleView.getText().toString());
        assertEquals(null, oldCard.getTreeNode().getParent());
        assertEquals(1, fragment.getTreeNode().getChildren().size());
    }

    /** Rows come back when the page's view is destroyed and made again (detach, then attach). */
    @Test
    public void rowsShowAgainWhenTheViewIsRecreated() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PageRowsFragment fragment = new PageRowsFragment();
        fragment.setAdapter(new BlockAdapter(parse(PAGE), new BlockPresenterSelector(activity)));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fragment.getVerticalGridView().getAdapter().getItemCount());
        assertEquals("Songs", rowAt(fragment.getVerticalGridView(), 1).titleView.getText().toString());
    }

    @Test
    public void observedFragmentLifecycleReachesThePageTree() {
        LifecycleManager.getInstance(RuntimeEnvironment.getApplication())
                .addListener(new TreeStatusListener())
                .startObserve();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        PageRowsFragment fragment = new PageRowsFragment();
        fragment.setAdapter(new BlockAdapter(parse(PAGE), new BlockPresenterSelector(controller.get())));
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        NodeState state = fragment.getTreeNode().getState();
        assertEquals(NodeState.RESUMED, state.getLifeState());
        assertEquals(NodeState.VISIBILITY, state.getVisibility());

        controller.pause();
        assertEquals(NodeState.PAUSED, state.getLifeState());
        assertEquals(NodeState.INVISIBILITY, state.getVisibility());
    }

    private static Block<DisplayItem> parse(String json) {
        return GsonHolder.getGson().fromJson(json, new TypeToken<Block<DisplayItem>>() {}.getType());
    }

    private static BlockBasePresenter.BlockViewHolder rowAt(RecyclerView rows, int position) {
        ItemBridgeAdapter.ViewHolder vh = (ItemBridgeAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", vh);
        return (BlockBasePresenter.BlockViewHolder) vh.getViewHolder();
    }
}
