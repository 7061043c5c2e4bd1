/*
 * Shows the hot rooms of one party type in a two-column grid, loading them in batches of at most
 * 15. initData fetches the type's hot room ids, then getRoomData turns the next slice of ids into
 * one rooms request whose results become PartyContentItem cells. Scrolling to the end calls
 * getRoomData again through the adapter's load-more listener. hotRoomIds and the cursor mRoomNum
 * are the state these calls share, and initData must run before getRoomData because it creates the
 * id list and resets the cursor. A message with code 58 repeats the whole load.
 */
package com.solvimex.bilinxing.main.party;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.RoundImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 热门聚会
 */
public class PartyItemFragment extends MyLazyFragment {
    @BindView(R.id.rvPartyContent)
    RecyclerView rvPartyContent;
    private SwiRcyAdapter adapter;
    private String type_id;
    private List<RoomBean> tjroomBeans = new ArrayList<>();
    private PartyFragment partyFragment;

    /**
     * typeId goes into the field and into the arguments under "type_id"; onCreate copies the
     * argument back, so both construction paths end with the same type_id.
     */
    public PartyItemFragment(String typeId) {
        this.type_id = typeId;
        Bundle bundle = new Bundle();
        bundle.putString("type_id", typeId);
        setArguments(bundle);
    }

