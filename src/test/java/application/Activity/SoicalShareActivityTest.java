/*
 * Tests the list of saved pictures against real files in the app's folder under external storage.
 * Before each test, two .jpg-named pictures and a text file are written with set modification
 * times. A small media provider is also registered, so deletes through the content resolver remove
 * the file on disk. The tests check the list's count and order, the intents its rows start, and
 * the delete dialog with its empty-list text.
 */
package application.Activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dark.photoaugust.a15augustphotoframe.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SoicalShareActivityTest {
    private File older, newer;
    private SoicalShareActivity activity;
    private RecyclerView list;

    /**
     * Writes a 20 by 20 PNG under any given name, then sets its time. mkdirs gives false when the
     * folder already exists, which is harmless here, and PNG ignores the quality 10.
     */
    private File save(String name, long time) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        folder.mkdirs();
        File file = new File(folder, name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 10, out);
        out.close();
        file.setLastModified(time);
        return file;
    }

    //The device's media provider: deleting a file's entry deletes the file
    private static class MediaProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        /**
         * Works only when the delete call passes the file's path as the first selection argument;
         * it reports one row when the file went away.
         */
        public int delete(Uri uri, String selection, String[] args) { return new File(args[0]).delete() ? 1 : 0; }
    }

    @Before
    public void openSavedList() throws Exception {
        // MediaStore URIs use the authority media, so content resolver calls on them reach this
        // provider.
        ShadowContentResolver.registerProviderInternal("media", new MediaProvider());
        // The newer file is written first, so the list order must come from the times (2000000
        // against 1000000 ms), not from write order.
        newer = save("pic_2.jpg", 2000000);
        older = save("pic_1.jpg", 1000000);
        // The newest file of all, so its absence from the list shows that it is left out for not
        // being a picture.
        save("notes.txt", 3000000);
        activity = Robolectric.buildActivity(SoicalShareActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        list = (RecyclerView) activity.findViewById(R.id.image_recyclerview);
    }

    private View row(int position, int viewId) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    @Test
    public void savedPicturesAreListedNewestFirstAndOpen() {
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 must be the newer file, and a tap opens it for viewing by its file URI.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(newer), view.getData());
    }

    @Test
    public void shareAndSetAsSendTheFile() {
        // Row 1 is the older picture; its share button must send it as an image/jpeg stream.
        row(1, R.id.share_imageview).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertEquals(Uri.fromFile(older), share.getParcelableExtra(Intent.EXTRA_STREAM));
        row(1, R.id.wallpaper_imageview).performClick();
        // The set-as intent arrives wrapped in a chooser, so the ATTACH_DATA intent is read from
        // the chooser's EXTRA_INTENT.
        Intent setAs = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("android.intent.action.ATTACH_DATA", setAs.getAction());
        assertEquals(Uri.fromFile(older), setAs.getData());
    }

    @Test
    public void deleteAsksAndOnlyYesRemovesThePicture() {
        View emptyText = activity.findViewById(R.id.empty_text);
        assertEquals(View.GONE, emptyText.getVisibility());
        row(0, R.id.delete_imageview).performClick();
        // No must keep both rows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 is deleted twice because the list shifts up after each delete; idle lets the list
        // update before the next row is looked up.
        for (int i = 0; i < 2; i++) {
            row(0, R.id.delete_imageview).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Image deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(newer.exists() || older.exists());
        // Once the list is empty, the empty text, hidden before, must show.
        assertEquals(View.VISIBLE, emptyText.getVisibility());
    }
}
