/*
 * Shows the items won by one draw in a three-column grid inside a centered dialog that is not
 * cancelable, so the user leaves through one of its two buttons. The caller passes the draw
 * results and the draw count. The close button only dismisses the dialog. The draw-again button
 * dismisses it and hands the same count back through OnResultListener, which the home screen
 * routes into another draw.
 */
package com.solvimex.bilinxing.business.room.alpha.gashapongreen;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.business.room.bean.RoomLuckDrawBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 转转转转转抽中的物品
 */
public class GashaponGreenResultDialog extends BaseBottomDialog {

    private ImageView ivQd;
    private ImageView ivZlyc;
    private RecyclerView rvContent;

    private SwiRcyAdapter adapter;
    private List<RoomLuckDrawBean> lists;
    /**
     * Returned unchanged through OnResultListener, so draw-again repeats the same draw size.
     */
    private int number;  //1、10、100
    private OnResultListener onResultListener;

    public GashaponGreenResultDialog(List<RoomLuckDrawBean> lists, int number) {
        this.lists = lists;
        this.number = number;
        setGravity(Gravity.CENTER);
        setCancelable(false);
    }

    @Override
    public void bindView(View v) {
        rvContent = v.findViewById(R.id.rvContent);
        ivQd = v.findViewById(R.id.ivQd);
        ivZlyc = v.findViewById(R.id.ivZlyc);
        // 布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(ErBanApp.instance, 3);
        rvContent.setLayoutManager(layoutManager);
        // 适配器
        adapter = new SwiRcyAdapter();
        rvContent.setAdapter(adapter);

        ivQd.setOnClickListener(new View.OnClickListener() {//关闭
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ivZlyc.setOnClickListener(new View.OnClickListener() {//再来一次
            @Override
            public void onClick(View view) {
                // Without a listener the draw-again button does nothing and the dialog stays open.
                if (onResultListener != null) {
                    dismiss();
                    onResultListener.callback(number);
                }
            }
        });

        initList();
    }

    // 打蛋成功
    private void initList() {
        // One grid cell per drawn result, in response order.
        List<IMultiItem> lists1 = new ArrayList<>();
        for (RoomLuckDrawBean bean : lists) {
            lists1.add(new GiftItem(bean));
        }
        adapter.setData(lists1);
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    public interface OnResultListener {
        void callback(int number);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_gashapon_green_result;
    }

    class GiftItem implements IMultiItem {

        RoomLuckDrawBean bean;

        public GiftItem(RoomLuckDrawBean itemBean) {
            bean = itemBean;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadImage(ErBanApp.instance, holder.findImage(R.id.image_jiang), bean.getImage());
            // The label joins name, "x" and count; for example, name Rose with num 3 shows
            // "Rosex3".
            String name = bean.getName() + "x" + bean.getNum();
            holder.findText(R.id.tv_name).setText(name);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_gashapon_green_result;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}
