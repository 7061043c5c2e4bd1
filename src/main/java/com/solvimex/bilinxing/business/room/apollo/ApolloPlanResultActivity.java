/*
 * Shows the RoomLuckDrawBean entries passed in the starting intent as a three-column grid over an
 * animated SVGA background, and returns to the caller on one of two buttons. initView starts the
 * background decode, reads the "list" and "type" extras, sets up the adapter and fills it. Each
 * entry becomes a GiftItem that draws its own image and its name with count. Retry finishes with
 * RESULT_OK and sends the same type back; confirm finishes without setting a result.
 */
package com.solvimex.bilinxing.business.room.apollo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.business.room.bean.RoomLuckDrawBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.List;

public class ApolloPlanResultActivity extends MyActivity {
    @BindView(R.id.iv_bg)
    SVGAImageView ivBg;
    @BindView(R.id.iv_gift_one)
    ImageView ivGiftOne;
    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.group)
    Group group;
    private SwiRcyAdapter adapter;
    /**
     * Taken from the "type" extra, 0 if absent, and returned unchanged on retry.
     */
    private int type;
    /**
     * Read from the "list" extra. initList iterates it, so the starter must supply it.
     */
    private List<RoomLuckDrawBean> lists;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apollo_plan_result;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // The SVGA decode reports back through a callback, so starting it first lets the list
        // setup run meanwhile.
        initBg();
        lists = (List<RoomLuckDrawBean>) getIntent().getSerializableExtra("list");
        type = getIntent().getIntExtra("type", 0);
        adapter = new SwiRcyAdapter();
        recyclerview.setLayoutManager(new GridLayoutManager(ErBanApp.instance, 3));
        recyclerview.setAdapter(adapter);
        recyclerview.setVisibility(View.VISIBLE);
        initList();
    }
    @OnClick({R.id.iv_retry, R.id.iv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Hands type back with RESULT_OK, so the caller's result handler can tell a retry from
            // a plain close.
            case R.id.iv_retry:
                Intent intent = new Intent();
                intent.putExtra("type", type);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_confirm:
                finish();
                break;
        }
    }
    private void initBg() {
        SVGAParser.Companion.shareParser().decodeFromAssets("svga/apollo_plan_get_bg.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                // The parse can complete after the views have been unbound. In that case the
                // drawable is dropped.
                if (ivBg == null) {
                    return;
                }
                ivBg.setImageDrawable(drawable);
                ivBg.startAnimation();
            }

            // Decode failures are ignored, and the background stays as the layout defines it.
            @Override
            public void onError() {
            }
        });
    }
    /**
     * Wraps each bean in a GiftItem, so the shared adapter takes the layout and the binding from
     * the item itself.
     */
    private void initList() {
        List<IMultiItem> list = new ArrayList<>();
        for (RoomLuckDrawBean bean : lists) {
            list.add(new GiftItem(bean));
        }
        adapter.setData(list);
    }

    @Override
    protected void initData() {

    }



    class GiftItem implements IMultiItem {
        RoomLuckDrawBean bean;

        public GiftItem(RoomLuckDrawBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_apollo_result;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // The label is the name, "x" and the count with no spaces: a bean named Rose with num
            // 3 shows "Rosex3".
            String text = bean.getName() + "x" + bean.getNum();
            GlideUtil.getInstance().loadImage(ErBanApp.instance, holder.findImage(R.id.image_jiang), bean.getImage());
            holder.findText(R.id.tv_name).setText(text);
        }
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected boolean isOrientation() {
        return false;
    }
}
