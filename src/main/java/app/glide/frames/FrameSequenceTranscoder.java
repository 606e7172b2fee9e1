/*
 * Glide transcoder that turns an already decoded FrameSequence resource into a
 * FrameSequenceDrawable resource. It builds the same BitmapPool adapter as FrameSequenceDecoder,
 * once per transcoder. Every drawable it creates gets its ARGB_8888 bitmaps from Glide's pool and
 * returns them there.
 */
package app.glide.frames;

import android.graphics.Bitmap;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.FrameSequenceDrawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class FrameSequenceTranscoder
        implements ResourceTranscoder<FrameSequence, FrameSequenceDrawable> {
    private final FrameSequenceDrawable.BitmapProvider bitmapPool;

    public FrameSequenceTranscoder(final BitmapPool bitmapPool) {
        // Each acquire asks the pool for a bitmap of the requested width and height, and each
        // release gives the bitmap back for reuse.
        this.bitmapPool =
                new FrameSequenceDrawable.BitmapProvider() {
                    @Override
                    public Bitmap acquireBitmap(int minWidth, int minHeight) {
                        return bitmapPool.get(minWidth, minHeight, Bitmap.Config.ARGB_8888);
                    }

                    @Override
                    public void releaseBitmap(Bitmap bitmap) {
                        bitmapPool.put(bitmap);
                    }
                };
    }

    @Override
    public Resource<FrameSequenceDrawable> transcode(
            Resource<FrameSequence> frameSequenceResource,
            Options options) {
        // A new drawable is made on each call; options are not read.
        FrameSequenceDrawable drawable =
                new FrameSequenceDrawable(
                        frameSequenceResource.get(),
                        bitmapPool);
        return new FrameSequenceDrawableResource(drawable);
    }
}
