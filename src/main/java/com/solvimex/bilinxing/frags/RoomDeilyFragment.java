/*
 * Shows a wealth ranking of rooms in a pull-to-refresh list. initData fetches the ranking for the
 * current type and splits the returned rooms into two groups. The first three go into listBeanTop
 * and are drawn by one BangdanTopItem header. Every room after them is wrapped in its own
 * BangdanBottomItem row. The header keeps no copy of its rooms and reads listBeanTop from the
 * fragment each time it is bound, so that list must be refilled before the adapter gets new data.
 * Lower rows show their gap to the room ranked just above them, not their raw value.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomListBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TypefaceUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomDeilyFragment extends MyLazyFragment {

    /**
     * initData always resets this to 0 and sends it as the page argument, and nothing here
     * advances it, so only the first page is ever requested.
     */
    private int page = 0;

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private LinearLayoutManager linearLayoutManager;

    private SwiRcyAdapter swiRcyAdapter;

    /**
     * Ranking type, sent with the request and used to choose the header label. 1 and 2 pick their
     * own strings; any other value, including the default 0, picks R.string.benyzx.
     */
    private int type;

    public static RoomDeilyFragment newInstance() {

        return new RoomDeilyFragment();
    }

    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        swiRcyAdapter = new SwiRcyAdapter();
        // A pull gesture reruns the whole load from page 0. The success path and both failure
        // paths each turn the spinner off.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(swiRcyAdapter);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initData() {
        page = 0;
        PublicApi.getFinanceRoomSelfWealthCharts(type, page, new ResponseListener() {
            @Override
            public void success(Object response) {
                RoomListBean bean = (RoomListBean) response;
                // Raw response list. The RoomBean objects in it are mutated later by the gap loop,
                // so their wealth values change after this point.
                listBean = bean.getList();
                // Cleared rather than replaced, so a refresh does not add to the previous top
                // three. The header item reads this same list object when it binds.
                listBeanTop.clear();
                srl.setRefreshing(false);
                List<IMultiItem> list = new ArrayList<>();
                listBeanBotton = new ArrayList<>();
                // An empty ranking skips all of the work below and hands the adapter an empty list
                // at the final setData.
                if(listBean.size() != 0){
                    list.add(new BangdanTopItem());
                    swiRcyAdapter.setData(list);
                    // Up to three rooms all go to the header. With four or more, indices 0 to 2 go
                    // to the header and index 3 onward goes to the rows. For example, eight rooms
                    // give three header entries and five rows.
                    if(listBean.size() <= 3){
                        for (int i = 0; i < listBean.size(); i++){
                            listBeanTop.add(listBean.get(i));
                        }
                    }else if(listBean.size() > 3){
                        for (int i = 0; i <= 2; i++){
                            listBeanTop.add(listBean.get(i));
                        }
                        for (int i = 3; i <= listBean.size() - 1; i++){
                            listBeanBotton.add(listBean.get(i));
                        }
                    }

                    // listBeanTop holds one to three entries here, because listBean has at least
                    // one. The gap chain starts from the last header entry's raw value.
                    long dingpm = listBeanTop.get(listBeanTop.size() - 1).getTotal_wealth_value();

                    // each lower entry shows its gap to the entry ranked just above it
                    for (RoomBean room : listBeanBotton){
                        long  dxpm = room.getTotal_wealth_value();
                        // The raw value is read into dxpm before the bean is overwritten, then
                        // carried forward in dingpm, so each gap is taken between raw values. For
                        // example, third 500, fourth 420 and fifth 400 become 80 and 20. Math.abs
                        // keeps a gap non-negative even if the values are not in descending order.
                        room.setTotal_wealth_value(Math.abs(dingpm - dxpm));
                        list.add(new RoomDeilyFragment.BangdanBottomItem(room));
                        dingpm = dxpm;
                    }
                }
                // Hands the adapter the full list in one call: the header at index 0, then the
                // rows in rank order.
                swiRcyAdapter.setData(list);
            }

            @Override
            public void error(String msg) {
                // Both failure paths mark the adapter as failed and stop the spinner.
                swiRcyAdapter.loadFailed();
                srl.setRefreshing(false);
            }

            @Override
            public void onCodeError(int code) {
                swiRcyAdapter.loadFailed();
                srl.setRefreshing(false);
            }
        });



    }

    /**
     * These package-level fields are state shared with the two inner item classes, which read them
     * when they bind.
     */
    List<RoomBean> listBean ;

    List<RoomBean> listBeanBotton;

    /**
     * The only one of these lists created up front. initData clears and refills it but never
     * replaces it.
     */
    List<RoomBean> listBeanTop = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_deily;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }



    /**
     * Single header item that draws up to three leading rooms in the fixed slots of
     * item_abd_top_frag, reading listBeanTop from the enclosing fragment on every bind.
     */
    public class BangdanTopItem implements IMultiItem {

        @Override
        public void convert(BaseViewHolder baseViewHolder) {

            // An empty listBeanTop matches none of the branches and leaves the layout as inflated.
            if(listBeanTop !=null ){
                if(listBeanTop.size() == 1){// 只有一个人

                    if(listBeanTop.get(0).getImage() != null){
                        GlideUtil.getInstance().loadCircleImage(getActivity(),  baseViewHolder.findImage(R.id.img_jin_icon),listBeanTop.get(0).getImage());
                        baseViewHolder.findImage(R.id.img_jin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the room's voice chat, passing the room id as a string and
                                // the room's image.
                                LauncherActivity.goToVoiceChatActivity(getContext(), listBeanTop.get(0).getRoom_id() + "", listBeanTop.get(0).getImage(), null);
                            }
                        });
                    }


                    if(listBeanTop.get(0).getName() != null){
                        baseViewHolder.setText(R.id.tv_jin_name_r,listBeanTop.get(0).getName());
                    }

                    if(listBeanTop.get(0).getRoom_uid() != null){
                        baseViewHolder.setText(R.id.id_jin,String.format(getResources().getString(R.string.room_id),listBeanTop.get(0).getRoom_uid()+""));
                    }
                    // Unlike the other slots, the first slot's value text shows a label chosen by
                    // type, not a number.
                    baseViewHolder.setText(R.id.tv_jin_cfz,getString(type==1?R.string.jrzx:type==2?R.string.benzzx:R.string.benyzx));
                    // INVISIBLE keeps the space of the unused slots, so the filled first slot
                    // stays where it is.
                    baseViewHolder.find(R.id.rl_yin).setVisibility(View.INVISIBLE);
                    baseViewHolder.find(R.id.rl_tong).setVisibility(View.INVISIBLE);
                }else if(listBeanTop.size() == 2){ // 有两个人

                    if(listBeanTop.get(0).getImage() != null){
                        GlideUtil.getInstance().loadCircleImage(getActivity(),  baseViewHolder.findImage(R.id.img_jin_icon),listBeanTop.get(0).getImage());
                        baseViewHolder.findImage(R.id.img_jin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LauncherActivity.goToVoiceChatActivity(getContext(), listBeanTop.get(0).getRoom_id() + "", listBeanTop.get(0).getImage(), null);
                            }
                        });
                    }


                    if(listBeanTop.get(0).getName() != null){
                        baseViewHolder.setText(R.id.tv_jin_name_r,listBeanTop.get(0).getName());
                    }

                    if(listBeanTop.get(0).getRoom_uid() != null){
                        baseViewHolder.setText(R.id.id_jin,String.format(getResources().getString(R.string.room_id),listBeanTop.get(0).getRoom_uid()+""));
                    }
                    baseViewHolder.setText(R.id.tv_jin_cfz,getString(type==1?R.string.jrzx:type==2?R.string.benzzx:R.string.benyzx));

                    // Shown explicitly because the one-entry branch hides it, and the same view
                    // can be bound again.
                    baseViewHolder.find(R.id.rl_yin).setVisibility(View.VISIBLE);
                    if(listBeanTop.get(1).getImage() != null){
                        GlideUtil.getInstance().loadCircleImage(getActivity(),  baseViewHolder.findImage(R.id.img_yin_icon),listBeanTop.get(1).getImage());
                        baseViewHolder.findImage(R.id.img_yin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LauncherActivity.goToVoiceChatActivity(getContext(), listBeanTop.get(1).getRoom_id() + "", listBeanTop.get(1).getImage(), null);
                            }
                        });
                    }


                    if(listBeanTop.get(1).getName() != null){
                        baseViewHolder.setText(R.id.tv_yin_name_r,listBeanTop.get(1).getName());
                    }

                    if(listBeanTop.get(1).getRoom_uid() != null){
                        baseViewHolder.setText(R.id.id_yin,String.format(getResources().getString(R.string.room_id),listBeanTop.get(1).getRoom_uid()+""));
                    }


                    if(String.valueOf(listBeanTop.get(1).getTotal_wealth_value()) != null|| String.valueOf(listBeanTop.get(1).getTotal_wealth_value()).length() != 0){
                        // The second slot shows its distance from the first, not its own value:
                        // 1000 and 800 give "200".
                        baseViewHolder.setText(R.id.tv_yin_cfz,Math.abs(listBeanTop.get(0).getTotal_wealth_value() - listBeanTop.get(1).getTotal_wealth_value())+"");
                    }

                    baseViewHolder.find(R.id.rl_tong).setVisibility(View.INVISIBLE);
                }else if (listBeanTop.size() == 3){// 有三个人

                    baseViewHolder.find(R.id.rl_yin).setVisibility(View.VISIBLE);
                    baseViewHolder.find(R.id.rl_tong).setVisibility(View.VISIBLE);
                    if(listBeanTop.get(0).getImage() != null){
                        GlideUtil.getInstance().loadCircleImage(getActivity(),  baseViewHolder.findImage(R.id.img_jin_icon),listBeanTop.get(0).getImage());
                        baseViewHolder.findImage(R.id.img_jin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LauncherActivity.goToVoiceChatActivity(getContext(), listBeanTop.get(0).getRoom_id() + "", listBeanTop.get(0).getImage(), null);
                            }
                        });
                    }


                    if(listBeanTop.get(0).getName() != null){
                        baseViewHolder.setText(R.id.tv_jin_name_r,listBeanTop.get(0).getName());
                    }

                    if(listBeanTop.get(0).getRoom_uid() != null){
                        baseViewHolder.setText(R.id.id_jin,String.format(getResources().getString(R.string.room_id),listBeanTop.get(0).getRoom_uid()+""));
                    }
                    baseViewHolder.setText(R.id.tv_jin_cfz,getString(type==1?R.string.jrzx:type==2?R.string.benzzx:R.string.benyzx));

                    if(listBeanTop.get(1).getImage() != null){
                        GlideUtil.getInstance().loadCircleImage(getActivity(),  baseViewHolder.findImage(R.id.img_yin_icon),listBeanTop.get(1).getImage());
                        baseViewHolder.findImage(R.id.img_yin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LauncherActivity.goToVoiceChatActivity(getContext(), listBeanTop.get(1).getRoom_id() + "", listBeanTop.get(1).getImage(), null);
                            }
                        });
                    }


                    if(listBeanTop.get(1).getName() != null){
                        baseViewHolder.setText(R.id.tv_yin_name_r,listBeanTop.get(1).getName());
                    }

                    if(listBeanTop.get(1).getRoom_uid() != null){
                        baseViewHolder.setText(R.id.id_yin,String.format(getResources().getString(R.string.room_id),listBeanTop.get(1).getRoom_uid()+""));
                    }


                    if(String.valueOf(listBeanTop.get(1).getTotal_wealth_value()) != null|| String.valueOf(listBeanTop.get(1).getTotal_wealth_value()).length() != 0){
                        baseViewHolder.setText(R.id.tv_yin_cfz,Math.abs(listBeanTop.get(0).getTotal_wealth_value() - listBeanTop.get(1).getTotal_wealth_value())+"");
                    }

                    if(listBeanTop.get(2).getImage() != null){
                        GlideUtil.getInstance().loadCircleImage(getActivity(),  baseViewHolder.findImage(R.id.img_tong_icon),listBeanTop.get(2).getImage());
                        baseViewHolder.findImage(R.id.img_tong_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LauncherActivity.goToVoiceChatActivity(getContext(), listBeanTop.get(2).getRoom_id() + "", listBeanTop.get(2).getImage(), null);
                            }
                        });
                    }


                    if(listBeanTop.get(2).getName() != null){
                        baseViewHolder.setText(R.id.tv_tong_name_r,listBeanTop.get(2).getName());
                    }

                    if(listBeanTop.get(2).getRoom_uid() != null){
                        baseViewHolder.setText(R.id.id_tong,String.format(getResources().getString(R.string.room_id),listBeanTop.get(2).getRoom_uid()+""));
                    }


                    if(String.valueOf(listBeanTop.get(2).getTotal_wealth_value()) != null|| String.valueOf(listBeanTop.get(2).getTotal_wealth_value()).length() != 0){
                        // The third slot is measured against the second: 800 and 650 give "150".
                        baseViewHolder.setText(R.id.tv_tong_cfz,Math.abs(listBeanTop.get(1).getTotal_wealth_value() - listBeanTop.get(2).getTotal_wealth_value())+"");
                    }

                }
            }


        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_abd_top_frag;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * One row for each room ranked fourth or lower. By the time it binds, initData has already
     * replaced the wrapped bean's wealth value with its gap.
     */
    public class BangdanBottomItem implements IMultiItem {

        /**
         * The field shares its type's name. In expressions such as RoomBean.getImage(), Java
         * resolves the name to this field, not to the class.
         */
        private RoomBean RoomBean;

        public BangdanBottomItem(RoomBean RoomBean) {
            this.RoomBean = RoomBean;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder) {
            List<IMultiItem> list = swiRcyAdapter.getData();
            // A new TypefaceUtil is built on every bind to set the rank text to the bundled DIN
            // font.
            new TypefaceUtil(getContext(), "font/DINPro-Bold.ttf").setTypeface(baseViewHolder.findText(R.id.tv_paiming), false);
            // The rank comes from the row's index in the adapter data. The header sits at index 0,
            // so the row at index 1 is the fourth room and shows 4 (1 + 3). The scan has no break,
            // so it passes over every item on each bind.
            for (int i = 0; i < list.size(); i++) {
                IMultiItem item = list.get(i);
                if (item.equals(this)) {
                    baseViewHolder.setText(R.id.tv_paiming, "" + (i+3));
                }
            }

            if(RoomBean.getImage() != null){
                GlideUtil.getInstance().loadCircleImage(getActivity(),  (ImageView) baseViewHolder.find(R.id.img_paiming_icon),RoomBean.getImage());
                baseViewHolder.findImage(R.id.img_paiming_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the header slots, this passes an empty string instead of the
                        // room's image.
                        LauncherActivity.goToVoiceChatActivity(getContext(), RoomBean.getRoom_id() + "", "", null);
                    }
                });
            }else{
                // With no image, the view is loaded with null and its click listener is removed,
                // so a recycled holder does not open the room it showed before.
                GlideUtil.getInstance().loadCircleImage(getActivity(),  baseViewHolder.findImage(R.id.img_paiming_icon),null);
                baseViewHolder.findImage(R.id.img_paiming_icon).setOnClickListener(null);
            }


            if(RoomBean.getName() != null){
                baseViewHolder.setText(R.id.tv_pm_name,RoomBean.getName()+"");
            }else{
                // Set explicitly so a recycled row does not keep the previous room's name; the
                // room id below is handled the same way.
                baseViewHolder.setText(R.id.tv_pm_name,"");
            }

            if(RoomBean.getRoom_uid() != null){
                baseViewHolder.setText(R.id.room_id,String.format(getResources().getString(R.string.room_id),RoomBean.getRoom_uid()+""));
            }else{
                baseViewHolder.setText(R.id.room_id,"");
            }

            baseViewHolder.find(R.id.img_bz).setBackgroundResource(R.drawable.cfz);

            // Shows the gap to the room above that initData computed, not the room's raw wealth
            // value.
            if(String.valueOf(RoomBean.getTotal_wealth_value()) != null|| String.valueOf(RoomBean.getTotal_wealth_value()).length() == 0){
                baseViewHolder.setText(R.id.tv_cfz,RoomBean.getTotal_wealth_value()+"");
            }



        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_abd_buttom_frag;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

}
