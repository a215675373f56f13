/*
 * Shows each FontItem as a text label drawn in its own asset font, with the label text built from
 * the font's asset path. Tapping a label asks the hosting Main_Edit_Activity to switch to that
 * font, passing the position and the label view. The activity lives in a static field, so all
 * FontAdapter instances share the one set by the latest constructor.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import application.Activity.Main_Edit_Activity;
import application.Utility.FontItem;

import com.dark.photoaugust.a15augustphotoframe.R;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
    private static float scale;
    private static Bitmap bitmap;
    private static Activity activity;
    private ArrayList<FontItem> fonts;

    public FontAdapter(ArrayList<FontItem> assetFonts, Activity activity, Bitmap sourceBitmap, float heightRatio) {
        this.activity = activity;
        this.fonts = assetFonts;
        this.bitmap = sourceBitmap;
        this.scale = heightRatio;
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textfont, parent, false);
        return new FontViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {
        TextView textView = holder.label;
        textView.setTextColor(Color.parseColor("#c8a324"));
        // The typeface is loaded from assets at every bind, so the path must name an existing
        // asset file or createFromAsset throws.
        textView.setTypeface(Typeface.createFromAsset(activity.getAssets(), fonts.get(position).getPath()));
        String str = fonts.get(position).getPath();
        // Drops the last four characters (the extension) and turns hyphens into spaces:
        // "Open-Sans.ttf" becomes "Open Sans". A path shorter than four characters would throw.
        textView.setText(str.substring(0, str.length() - 4).replaceAll("-", " "));
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public static class FontViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public FontViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.cuttxt);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity instanceof Main_Edit_Activity) {
                        ((Main_Edit_Activity) activity).changeFont(getPosition(), label);
                    }
                }
            });
        }
    }
}
