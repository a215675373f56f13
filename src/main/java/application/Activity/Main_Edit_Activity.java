/*
 * Runs the photo editor, showing the picked photo and frame in a square container while tool tabs
 * switch a bottom panel between frame, sticker, effect and frame-opacity controls. Frame taps,
 * effect presets from FilterFactory, image stickers and a text dialog with font and colour pickers
 * change the composition, with stickers and text held by a StickerView. Saving first loads a
 * Facebook interstitial. When the ad fails or is dismissed, SaveAndShareTask captures the
 * container as a bitmap, writes it as a JPEG and opens the share screen. AppData carries the
 * frame, the photo and the saved path between screens.
 */
package application.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import application.Utility.FilterFactory;
import application.Utility.FilterItem;
import application.Utility.FontItem;
import application.Utility.ImageTouchListener;
import application.Utility.ItemClickListener;

import com.dark.photoaugust.a15augustphotoframe.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;

import lunach.AppData;
import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

import app.adapter.EffectAdapter;
import app.adapter.FontAdapter;
import app.adapter.FrameAdapter;
import app.adapter.StickerAdapter;

public class Main_Edit_Activity extends AppCompatActivity {

    private LineColorPicker colorPicker;
    private ArrayList<FontItem> fontItems;
    private FontAdapter fontAdapter;
    private RecyclerView fontRecycler;
    private Typeface fontTypeface;
    private EditText textInput;
    private TextView doneText;
    private TextSticker textSticker;
    private Bitmap baseBitmap,filteredBitmap;
    /**
     * baseSize and baseBitmap are passed unchanged to FontAdapter and EffectAdapter; nothing in
     * this class reassigns them.
     */
    float baseSize = 0.0f;
    private TextView txtText;
    /**
     * Font file names in the app's assets; showTextDialog shares this array as fontNames, and a
     * FontAdapter position indexes it.
     */
    public static String[] fontFiles = { "text1.otf", "text2.otf",
            "text3.otf", "text4.ttf", "text5.TTF", "text6.TTF", "text7.TTF",
            "text8.TTF", "text9.ttf", "text10.ttf", "text11.ttf",
            "text12.ttf", "text13.TTF" };
    /**
     * Empty until showTextDialog runs, so changeFont must only be called after the dialog has been
     * opened, or the index lookup throws.
     */
    String[] fontNames = {};
    /**
     * Text colour palette for the dialog's picker, parsed in this order; the first entry is the
     * initial selection.
     */
    String[] colorHexes = {
            "#000000",
            "#F44336", "#E91E63", "#9C27B0", "#2196F3", "#4CAF50",
            "#FFEB3B", "#FF5722", "#795548", "#ffffff",
            "#607D8B"
    };
    private Dialog textDialog;
    private int layoutSize;
    private TextView txtFrame, txtEffect, txtSticker, txtBrightness;
    private ImageView selectFrame,selectImage;
    private StickerView stickerView;
    private RelativeLayout mainFrame;
    private RecyclerView frameRecycler, stickerRecycler, effectRecycler;
    private FrameAdapter frameAdapter;
    private SeekBar alphaSeekBar;
    private EffectAdapter effectAdapter;
    private StickerAdapter stickerAdapter;
    /**
     * Empty until onCreate points it at filters; applyFilter indexes it with a position from the
     * effect list.
     */
    com.zomato.photofilters.imageprocessors.Filter[] effectFilters = {};
    private ArrayList<FilterItem> effectItems;
    private Handler handler;
    private com.zomato.photofilters.imageprocessors.Filter currentFilter;
    private Matrix matrix;
    // Effect presets in the order they appear in the effect list
    public static com.zomato.photofilters.imageprocessors.Filter[] filters = {
            FilterFactory.firstEffect(),
            FilterFactory.secondEffect(), FilterFactory.thirdEffect(), FilterFactory.fourthEffect(),
            FilterFactory.fifthEffect(), FilterFactory.sixthEffect(), FilterFactory.seventhEffect(),
            FilterFactory.eighthEffect(), FilterFactory.ninthEffect(), FilterFactory.tenthEffect(),
            FilterFactory.eleventhEffect(), FilterFactory.twelfthEffect(), FilterFactory.thirteenthEffect(),
            FilterFactory.fourteenthEffect(), FilterFactory.fifteenthEffect(), FilterFactory.sixteenthEffect() };
    /**
     * Selected text colour as uppercase hex ARGB digits without the '#', written by setColorHex
     * and read by addTextSticker.
     */
    private String colorHex;

