/*
 * Lets the user pick a room for a PK match from a searchable, paged list fetched with
 * PublicApi.getPKRoomList, and returns the picked room to the calling activity. initData loads the
 * first page for the current search text and replaces the list. The load-more listener set up in
 * initView appends later pages; both share the page counter and read the query from the edit text.
 * Pull-to-refresh and the Enter key both go back through initData. Each room becomes a
 * PkChoseItem, and only rows whose status is 6 react to a tap, which sets the result and closes
 * the screen.
 */
package com.solvimex.bilinxing.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;

public class PkChoseActivity extends MyActivity {
    /**
     * Request code callers can start this screen with; PK_CHOSE_RESULT_CODE is the result code set
     * when a room is picked, with the room in the "data" extra.
     */
    public static final int PK_CHOSE_REQUST_CODE = 3;
    public static final int PK_CHOSE_RESULT_CODE = 4;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.ed)
    EditText ed;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Last page number requested from the server; initData resets it to 0 and each load-more moves
     * it forward by one.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pk_chose;
    }

    @Override
    protected void initView() {
        swiRcyAdapter = new SwiRcyAdapter();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(swiRcyAdapter);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once rather than when the request ends, and the search
                // text is cleared so the reload lists rooms without a filter.
                srl.setRefreshing(false);
                ed.setText("");
                initData();
            }
        });
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is raised before the request so the call asks for the next page, and
                // error() lowers it again: after initData a load-more asks for page 1, and if that
                // fails the next try asks for page 1 again.
                page = page + 1;
                PublicApi.getPKRoomList(ed.getText().toString(), page + "", new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        ArrayList<RoomBean> roomBeans = (ArrayList<RoomBean>) data;
                        ArrayList<IMultiItem> multiItems = new ArrayList<>();
                        for (RoomBean roomBean : roomBeans) {
                            multiItems.add(new PkChoseItem(roomBean));
                        }
                        // An empty page tells the adapter there is nothing more to load; otherwise
                        // the new rows are appended after the existing ones.
                        if (roomBeans.size() == 0) {
                            swiRcyAdapter.loadCompleted();
                        } else {
                            swiRcyAdapter.addData(multiItems);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        page = page - 1;
                        swiRcyAdapter.loadFailed();

                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // Searching and refreshing both start from page 0 with whatever text ed currently holds.
        page = 0;
        PublicApi.getPKRoomList(ed.getText().toString(), page + "", new ResponseListener() {
            @Override
            public void success(Object data) {
                ArrayList<RoomBean> roomBeans = (ArrayList<RoomBean>) data;
                ArrayList<IMultiItem> multiItems = new ArrayList<>();
                for (RoomBean roomBean : roomBeans) {
                    multiItems.add(new PkChoseItem(roomBean));
                }
                // setData replaces the whole list, so rows from an earlier query or earlier pages
                // are dropped.
                swiRcyAdapter.setData(multiItems);
                // Auto load-more stays on only when the first page held more than 10 rooms: 11
                // rooms turn it on, 10 or fewer turn it off.
                if (multiItems.size() > 10) {
                    swiRcyAdapter.openAutoLoadMore(true);
                } else {
                    swiRcyAdapter.openAutoLoadMore(false);
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    @Override
    protected void mainEven(MessageBean messageBean) {
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter runs the search with the current edit text and then closes the soft keyboard; the
        // event still goes to super, so normal key handling is kept.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            initData();

            //隐藏键盘
            InputMethodManager inputMethodManager  = (InputMethodManager) getContext().getSystemService(INPUT_METHOD_SERVICE);

            // getSystemService can return null, so the keyboard is hidden only when a manager is
            // found.
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(ed.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Row model for one RoomBean; as an inner class it uses the activity for context, strings,
     * setResult and finish.
     */
    public class PkChoseItem implements IMultiItem {
        private RoomBean roomBean;

        public PkChoseItem(RoomBean roomBean) {
            this.roomBean = roomBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_pk_chose;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadImage(getContext(), holder.findImage(R.id.iv), roomBean.getImage());
            holder.setText(R.id.tv_name, roomBean.getName());
            holder.setText(R.id.tv_id, String.format(getString(R.string.fangjianid), roomBean.getRoom_uid()));
            TextView textView = holder.findText(R.id.tv_fs);
            // Rows are recycled, so the plain background, grey text and a do-nothing click
            // listener are set first; without this a row that once showed status 6 would keep its
            // highlight and its select action.
            textView.setBackgroundResource(R.color.color_00000000);
            textView.setTextColor(0XFFC9C9C9);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Statuses 1 to 5 only change the label text; a value outside 1 to 6 leaves whatever
            // text the recycled label already had.
            switch (roomBean.getRoom_status()) {
                case 1:
                    textView.setText(R.string.pipeizhong);
                    break;
                case 2:
                    textView.setText(getString(R.string.zbeizhong));
                    break;
                case 3:
                    textView.setText(R.string.zhengzaipk);
                    break;
                case 4:
                    textView.setText(R.string.baohuzhong);
                    break;
                case 5:
                    textView.setText(R.string.yisuofang);
                    break;
                // Status 6 is the only selectable case: the label gets the highlighted background
                // and white text, and a tap on the row returns this room.
                case 6:
                    textView.setBackgroundResource(R.drawable.sha_jb_y49d7ff_z23aefe);
                    textView.setTextColor(Color.WHITE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The RoomBean goes back under "data" with PK_CHOSE_RESULT_CODE, and
                            // finish() then closes the screen so the caller receives it.
                            Intent intent = new Intent();
                            intent.putExtra("data", roomBean);
                            setResult(PK_CHOSE_RESULT_CODE, intent);
                            finish();
                        }
                    });
                    textView.setText(R.string.room_home_lower_more_whisper_send);
                    break;
            }


        }
    }
}
