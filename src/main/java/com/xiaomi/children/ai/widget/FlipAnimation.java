/*
 * Flips a card about its vertical centre axis over 500 ms after a 100 ms delay, showing frontView
 * for the first half and backView for the second. The framework must call initialize before
 * applyTransformation, since that is where the centre and the Camera are set up.
 */
package com.xiaomi.children.ai.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {

    private Camera camera;
    private int centerX;
    private int centerY;
    private View frontView;
    private View backView;

    public FlipAnimation(View frontView, View backView) {
        this.frontView = frontView;
        this.backView = backView;
        setStartOffset(100);
        setDuration(500);
        setInterpolator(new LinearInterpolator());
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Works out to -180 times the elapsed fraction, so the angle runs linearly from 0 to -180
        // degrees.
        final float degree = (float) (interpolatedTime * Math.PI * -180f / Math.PI);
        float rotationDegree = degree;
        // From the midpoint the angle is shifted by 180, so the back view turns from 90 back to 0
        // degrees instead of being drawn mirrored; the views are swapped at this point.
        if (interpolatedTime >= 0.5f) {
            rotationDegree += 180f;
            frontView.setVisibility(View.GONE);
            backView.setVisibility(View.VISIBLE);
        }
        Matrix matrix = t.getMatrix();
        camera.save();
        // Pushing the card away in depth by the angle's size, up to 90 at the midpoint, shrinks it
        // as it turns edge-on.
        camera.translate(0, 0, Math.abs(rotationDegree));
        camera.rotateY(rotationDegree);
        camera.rotateZ(0);
        camera.rotateX(0);
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the pivot to the view centre before and back after makes the rotation happen
        // about the centre, not the top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight );
        centerX = width / 2;
        centerY = height / 2;
        camera = new Camera();
    }
}
