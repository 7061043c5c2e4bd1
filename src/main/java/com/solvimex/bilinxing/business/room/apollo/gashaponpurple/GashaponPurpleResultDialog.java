/*
 * Shows the prizes won by one draw in a centered dialog made non-cancelable, as a three-column
 * grid of cells with an image and a "name x count" label. One button only closes it. The other
 * closes it and reports the draw count through OnResultListener, so the caller can draw again with
 * the same count.
 */
package com.solvimex.bilinxing.business.room.apollo.gashaponpurple;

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

public class GashaponPurpleResultDialog extends BaseBottomDialog {
    private RecyclerView rvContent;
    private ImageView ivZlyc;
    private SwiRcyAdapter adapter;
    private List<RoomLuckDrawBean> lists;
    private int number;
    private ImageView ivQd;

    /**
     * lists must not be null, because initList iterates it when the view is bound; an empty list
     * shows an empty grid.
     */
    public GashaponPurpleResultDialog(List<RoomLuckDrawBean> lists, int number) {
        this.lists = lists;
        this.number = number;
        setGravity(Gravity.CENTER);
        setCancelable(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_gashapon_purple_result;
    }

    @Override
    public void bindView(View v) {
        rvContent = v.findViewById(R.id.rvContent);
        ivQd = v.findViewById(R.id.ivQd);
        ivZlyc = v.findViewById(R.id.ivZlyc);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(ErBanApp.instance, 3);
        rvContent.setLayoutManager(gridLayoutManager);
        adapter = new SwiRcyAdapter();
        rvContent.setAdapter(adapter);

        ivQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // With no listener set, this button does nothing, not even dismiss. Otherwise the dialog
        // closes before the callback, so it is gone before the next draw starts.
        ivZlyc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onResultListener == null) return;
                dismiss();
                onResultListener.callback(number);
            }
        });
        initList();
    }


    private void initList() {
        List<IMultiItem> listss = new ArrayList<>();
        for (RoomLuckDrawBean roomLuckDrawBean : lists) {
            listss.add(new GiftItem(roomLuckDrawBean));
        }
        adapter.setData(listss);
    }


    private OnResultListener onResultListener;

    /**
     * Receives the count this dialog was built with; for example, 10 after a ten-draw.
     */
    public interface OnResultListener {
        void callback(int number);
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }


    class GiftItem implements IMultiItem {

        RoomLuckDrawBean bean;

        public GiftItem(RoomLuckDrawBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_gashapon_purple_result;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadImage(ErBanApp.instance, holder.findImage(R.id.image_jiang), bean.getImage());
            // Name and count are joined with no spaces; for example, name "Star" with num 3 shows
            // "Starx3".
            String nameTxt = bean.getName() + "x" + bean.getNum();
            holder.findText(R.id.tv_name).setText(nameTxt);
        }
    }


}
