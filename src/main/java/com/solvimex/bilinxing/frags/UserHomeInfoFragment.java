/*
 * Loads one user's profile detail from PublicApi by user code and shows it as a pull-to-refresh
 * list holding a single composite row. initData sends the request. On success it stores the
 * UserHomeBean and its user, passes the bean to the optional caller listener, and then ref()
 * replaces the list with one UsInfo item. UsInfo.convert fills profile text rows, follow and guard
 * avatar grids, a rides grid and a rooms list from those stored fields. The nested item classes
 * read userHomeBean and userBean directly, so they can only bind after a successful load. On error
 * the spinner stops, a toast shows the message and the listener is told.
 */
package com.solvimex.bilinxing.frags;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.UserHomeBean;
import com.solvimex.bilinxing.business.homepage.FollowOnFocusActivity;
import com.solvimex.bilinxing.util.AgeUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisMultiTypeBaseAdapter;
import com.solvimex.bilinxing.widget.ScroRecyView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserHomeInfoFragment extends MyLazyFragment    {
    /**
     * Sent to getUserInfoDetail. It is set by the constructor and read back from the arguments in
     * onCreate.
     */
    private String mUserCode;
    /**
     * Set only in the success callback and null before it. The item convert methods read it
     * without checks.
     */
    private UserHomeBean userHomeBean;
    /**
     * Optional caller callback. It stays null when the no-argument constructor is used.
     */
    private ResponseListener listener;
    /**
     * The user inside userHomeBean, taken at the same moment. initlv, the follow-detail click and
     * the room owner check read it.
     */
    private UserBean userBean;
    @Override
    protected int getLayoutId() {
        return R.layout.fram_us_ho_info;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    private List<UsInfo> mData;

    /**
     * The code is also put into the arguments bundle, so onCreate can restore it after the system
     * recreates the fragment.
     */
    public UserHomeInfoFragment(String mUserCode, ResponseListener listener) {
        this.mUserCode = mUserCode;
        this.listener = listener;
        Bundle bundle = new Bundle();
        bundle.putString("mUserCode", mUserCode);
        setArguments(bundle);
    }

    /**
     * For the system, which recreates the page with its saved arguments; onCreate reads them back.
     * A recreated page has no listener.
     */
    public UserHomeInfoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments exist, they overwrite the field. This is how a recreated instance gets
        // its user code back.
        if (getArguments() != null) {
            mUserCode = getArguments().getString("mUserCode");
        }
    }

    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        // A pull gesture simply runs initData again. Both callbacks there clear the spinner.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        list.setAdapter(swiRcyAdapter);
        list.setLayoutManager(linearLayoutManager);
    }

    /**
     * A new list is made on every load, holding exactly one UsInfo. The whole page is therefore
     * one row rebuilt from the current userHomeBean.
     */
    public void ref(){
        mData = new ArrayList<>();
        mData.add(new UsInfo());
        swiRcyAdapter.setData(mData);
    }

    /**
     * The single page row. Every bind rebuilds all its inner adapters from userHomeBean.
     */
    public class UsInfo implements IMultiItem{

        @Override
        public void convert(BaseViewHolder holder) {
          ListView listView = (ListView) holder.find(R.id.lv);
          // The profile-field ListView gets a fresh adapter on every bind.
          initlv(listView);
            String format = null;
            // When the audit switch is 1, a different label template is used. The same value hides
            // the rooms section below.
            if (ErBanApp.initBean.getAudit_switch() == 1) {
                format = String.format(getString(R.string.gzdr_), userHomeBean.getFollow_list().size() + "");
            }else {
                format = String.format(getString(R.string.gzdzb_), userHomeBean.getFollow_list().size() + "");
            }
            holder.setText(R.id.tv_gz_zb_num,format);
            RecyclerView rcv_gz = (RecyclerView) holder.find(R.id.rcv_gz);
            RecyclerView rcv_sh = (RecyclerView) holder.find(R.id.rcv_sh);
            RecyclerView rcv_zj = (RecyclerView) holder.find(R.id.srv_zuojia);
            LinearLayout lin_gzxq = (LinearLayout) holder.find(R.id.lin_gzxq);
            // The follow and guard grids use four columns and the rides grid uses three.
            GridLayoutManager gridLayoutManager_gz = new GridLayoutManager(getContext(), 4);
            GridLayoutManager gridLayoutManager_sh = new GridLayoutManager(getContext(), 4);
            GridLayoutManager gridLayoutManager_zj = new GridLayoutManager(getContext(), 3);
            rcv_gz.setLayoutManager(gridLayoutManager_gz);
            rcv_sh.setLayoutManager(gridLayoutManager_sh);
            rcv_zj.setLayoutManager(gridLayoutManager_zj);

            SwiRcyAdapter rcyAdapter_gz = new SwiRcyAdapter();
            SwiRcyAdapter rcyAdapter_sh = new SwiRcyAdapter();
            SwiRcyAdapter rcyAdapter_zj = new SwiRcyAdapter();
            // Each inner adapter shows its own empty layout when its list has no items.
            rcyAdapter_gz.setEmptyLayout(R.layout.recyc_null_gz_item);
            rcyAdapter_sh.setEmptyLayout(R.layout.recyc_null_sh_item);
            rcyAdapter_zj.setEmptyLayout(R.layout.recyc_null_zj_item);
            rcv_gz.setAdapter(rcyAdapter_gz);
            rcv_sh.setAdapter(rcyAdapter_sh);
            rcv_zj.setAdapter(rcyAdapter_zj);
            List<UsFol> mfdata_gz = new ArrayList<>();
            List<UsFol> mfdata_sh = new ArrayList<>();
            List<ZuoJiaItem> mfdata_zj = new ArrayList<>();
            // Only the first four entries are shown. For example, 10 follows give 4 avatars, while
            // the header text above reports 10.
            for (int i = 0; i < userHomeBean.getFollow_list().size(); i++) {
                if (i < 4) mfdata_gz.add(new UsFol(userHomeBean.getFollow_list().get(i)));
            }
            for (int i = 0; i < userHomeBean.getGuard_list().size(); i++) {
                if (i < 4) mfdata_sh.add(new UsFol(userHomeBean.getGuard_list().get(i)));
            }
            // Every ride is shown, with no cap.
            for (DiyMallBean.DiyItemBean diy:userHomeBean.getUser_rides()){
                mfdata_zj.add(new ZuoJiaItem(diy));
            }
            rcyAdapter_zj.setData(mfdata_zj);
            rcyAdapter_gz.setData(mfdata_gz);
            rcyAdapter_sh.setData(mfdata_sh);
            ScroRecyView rcv_room = (ScroRecyView) holder.find(R.id.srv_room);
            TextView tv_lts = holder.findText(R.id.tv_lts);
            if (ErBanApp.initBean.getAudit_switch() == 1) {
                tv_lts.setVisibility(View.GONE);
                rcv_room.setVisibility(View.GONE);
            }else {
                tv_lts.setVisibility(View.VISIBLE);
                rcv_room.setVisibility(View.VISIBLE);
            }
            rcv_room.setLayoutManager(new LinearLayoutManager(getContext()));
            SwiRcyAdapter roomAdapter = new SwiRcyAdapter();
            rcv_room.setAdapter(roomAdapter);
            List<UserHomeRoomItem> roomItemList = new ArrayList<>();
            List<RoomBean> roomList = userHomeBean.getRoom_list();
            // At most three rooms are listed. For example, 5 rooms give items for indexes 0 to 2.
            for (int i = 0; i < roomList.size() && i<3; i++) {
                roomItemList.add(new UserHomeRoomItem(roomList.get(i)));
            }
            roomAdapter.setData(roomItemList);

            // The full follow list is copied, not just the four shown, and is handed to the detail
            // screen.
            List<UserBean> persons = new ArrayList<>();
            for (int i = 0; i < userHomeBean.getFollow_list().size(); i++) {
                persons.add(userHomeBean.getFollow_list().get(i));
            }
            lin_gzxq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no follows, a toast is shown instead of opening the follow screen.
                    if (persons.size() != 0) {
                        Intent intent = new Intent(getContext(), FollowOnFocusActivity.class);
                        Bundle bundle = new Bundle();
                        // ArrayList is Serializable, so the cast lets the list travel in the
                        // bundle.
                        bundle.putSerializable("tbItemBeanList", (Serializable) persons);
                        intent.putExtras(bundle);
                        // The viewed user's id goes along under the key "ID".
                        intent.putExtra("ID", userBean.getUser_id());
                        startActivity(intent);
                    }else {
                        ToastUtils.show("你还没有关注的主播，赶紧关注去吧！");
                    }
                }
            });
        }


        @Override
        public int getLayoutRes() {
            return R.layout.item_us_home_zy;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }
    }
    /**
     * Builds one text line per profile field, using string-resource templates. The id and
     * constellation lines are always added. The hometown, occupation, school, relationship and
     * signature lines are added only when Utlis.isEmp reports the value as not empty.
     */
    private void initlv(ListView listView) {
        ArrayList<String> strings = new ArrayList<>();
        //id
        strings.add(String.format(getString(R.string.id_), userBean.getUser_uid()));
        //家乡
        if (!Utlis.isEmp(userBean.getHome())) {
            strings.add(String.format(getString(R.string.jx_), userBean.getHome()));
        }
        //星座
        strings.add(String.format(getString(R.string.xz_),
                AgeUtils.getConstellations(AgeUtils.stampToDate("" + (userBean.getBirthday() * 1000L)))));
        //职业
        if (!Utlis.isEmp(userBean.getOccupation())) {
            strings.add(String.format(getString(R.string.zy_), userBean.getOccupation()));
        }
        //学校
        if (!Utlis.isEmp(userBean.getSchool())) {
            strings.add(String.format(getString(R.string.xx_), userBean.getSchool()));
        }
        //情感状态
        if (!Utlis.isEmp(userBean.getAffective_state())) {
            // Codes "0" to "5" each map to a fixed label. Any other non-empty value adds no line.
            if ("0".equals(userBean.getAffective_state())) {
                strings.add(String.format(getString(R.string.qgzt_), "未设置"));
            } else if ("1".equals(userBean.getAffective_state())) {
                strings.add(String.format(getString(R.string.qgzt_), "保密"));
            } else if ("2".equals(userBean.getAffective_state())) {
                strings.add(String.format(getString(R.string.qgzt_), "单身"));
            } else if ("3".equals(userBean.getAffective_state())) {
                strings.add(String.format(getString(R.string.qgzt_), "恋爱中"));
            } else if ("4".equals(userBean.getAffective_state())) {
                strings.add(String.format(getString(R.string.qgzt_), "已婚"));
            } else if ("5".equals(userBean.getAffective_state())) {
                strings.add(String.format(getString(R.string.qgzt_), "同性"));
            }
        }
        //个性签名
        if (!Utlis.isEmp(userBean.getSign())) {
            strings.add(String.format(getString(R.string.gxqm_), userBean.getSign()));
        }
        listView.setAdapter(new BaisMultiTypeBaseAdapter<String>(getContext(), strings, R.layout.user_info_item) {

            @Override
            public void bindData(ViewHolder holder, String o, int pos) {
                holder.setText(R.id.tv, o);
            }

            @Override
            public int getItemViewType(int position) {
                // All rows share the one layout, so there is a single view type.
                return 0;
            }
        });
    }

    @Override
    public void initData() {
        // Requests the detail for mUserCode. The results come back through the two callbacks
        // below.
        PublicApi.getUserInfoDetail(mUserCode, new ResponseListener() {
            @Override
            public void success(Object o) {
                // Both branches stop the refresh spinner, whether the load came from a pull or
                // not.
                srl.setRefreshing(false);
                // The response object is cast directly, so it must be a UserHomeBean.
                userHomeBean = (UserHomeBean) o;
                userBean = userHomeBean.getUser();
                // Hands the loaded data to the caller-supplied listener, if any, before the list
                // is rebuilt.
                if (listener != null) listener.success(userHomeBean);
                // Rebuilding happens only after both fields are assigned, because the items read
                // them during bind.
                ref();
            }

            @Override
            public void error(String e) {
                srl.setRefreshing(false);
                ToastUtils.show(e);
                if (listener != null) listener.error(e);
            }
        });
    }
    /**
     * Same as the two-argument constructor, so the code is saved in the arguments here too.
     */
    public static UserHomeInfoFragment newInstance(String mUserCode, ResponseListener listener) {
        return new UserHomeInfoFragment(mUserCode, listener);
    }
    /**
     * Avatar cell used by both the follow and guard grids. It loads the user's first image as a
     * circle plus the room type's home icon. Tapping the avatar opens that user's home page.
     */
    public class UsFol implements IMultiItem{
        private UserBean us;
        public UsFol(UserBean us){
            this.us = us;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView iv_user = holder.findImage(R.id.iv_user);
            ImageView img_lx = holder.findImage(R.id.img_lx);
            // This expects the user's images list to contain at least one entry.
            GlideUtil.getInstance().loadCircleImage(getContext(),iv_user,us.getImages().get(0));
            GlideUtil.getInstance().loadImage(getContext(),img_lx,us.getRoom_type().getImg_home_url());
            iv_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(getContext(),us.getUser_id());
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_user_head;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }
    }
    /**
     * One row in the rooms list. It shows the type and name, the room uid, the viewed user's role
     * and the open state, and opens the room when tapped.
     */
    public class UserHomeRoomItem implements IMultiItem{
        RoomBean roomBean;
        public UserHomeRoomItem(RoomBean roomBean){
            this.roomBean = roomBean;
        }
        @Override
        public void convert(BaseViewHolder viewHolder) {
            viewHolder.findText(R.id.room_name_1).setText("【"+roomBean.getRoom_type().getType_name()+"】"+"  "+roomBean.getName());
            viewHolder.findText(R.id.room_type_1).setText(roomBean.getRoom_type().getType_name());
            viewHolder.findText(R.id.room_id_1).setText(String.format(getString(R.string.id_),roomBean.getRoom_uid()+""));
            TextView type = viewHolder.findText(R.id.room_us_type_1);
            // The viewed user's id string is compared with the room's owner id turned into a
            // string. A match shows the owner tag, and anything else shows the host tag.
            type.setText(userBean.getUser_id().equals(roomBean.getUser_id()+"")? getString(R.string.me_room_tag_fangzhu):getString(R.string.me_room_tag_zhuchi));
            ImageView img_05 = viewHolder.findImage(R.id.iv_more);
            ImageView img_06 = viewHolder.findImage(R.id.iv_xd);
            TextView tv_type = viewHolder.findText(R.id.tv_type);
            // Visibility is reset on every bind, because the first branch below sets it to GONE
            // and a reused view would otherwise keep that.
            img_06.setVisibility(View.VISIBLE);
            // There are three states. A room that is allowed but not opened hides the dot. An
            // opened room shows the first dot shape. Every other room shows the second dot shape
            // with the closed label and the alternate icon.
            if (roomBean.isAllow_open() && !roomBean.isOpened()) {
                //隐藏
                img_06.setVisibility(View.GONE);
                img_05.setImageResource(R.drawable.us_ho_yuanqie);
                tv_type.setText(getString(R.string.room_open_icon));
            } else if (roomBean.isOpened()) {
                //显示
                img_06.setImageResource(R.drawable.shape_02ff00_8);
                tv_type.setText(getString(R.string.zhuchizhong));
                img_05.setImageResource(R.drawable.us_ho_yuanqie);
            } else {
                img_06.setImageResource(R.drawable.shape_ff2727_8);
                tv_type.setText(getString(R.string.yiguanbi));
                img_05.setImageResource(R.drawable.us_ho_yuanqie_no);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping anywhere on the row opens the voice chat screen for this room id.
                    LauncherActivity.goToVoiceChatActivity(getActivity(),roomBean.getRoom_id(),"",null);
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_home_user_room;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
    /**
     * Ride cell showing the item's big image and its goods name.
     */
    public class ZuoJiaItem implements IMultiItem{
        DiyMallBean.DiyItemBean bean;
        public ZuoJiaItem(DiyMallBean.DiyItemBean bean){
            this.bean =bean;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadImage(getContext(),holder.findImage(R.id.iv),bean.getBig_img());
            holder.setText(R.id.tv_name,bean.getGoods_name());
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_zj_userhome;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}
