/*
 * Shows the result of PublicApi.getAnonymousSceneList in a two-column grid. initView creates the
 * adapter and layout manager. initData requests the scenes and wraps each one in a SceneItem, and
 * each item binds its own row and opens the waiting screen when tapped. The request callback uses
 * the adapter created in initView, so initView must have run before an answer arrives.
 */
package com.solvimex.bilinxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.AnonymousChatSceneBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The anonymous-chat scenes, two to a row; a tap opens AnonymousChatWaitingActivity with the
 * scene's "scene_id" in the "bundle" extra.
 */
public class AnonymousChatSceneListActivity extends MyActivity {
    /**
     * Created in initView and given the wrapped items by the request callback.
     */
    private SwiRcyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview_with_titlebar;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        RecyclerView list = findViewById(R.id.recyclerView);
        adapter = new SwiRcyAdapter();
        // Two spans per row. SceneItem reports a span size of 1, which is one column.
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The listener is raw, so the data arrives as Object and is cast here. The list type comes
        // from ApiService's own method for this path.
        PublicApi.getAnonymousSceneList(new ResponseListener() {
            @Override
            public void success(Object o) {
                List<AnonymousChatSceneBean> scenes = (List<AnonymousChatSceneBean>) o;
                List<IMultiItem> items = new ArrayList<>();
                // A null list, as when the answer has no data, still gives the adapter an empty
                // item list, so setData never receives null.
                if (scenes != null) {
                    for (AnonymousChatSceneBean scene : scenes) {
                        items.add(new SceneItem(scene));
                    }
                }
                adapter.setData(items);
            }

            @Override
            public void error(String msg) {
                // Network failures, and code errors that end in error, show the message as a toast
                // and change nothing else.
                toast(msg);
            }
        });
    }

    /**
     * Event hooks required by MyActivity. This screen handles no messages.
     */
    @Override
    protected void backgroundEven(MessageBean messageBean) {
    }

    @Override
    protected void mainEven(MessageBean messageBean) {
    }

    /** One scene: its picture and name. */
    public class SceneItem implements IMultiItem {
        /**
         * Kept per item so that the click handler below reads this scene's id at tap time.
         */
        private final AnonymousChatSceneBean scene;

        public SceneItem(AnonymousChatSceneBean scene) {
            this.scene = scene;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_anonymous_chat_scene;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Runs each time a holder shows this item, so the image, the name and the click
            // handler are all set again for this scene.
            GlideUtil.getInstance().loadImage(getContext(), holder.findImage(R.id.iv_scene), scene.getPlace_image());
            holder.setText(R.id.tv_scene_name, scene.getName());
            // An inner class, not a static one, because getContext and startActivity here are the
            // activity's.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("scene_id", scene.getScene_id());
                    startActivity(new Intent(getContext(), AnonymousChatWaitingActivity.class).putExtra("bundle", bundle));
                }
            });
        }
    }
}