    private RelativeLayout seekLayout;
    private int currentIndex=0;
    private AdView bannerAd;
    private InterstitialAd interstitialAd;
    private LinearLayout progressLayout;

    //Method to capture view for any widget


    public static Bitmap captureView(View view) {
        // The size comes from the layout params, not the measured size, so this relies on onCreate
        // having set mainFrame's width and height to layoutSize; with layoutSize 1080 it allocates
        // a 1080 x 1080 ARGB_8888 bitmap of 4,665,600 bytes.
        Bitmap b = Bitmap.createBitmap(view.getLayoutParams().width,view.getLayoutParams().height,Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());

        // Draws the view and its children onto the canvas, starting at the bitmap's origin.
        view.draw(c);
        return b;
    }

    private void setColorHex(int color){
        // Integer.toHexString drops leading zeros, but palette colours parse from six-digit hex as
        // fully opaque, so their alpha byte is FF and the string has eight digits: 0xFFF44336
        // gives "fff44336", which becomes "FFF44336".
        colorHex= Integer.toHexString(color);
        colorHex=colorHex.toUpperCase();
    }

    //Function to load banner ad for Facebook
    private void loadBannerAd(){
        bannerAd=new AdView(this,getResources().getString(R.string.fb_banner),AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer=(LinearLayout)findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
    }
    /**
     * Saves the composition, then moves on to the share screen; onPreExecute and onPostExecute run
     * on the UI thread and doInBackground on a worker thread, so only JPEG encoding and file IO
     * leave the UI thread.
     */
    private class SaveAndShareTask extends AsyncTask<Void, Void, Boolean> {
        private ProgressDialog progressDialog;
        private Bitmap bitmap;
        @Override
        protected void onPreExecute() {
            // The capture happens here rather than in doInBackground because views must be drawn
            // on the UI thread; the resulting bitmap is a snapshot that later edits do not change.
            bitmap = captureView(mainFrame);
            progressDialog = new ProgressDialog(Main_Edit_Activity.this);
            progressDialog.setMessage("Please Wait....");
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return saveInBackground();
        }

        private boolean saveInBackground() {
            return saveImage(bitmap);
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            onSaveFinished(saved);
        }

        private void onSaveFinished(boolean saved) {
            progressDialog.dismiss();
            // On failure the user stays in the editor with their edits; only a successful save
            // continues.
            if (!saved) {
                Toast.makeText(Main_Edit_Activity.this, "Could not save the picture", Toast.LENGTH_SHORT).show();
                return;
            }
            // No extras are passed; saveImage has already left the file's path in
            // AppData.savedImagePath.
            Intent intent=new Intent(Main_Edit_Activity.this,SoicalShareActivity.class);
            startActivity(intent);
            // finish removes the editor from the back stack, so pressing back on the share screen
            // does not return to it.
            finish();
        }
    }

    private boolean saveImage(Bitmap bitmap) {
        // Files go in a folder named after the app_name string at the root of external storage; on
        // the first save, mkdirs creates that folder and any missing parents.
        File file = new File(Environment.getExternalStorageDirectory()
                .toString(), getResources().getString(R.string.app_name));

        if (!file.exists()) {
            file.mkdirs();
        }

        long time = System.currentTimeMillis();
        // The name is pic_ followed by the current epoch milliseconds and .jpg, so saves at least
        // a millisecond apart get distinct names; on a clash the older file is deleted just below.
        String fname = "/pic_" + time + ".jpg";
        file = new File(file, fname);
        // The path is published before writing, so it is already set even when the write then
        // fails.
        AppData.savedImagePath = file.getPath();
        if (file.exists())
            file.delete();
        try {

            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);

            // Compress the bitmap as JPEG into the file
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            // compress returns false rather than throwing when it cannot encode; this turns that
            // result into an exception so both kinds of failure share the cleanup below. Quality
            // 100 is the highest JPEG setting.
            if (!written) {
                throw new IOException("The picture could not be written");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write removes the partial file, so no broken JPEG stays in the folder.
            file.delete();
            return false;
        }
        // The media-scan broadcast asks the system to index the new file so gallery apps can list
        // it.
        Intent mediaScanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(AppData.savedImagePath));
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
        return true;
    }

