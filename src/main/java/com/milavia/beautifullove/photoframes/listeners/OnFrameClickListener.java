/*
 * Callback that a host activity implements to receive the frame the user tapped in a frame list.
 */
package com.milavia.beautifullove.photoframes.listeners;

import com.milavia.beautifullove.photoframes.models.FrameEntity;

public interface OnFrameClickListener {
    void onFrameClicked(FrameEntity frame);
}
