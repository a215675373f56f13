/*
 * Lists saved image files as half-screen square cells, each with its file name, a thumbnail loaded
 * from the file by ImageLoader, and delete, share and set-as buttons. Tapping a cell goes to the
 * caller's ItemClickListener. Delete confirms in a dialog, removes the MediaStore entry, then
 * removes the path from the shared list, refreshes the view and calls the ItemChangeListener.
 */
package app.adapter;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import application.Utility.ItemClickListener;

import com.dark.photoaugust.a15augustphotoframe.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import loader.ImageLoader;
import lunach.AppData;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {
    Context context;
    ArrayList<String> paths;
    ItemClickListener clickListener;
    /**
     * Called only after a delete has removed an entry from paths.
     */
    ItemChangeListener changeListener;

    public ImageListAdapter(Context context, ArrayList<String> paths, ItemChangeListener changeListener, ItemClickListener clickListener) {
        this.context = context;
        // The caller's list itself is kept, not a copy, so deletions below also shrink the owner's
        // list.
        this.paths = paths;
        this.clickListener = clickListener;
        this.changeListener = changeListener;

    }
    @Override
    public ImageListAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_storge, parent, false);
        final ImageListAdapter.ImageViewHolder holder = new ImageListAdapter.ImageViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(view, holder.getPosition());
            }
        });
        return holder;
    }



    /**
     * Deletes the file's entry from the MediaStore, first by its canonical path
     * and, if nothing was deleted, by its absolute path.
     * @param resolver the content resolver to delete through
     * @param file The file to remove
     */
    public void deleteFromMediaStore(final ContentResolver resolver, final File file) {
        String canonicalPath;
        // getCanonicalPath resolves symlinks and ".." parts and can throw IOException, in which
        // case the absolute path is used for the first query.
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        final Uri uri = MediaStore.Files.getContentUri("external");
        // Deletes every row of the external Files table whose DATA column equals the path; the
        // bound argument keeps special characters in the path from changing the selection. The
        // result is the number of rows removed.
        final int result = resolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[] {canonicalPath});
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            // The second query runs only when it could match a different row, e.g. a file reached
            // through a symlink whose stored path is the link form.
            if (!absolutePath.equals(canonicalPath)) {
                resolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[] {absolutePath});
            }
        }
    }
    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        // Each image is a square half the screen width, and the button strip gets the same height.
        int i = AppData.getScreenWidth(this.context) / 2;
        holder.image.getLayoutParams().width = i;
        holder.image.getLayoutParams().height = i;
        holder.shareLayout.getLayoutParams().height = i;
        String str = new File(paths.get(position)).getName();
        holder.nameView.setText(str);
        ImageLoader.with(context).load(new File(paths.get(position))).into(holder.image);
        // Tapping delete only asks for confirmation; the removal happens in the positive-button
        // handler.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder;
                builder = new AlertDialog.Builder(context);
                builder.setTitle("Sure to Delete ?");
                builder.setCancelable(true);
                builder.setPositiveButton(context.getString(R.string.some_dialog_title_btn_positive), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        try {
                            // If the file no longer exists, nothing is removed and the dialog just
                            // closes, so the row stays.
                            if (new File(paths.get(position)).exists()){
                                // The list entry is removed only after the MediaStore call, so an
                                // exception there leaves paths and the view unchanged and shows
                                // the failure toast.
                                deleteFromMediaStore(context.getContentResolver(), new File(paths.get(position)));
                                Toast.makeText(context, "Image deleted", Toast.LENGTH_SHORT).show();
                                paths.remove(position);
                                // A full refresh rebinds every row, so the handlers of rows below
                                // the removed one pick up their shifted positions.
                                notifyDataSetChanged();
                                changeListener.onItemChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Could not delete the picture", Toast.LENGTH_SHORT).show();
                        }

                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(context.getString(R.string.some_dialog_title_btn_negative), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
                builder.create();
                builder.show();
            }
        });
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(paths.get(position))));
                try {
                    context.startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(context, "Could not share the picture", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.wallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ATTACH_DATA asks other apps to attach the image somewhere, e.g. as a contact
                    // photo, through a chooser; any failure to start shows a toast.
                    Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                    intent.setDataAndType(Uri.fromFile(new File(paths.get(position))), "image/jpg");
                    intent.putExtra("mimeType", "image/jpg");
                    context.startActivity(Intent.createChooser(intent, "Set As"));
                } catch (Exception e) {
                    Toast.makeText(context, "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    /**
     * Looks up the image, the name label, the three buttons and their strip once per created view.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView shareButton;
        private final ImageView wallpaperButton;
        private final LinearLayout shareLayout;
        ImageView image,deleteButton;
        TextView nameView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView)itemView.findViewById(R.id.myImage);
            this.deleteButton = (ImageView)itemView.findViewById(R.id.delete_imageview);
            this.shareButton = (ImageView)itemView.findViewById(R.id.share_imageview);
            this.wallpaperButton = (ImageView)itemView.findViewById(R.id.wallpaper_imageview);
            this.nameView = (TextView)itemView.findViewById(R.id.textview);
            this.shareLayout = (LinearLayout)itemView.findViewById(R.id.share_linerlayout);
        }
    }
  /**
   * Implemented by the owner to hear about deletions made from within the list.
   */
  public interface ItemChangeListener {
      void onItemChanged();
  }
}
