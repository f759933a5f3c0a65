/*
 * Callback the list adapters share to report a tapped item's view and its position.
 */
package com.milavia.beautifullove.photoframes.adapters;

import android.view.View;

public interface OnItemClickListener {
    void onItemClicked(View itemView,int position);
}
