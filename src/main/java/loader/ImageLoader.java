/*
 * Chained calls go with(context), then load(...), then into(view). The bitmap is decoded at load
 * time on the calling thread and kept until into sets it.
 */
package loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

//Decodes a drawable or an image file and shows it in an ImageView
public class ImageLoader {
    private Context context;
    /**
     * This stays null until a load call. BitmapFactory also returns null when it can't decode, and
     * into then clears the ImageView.
     */
    private Bitmap bitmap;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(int drawableId) {
        bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        return this;
    }

    public ImageLoader load(File file) {
        bitmap = BitmapFactory.decodeFile(file.getPath());
        return this;
    }

    public void into(ImageView imageView) {
        imageView.setImageBitmap(bitmap);
    }
}
