// Stand-in for the sticker library (com.xiaopo.flying.sticker): draggable stickers drawn over the children.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Touch here only drags with one finger, unlike the library's view, which also zooms and rotates
 * with two and draws delete, zoom and flip icons.
 */
public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private OnStickerOperationListener listener;
    private Sticker current;
    private boolean locked, constrained, dragging;
    private float downX, downY, lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.GRAY);
    }

    // Removes all stickers.
    public void removeAllStickers() {
        stickers.clear();
        current = null;
        invalidate();
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    // Locked: no touches, no border round the current sticker.
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    // Keeps dragged stickers' centres inside the view.
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void addSticker(Sticker sticker) {
        addSticker(sticker, Gravity.CENTER);
    }

    /**
     * Only places the sticker, at once, even before layout when the size reads zero; the library
     * also scales it to fit and waits for layout.
     */
    public void addSticker(Sticker sticker, int gravity) {
        float w = getWidth(), h = getHeight(), sw = sticker.getWidth(), sh = sticker.getHeight();
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float x = horizontal == Gravity.RIGHT ? w - sw : horizontal == Gravity.CENTER_HORIZONTAL ? (w - sw) / 2 : 0;
        float y = vertical == Gravity.BOTTOM ? h - sh : vertical == Gravity.CENTER_VERTICAL ? (h - sh) / 2 : 0;
        sticker.matrix.setTranslate(x, y);
        stickers.add(sticker);
        current = sticker;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
    }

    // Puts the given sticker in the current one's place.
    public void replace(Sticker sticker) {
        // With no current sticker this throws, where the library's replace returns false.
        sticker.matrix.set(current.matrix);
        stickers.set(stickers.indexOf(current), sticker);
        current = sticker;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.drawPlaced(canvas);
        }
        if (!locked && current != null) {
            canvas.drawRect(current.bounds(), borderPaint);
        }
    }

    private Sticker stickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !locked && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && stickerAt(event.getX(), event.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Sticker touched = locked ? null : stickerAt(x, y);
                if (touched == null) {
                    return false;
                }
                current = touched;
                dragging = false;
                downX = lastX = x;
                downY = lastY = y;
                if (listener != null) {
                    listener.onStickerTouchedDown(touched);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging |= Math.hypot(x - downX, y - downY) > touchSlop;
                if (dragging) {
                    current.matrix.postTranslate(x - lastX, y - lastY);
                    if (constrained) {
                        keepInside(current);
                    }
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null && dragging) {
                    listener.onStickerDragFinished(current);
                } else if (listener != null) {
                    listener.onStickerClicked(current);
                }
        }
        return true;
    }

    private void keepInside(Sticker sticker) {
        float[] centre = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        sticker.matrix.mapPoints(centre);
        float x = Math.max(0, Math.min(getWidth(), centre[0]));
        float y = Math.max(0, Math.min(getHeight(), centre[1]));
        sticker.matrix.postTranslate(x - centre[0], y - centre[1]);
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);
    }
}
