/*
 * Tests picking a photo on the start screen. pick writes a temp file and taps the pick button,
 * then checks the GET_CONTENT intent for images. It then feeds the file back as the result with
 * the given code. A good pick must fill AppData and open frame selection, a cancel must start
 * nothing, and a file that is no image must give a toast instead.
 */
package lunach;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import application.Activity.FrameSelectionActivity;

import com.dark.photoaugust.a15augustphotoframe.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private ShadowActivity pick(Bitmap.CompressFormat format, int resultCode) throws Exception {
        // The name ends in .jpg whatever is written, so only decoding the bytes can tell a
        // non-image apart.
        File file = File.createTempFile("picked", ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        if (format != null) {
            // 40 by 30, so a decoded width of 40 shows the picture arrived at full size.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        } else {
            out.write("not an image".getBytes());
        }
        out.close();
        // Each call builds a new activity. getNextStartedActivity hands out started intents in
        // order, so the picker intent is taken here and what the result starts comes next.
        ShadowActivity activity = shadowOf(Robolectric.buildActivity(StartActivity.class).setup().get());
        activity.getContentView().findViewById(R.id.pick_button).performClick();
        Intent picker = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // receiveResult looks up the request code from the intent the activity started, so the
        // very picker intent has to be passed back.
        activity.receiveResult(picker, resultCode, new Intent().setData(Uri.fromFile(file)));
        return activity;
    }

    @Test
    public void pickedPhotoReachesAppDataAndOpensFrameSelection() throws Exception {
        ShadowActivity activity = pick(Bitmap.CompressFormat.JPEG, Activity.RESULT_OK);
        assertEquals(40, AppData.selectedBitmap.getWidth());
        assertEquals(AppData.selectedBitmap, AppData.selectedImage);
        assertEquals(FrameSelectionActivity.class.getName(), activity.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledPickStartsNothing() throws Exception {
        assertNull(pick(Bitmap.CompressFormat.JPEG, Activity.RESULT_CANCELED).getNextStartedActivity());
    }

    @Test
    public void fileThatIsNoImageSaysSo() throws Exception {
        assertNull(pick(null, Activity.RESULT_OK).getNextStartedActivity());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.not_an_image), ShadowToast.getTextOfLatestToast());
    }
}
