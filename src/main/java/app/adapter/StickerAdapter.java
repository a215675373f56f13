/*
 * Lists sticker drawables as square cells a fifth of the screen wide, each image loaded by
 * resource id through ImageLoader. Taps go to the caller's ItemClickListener with the clicked view
 * and the holder's position at click time, which the caller can use to index the same stickerIds
 * array.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import application.Utility.ItemClickListener;

import com.dark.photoaugust.a15augustphotoframe.R;

import loader.ImageLoader;
import lunach.AppData;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
    Context context;
    int[] stickerIds;
    ItemClickListener clickListener;

    public StickerAdapter(Context context, int[] stickerIds, ItemClickListener clickListener) {
        this.context = context;
        this.stickerIds = stickerIds;
        this.clickListener = clickListener;
    }

    @Override
    public StickerAdapter.StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false);
        final StickerAdapter.StickerViewHolder holder = new StickerAdapter.StickerViewHolder(itemView);
        // Created together with the holder, so each recycled view keeps a single listener;
        // getPosition is read on click, so it matches the row that is bound at that moment.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(view, holder.getPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(StickerAdapter.StickerViewHolder holder, int position) {
        // Only the container is resized here, e.g. to 216 px on a 1080 px screen; the sticker
        // ImageView keeps the size its layout gives it.
        int i = AppData.getScreenWidth(this.context) / 5;
        holder.container.getLayoutParams().width = i;
        holder.container.getLayoutParams().height = i;
        ImageLoader.with(context).load(stickerIds[position]).into(holder.stickerImage);
    }

    @Override
    public int getItemCount() {
        return stickerIds.length;
    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView stickerImage;
        private final RelativeLayout container;

        public StickerViewHolder(View itemView) {
            super(itemView);
            stickerImage = (ImageView) itemView.findViewById(R.id.vid_catImg);
            container = (RelativeLayout) itemView.findViewById(R.id.main_rela);
        }
    }
}
