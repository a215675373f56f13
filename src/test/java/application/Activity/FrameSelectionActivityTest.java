/*
 * Checks the frame picker. With a picked photo in the static AppData, a tap on the second frame
 * row must decode that frame into AppData.selectedFrame and start the editor activity.
 */
package application.Activity;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.dark.photoaugust.a15augustphotoframe.R;

import lunach.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FrameSelectionActivityTest {

    @Test
    public void tappedFrameIsDecodedAndOpensTheEditor() {
        // AppData is static and shared, so it is filled before the activity is built, the way the
        // start screen leaves it after a pick.
        AppData.selectedBitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        FrameSelectionActivity activity = Robolectric.buildActivity(FrameSelectionActivity.class).setup().get();
        // Runs the work posted to the main thread so the frame list lays out its rows; until then
        // findViewHolderForAdapterPosition gives null and the tap below would throw.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView frames = (RecyclerView) activity.findViewById(R.id.frame_recycle);
        frames.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(400, AppData.selectedFrame.getWidth());
        assertEquals(0xFF138808, AppData.selectedFrame.getPixel(10, 200));
        assertEquals(Main_Edit_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