    /**
     * For the system, which recreates the page with its saved arguments; onCreate reads them back.
     */
    public PartyItemFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type_id = getArguments().getString("type_id");
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_party_item;
    }
    @Override
    protected void initView() {
        // The parent must be a PartyFragment or the cast throws; it is null when there is no
        // parent, and every later use here checks for that.
        partyFragment = (PartyFragment) getParentFragment();
        initRecyclerView();
        initListener();
    }

    @Override
    protected void initData() {
        hotRoomIds = new ArrayList<>();
        PublicApi.getRoomHotCbdType(type_id, new ResponseListener() {
            @Override
            public void success(Object o) {
                // The response is a list of room id strings; they are copied in order, and the
                // cursor is reset so the first batch starts at index 0.
                List<String> hotIds = (List<String>) o;
                for (String str : hotIds) {
                    hotRoomIds.add(str);
                }
                mRoomNum = 0;
                getRoomData(true);
            }

            @Override
            public void error(String s) {
                // On failure only the parent's refresh indicator is stopped and the message is
                // toasted; the grid keeps its current items.
                if (partyFragment != null) {
                    partyFragment.setRefresh(false);
                }
                ToastUtils.show(s);
            }
        });
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rvPartyContent.setLayoutManager(gridLayoutManager);
        adapter = new SwiRcyAdapter();
        adapter.setAlwaysShowHead(false);
        adapter.setEmptyLayout(R.layout.default_empty_top);
        // Auto load more starts on; after the first batch, getRoomData(true) switches it off if
        // that batch already used up every id.
        adapter.openAutoLoadMore(true);
        rvPartyContent.setAdapter(adapter);
    }

    private void initListener() {
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getRoomData(false);
            }
        });
    }

    /**
     * Any message with code 58 restarts loading from the hot id request; other codes are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)                                                  //EventBus 消息(MessageBean)的接收方法
    public void baEven(MessageBean baseMessage) {
        if (baseMessage.getMes_code() == 58) {
            initData();
        }
    }

    //获取的热门房间列表ID
    private List<String> hotRoomIds;

    //已获取的分页索引
    private int mRoomNum = 0;

    /**
     * firstFetch is true only from initData and false from load more; it decides whether results
     * replace or extend the grid.
     */
    private void getRoomData(boolean firstFetch) {
        String roomId = "";
        // pageStart remembers where this batch began so the error path can rewind the cursor.
        final int pageStart = mRoomNum;
        // Takes up to 15 ids from the cursor, each followed by a comma. With 20 ids the first call
        // takes indices 0 to 14 and leaves mRoomNum at 15, the next takes 15 to 19, and a third
        // finds nothing left.
        for (int i = 0; mRoomNum < hotRoomIds.size() && i < 15; i++) {
            roomId = roomId + hotRoomIds.get(mRoomNum) + ",";
            mRoomNum++;
        }
        if (partyFragment != null){
            partyFragment.setRefresh(false);
        }
        // An empty string means the cursor is already at the end, so the else branch only marks
        // loading complete and sends no request.
        if (!Utlis.isEmp(roomId)) {
            // substring drops the trailing comma, so "a,b," is sent as "a,b".
            PublicApi.getRoomRooms(roomId.substring(0, roomId.length() - 1), new ResponseListener() {
                @Override
                public void success(Object o) {
                    if (partyFragment != null){
                        partyFragment.setRefresh(false);
                    }
                    List<RoomBean> roomBeans = (List<RoomBean>) o;
                    List<IMultiItem> items = new ArrayList<>();
                    for (RoomBean roomBean : roomBeans) {
                        items.add(new PartyContentItem(roomBean, getActivity()));
                    }
                    if (adapter != null) {
                        if (firstFetch) {
                            // With entries in tjroomBeans the first batch is added after them;
                            // while it is empty, as it stays within this class, setData replaces
                            // everything, so a reload shows only the new batch.
                            if (tjroomBeans != null && (tjroomBeans == null || tjroomBeans.size() != 0)) {
                                adapter.addData(items);
                            } else {
                                adapter.setData(items);
                            }
                            // Auto load more stays on only while ids remain after the first batch.
                            if (mRoomNum < hotRoomIds.size()) {
                                adapter.openAutoLoadMore(true);
                            } else {
                                adapter.openAutoLoadMore(false);
                            }
                        } else {
                            // An empty page on load more ends paging; a non-empty one is appended.
                            if (roomBeans.size() == 0) {
                                adapter.loadCompleted();
                            } else {
                                adapter.addData(items);
                            }
                        }
                    }
                }

                @Override
                public void error(String s) {
                    if (adapter != null) {
                        // mRoomNum moves back to this batch's first id, so the next load more
                        // asks for it again.
                        mRoomNum = pageStart;
                        adapter.loadFailed();
                        ToastUtils.show(s);
                    }
                }
            });
        } else {
            if (adapter != null) {
                adapter.loadCompleted();
            }
        }
    }
    /**
     * Binds one RoomBean into an item_main_party_content cell and opens the room's voice chat when
     * the cell is tapped.
     */
    class PartyContentItem implements IMultiItem {
        private RoomBean roomBean;
        private Context context;
        public PartyContentItem(RoomBean s, Context context) {
            this.roomBean = s;
            this.context = context;
        }
        @Override
        public void convert(BaseViewHolder helpers) {
            RoundImageView ivCover = (RoundImageView) helpers.find(R.id.ivCoverRound);
            TextView tv_type_name = (TextView) helpers.find(R.id.tv_type_name);
            TextView tvValue = (TextView) helpers.find(R.id.tvValue);
            TextView tvName = (TextView) helpers.find(R.id.tvName);
            ImageView ivGif = helpers.findImage(R.id.ivGif);
            GlideUtil.getInstance().loadImage(ivGif.getContext(), ivGif, R.drawable.home_broadcast_makefriends_small);
            // The first four radii are 8dp and the last four 0, converted to pixels with the
            // cover's own context.
            ivCover.setRadiusArray(new float[]{
                    DensityUtil.dip2px(ivCover.getContext(), 8), DensityUtil.dip2px(ivCover.getContext(), 8), DensityUtil.dip2px(ivCover.getContext(), 8), DensityUtil.dip2px(ivCover.getContext(), 8),
                    DensityUtil.dip2px(ivCover.getContext(), 0), DensityUtil.dip2px(ivCover.getContext(), 0), DensityUtil.dip2px(ivCover.getContext(), 0), DensityUtil.dip2px(ivCover.getContext(), 0)});
            GlideUtil.getInstance().loadImage(ivCover.getContext(), ivCover, roomBean.getImage());
            DecimalFormat decimalFormat = new DecimalFormat("#.00");
            // Hot values of 10000 and up are scaled and printed with two decimals plus a unit
            // string: 123456 becomes 12.3456, formatted as "12.35" followed by R.string.wang, and
            // 150000000 becomes "1.50" followed by R.string.yi. Smaller values print as the plain
            // number.
            if (roomBean.getHot() >= 100000000) {
                tvValue.setText(decimalFormat.format(roomBean.getHot() / 100000000.0) + tvValue.getContext().getResources().getString(R.string.yi));
            } else if (roomBean.getHot() >= 10000) {
                tvValue.setText(decimalFormat.format(roomBean.getHot() / 10000.0) + tvValue.getContext().getResources().getString(R.string.wang));
            } else {
                tvValue.setText(roomBean.getHot() + "");
            }

            tv_type_name.setText(roomBean.getTag_name());
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so a
            // non-empty tag_color must be a colour such as "#RRGGBB".
            if (!Utlis.isEmp(roomBean.getTag_color())){
                tv_type_name.setBackgroundColor(Color.parseColor(roomBean.getTag_color()));
            }
            // This drawable, coloured with tag_color when present, replaces the background set
            // just above and gives the tag its corners from qb_px_8.
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setGradientType(GradientDrawable.RECTANGLE);
            Utlis.setCornerRadii(gd,
                    getResources().getDimensionPixelSize(R.dimen.qb_px_8),
                    0,
                    getResources().getDimensionPixelSize(R.dimen.qb_px_8),
                    0
            );
            if (!Utlis.isEmp(roomBean.getTag_color())){
                gd.setColor(Color.parseColor(roomBean.getTag_color()));
            }
            tv_type_name.setBackground(gd);
            tvName.setText(roomBean.getName());
            helpers.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToVoiceChatActivity(context,roomBean.getRoom_id()+"",roomBean.getImage(),null);
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_main_party_content;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}
