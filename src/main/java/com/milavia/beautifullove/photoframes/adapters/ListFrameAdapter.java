/*
 * Binds a list of FrameEntity objects to a RecyclerView of thumbnails, loading each entity's path
 * with Picasso and passing taps, with their adapter position, to an optional OnItemClickListener.
 * The constructor keeps the caller's list reference, so a caller that changes the list must notify
 * the adapter itself.
 */
package com.milavia.beautifullove.photoframes.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.milavia.beautifullove.photoframes.R;
import com.milavia.beautifullove.photoframes.models.FrameEntity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ListFrameAdapter extends RecyclerView.Adapter<ListFrameAdapter.FrameViewHolder> {
    private Context context;
    private List<FrameEntity> entities;
    private LayoutInflater inflater;
    /**
     * Optional, and it may be set before or after binding, because the click handler reads it only
     * when a tap happens.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ListFrameAdapter(Context context, List<FrameEntity> entities) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.entities = entities;
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_frame, parent, false);
        return new FrameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, final int position) {
        FrameEntity item = entities.get(position);
        // fit() sizes the image to the ImageView's measured bounds, and centerInside() keeps the
        // whole frame visible without cropping; the path string goes to Picasso unchanged.
        Picasso.with(context).load(item.path).fit().centerInside().into(holder.thumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (itemClickListener != null)
                    itemClickListener.onItemClicked(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    class FrameViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;

        FrameViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.imgvFrameThumb);
        }

    }
}
