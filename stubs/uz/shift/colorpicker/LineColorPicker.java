// Stand-in for the colour picker library (uz.shift.colorpicker): colour stripes, the selected one taller.
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LineColorPicker extends View {
    private final Paint paint = new Paint();
    private int[] colors = new int[0];
    private int selectedColor;
    private OnColorChangedListener listener;

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getColor() {
        return selectedColor;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stripe = (float) getWidth() / colors.length;
        float inset = getHeight() / 5f;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            float top = colors[i] == selectedColor ? 0 : inset;
            canvas.drawRect(i * stripe, top, (i + 1) * stripe, getHeight() - top, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (colors.length > 0 && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
            int i = (int) (event.getX() * colors.length / getWidth());
            int color = colors[Math.max(0, Math.min(colors.length - 1, i))];
            if (color != selectedColor) {
                setSelectedColor(color);
                if (listener != null) {
                    listener.onColorChanged(color);
                }
            }
        }
        return true;
    }
}
