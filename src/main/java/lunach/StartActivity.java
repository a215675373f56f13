/*
 * Asks the system for any image through a content picker. It decodes the chosen one, stores it in
 * AppData and opens frame selection. An unreadable pick shows a toast and stays on this screen.
 */
package lunach;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import application.Activity.FrameSelectionActivity;

import com.dark.photoaugust.a15augustphotoframe.R;

import java.io.InputStream;

public class StartActivity extends AppCompatActivity {
    /**
     * The request code links the picker's answer back to this request in onActivityResult.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.pick_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing intent ends here with no message.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bitmap stays null when opening or decoding failed, for example because the picked
        // item is not an image.
        if (bitmap == null) {
            Toast.makeText(this, R.string.not_an_image, Toast.LENGTH_SHORT).show();
            return;
        }
        // Both fields must be set before the next activity starts, because that screen gets the
        // picture only through AppData.
        AppData.selectedBitmap = bitmap;
        AppData.selectedImage = bitmap;
        startActivity(new Intent(this, FrameSelectionActivity.class));
    }
}
