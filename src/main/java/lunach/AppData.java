/*
 * Static fields hand bitmaps and paths from one screen to the next. The frame and sticker arrays
 * list drawable ids by index, and the size helpers read the screen width.
 */
package lunach;

import android.content.Context;
import android.graphics.Bitmap;

import com.dark.photoaugust.a15augustphotoframe.R;

public class AppData {
    public static Bitmap selectedBitmap;
    /**
     * StartActivity sets this and selectedBitmap to the same bitmap object.
     */
    public static Bitmap selectedImage;
    public static Bitmap selectedFrame;
    public static String savedImagePath;
    /**
     * Frames and stickers are picked by index into these arrays.
     */
    public static int[] frameResources = { R.drawable.frame1, R.drawable.frame2, R.drawable.frame3 };
    public static int[] stickerResources = { R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3 };

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    //The editing area is a square as wide as the screen
    public static int getFrameSize(Context context) {
        return getScreenWidth(context);
    }
}
