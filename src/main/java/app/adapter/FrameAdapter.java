/*
 * Shows each frame resource as a small square cell that holds a thumbnail of
 * AppData.selectedBitmap and, in a second image view, the frame drawable loaded through
 * ImageLoader. Click handling is left to the ItemClickListener supplied by the caller, which
 * receives the tapped view and the holder's current position. Cells are sized at bind time from
 * the screen width instead of by the layout.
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

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameSelectViewHolder> {
    Context context;
    int[] frameIds;
    ItemClickListener clickListener;

    public FrameAdapter(Context context, int[] frameIds, ItemClickListener clickListener) {
        this.context = context;
        this.frameIds = frameIds;
        this.clickListener = clickListener;
    }

    @Override
    public FrameAdapter.FrameSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_framselection, parent, false);
        final FrameSelectViewHolder holder = new FrameSelectViewHolder(itemView);
        // The listener is attached once per created view and reads the position when clicked, so a
        // recycled holder reports the row it shows at that moment.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(view, holder.getPosition());
            }
        });
        return holder;
    }


    @Override
    public void onBindViewHolder(FrameAdapter.FrameSelectViewHolder holder, int position) {
        // A fifth of the screen width is applied to both the container and the thumbnail; on a
        // 1080 px screen every cell is 216 px square.
        int i = AppData.getScreenWidth(this.context) / 5;
        holder.container.getLayoutParams().width = i;
        holder.container.getLayoutParams().height = i;
        holder.thumbnail.getLayoutParams().width = i;
        holder.thumbnail.getLayoutParams().height = i;
        holder.thumbnail.setImageBitmap(AppData.selectedBitmap);
        ImageLoader.with(context).load(frameIds[position]).into(holder.frameImage);
    }

    @Override
    public int getItemCount() {
        return frameIds.length;
    }

    public static class FrameSelectViewHolder extends RecyclerView.ViewHolder {
        public ImageView frameImage, thumbnail;
        private final RelativeLayout container;

        public FrameSelectViewHolder(View itemView) {
            super(itemView);
            frameImage = (ImageView) itemView.findViewById(R.id.vid_catImg);
            thumbnail = (ImageView) itemView.findViewById(R.id.place_image);
            container = (RelativeLayout) itemView.findViewById(R.id.main_rela);
        }
    }
}
