/*
 * Binds a list of FilterItem entries to square preview cells; each cell shows
 * AppData.selectedBitmap run through that item's filter, except position 0, which shows the bitmap
 * unchanged. A tap on a cell calls applyFilter on the hosting Main_Edit_Activity with the tapped
 * position. The activity is kept in a static field so the static holder class can reach it, so
 * every EffectAdapter shares the activity most recently passed to a constructor.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import application.Activity.Main_Edit_Activity;
import application.Utility.FilterItem;

import com.dark.photoaugust.a15augustphotoframe.R;

import java.util.ArrayList;

import lunach.AppData;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder> {
    private static float scale;
    private static Bitmap sourceBitmap;
    private static Activity activity;
    private ArrayList<FilterItem> effects;

    public EffectAdapter(ArrayList<FilterItem> filterItems, Activity activity, Bitmap sourceBitmap, float heightRatio) {
        this.activity = activity;
        this.effects = filterItems;
        this.sourceBitmap = sourceBitmap;
        // Loads the NativeImageProcessor library before any bind runs; the runtime ignores a
        // repeated load of a library that is already loaded.
        System.loadLibrary("NativeImageProcessor");
        this.scale = heightRatio;
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effectselect,
                parent, false);
        return new EffectViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(EffectViewHolder holder, int position) {
        // Cells are a fifth of the screen width, so a 1080 px screen gives 216 px squares.
        int size = AppData.getScreenWidth(activity) / 5;
        holder.container.getLayoutParams().width = size;
        holder.container.getLayoutParams().height = size;
        ImageView imagepreview = holder.image;
        Bitmap copy;
        if (position == 0) {
            copy = AppData.selectedBitmap;
        } else {
            // Each filter runs on a fresh 600x600 copy that is stretched without smoothing, so the
            // cost per cell stays fixed whatever the source size; this work happens on the UI
            // thread at every bind.
            copy = effects.get(position).getFilter().apply(Bitmap.createScaledBitmap(AppData.selectedBitmap, 600, 600, false));
        }
        imagepreview.setImageBitmap(copy);
        imagepreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }

    public static class EffectViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        private final RelativeLayout container;

        public EffectViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            container = (RelativeLayout) itemView.findViewById(R.id.main_rela);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a Main_Edit_Activity host reacts, and any other activity ignores the
                    // tap.
                    if (activity instanceof Main_Edit_Activity) {
                        ((Main_Edit_Activity) activity).applyFilter(getPosition());
                    }
                }
            });
        }

    }

}