    /**
     * Builds a custom toast with a white, 30sp, all-caps, bold italic message centred
     * horizontally; the returned single space carries nothing from the toast.
     */
    public String showToast(String message) {
        LinearLayout view = new LinearLayout(this);
        TextView txtMessage = new TextView(this);
        txtMessage.setTextColor(Color.WHITE);
        txtMessage.setTextSize(30);
        txtMessage.setAllCaps(true);
        txtMessage.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
        txtMessage.setGravity(Gravity.CENTER_HORIZONTAL);
        txtMessage.setText(message);
        view.addView(txtMessage);
        Toast toast = new Toast(this);

        toast.setView(view);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
        return " ";
    }

    public void changeFont(int position, TextView tv) {
        // position indexes fontNames, which is the fontFiles array once the dialog is open; the
        // new typeface is also the one addTextSticker applies.
        fontTypeface = Typeface.createFromAsset(getAssets(), fontNames[position]);
        textInput.setTypeface(fontTypeface);
    }
    public void addSticker(Drawable drawable) {
        // Image stickers are added at the vertical centre and turn constrained mode back on after
        // addTextSticker has turned it off.
        stickerView.addSticker(new DrawableSticker(drawable), Gravity.CENTER_VERTICAL);
        stickerView.setConstrained(true);
    }
    public void applyFilter(final int filterIndex) {
        // Index 0, the first preset, is applied without the "applying" toast.
        if (filterIndex != 0) {
            showToast(getString(R.string.applying_filter));
        }
        // Each call creates a new Handler, but all of them post to the main thread with the same
        // 500 ms delay, so runs from repeated taps happen in tap order and the last run sets the
        // image that stays on screen.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                matrix = new Matrix();
                currentFilter = effectFilters[filterIndex];
                // Any exception leaves the image that was already shown in place.
                try {
                    // The filter works on a fresh scaled copy one pixel smaller in each direction
                    // (a 1200 x 900 source becomes 1199 x 899), so AppData.selectedImage itself is
                    // never passed to apply and each effect starts from the original photo instead
                    // of stacking on the previous one.
                    filteredBitmap = currentFilter.apply(Bitmap.createScaledBitmap(AppData.selectedImage, AppData.selectedImage.getWidth() - 1, AppData.selectedImage.getHeight() - 1, false));
                    selectImage.setImageBitmap(filteredBitmap);
                } catch (Exception ignored) {
                }
            }
        }, 500);
    }
    public void showTextDialog(){
        // A new dialog and font adapter are built on every open, so each new text starts from the
        // default font, text2.otf, and the first palette colour rather than the previous choices.
        textDialog = new Dialog(Main_Edit_Activity.this, R.style.NewDialog);
        textDialog.setContentView(R.layout.dialog_text);

        WindowManager.LayoutParams wmlp = textDialog.getWindow().getAttributes();
        // Dims the screen behind the dialog by half.
        wmlp.dimAmount = 0.5f;
        textDialog.getWindow().setAttributes(wmlp);
        colorPicker=(LineColorPicker)textDialog.findViewById(R.id.picker_colorpicker);
        doneText=(TextView)textDialog.findViewById(R.id.done_text);
        fontRecycler=(RecyclerView)textDialog.findViewById(R.id.font_recyclerview);

        textInput=(EditText)textDialog.findViewById(R.id.edittextview_text);
        fontTypeface = Typeface.createFromAsset(getAssets(), "text2.otf");
        textInput.setTypeface(fontTypeface);

        // fontNames shares the fontFiles array itself, so changeFont indexes the same list that
        // the FontAdapter shows.
        fontNames=fontFiles;
        fontItems = new ArrayList<>();

        for (int i = 0; i < fontNames.length; i++) {
            fontItems.add(new FontItem(fontNames[i]));
        }
        fontAdapter = new FontAdapter(fontItems, Main_Edit_Activity.this, baseBitmap, baseSize);

        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(Main_Edit_Activity.this, LinearLayoutManager.HORIZONTAL, false);
        fontRecycler.setLayoutManager(horizontalLayoutManager);
        fontRecycler.setAdapter(fontAdapter);

        //Config Color Picker

        int[] colorArray=new int[colorHexes.length];

        // Color.parseColor on a six-digit "#RRGGBB" string gives an opaque colour, which keeps
        // setColorHex output at eight hex digits.
        for (int i=0;i<colorArray.length;i++){
            colorArray[i]=Color.parseColor(colorHexes[i]);
        }
        colorPicker.setColors(colorArray);
        colorPicker.setSelectedColor(colorArray[0]);
        // Sets colorHex before any change so that addTextSticker has a colour even if the user
        // never touches the picker.
        setColorHex(colorPicker.getColor());
        colorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                textInput.setTextColor(color);
                setColorHex(color);
            }
        });
        textDialog.show();
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTextSticker();
            }
        });
    }

    public void addTextSticker(){
        // With empty input a toast is shown and the dialog stays open for another try.
        if (textInput.length()>0){
            textSticker = new TextSticker(Main_Edit_Activity.this);
            String text = textInput.getText().toString();
            if (text.isEmpty()) {
                textSticker.setText("Text");
            } else {
                textSticker.setText(text + "\n");
            }
            textSticker.setTypeface(fontTypeface);
            // "#" plus the eight-digit ARGB string from setColorHex forms the #AARRGGBB value that
            // parseColor accepts.
            textSticker.setTextColor(Color.parseColor("#" + colorHex));
            textSticker.resizeText();
            textSticker.resizeText();

            // Limits the sticker's text size to 25.
            textSticker.setMaxTextSize(25.0f);

            stickerView.addSticker(textSticker);
            // Text stickers switch the StickerView to unconstrained mode; adding an image sticker
            // later switches it back.
            stickerView.setConstrained(false);
            stickerView.invalidate();
            textDialog.dismiss();
        }else {
            Toast.makeText(this,"Please Enter Text",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_edit);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        //Banner Ad

        loadBannerAd();



        //Init Sticker view
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        // The editor starts with an empty sticker layer.
        stickerView.removeAllStickers();
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                // Only text stickers react to a click: they are passed to replace, and the view is
                // redrawn.
                if (sticker instanceof TextSticker) {
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
            }

            @Override
            public void onStickerFlipped(Sticker sticker) {
            }
        });
        // The view starts with a white background, unlocked and constrained; each save flips the
        // lock, so the first save locks it.
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        //Init Views

        mainFrame = (RelativeLayout) findViewById(R.id.mainframe_relative);

        txtSticker = (TextView) findViewById(R.id.txt_sticker);
        txtFrame = (TextView) findViewById(R.id.txt_frame);
        txtEffect = (TextView) findViewById(R.id.txt_effect);
        txtText = (TextView) findViewById(R.id.txt_text);
        txtBrightness = (TextView) findViewById(R.id.txt_brightness);
        selectImage = (ImageView) findViewById(R.id.select_image);
        selectFrame = (ImageView) findViewById(R.id.select_frame);
        frameRecycler = (RecyclerView) findViewById(R.id.frame_recyclerview);
        stickerRecycler = (RecyclerView) findViewById(R.id.sticker_recyclerview);

        effectRecycler = (RecyclerView) findViewById(R.id.effect_recyclerview);
        alphaSeekBar = (SeekBar) findViewById(R.id.alpha_seekbar);
        seekLayout = (RelativeLayout) findViewById(R.id.seek_relative);

        progressLayout = (LinearLayout) findViewById(R.id.simpleProgressBar);

        LinearLayoutManager frameLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        frameRecycler.setLayoutManager(frameLayoutManager);

        LinearLayoutManager stickerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        stickerRecycler.setLayoutManager(stickerLayoutManager);
        LinearLayoutManager effectLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        effectRecycler.setLayoutManager(effectLayoutManager);

        // Frame-list positions index AppData.frameResources, the same array the selection screen
        // uses; a tap swaps the frame in place from its resource.
        frameAdapter = new FrameAdapter(this, AppData.frameResources, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectFrame.setImageResource(AppData.frameResources[position]);
            }
        });
        frameRecycler.setAdapter(frameAdapter);
        //Sticker Adapter
        stickerAdapter = new StickerAdapter(this, AppData.stickerResources, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Sticker-list positions index AppData.stickerResources; each tap adds a new
                // sticker, so repeated taps stack copies.
                addSticker(getResources().getDrawable(AppData.stickerResources[position]));
            }
        });
        stickerRecycler.setAdapter(stickerAdapter);
        // effectFilters and effectItems follow the order of filters, so effect-list position n
        // applies filters[n].
        effectFilters = filters;
        effectItems = new ArrayList<>();

        for (int i = 0; i < effectFilters.length; i++) {
            effectItems.add(new FilterItem(effectFilters[i]));
        }
        effectAdapter = new EffectAdapter(effectItems, Main_Edit_Activity.this, baseBitmap, baseSize);
        effectRecycler.setAdapter(effectAdapter);
        // The container and the frame view are set to the same square size from
        // AppData.getFrameSize, which also fixes the size of the bitmap that captureView creates.
        layoutSize = AppData.getFrameSize(this);
        mainFrame.getLayoutParams().width = layoutSize;
        mainFrame.getLayoutParams().height = layoutSize;
        selectFrame.getLayoutParams().width = layoutSize;
        selectFrame.getLayoutParams().height = layoutSize;

        //First set the frame and image
        selectFrame.setImageBitmap(AppData.selectedFrame);
        // The photo comes from AppData, filled by an earlier screen; selectedFrame, set just
        // above, comes from the frame-selection tap.
        selectImage.setImageBitmap(AppData.selectedImage);

        //Gesture Listener For Image


        selectImage.setOnTouchListener(new ImageTouchListener());
        //alpha seek bar listener
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // ImageView.setAlpha(int) takes 0 for transparent up to 255 for opaque, so
                // progress maps straight to the frame's opacity; the photo underneath is not
                // changed.
                selectFrame.setAlpha(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //Listener for textviews
        txtSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab shows its own panel and hides the other three, so a new panel has to be
                // hidden in every one of these listeners.
                frameRecycler.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.VISIBLE);
                effectRecycler.setVisibility(View.GONE);
                seekLayout.setVisibility(View.GONE);
            }
        });
        txtText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextDialog();
            }
        });
        txtFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameRecycler.setVisibility(View.VISIBLE);
                stickerRecycler.setVisibility(View.GONE);
                effectRecycler.setVisibility(View.GONE);
                seekLayout.setVisibility(View.GONE);
            }
        });
        txtEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameRecycler.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.GONE);
                effectRecycler.setVisibility(View.VISIBLE);
                seekLayout.setVisibility(View.GONE);
            }
        });
        txtBrightness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The brightness tab opens the frame-opacity slider.
                seekLayout.setVisibility(View.VISIBLE);
                frameRecycler.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.GONE);
                effectRecycler.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.edit_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        bannerAd.destroy();
        // interstitialAd is only created by a save, so it can be null here.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.app_save:
                // A previous save's interstitial is destroyed first, so only the newest ad
                // listener can start a save.
                if (interstitialAd!=null){
                    interstitialAd.destroy();
                    interstitialAd=null;
                }
                // The progress layout covers the wait for the ad and is hidden once the ad either
                // loads or fails.
                progressLayout.setVisibility(View.VISIBLE);
                interstitialAd=new InterstitialAd(getApplicationContext(),getString(R.string.interstital_facebook));
                // Video content is cached along with the ad.
                interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        progressLayout.setVisibility(View.GONE);
                        // Whether the ad fails or is shown and then dismissed, the lock flips and
                        // the same save task runs, so saving always waits for the ad's outcome.
                        stickerView.setLocked(!stickerView.isLocked());
                        new SaveAndShareTask().execute();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        progressLayout.setVisibility(View.GONE);
                        // No save starts here; it runs only after the shown ad is dismissed.
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        stickerView.setLocked(!stickerView.isLocked());
                        new SaveAndShareTask().execute();
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }
                });

        }
        // The save case also falls through to the superclass call.
        return super.onOptionsItemSelected(item);
    }
}
