/*
 * Reads the app's picture folder on external storage once, when the screen is created, and keeps
 * the .jpg paths sorted by modification time. One list of paths is shared by the adapter and the
 * tap handler, so a tapped position indexes the same list the rows were built from. A tapped row
 * opens in an outside image viewer. A "nothing saved" label is shown or hidden whenever the list
 * may have changed.
 */
package application.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.adapter.ImageListAdapter;
import application.Utility.ItemClickListener;

import com.dark.photoaugust.a15augustphotoframe.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

//Lists the pictures that Main_Edit_Activity saved, newest first
public class SoicalShareActivity extends AppCompatActivity {

    private TextView emptyText;
    /**
     * The same list object goes to the adapter and is read by the click handler, so positions
     * match only while both work on this one list.
     */
    private ArrayList<String> paths = new ArrayList<>();

    /**
     * Called once after the list is filled and again on every adapter change, so removing the last
     * picture brings the label back.
     */
    private void showEmptyText() {
        emptyText.setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soical_share);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        emptyText = (TextView) findViewById(R.id.empty_text);
        // The folder is named after the app_name string. listFiles gives null when that folder is
        // missing or can't be read, which leaves the list empty and shows the label.
        File[] files = new File(Environment.getExternalStorageDirectory()
                .toString(), getResources().getString(R.string.app_name)).listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // Comparing b before a sorts newest first: with b at 200 and a at 100 the
                    // result is positive, so a goes after b.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                // Sorting happens before filtering, so the kept files stay newest first. The match
                // is case-sensitive, so a name ending in ".JPG" is skipped.
                if (file.getName().endsWith(".jpg")) {
                    paths.add(file.getPath());
                }
            }
        }
        RecyclerView imageRecycler = (RecyclerView) findViewById(R.id.image_recyclerview);
        imageRecycler.setLayoutManager(new LinearLayoutManager(this));
        imageRecycler.setAdapter(new ImageListAdapter(this, paths, new ImageListAdapter.ItemChangeListener() {
            @Override
            public void onItemChanged() {
                showEmptyText();
            }
        }, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(paths.get(position))), "image/*");
                startActivity(intent);
            }
        }));
        showEmptyText();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up arrow behaves exactly like the back key.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
