/*
 * Drives the photo editor under Robolectric. Before each test, AppData gets a flat-coloured 200 by
 * 200 photo and a real frame resource. Each test taps rows in the editor's RecyclerViews or its
 * panel buttons, then runs the main looper so posted work finishes. It reads results back from
 * what the views draw, the bitmaps and matrices the ImageViews hold, toasts, dialogs and the next
 * started activity. save is the one step that waits in real time: up to about five seconds, until
 * the activity finishes or a toast shows.
 */
package application.Activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dark.photoaugust.a15augustphotoframe.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

import lunach.AppData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainEditActivityTest {
    /**
     * Every pixel of the photo has this one colour, so any single pixel shows whether an effect
     * changed the picture.
     */
    private static final int PHOTO = Color.rgb(90, 140, 60);
    private Main_Edit_Activity activity;

    @Before
    public void openEditor() {
        AppData.selectedBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        AppData.selectedBitmap.eraseColor(PHOTO);
        // Both fields point at the same bitmap, as after a pick on the start screen, where
        // StartActivityTest checks that they are equal.
        AppData.selectedImage = AppData.selectedBitmap;
        AppData.selectedFrame = BitmapFactory.decodeResource(
                RuntimeEnvironment.getApplication().getResources(), R.drawable.frame1);
        activity = Robolectric.buildActivity(Main_Edit_Activity.class).setup().get();
        // Runs what the activity posted during setup, such as laying out its lists, before any
        // test looks up a row.
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View item(int recyclerId, int position) {
        RecyclerView recycler = (RecyclerView) activity.findViewById(recyclerId);
        // For a row that is not laid out, findViewHolderForAdapterPosition gives null and this
        // line throws, so callers run idle after opening a panel.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private Bitmap draw(View view) {
        // Draws the view as it looks now, including whatever its dispatchDraw paints over the
        // children, such as stickers, so two snapshots can be compared with sameAs.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private Bitmap shown(int imageViewId) {
        // Assumes the ImageView holds a BitmapDrawable; any other drawable makes the cast throw.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(imageViewId)).getDrawable()).getBitmap();
    }

    @Test
    public void tappedFrameIsShown() {
        item(R.id.frame_recyclerview, 2).performClick();
        assertEquals(0xFF000080, shown(R.id.select_frame).getPixel(10, 200));
    }

    @Test
    public void tappedStickerIsPutOnThePicture() {
        View stickerView = activity.findViewById(R.id.sticker_view);
        // The snapshot is taken before the tap, so sameAs can only differ if adding the first
        // sticker changed the drawing.
        Bitmap before = draw(stickerView);
        activity.findViewById(R.id.txt_sticker).performClick();
        // Opening the sticker panel fills its list, and idle lets row 0 get a view holder.
        idle();
        item(R.id.sticker_recyclerview, 0).performClick();
        assertFalse(before.sameAs(draw(stickerView)));
    }

    @Test
    public void effectChangesThePhotoAndTheFirstLeavesIt() {
        activity.findViewById(R.id.txt_effect).performClick();
        idle();
        item(R.id.effect_recyclerview, 1).performClick();
        // idleFor moves the looper clock 500 ms ahead and runs the work posted with a delay inside
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        // The effect at row 1 is expected to add 40 to each channel: 90, 140, 60 become 130, 180,
        // 100.
        assertEquals(Color.rgb(130, 180, 100), shown(R.id.select_image).getPixel(5, 5));
        // Row 0 must give back the untouched photo, not the output of the last effect.
        item(R.id.effect_recyclerview, 0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertEquals(PHOTO, shown(R.id.select_image).getPixel(5, 5));
    }

    @Test
    public void textWithFontAndColourIsAddedAndEmptyTextIsRefused() {
        activity.findViewById(R.id.txt_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Done with an empty field must show a toast and leave the dialog open.
        dialog.findViewById(R.id.done_text).performClick();
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        EditText input = (EditText) dialog.findViewById(R.id.edittextview_text);
        input.setText("Jai Hind");
        // The font is saved before a row is tapped, so the test only needs it to change, whatever
        // font row 3 holds.
        Typeface defaultFont = input.getTypeface();
        idle();
        ((RecyclerView) dialog.findViewById(R.id.font_recyclerview)).findViewHolderForAdapterPosition(3).itemView.performClick();
        assertNotEquals(defaultFont, input.getTypeface());
        View picker = dialog.findViewById(R.id.picker_colorpicker);
        long now = SystemClock.uptimeMillis();
        // For a picker 110 pixels wide this gives x = 45, the middle of the fifth of eleven equal
        // slices (40 to 50). That is where the test expects #2196F3 to be picked.
        float x = picker.getWidth() * 4.5f / 11;
        // A single ACTION_DOWN at y = 5 is all the picker gets; no move or up follows.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        assertEquals(Color.parseColor("#2196F3"), input.getCurrentTextColor());

        View stickerView = activity.findViewById(R.id.sticker_view);
        Bitmap before = draw(stickerView);
        // The same Done button now has text, so it must close the dialog and put the text on the
        // picture.
        dialog.findViewById(R.id.done_text).performClick();
        assertFalse(dialog.isShowing());
        Bitmap after = draw(stickerView);
        assertFalse(before.sameAs(after));
        // Counts pixels of exactly the chosen colour in the new drawing. Anti-aliased text edges
        // blend with the background, so only some pixels match, and one is enough.
        int blue = 0;
        for (int y = 0; y < after.getHeight(); y++) {
            for (int i = 0; i < after.getWidth(); i++) {
                blue += after.getPixel(i, y) == Color.parseColor("#2196F3") ? 1 : 0;
            }
        }
        assertTrue(blue > 0);
    }

    @Test
    public void seekBarSetsTheFrameAlpha() {
        activity.findViewById(R.id.txt_brightness).performClick();
        ((SeekBar) activity.findViewById(R.id.alpha_seekbar)).setProgress(100);
        assertEquals(100, ((ImageView) activity.findViewById(R.id.select_frame)).getImageAlpha());
    }

    private void touch(View view, int action, float... xy) {
        // xy holds x,y pairs, one per finger. For example, 100,100,140,100 gives two pointers with
        // ids 0 and 1, and an odd last value is dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // This overload carries every finger's position in one event, which the single-point
        // obtain cannot; meta state, buttons, flags and edge flags are 0 and the precision is 1.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void dragMovesAndPinchZoomsThePhoto() {
        View stickerView = activity.findViewById(R.id.sticker_view);
        ImageView photo = (ImageView) activity.findViewById(R.id.select_image);
        float[] values = new float[9];
        // No sticker has been added yet, so this drag must reach the photo: from (50, 50) to (80,
        // 90) is 30 across and 40 down.
        touch(stickerView, MotionEvent.ACTION_DOWN, 50, 50);
        touch(stickerView, MotionEvent.ACTION_MOVE, 80, 90);
        touch(stickerView, MotionEvent.ACTION_UP, 80, 90);
        photo.getImageMatrix().getValues(values);
        assertEquals(30, values[Matrix.MTRANS_X], 0.01);
        assertEquals(40, values[Matrix.MTRANS_Y], 0.01);

        touch(stickerView, MotionEvent.ACTION_DOWN, 100, 100);
        // Second finger down: ACTION_POINTER_DOWN, with pointer index 1 packed into the action's
        // index bits.
        touch(stickerView, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 140, 100);
        // The fingers go from 40 apart (100 to 140) to 80 apart (80 to 160), so the scale is
        // expected to double to 2.
        touch(stickerView, MotionEvent.ACTION_MOVE, 80, 100, 160, 100);
        photo.getImageMatrix().getValues(values);
        assertEquals(2, values[Matrix.MSCALE_X], 0.01);
    }

    private void save() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.app_save);
        // Polls up to 100 times, 50 ms apart, idling between sleeps so main-thread callbacks run.
        // It stops as soon as the activity finishes or any toast appears.
        for (int i = 0; i < 100 && !activity.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void saveWritesThePictureAndOpensTheSavedList() throws Exception {
        save();
        Bitmap saved = BitmapFactory.decodeFile(AppData.savedImagePath);
        // The picture is expected in a folder named after the app, at AppData.getFrameSize pixels
        // wide.
        assertEquals(activity.getString(R.string.app_name), new File(AppData.savedImagePath).getParentFile().getName());
        assertEquals(AppData.getFrameSize(activity), saved.getWidth());
        assertEquals(SoicalShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedSaveIsShownAndStaysInTheEditor() throws Exception {
        // Puts a plain file where the test expects the save folder, named after the app under the
        // external storage root, so the save cannot make that folder and has to fail.
        assertTrue(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)).createNewFile());
        save();
        assertEquals("Could not save the picture", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A failed save must start no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
