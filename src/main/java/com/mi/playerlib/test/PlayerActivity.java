/*
 * Test screen that plays a video in a CommPlayerView and moves a shrunk player to one side while a
 * black panel slides in from the other side. onCreate sizes the player to 360x203 scaled units and
 * shifts it down by 32. onStart starts playback after a 100 ms delay and only then registers the
 * click listener, which toggles the player between full size and the small rounded size. The
 * tv_let button shrinks the player toward the left and adds a TestRightView; tv_right mirrors this
 * with a TestLeftView.
 */
package com.mi.playerlib.test;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.core.DisplayUtils;

import com.mi.playerlib.CommPlayerView;
import com.mi.playerlib.R;
import com.xiaomi.businesslib.app.AppActivity;
import com.xiaomi.library.utils.ScreenAdapter;

import player.ui.ClickControlListener;

public class PlayerActivity extends AppActivity {

    /**
     * Log tag for the instance-state callbacks only; the shrink methods log under their own tag.
     */
    private final String tag = "PlayerActivity";

    /**
     * Assigned in onCreate; the click listener, the shrink methods and onStart all dereference it,
     * so they must run after onCreate.
     */
    private CommPlayerView playerView;

    /**
     * Address handed to startPlayback in onStart.
     */
    String videoUrl = "http://video.example/97/5F/975FA093A26F8A945F60ABE225CDB7C5.mp4?timestamp=1594953576&sign=SIGNATURE_PLACEHOLDER";

