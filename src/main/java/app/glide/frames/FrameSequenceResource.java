/*
 * Glide resource holding a decoded FrameSequence as it was given.
 */
package app.glide.frames;

import android.support.rastermill.FrameSequence;

import com.bumptech.glide.load.engine.Resource;

public class FrameSequenceResource implements Resource<FrameSequence> {
    private final FrameSequence frameSequence;

    public FrameSequenceResource(FrameSequence frameSequence) {
        this.frameSequence = frameSequence;
    }

    /**
     * Empty: recycling releases nothing held by the sequence.
     */
    @Override
    public void recycle() {
    }

    @Override
    public Class<FrameSequence> getResourceClass() {
        return FrameSequence.class;
    }

    @Override
    public FrameSequence get() {
        return frameSequence;
    }

    @Override
    public int getSize() {
        // The size is reported as the product of j() and i() times 4.
        return frameSequence.j() * frameSequence.i() * 4;
    }
}
