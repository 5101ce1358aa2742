/*
 * Draws its image clipped to a rounded rectangle covering the view's full current bounds.
 */
package com.drasavik.whatsappstatussaver.videoplayer.VideoListing.utils.thumbnailutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomImageView extends AppCompatImageView {
    /**
     * Static, so one value applies to every instance at its next draw; used as both the x and y
     * corner radius in pixels.
     */
    public static float roundRadius = 10f;

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The clip is set before super.onDraw so the image is painted inside the rounded shape;
        // the path is rebuilt on each draw from the current width and height.
        Path path = new Path();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        path.addRoundRect(rect, roundRadius, roundRadius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