    /**
     * Registered only inside the delayed runnable in onStart; onShow and onHide do nothing.
     */
    private ClickControlListener playerClickListener = new ClickControlListener() {
        @Override
        public void onShow() {

        }

        @Override
        public void onHide() {

        }

        @Override
        public void onClick(View view) {
            // The current layout width tells which size state the player is in; if there are no
            // layout params, the click is ignored.
            ViewGroup.LayoutParams playerLayoutParams = playerView.getPlayerLayoutParams();
            if (playerLayoutParams != null) {
                // A width of MATCH_PARENT means full size, so shrink to 360x203 scaled with
                // 20-pixel corners; otherwise go back to full size with square corners.
                if (playerLayoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    playerView.setRoundCorner(20);
                    playerView.setPlayerSize(ScreenAdapter.scaleToDevice(360), ScreenAdapter.scaleToDevice(203));
                } else {
                    // Cancels the downward shift of 32 applied in onCreate so the full-size player
                    // starts at the top.
                    playerView.setTranslationY(ScreenAdapter.scaleToDevice(0));
                    playerView.setRoundCorner(0);
                    playerView.setPlayerSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
        }
    };

    /**
     * 收缩至最左边
     */
    private void  shrinkToLeft() {
        //设置缩放中心
        playerView.setPivotX(0);
        // With the pivot at the left edge and the vertical middle, scaling keeps the left edge
        // fixed and shrinks the height evenly about the centre.
        playerView.setPivotY(playerView.getHeight() / 2);
        //比例
        float scaleRatio = (float) ScreenAdapter.scaleToDevice(200) / ScreenAdapter.scaleToDevice(360);
        float scaleX = playerView.getScaleX();
        float scaleY = playerView.getScaleY();
        //缩放后的比例
        scaleX = scaleX * scaleRatio;
        scaleY = scaleY * scaleRatio;
        // The "x" property is the unscaled left edge; because the pivot is on that edge, the
        // visible left edge also lands 40 scaled units from the screen edge.
        int tx = ScreenAdapter.scaleToDevice(40);
        // Centres the unscaled height on the screen; the centred pivot keeps the centre there
        // after scaling, e.g. screen 1080 and height 203 give 540 − 101 = 439.
        int ty = DisplayUtils.getScreenHeight() / 2 - playerView.getHeight() / 2;

        float x = playerView.getX();
        float y = playerView.getY();
        Log.i("Test1234", " scaleRatio = "+scaleRatio);
        Log.i("Test1234", " tx = "+tx);
        Log.i("Test1234", " ty = "+ty);
        Log.i("Test1234", " width = "+playerView.getWidth());
        Log.i("Test1234", " height = "+playerView.getHeight());


        // Animating "x" and "y" makes the animator call setX and setY, which change the
        // translation; all four properties run together for 200 ms.
        PropertyValuesHolder pvhTranslationX = PropertyValuesHolder.ofFloat("x", x, tx);
        PropertyValuesHolder pvhTranslationY = PropertyValuesHolder.ofFloat("y", y, ty);
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", playerView.getScaleX(), scaleX);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", playerView.getScaleY(), scaleY);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(playerView, pvhTranslationX, pvhTranslationY, pvhScaleX, pvhScaleY);

        objectAnimator.setDuration(200);
        objectAnimator.start();

    }


    /**
     * 收缩至最右边
     */
    private void  shrinkToRight() {
        //设置缩放中心
        playerView.setPivotX(playerView.getWidth());
        // With the pivot at the right edge, scaling keeps that edge fixed while the left side
        // pulls inward.
        playerView.setPivotY(playerView.getHeight() / 2);
        //比例
        float scaleRatio = (float) ScreenAdapter.scaleToDevice(200) / ScreenAdapter.scaleToDevice(360);
        float scaleX = playerView.getScaleX();
        float scaleY = playerView.getScaleY();
        //缩放后的比例
        scaleX = scaleX * scaleRatio;
        scaleY = scaleY * scaleRatio;
        // Puts the unscaled right edge 40 scaled units from the screen's right edge, e.g. 1920 −
        // 40 − 360 = 1520; the right-edge pivot keeps it there after shrinking.
        int tx = DisplayUtils.getScreenWidth() - ScreenAdapter.scaleToDevice(40) - playerView.getWidth();
        int ty = DisplayUtils.getScreenHeight() / 2 - playerView.getHeight() / 2;

        float x = playerView.getX();
        float y = playerView.getY();
        Log.i("Test1234", " scaleRatio = "+scaleRatio);
        Log.i("Test1234", " tx = "+tx+" x = "+x);
        Log.i("Test1234", " ty = "+ty+" y = "+y);
        Log.i("Test1234", " width = "+playerView.getWidth());
        Log.i("Test1234", " height = "+playerView.getHeight());

        PropertyValuesHolder pvhTranslationX = PropertyValuesHolder.ofFloat("x", x, tx);
        PropertyValuesHolder pvhTranslationY = PropertyValuesHolder.ofFloat("y", y, ty);
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", playerView.getScaleX(), scaleX);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", playerView.getScaleY(), scaleY);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(playerView, pvhTranslationX, pvhTranslationY, pvhScaleX, pvhScaleY);

        objectAnimator.setDuration(200);
        objectAnimator.start();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findViewById can return the player.
        setContentView(R.layout.activity_player);
        playerView = findViewById(R.id.video_view);
        playerView.setPlayerSize(ScreenAdapter.scaleToDevice(360), ScreenAdapter.scaleToDevice(203));
        // Starts the player 32 scaled units lower; the full-size branch of the click listener
        // resets this to 0.
        playerView.setTranslationY(ScreenAdapter.scaleToDevice(32));
        findViewById(R.id.tv_let).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player shrinks toward the left while the panel fills the right side; each
                // click adds another panel to the decor view.
                shrinkToLeft();
                TestRightView.attachToActivity(PlayerActivity.this);
            }
        });
        // The middle button has no action.
        findViewById(R.id.tv_middle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the left button: the player shrinks toward the right and the panel
                // enters from the left.
                shrinkToRight();
                TestLeftView.attachToActivity(PlayerActivity.this);
            }
        });
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.i(tag, "onRestoreInstanceState");
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i(tag, "onSaveInstanceState");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The work is posted to the view's queue and runs 100 ms later, on every onStart, so
        // returning to the screen calls startPlayback again and registers the listener again.
        playerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                playerView.startPlayback(videoUrl, 0, 2);
                playerView.setRoundCorner(20);
                playerView.setOnPlayerClickListener(playerClickListener);
            }
        }, 100);

    }
}
