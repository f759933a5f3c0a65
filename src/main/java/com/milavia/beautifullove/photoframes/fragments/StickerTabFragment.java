/*
 * Shows the stickers of one category in a four-column grid and returns the tapped sticker's image
 * path as the activity result. The category comes from the STICKER_CATEGORY_ID int in the fragment
 * arguments. setupGrid finds that category in the sticker list held by AppConfigs and gives its
 * stickers to the adapter. On a tap, the path is stored under "STICKER_PATH" in a result intent
 * and the activity is finished.
 */
package com.milavia.beautifullove.photoframes.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milavia.beautifullove.photoframes.AppConfigs;
import com.milavia.beautifullove.photoframes.R;
import com.milavia.beautifullove.photoframes.adapters.OnItemClickListener;
import com.milavia.beautifullove.photoframes.adapters.StickerGridAdapter;
import com.milavia.beautifullove.photoframes.models.StickerItem;

import java.util.List;

public class StickerTabFragment extends Fragment {

    /**
     * Argument key the creator must set; getArguments is used without a null check.
     */
    public static final String STICKER_CATEGORY_ID = "STICKER_CATEGORY_ID";
    /**
     * Static, so every instance uses the same four columns.
     */
    private static int columnCount = 4;
    private View rootView;
    private RecyclerView stickerGrid;
    private int categoryId;

    private List<StickerItem> stickers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();

        // getInt yields 0 when the key is absent.
        categoryId = bundle.getInt(STICKER_CATEGORY_ID);
        rootView = inflater.inflate(R.layout.fragment_sticker_layout, container, false);

        setupGrid(rootView);

        return rootView;
    }

    private void setupGrid(View view) {
        // Scans every category. If several share the id, the last match wins; if none matches,
        // stickers stays as it was.
        for (int i = 0; i < AppConfigs.getInstance().stickers.size(); i++) {
            if (AppConfigs.getInstance().stickers.get(i).id == categoryId) {
                stickers = AppConfigs.getInstance().stickers.get(i).stickers;
            }
        }

        stickerGrid = (RecyclerView) view.findViewById(R.id.stickerGrid);

        stickerGrid.setLayoutManager(new GridLayoutManager(getActivity(), columnCount));

        // The adapter and the click listener share one list, so a tap position maps to the same
        // entry shown.
        StickerGridAdapter adapter = new StickerGridAdapter(getActivity().getBaseContext(), stickers);

        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClicked(View v, int position) {
                String path = stickers.get(position).image;

                Intent result = new Intent();
                Bundle data = new Bundle();

                data.putString("STICKER_PATH", path);

                result.putExtras(data);
                Activity activity = getActivity();

                // When this activity is hosted inside another (getParent is non-null), the result
                // is set on the hosting activity instead.
                if (activity.getParent() == null) {
                    activity.setResult(Activity.RESULT_OK, result);
                } else {
                    activity.getParent().setResult(Activity.RESULT_OK, result);
                }
                // End the activity
                activity.finish();
            }
        });

        stickerGrid.setAdapter(adapter);

    }
}
