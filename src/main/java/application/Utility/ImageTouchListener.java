/*
 * Rebuilds the image matrix on every move from the matrix saved when the gesture began. It applies
 * the total offset or scale since then, not a per-event step, so small errors don't add up. State
 * is carried between events in these fields and by the mode flag.
 */
package application.Utility;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

//One finger drags the photo, two fingers pinch to zoom it, through the ImageView's image matrix
public class ImageTouchListener implements View.OnTouchListener {
    /**
     * The mode chooses what ACTION_MOVE does. NONE makes moves only reapply the current matrix.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2;
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private PointF start = new PointF();
    private PointF mid = new PointF();
    private float oldDistance;
    private int mode = NONE;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The view's current matrix is the starting point, so a new gesture continues from
                // wherever the last one left the image.
                matrix.set(view.getImageMatrix());
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = distance(event);
                // Saving the matrix at the second touch makes the zoom start from the dragged
                // position, not from the first touch.
                savedMatrix.set(matrix);
                mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                mode = ZOOM;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    // The offset is measured from the first touch point. Down at (100,100) and a
                    // move to (130,90) shifts the image by (30,-10) from the saved matrix.
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM) {
                    // The scale is the ratio of the current finger distance to the distance when
                    // zoom began. Going from 100px to 150px apart gives 1.5, which scales the
                    // image around the fixed midpoint.
                    float scale = distance(event) / oldDistance;
                    matrix.set(savedMatrix);
                    matrix.postScale(scale, scale, mid.x, mid.y);
                }
                view.setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // After either finger lifts, the mode stays NONE until the next ACTION_DOWN, so a
                // finger left on the screen neither drags nor zooms.
                mode = NONE;
                break;
        }
        // Returning true takes every event, so the view keeps getting the move events of this
        // gesture.
        return true;
    }

    /**
     * Measures the straight-line distance between pointers 0 and 1 only. It is called only when a
     * second pointer is down.
     */
    private float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
