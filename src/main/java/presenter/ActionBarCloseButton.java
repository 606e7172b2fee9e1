/*
 * Builds an image view whose click finishes the given activity and passes it to the supplied
 * action bar.
 */
package presenter;

import android.view.View;
import android.widget.ImageView;

import com.miui.xm_base.old.oldBase.BaseOldActivity;

import miuix.appcompat.app.ActionBar;

public class ActionBarCloseButton<ACT extends BaseOldActivity> {

    /**
     * image is a drawable resource id; each call creates a new ImageView bound to this activity.
     */
    public void addCloseButton(final ACT activity, int image, ActionBar actionBar) {
        ImageView mCloseButton = new ImageView(activity);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        mCloseButton.setImageResource(image);
        actionBar.f(mCloseButton);
    }
}
