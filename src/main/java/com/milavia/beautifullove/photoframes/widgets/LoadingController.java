package com.milavia.beautifullove.photoframes.widgets;

import android.view.View;

import com.milavia.beautifullove.photoframes.R;

/**
 * Shows or hides the progress view found under a root view.
 */
public class LoadingController {
    private View progressView;

    public LoadingController(View root) {
        // The root must contain a view with id progress. Otherwise show and hide throw.
        progressView = root.findViewById(R.id.progress);
    }

    public void show() {
        progressView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // GONE, not INVISIBLE, so the hidden view takes no layout space.
        progressView.setVisibility(View.GONE);
    }
}
