/*
 * Shows every frame in AppData.frameResources in a two-column vertical grid. Tapping one decodes
 * it into AppData.selectedFrame and opens the editor, which reads the frame from there. A Facebook
 * banner ad is added to the layout's banner container on creation and destroyed with the activity.
 */
package application.Activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.dark.photoaugust.a15augustphotoframe.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import application.Utility.ItemClickListener;
import lunach.AppData;
import app.adapter.FrameSelectAdapter;

public class FrameSelectionActivity extends AppCompatActivity {

    private RecyclerView frameRecycler;
    private int selectedPosition;
    private AdView bannerAd;
    private int frameSelected=0;

    /**
     * onCreate calls this after setContentView, because findViewById finds the banner container
     * only once the layout is set.
     */
    private void loadBannerAd(){
        bannerAd=new AdView(this,getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout bannerContainer=(LinearLayout)findViewById(R.id.banner_container);
        bannerContainer.addView(bannerAd);
        bannerAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frameselection);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        //For Facebook Banner Ad


        loadBannerAd();

        frameRecycler=(RecyclerView)findViewById(R.id.frame_recycle);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2,GridLayoutManager.VERTICAL,false);
        frameRecycler.setLayoutManager(gridLayoutManager);
        // The adapter and the click listener share frameResources, so a grid position indexes the
        // same array: tapping position 3 decodes frameResources[3].
        FrameSelectAdapter adapter=new FrameSelectAdapter(this, AppData.frameResources, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                frameSelected=1;
                selectedPosition=position;
                // The decoded bitmap is handed over through shared static state rather than the
                // Intent, so it must be set before startActivity.
                AppData.selectedFrame= BitmapFactory.decodeResource(getResources(),AppData.frameResources[selectedPosition]);
                // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing editor in the
                // task instead of stacking another editor on top of them.
                startActivity(new Intent(FrameSelectionActivity.this,Main_Edit_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
        frameRecycler.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        // bannerAd is always assigned in onCreate through loadBannerAd, so it is non-null here.
        bannerAd.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up arrow behaves like the system back button.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
