/*
 * Shows the available frames in a grid whose column count fits the device width, loading the list
 * off the main thread. onCreateView builds the grid and calls loadFrames. That method shows a
 * loading indicator and reads frames from assets on a worker thread into the shared frames field.
 * It then messages a Handler bound to the main thread, whose callback runs bindAdapter to attach
 * the adapter and hide the indicator. A tapped frame is passed to the hosting activity only when
 * that activity implements OnFrameClickListener.
 */
package com.milavia.beautifullove.photoframes.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milavia.beautifullove.photoframes.AppConfigs;
import com.milavia.beautifullove.photoframes.R;
import com.milavia.beautifullove.photoframes.adapters.ListFrameAdapter;
import com.milavia.beautifullove.photoframes.adapters.OnItemClickListener;
import com.milavia.beautifullove.photoframes.assets.FrameLoader;
import com.milavia.beautifullove.photoframes.listeners.OnFrameClickListener;
import com.milavia.beautifullove.photoframes.models.FrameEntity;
import com.milavia.beautifullove.photoframes.widgets.LoadingController;

import java.util.List;

public class ListFrameFrament extends Fragment {
    private RecyclerView recyclerView;
    private ListFrameAdapter adapter;
    /**
     * Written by the loader thread and read only after the handler message arrives, so bindAdapter
     * and the click listener see the loaded list.
     */
    private List<FrameEntity> frames;
    private LoadingController loadingController;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_frames, container, false);
        loadingController = new LoadingController(view);
        int itemSize = getResources().getDimensionPixelSize(R.dimen.list_frame_item_size);
        int screenWidth = AppConfigs.getInstance().deviceW;
        // Integer division rounds down: a 1080 px width with 300 px items gives 3 columns. A width
        // smaller than one item gives 0, which GridLayoutManager does not accept.
        int spanCount = screenWidth / itemSize;
        recyclerView = (RecyclerView) view.findViewById(R.id.rcvFrames);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);

        loadFrames();
        return view;
    }

    private void bindAdapter() {
        adapter = new ListFrameAdapter(getActivity(), frames);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // position indexes the same list that was handed to the adapter.
                FrameEntity frame = frames.get(position);
                FragmentActivity activity = getActivity();
                // If the host does not implement the interface, the tap is dropped.
                if (activity instanceof OnFrameClickListener) {
                    ((OnFrameClickListener) activity).onFrameClicked(frame);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // Hidden only after the adapter is attached, so the indicator covers the whole load.
        loadingController.hide();
    }

    private void loadFrames() {
        loadingController.show();
        // A Handler built without a Looper binds to the current thread's looper. That is the main
        // thread here, because loadFrames runs from onCreateView, so the callback may touch views.
        // Returning false lets the Handler's own handleMessage run too, which does nothing by
        // default.
        final Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                bindAdapter();
                return false;
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                FrameLoader loader = new FrameLoader(getActivity());
                frames = loader.readFramesFromAsset();
                // The message carries no data; its arrival alone triggers binding.
                handler.sendEmptyMessage(0);
            }
        }).start();
    }
}
