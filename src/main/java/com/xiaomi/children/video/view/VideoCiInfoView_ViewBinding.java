/*
 * Binds VideoCiInfoView's pager field to the view with id view_pager_ci_info, and clears it on
 * unbind.
 */
package com.xiaomi.children.video.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiaomi.children.video.view.viewpager.DetailRightPlayEpisodes;
import com.xiaomi.kidspace.R;

public class VideoCiInfoView_ViewBinding implements Unbinder {
	private VideoCiInfoView target;

	@UiThread
	public VideoCiInfoView_ViewBinding(VideoCiInfoView target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if no such view exists or if it is not a
		// DetailRightPlayEpisodes.
		target.mDetailRightPlayEpisodes = Utils.findRequiredViewAsType(source, R.id.view_pager_ci_info, "field 'mDetailRightPlayEpisodes'", DetailRightPlayEpisodes.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		VideoCiInfoView target = this.target;
		// target is set to null on the first unbind, so a second call fails this check.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mDetailRightPlayEpisodes = null;
	}
}
