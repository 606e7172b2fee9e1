package com.xiaomi.kidspace.personal;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The personal centre of a child who watched and kept nothing, from the app's start: the video
 * history and the video favourites each show their empty picture above their tip. (Its own class:
 * the app's start runs once per JVM.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalApp.class, qualifiers = "w1280dp-h800dp")
public class EmptyPersonalListsTest {

    @Test
    public void historyAndFavouritesShowTheirEmptyPicture() {
        HomeMainActivity home = FromStart.toHome();
        FromStart.signIn(home);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the start and the sign-in asked for
        }
        home.findViewById(R.id.img_user).performClick();
        Activity centre = FromStart.open(shadowOf(home).getNextStartedActivity());
        for (int row = 0; row < 2; row++) {
            FromStart.layout(centre);
            ((RecyclerView) centre.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(row).itemView.performClick();
            View tab = centre.findViewById(R.id.fl_container);
            FromStart.waitFor(() -> {
                FromStart.layout(centre);
                return shown(tab, R.id.text_empty) != null;
            });
            assertNotNull("menu row " + row + " says it is empty", shown(tab, R.id.text_empty));
            ImageView picture = (ImageView) shown(tab, R.id.imageView_empty);
            assertNotNull(picture);
            assertNotNull("menu row " + row + " draws its empty picture", picture.getDrawable());
        }
    }

    /** The view with [id] in [view] that is shown (the menu's pages stay in the container, hidden). */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
