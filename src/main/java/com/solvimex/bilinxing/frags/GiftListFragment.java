/*
 * Shows a four-column gift grid for a room, chat or bag and reports the tapped gift through
 * OnGiftClicklis. The constructors store the gifts and flags and also copy them into the
 * arguments, so an instance recreated through the no-argument constructor can rebuild them in
 * onCreate. initView turns each gift into one of four item types by gift type and the bag flag.
 * The items share the public chose field: a tap stores its gift there and refreshes the whole list
 * so that only the chosen cell is highlighted. Free gifts with a countdown keep a one-second
 * refresh going through mHandler until onDestroy removes it.
 */
package com.solvimex.bilinxing.frags;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftListFragment extends MyLazyFragment {
    private SwiRcyAdapter swiRcyAdapter;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    private List<GiftListBean.ListBean> gifs;
    private OnGiftClicklis onGiftClicklis;
    private boolean is_chat;
    private boolean is_bag;
    private boolean is_dianji;
    private boolean is_room_gift;

    /**
     * The currently selected gift, compared with equals in each item's convert. It is not written
     * to the arguments, so a recreated page starts with no selection.
     */
    public GiftListBean.ListBean chose;

    public GiftListFragment(List<GiftListBean.ListBean> gifs, OnGiftClicklis onGiftClicklis, boolean is_chat, boolean is_bag, boolean is_dianji, boolean is_room_gift, GiftListBean.ListBean chose){
        this.gifs=gifs;
        this.onGiftClicklis=onGiftClicklis;
        this.is_chat=is_chat;
        this.is_bag=is_bag;
        this.is_dianji=is_dianji;
        this.chose=chose;
        this.is_room_gift=is_room_gift;
        keepArguments();
    }
    public GiftListFragment(List<GiftListBean.ListBean> gifs, OnGiftClicklis onGiftClicklis, boolean is_chat, boolean is_bag, boolean is_dianji, boolean is_room_gift){
        this.gifs=gifs;
        this.onGiftClicklis=onGiftClicklis;
        this.is_chat=is_chat;
        this.is_bag=is_bag;
        this.is_dianji=is_dianji;
        this.is_room_gift=is_room_gift;
        keepArguments();
    }
    /**
     * This shortest form leaves is_bag and is_dianji false and chose null.
     */
    public GiftListFragment(List<GiftListBean.ListBean> gifs, OnGiftClicklis onGiftClicklis, boolean is_chat, boolean is_room_gift){
        this.gifs=gifs;
        this.onGiftClicklis=onGiftClicklis;
        this.is_chat=is_chat;
        this.is_room_gift=is_room_gift;
        keepArguments();
    }

    /**
     * For the system, which recreates the page with its saved arguments; onCreate reads them back.
     */
    public GiftListFragment() {
    }

    /** Puts the gifts (as JSON) and flags into the arguments, for onCreate of a recreated page. */
    private void keepArguments() {
        Bundle bundle = new Bundle();
        // The list is stored as JSON because a Bundle cannot hold the bean list directly; onCreate
        // parses it back with a matching TypeToken.
        bundle.putString("gifs", GsonUtil.toJson(gifs));
        bundle.putBoolean("is_chat", is_chat);
        bundle.putBoolean("is_bag", is_bag);
        bundle.putBoolean("is_dianji", is_dianji);
        bundle.putBoolean("is_room_gift", is_room_gift);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring only when gifs is null means instances built by the argument constructors keep
        // the live objects they were given, and only the no-argument path reads the Bundle.
        if (gifs == null && getArguments() != null) {
            gifs = GsonUtil.fromJson(getArguments().getString("gifs"), new TypeToken<List<GiftListBean.ListBean>>() {});
            is_chat = getArguments().getBoolean("is_chat");
            is_bag = getArguments().getBoolean("is_bag");
            is_dianji = getArguments().getBoolean("is_dianji");
            is_room_gift = getArguments().getBoolean("is_room_gift");
        }
    }

    @Override
    protected void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager( getContext(),4);
        swiRcyAdapter=new SwiRcyAdapter();
        rcy.setLayoutManager(gridLayoutManager);
        rcy.setAdapter(swiRcyAdapter);
        // In bag mode an empty list shows the centred bag placeholder instead of a blank grid.
        if (is_bag)swiRcyAdapter.setEmptyLayout(R.layout.default_empty_center_beibao);
        List<IMultiItem>list=new ArrayList<>();
        for (GiftListBean.ListBean bean:gifs){
            // Types 0 and 1 become bag or regular items depending on is_bag, 2 becomes an MX item
            // and 3 a free item; a gift of any other type is left out of the grid.
            switch (bean.getGift_type()){
                case 0:
                case 1:
                    list.add(is_bag?new GiftBagListItem(bean):new GiftListItem(bean));
                    break;
                case 2:
                    list.add(new MXGiftListItem(bean));
                    break;
                case 3:
                    list.add(new GiftFreeListItem(bean));
                    break;
            }
        }

        swiRcyAdapter.setData(list);
    }
    /**
     * Does nothing before initView has created the adapter.
     */
    public void notif(){
        if (swiRcyAdapter!=null)swiRcyAdapter.notifyDataSetChanged();
    }
    /**
     * Message 1 redraws every cell. GiftFreeListItem posts it to advance countdowns, and onDestroy
     * clears it, after which convert stops rescheduling because the field is null.
     */
    private  Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    swiRcyAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
            this.mHandler = null;
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fra_gift_list;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initData() {

    }
    public class  MXGiftListItem implements IMultiItem{
        private GiftListBean.ListBean bean;

        public MXGiftListItem(GiftListBean.ListBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_gift_list;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Shows the MX badge and hides the type icon and price; the name carries the available
            // count, e.g. name "Rose" with avail 3 shows "Rose*3".
            holder.find(R.id.iv_mxzs).setVisibility(View.VISIBLE);
            holder.find(R.id.iv_type).setVisibility(View.GONE);
            holder.find(R.id.tv_git_money).setVisibility(View.GONE);
            holder.setText(R.id.tv_gift_name,bean.getName()+"*"+bean.getAvail());
            ImageView imageView = holder.findImage(R.id.iv_gift);
            GlideUtil.getInstance().loadImage(GiftListFragment.this.getContext(),imageView, bean.getImage());
            View ll = holder.find(R.id.ll);
            // The background is reset first because recycled cells may still carry the highlight
            // from an earlier binding.
            ll.setBackgroundColor(Color.TRANSPARENT);
            if (chose!=null&&chose.equals(bean)){
                // is_dianji selects both the highlight drawable and the white or black name
                // colour.
                if (is_dianji){
                    ll.setBackgroundResource(R.drawable.shape_33ffffff_4);
                }else {
                    ll.setBackgroundResource(R.drawable.shape_fffff_or_6dfffd_29_1);
                }
            }
            if (is_dianji){
                holder.findText(R.id.tv_gift_name).setTextColor(getResources().getColor(R.color.white));
            }else {
                holder.findText(R.id.tv_gift_name).setTextColor(getResources().getColor(R.color.black));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before chose is updated, so inside it chose still holds
                    // the previous selection. The full refresh that follows clears the old
                    // highlight and draws the new one.
                    onGiftClicklis.onclick(bean);
                    chose=bean;
                    swiRcyAdapter.notifyDataSetChanged();
                }
            });
        }
    }
    public   class GiftFreeListItem implements IMultiItem {
        private GiftListBean.ListBean bean;


        public GiftFreeListItem(GiftListBean.ListBean bean) {
            this.bean = bean;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tv_djs = holder.findText(R.id.tv_djs);
            holder.setText(R.id.tv_gift_name, bean.getName());
            View ll=holder.find(R.id.ll);
            holder.find(R.id.iv_type).setVisibility(View.INVISIBLE);
            ImageView iv_gift = holder.findImage(R.id.iv_gift);
            GlideUtil.getInstance().loadImage(ErBanApp.instance,iv_gift, bean.getImage());
            // reckon_time is multiplied by 1000 before formatting, e.g. 90 becomes 90000L.
            String dJSTime = TimeUtil.getDJSTime(bean.getReckon_time() * 1000L);
            ll.setBackgroundColor(Color.TRANSPARENT);
            if (chose!=null&&chose.equals(bean)){
                ll.setBackgroundResource(R.drawable.shape_33ffffff_4);
            }
            // A result of "-1" hides the countdown and makes the cell selectable. Any other result
            // is shown as text, and the tap does nothing.
            if (dJSTime.equals("-1")) {
                tv_djs.setVisibility(View.INVISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGiftClicklis.onclick(bean);
                        chose=bean;
                        swiRcyAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                tv_djs.setVisibility(View.VISIBLE);
                tv_djs.setText(dJSTime);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            // Each binding replaces any pending refresh with one a second later. The refresh
            // rebinds this cell, which schedules the next one, so the countdown advances once per
            // second while a free gift is bound and the handler exists.
            if (mHandler != null) {
                mHandler.removeMessages(1);
                mHandler.sendEmptyMessageDelayed(1, 1000);

            }
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_gift_list_free;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
    public class  GiftListItem implements IMultiItem{
        private GiftListBean.ListBean bean;

        public GiftListItem(GiftListBean.ListBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            // Chat mode uses its own cell layout, and the highlight drawable below is chosen by
            // is_chat rather than is_dianji.
            return is_chat?R.layout.item_gift_list_chat:R.layout.item_gift_list;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView imageView = holder.findImage(R.id.iv_gift);
            ImageView iv_type = holder.findImage(R.id.iv_type);
            View view = holder.find(R.id.ll);
            GlideUtil.getInstance().loadImage(GiftListFragment.this.getContext(),imageView, bean.getImage());

            view.setBackgroundColor(Color.TRANSPARENT);
            if (chose!=null&&chose.equals(bean)){
                if (is_chat){
                    view.setBackgroundResource(R.drawable.shape_fffff_or_6dfffd_29_1);
                }else {
                    view.setBackgroundResource(R.drawable.shape_33ffffff_4);
                }
            }
            // Outside chat the type icon and price are shown. The small bean icon is set only when
            // a room is present and its certified value is not 1; otherwise the icon keeps
            // whatever image the cell already has.
            if (!is_chat){
                holder.find(R.id.iv_mxzs).setVisibility(View.GONE);
                iv_type.setVisibility(View.VISIBLE);
                holder.find(R.id.tv_git_money).setVisibility(View.VISIBLE);
                if (RoomManager.getInstance().getmRoomBean()!=null&&RoomManager.getInstance().getmRoomBean().getCertified()!=1){//房间未认证时显示小金豆图标
                    iv_type.setImageResource(R.drawable.xiaojindou);
                }
            }
            holder.setText(R.id.tv_gift_name,bean.getName());
            holder.setText(R.id.tv_git_money,bean.getPrice());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGiftClicklis.onclick(bean);
                    chose=bean;
                    swiRcyAdapter.notifyDataSetChanged();
                }
            });
        }
    }
    public class  GiftBagListItem implements IMultiItem{

        private GiftListBean.ListBean bean;

        public GiftBagListItem(GiftListBean.ListBean bean){
            this.bean=bean;
        }
        @Override
        public int getLayoutRes() {
            return R.layout.item_gift_list;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView imageView = holder.findImage(R.id.iv_gift);
            ImageView iv_type = holder.findImage(R.id.iv_type);
            View view = holder.find(R.id.ll);
            GlideUtil.getInstance().loadImage(GiftListFragment.this.getContext(),imageView, bean.getImage());
            view.setBackgroundColor(Color.TRANSPARENT);
            if (chose!=null&&chose.equals(bean)){
                if (is_dianji){
                    view.setBackgroundResource(R.drawable.shape_33ffffff_4);
                }else {
                    view.setBackgroundResource(R.drawable.shape_fffff_or_6dfffd_29_1);
                }
            }
            if (is_dianji){
                holder.findText(R.id.tv_gift_name).setTextColor(getResources().getColor(R.color.white));
            }else {
                holder.findText(R.id.tv_gift_name).setTextColor(getResources().getColor(R.color.black));
            }
            // Bag cells show only the owned count in place of the name, e.g. avail 5 shows "x5".
            // Price and type icon are hidden.
            holder.setText(R.id.tv_gift_name,"x"+bean.getAvail());
            holder.findText(R.id.tv_git_money).setVisibility(View.GONE);
            iv_type.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGiftClicklis.onclick(bean);
                    chose=bean;
                    swiRcyAdapter.notifyDataSetChanged();
                }
            });
        }
    }
    /**
     * Receives the tapped gift before the fragment records it as chosen.
     */
    public interface OnGiftClicklis{
        public void  onclick(GiftListBean.ListBean bean);
    }
}
