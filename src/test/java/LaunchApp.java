/*
 * Builds the start activity through Robolectric's full setup, so its decor view is measured and
 * laid out before anything reads it. launch turns that laid-out window into a PNG file and then
 * hands the same root to printTexts. printTexts walks the view tree depth first and prints the
 * texts it finds.
 */
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import lunach.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

//The start: Robolectric, the host, starts the start screen, draws its window into target/launch.png and prints its texts
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        View root = Robolectric.buildActivity(StartActivity.class).setup().get().getWindow().getDecorView();
        // setup has already laid out the decor view, so it has a real size; a zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, because FileOutputStream creates the file but not
        // missing folders.
        FileOutputStream out = new FileOutputStream("target/launch.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        printTexts(root);
    }

    private void printTexts(View view) {
        // Buttons and edit fields are TextViews too, so their labels print as well; leaves of any
        // other kind print nothing.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
