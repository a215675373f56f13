// Stand-in for the sticker library (com.xiaopo.flying.sticker): a sticker showing (multi-line) text.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final DisplayMetrics metrics;
    private String text = "";
    private StaticLayout layout;

    public TextSticker(Context context) {
        metrics = context.getResources().getDisplayMetrics();
        setMaxTextSize(20f);
    }

    public void setText(String text) {
        this.text = text;
        resizeText();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        resizeText();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    // Text size in sp; with no box to fit the text into, the text takes the largest size.
    public void setMaxTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, metrics));
        resizeText();
    }

    // Measures again (the setters that change the size call it too).
    public void resizeText() {
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        layout = new StaticLayout(text, paint, Math.max(1, width), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
    }

    @Override
    public void draw(Canvas canvas) {
        layout.draw(canvas);
    }

    @Override
    public int getWidth() {
        return layout.getWidth();
    }

    @Override
    public int getHeight() {
        return layout.getHeight();
    }
}
