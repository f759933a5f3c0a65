/*
 * Shows the apps that can receive a share, each as an icon and a label loaded from its ResolveInfo
 * through the given PackageManager, and reports taps by position to an optional
 * OnItemClickListener. The adapter keeps the caller's list, so a reported position indexes that
 * same list.
 */
package com.milavia.beautifullove.photoframes.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.milavia.beautifullove.photoframes.AppConfigs;
import com.milavia.beautifullove.photoframes.R;

import java.util.List;

public class ShareAppsAdapter extends RecyclerView.Adapter<ShareAppsAdapter.AppViewHolder> {
    private List<ResolveInfo> apps;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    /**
     * Used on every bind to load icons and labels; nothing is cached per item.
     */
    private PackageManager packageManager;

    public ShareAppsAdapter(Context context, PackageManager packageManager, List<ResolveInfo> apps) {
        this.inflater = LayoutInflater.from(context);
        this.apps = apps;
        this.packageManager = packageManager;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.share_app_item, parent, false);
        return new AppViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, final int position) {
        ResolveInfo app = apps.get(position);
        // loadIcon and loadLabel query the PackageManager each time a row is bound, so scrolling
        // back to a row repeats these lookups.
        Drawable icon = app.loadIcon(packageManager);
        holder.icon.setImageDrawable(icon);
        holder.label.setText(app.loadLabel(packageManager));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, and a null listener turns the tap
                // into a no-op.
                if (itemClickListener != null)
                    itemClickListener.onItemClicked(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }

    class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        AppViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.share_intent_item_icon);
            label = (TextView) itemView.findViewById(R.id.share_intent_item_text);
            // The shared typeface from the AppConfigs singleton is applied once, when the holder
            // is created, so recycled rows keep it without setting it again on bind.
            label.setTypeface(AppConfigs.getInstance().APP_TYPE_FACE);
        }
    }
}
