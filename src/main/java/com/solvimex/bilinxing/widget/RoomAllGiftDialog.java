/*
 * Bottom dialog that lists a room's gift records, loading them page by page into a RecyclerView.
 * bindView sets up the adapter and sends the first request for the current page, which starts at
 * 0, and that result replaces the adapter's data. The load-more listener advances the shared page
 * field before each request and rolls it back if the request fails. Each RoomGiftLSBean is wrapped
 * in a RoomAllGiftItem, which fills one row. setRoomId must be called before bindView runs,
 * because every request reads roomId.
 */
package com.solvimex.bilinxing.widget;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.RoomGiftLSBean;
import com.solvimex.bilinxing.util.AgeUtils;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomAllGiftDialog extends BaseBottomDialog {
    @BindView(R.id.rec)
    RecyclerView rec;
    private SwiRcyAdapter swiRcyAdapter;
    private String roomId;
    /**
     * Zero-based page index that loadData reads at call time. It is shared by the first load and
     * every load-more request.
     */
    private int page = 0;

    public RoomAllGiftDialog() {
        this.setGravity(Gravity.BOTTOM);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_room_gift_all;
    }

    @Override
    public void bindView(View v) {
        swiRcyAdapter = new SwiRcyAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rec.setLayoutManager(linearLayoutManager);
        rec.setAdapter(swiRcyAdapter);
        // Enables the adapter's automatic load-more, which fires the OnLoadMoreListener set below.
        swiRcyAdapter.openAutoLoadMore(true);
        loadData(new ResponseListener() {
            @Override
            public void success(Object res) {
                List<RoomGiftLSBean> roomGiftLSBeans = (List<RoomGiftLSBean>) res;
                List<IMultiItem> iMultiItems = new ArrayList<>();
                for (RoomGiftLSBean r : roomGiftLSBeans) {
                    iMultiItems.add(new RoomAllGiftItem(r));
                }
                // The first page replaces whatever the adapter held rather than appending to it.
                swiRcyAdapter.setData(iMultiItems);

            }

            @Override
            public void error(String msg) {

            }
        });

        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before loadData, because loadData sends whatever value page
                // holds at that moment.
                page = page + 1;

                ResponseListener responseListener = new ResponseListener() {
                    @Override
                    public void success(Object res) {
                        List<RoomGiftLSBean> roomGiftLSBeans = (List<RoomGiftLSBean>) res;
                        List<IMultiItem> iMultiItems = new ArrayList<>();
                        for (RoomGiftLSBean r : roomGiftLSBeans) {
                            iMultiItems.add(new RoomAllGiftItem(r));
                        }
                        // An empty page marks the list as complete, so no further load-more
                        // requests follow. Any non-empty page is appended.
                        if (roomGiftLSBeans.size() == 0) {
                            swiRcyAdapter.loadCompleted();
                        } else {
                            swiRcyAdapter.addData(iMultiItems);
                        }

                    }

                    @Override
                    public void error(String msg) {
                        // Undo the increment so the next retry asks for the same page. For
                        // example, if page 2 fails, page returns to 1, and the next onLoadMore
                        // requests page 2 again.
                        page = page - 1;
                        swiRcyAdapter.loadFailed();
                    }
                };
                loadData(responseListener);
            }
        });

    }

    public void loadData(ResponseListener responseListener) {
        // The page is sent to PublicApi.getRoomLs as a decimal string, for example "0" for the
        // first load.
        PublicApi.getRoomLs(roomId, "" + page, responseListener);
    }

    /**
     * One row in the list. It is an inner class so it can use the dialog's getContext and
     * getString while binding.
     */
    public class RoomAllGiftItem implements IMultiItem {
        private RoomGiftLSBean roomGiftLSBean;

        public RoomAllGiftItem(RoomGiftLSBean roomGiftLSBean) {
            this.roomGiftLSBean = roomGiftLSBean;

        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_all_gift_room;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_name_song, roomGiftLSBean.getFrom_user_nickname());
            holder.setText(R.id.tv_name_shou, roomGiftLSBean.getUser_nickname());
            // The sender's avatar is loaded only when the sender has at least one image. Otherwise
            // the view keeps its current image.
            if (roomGiftLSBean.getFrom_user_images().size() > 0) {
                GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.iv_us), roomGiftLSBean.getFrom_user_images().get(0));
            }
            String zhong = "";
            // When the type is "3", a parenthesised R.string.room_bxlw label is added after the
            // gift count.
            if (roomGiftLSBean.getType().equals("3")) {
                zhong = "(" + getString(R.string.room_bxlw) + ")";
            }

            GlideUtil.getInstance().loadImage(getContext(), holder.findImage(R.id.iv_gift), roomGiftLSBean.getGift_image());

            // Produces text such as "Rose*5", with the type label after it when present.
            holder.setText(R.id.tv_gift, roomGiftLSBean.getGift_name() + "*" + roomGiftLSBean.getGift_num() + zhong);
            // The timestamp string is parsed to a Long and multiplied by 1000 before formatting. A
            // non-numeric value makes the Long constructor throw NumberFormatException.
            holder.setText(R.id.tv_time, AgeUtils.formatTime2(getContext(), new Long(roomGiftLSBean.getTimestamp()) * 1000));

        }
    }
}
