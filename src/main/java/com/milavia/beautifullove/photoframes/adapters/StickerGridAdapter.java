/*
 * Fills a RecyclerView grid with sticker thumbnails from a list of StickerItem, loading each
 * item's image string with Picasso. Taps are passed, with their adapter position, to an optional
 * OnItemClickListener, set here through setItemClickListener.
 */
package com.milavia.beautifullove.photoframes.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.milavia.beautifullove.photoframes.R;
import com.milavia.beautifullove.photoframes.models.StickerItem;
import com.squareup.picasso.Picasso;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class StickerGridAdapter extends RecyclerView.Adapter<StickerGridAdapter.StickerViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<StickerItem> stickers;
    private OnItemClickListener itemClickListener;

    public StickerGridAdapter(Context context, List<StickerItem> data) {
        this.context = context;
        // Gets the inflater as a system service, which is what LayoutInflater.from does on the
        // same context.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.stickers = data;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_sticker, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, final int position) {
        StickerItem item = stickers.get(position);
        // fit() sizes the decoded image to the ImageView bounds, and centerInside() scales it so
        // the whole sticker shows.
        Picasso.with(context).load(item.image).fit().centerInside().into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time. The listener is read when tapped,
                // and a null listener makes the tap do nothing.
                if (itemClickListener != null)
                    itemClickListener.onItemClicked(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickers == null ? 0 : stickers.size();
    }

    class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        StickerViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.stickerimg);
        }
    }
}
