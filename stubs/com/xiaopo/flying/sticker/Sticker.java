// Stand-in for the sticker library (com.xiaopo.flying.sticker): a sticker placed by its own matrix.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public abstract class Sticker {
    final Matrix matrix = new Matrix();

    // Draws in the sticker's own coordinates, (0, 0) to (getWidth(), getHeight()).
    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    void drawPlaced(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        draw(canvas);
        canvas.restore();
    }

    RectF bounds() {
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
