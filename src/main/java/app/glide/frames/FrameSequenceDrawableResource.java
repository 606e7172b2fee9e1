/*
 * Glide resource around a FrameSequenceDrawable: reports its class and an estimated byte size, and
 * shuts the drawable down when Glide recycles it.
 */
package app.glide.frames;

import android.support.rastermill.FrameSequenceDrawable;

import com.bumptech.glide.load.resource.drawable.DrawableResource;

public class FrameSequenceDrawableResource
        extends DrawableResource<FrameSequenceDrawable> {

    public FrameSequenceDrawableResource(FrameSequenceDrawable drawable) {
        super(drawable);
    }

    @Override
    public Class<FrameSequenceDrawable> getResourceClass() {
        return FrameSequenceDrawable.class;
    }

    @Override
    public void recycle() {
        // The drawable is stopped before q() is called.
        drawable.stop();
        drawable.q();
    }

    @Override
    public int getSize() {
        // Four bytes per pixel of intrinsic size, matching ARGB_8888; for example 100 by 50 gives
        // 20000.
        return drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4;
    }
}
