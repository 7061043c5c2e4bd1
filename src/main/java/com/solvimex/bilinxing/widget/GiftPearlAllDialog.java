/*
 * Bottom-sheet dialog for sending gifts paid from the pearl balance to other users in the current
 * room, with two gift sources switched by the tv_lb and tv_bb tabs. bindView fills the recipient
 * list and quantity options, shows the cached balance, then loads the gift list through getList,
 * which splits gifts into pages of eight, one GiftListFragment per page plus one dot per page. The
 * selected gift (giftben), quantity (choNUM), recipient (chose, null meaning everyone) and
 * recipient count (userNum) are shared fields. senGift or senBeiBaoGift reads them when the send
 * button is tapped.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.frags.GiftListFragment;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;

import java.util.ArrayList;
import java.util.List;

public class GiftPearlAllDialog extends BaseBottomDialog {


    @BindView(R.id.tv_gif_num)
    TextView tvGifNum;
    @BindView(R.id.iv_xl)
    ImageView ivXl;
    @BindView(R.id.srv_num)
    ScroRecyView srvNum;
    @BindView(R.id.tv_us_name)
    TextView tvUsName;
    @BindView(R.id.iv_us_xsj)
    ImageView ivUsXsj;
    @BindView(R.id.scrcv_us)
    ScroRecyView scrcvUs;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_zs_num)
    TextView tvZsNum;
    @BindView(R.id.ll_xiaoyuand)
    LinearLayout ll_xiaoyuand;
    @BindView(R.id.ll_cz)
    LinearLayout ll_cz;
    @BindView(R.id.tv_lb)
    TextView tvLb;
    @BindView(R.id.tv_bb)
    TextView tvBb;
    /**
     * Gift picked in a page fragment; null until a gift is tapped, and reset to null on each tab
     * switch, which makes both send paths stop at a toast.
     */
    public GiftListBean.ListBean giftben;
    private List<GiftListBean.ListBean> gift_list;
    /**
     * Quantity as text, taken from the server's spec_list; both send paths parse it with
     * Integer.parseInt, so each spec entry must be a plain integer.
     */
    public String choNUM = "1";
    private SwiRcyAdapter int_ada;
    private SwiRcyAdapter us_ada;
    private LinearLayoutManager linearLayoutManager;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    private LinearLayoutManager linearLayoutManager1;
    /**
     * True while the getGiftPearlList tab is active, false for the getGiftPearBagList tab;
     * onViewClicked picks the send method from it.
     */
    private boolean type;
    /**
     * Page indicator dots, one per pager page, rebuilt whenever the pages are rebuilt and read by
     * the page-change listeners.
     */
    private List<ImageView> ims = new ArrayList<>();
    /**
     * Index 0 always holds null, the 'everyone' entry; every loop over this list skips the null
     * and the current user.
     */
    private List<UserBean> userBeans;
    /**
     * Recipient chosen in the user list; null means every other user in userBeans.
     */
    public UserBean chose;
    @BindView(R.id.iv_use)
    ImageView ivUse;
    /**
     * Number of recipients used by senGift to price the send: 1 for a single chosen user,
     * otherwise the count of non-null users other than the current one.
     */
    private int userNum;
    private long pearl_balance;
    /**
     * Inserts the null 'everyone' entry into the caller's list itself, so the list passed in grows
     * by one and must allow add.
     */
    public GiftPearlAllDialog(List<UserBean> userBeans, UserBean chose){
        userBeans.add(0,null);
        this.userBeans = userBeans;
        this.chose = chose;

    }
    @Override
    public int getLayoutRes() {
        return R.layout.dia_gift_pearl_all;
    }

    @Override
    public void bindView(View viewRoot) {
        // Two separate layout managers are needed because a LayoutManager can be attached to only
        // one RecyclerView.
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager1 = new LinearLayoutManager(getContext());
        us_ada = new SwiRcyAdapter();
        int_ada = new SwiRcyAdapter();
        scrcvUs.setLayoutManager(linearLayoutManager);
        srvNum.setLayoutManager(linearLayoutManager1);
        scrcvUs.setAdapter(us_ada);
        srvNum.setAdapter(int_ada);
        // Shows the balance cached in the user bean right away; the getFinanceCash reply below
        // replaces it, and on error the cached value stays.
        pearl_balance = new Long(UserManager.getInstance().getUserBean().getPearl_balance());
        tvZsNum.setText(""+pearl_balance);
       baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        vp.setAdapter(baseFragmentPagerAdapter);
        PublicApi.getFinanceCash(new ResponseListener() {
            @Override
            public void success(Object t) {
                    pearl_balance =new Long( ((UserBean) t).getPearl_balance());
                tvZsNum.setText(""+pearl_balance);

            }

            @Override
            public void error(String res) {

            }
        });

        // Builds the recipient rows: the null 'everyone' entry first, then each user except the
        // current one, counting those users into userNum. For users [null, me, A, B] this gives
        // rows [everyone, A, B] and userNum 2.
        List<IMultiItem> list = new ArrayList<>();
        for(UserBean u:userBeans){
            if(u==null){
                list.add(new GiftUsItem(u));
                continue;
            }
            if(u.getUser_id().equals(UserManager.user_id)){
                continue;
            }
            if(u!=null&&!u.getUser_id().equals(UserManager.user_id)){
                userNum++;
            }
            list.add(new GiftUsItem(u));
        }
        us_ada.setData(list);
        // A preselected recipient overrides the count to 1 and fills the header with that user's
        // avatar and nickname.
        if(chose!=null){
            userNum=1;
            GlideUtil.getInstance().loadCircleImage(getContext(), ivUse,  chose.gethead());
            tvUsName.setText(chose.getNick_name());
        }
        // Opens on the getGiftPearlList tab.
        getList(true);
    }

    /**
     * Restyles the two tab labels, then loads the matching list asynchronously. The top-up row is
     * shown only for the true tab. Both branches rebuild the quantity options, the pages and the
     * dots from the reply.
     */
    public void getList(boolean type) {
        this.type = type;
        if(type){
            tvBb.setTextColor(getResources().getColor(R.color.white50));
            tvLb.setTextColor(getResources().getColor(R.color.white));
            ll_cz.setVisibility(View.VISIBLE);
            PublicApi.getGiftPearlList(new ResponseListener() {
                @Override
                public void success(Object t) {

                    GiftListBean giftListBean = (GiftListBean) t;

                    // Stores the whole reply on the app-wide instance before filtering.
                    ErBanApp.instance.giftPearListBean=giftListBean;
                    gift_list = new ArrayList();
                    List<GiftListBean.ListBean> list = giftListBean.getList();
                    // Only gifts whose is_show equals 1 reach the pages.
                    for(GiftListBean.ListBean liba:list){
                        if(liba.getIs_show()==1){
                            gift_list.add(liba);
                        }
                    }
                    List<String> spec_list = giftListBean.getSpec_list();
                    List<IMultiItem> list1 = new ArrayList<>();
                    for(String gi:spec_list){
                        list1.add(new GiftnumItem(gi));
                    }
                    int_ada.setData(list1);
                    List<GiftListBean.ListBean> lis = new ArrayList<>();
                    List<Fragment> fras = new ArrayList<>();
                    // Shared by every page: records the tapped gift, then clears each page's own
                    // selection and redraws it.
                    GiftListFragment.OnGiftClicklis listener = new GiftListFragment.OnGiftClicklis() {
                        @Override
                        public void onclick(GiftListBean.ListBean giftben) {
                            GiftPearlAllDialog.this.giftben = giftben;
                            for(Fragment f:fras){
                                GiftListFragment fra = (GiftListFragment) f;
                                fra.chose=null;
                                fra.notif();
                            }

                        }
                    };
                    // A new page starts at every index that is a nonzero multiple of 8. With 19
                    // gifts the pages hold 8, 8 and 3 items. With none, one empty page and one dot
                    // remain.
                    for(int i=0;i<gift_list.size();i++){
                        if(i!=0&&i%8==0){
                            GiftListFragment giftListFragment = new GiftListFragment(lis, listener,false,false);
                            fras.add(giftListFragment);
                            lis = new ArrayList<>();
                        }
                        lis.add(gift_list.get(i));
                    }
                    GiftListFragment giftListFragment = new GiftListFragment(lis,listener,false,false);
                    fras.add(giftListFragment);
                    ll_xiaoyuand.removeAllViews();

                    ims=new ArrayList<>();

                    // Each dot is first added without params so the LinearLayout supplies its own
                    // LayoutParams, which are cast, given a right margin, then reapplied by
                    // removing and re-adding the view. The last dot gets no margin, so dots are
                    // spaced only between each other.
                    for(int i=0;i<fras.size();i++){
                        ImageView im = new ImageView(getContext());
                        ll_xiaoyuand.addView(im);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) im.getLayoutParams();
                        int rightMargim = i == fras.size() - 1 ? 0 : (int) getContext().getResources().getDimension(R.dimen.qb_px_10);
                        layoutParams.rightMargin=rightMargim;
                        im.setBackgroundResource(R.drawable.icon_dot_unxuanzhe);
                        ims.add(im);
                        ll_xiaoyuand.removeView(im);
                        ll_xiaoyuand.addView(im,layoutParams);
                    }

                    vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            // Marks only the dot whose index equals the scrolled position; all
                            // others are reset first.
                            for(int i=0;i<ims.size();i++){
                                ims.get(i).setBackgroundResource(R.drawable.icon_dot_unxuanzhe);
                                if(position==i){
                                    ims.get(i).setBackgroundResource(R.drawable.icon_dot_xuanzhe);
                                }
                            }
                        }

                        @Override
                        public void onPageSelected(int position) {


                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                    // Sets an empty page list before the new one.
                    baseFragmentPagerAdapter.updateRes(new ArrayList<>());
                    baseFragmentPagerAdapter.updateRes(fras);
                }

                @Override
                public void error(String res) {

                }
            });
        }else{
            tvBb.setTextColor(getResources().getColor(R.color.white));
            tvLb.setTextColor(getResources().getColor(R.color.white50));
            ll_cz.setVisibility(View.GONE);
            PublicApi.getGiftPearBagList(new ResponseListener() {
                @Override
                public void success(Object t) {
                    GiftListBean b = (GiftListBean) t;
                    // Uses the reply list as is, with no is_show filter, and keeps a reference to
                    // it, so senBeiBaoGift later edits and shortens this same list.
                    gift_list = b.getList();

                    List<String> spec_list = b.getSpec_list();
                    List<IMultiItem> list1 = new ArrayList<>();
                    for(String gi:spec_list){
                        list1.add(new GiftnumItem(gi));
                    }
                    int_ada.setData(list1);
                    List<GiftListBean.ListBean> lis = new ArrayList<>();
                    List<Fragment> fras = new ArrayList<>();
                    GiftListFragment.OnGiftClicklis listener = new GiftListFragment.OnGiftClicklis() {
                        @Override
                        public void onclick(GiftListBean.ListBean giftben) {
                            GiftPearlAllDialog.this.giftben = giftben;
                            for(Fragment f:fras){
                                GiftListFragment fra = (GiftListFragment) f;
                                fra.chose=null;
                                fra.notif();
                            }

                        }
                    };
                    for(int i=0;i<gift_list.size();i++){
                        if(i!=0&&i%8==0){
                            // Same paging by eight as the other tab, but with the six-argument
                            // GiftListFragment constructor.
                            GiftListFragment giftListFragment = new GiftListFragment(lis, listener,false,true,true,false);
                            fras.add(giftListFragment);
                            lis = new ArrayList<>();
                        }
                        lis.add(gift_list.get(i));
                    }
                    GiftListFragment giftListFragment = new GiftListFragment(lis,listener,false,true,true,false);
                    fras.add(giftListFragment);
                    ll_xiaoyuand.removeAllViews();

                    ims=new ArrayList<>();

                    for(int i=0;i<fras.size();i++){
                        ImageView im = new ImageView(getContext());
                        ll_xiaoyuand.addView(im);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) im.getLayoutParams();
                        int rightMargim = i == fras.size() - 1 ? 0 : (int) getContext().getResources().getDimension(R.dimen.qb_px_10);
                        layoutParams.rightMargin=rightMargim;
                        im.setBackgroundResource(R.drawable.icon_dot_unxuanzhe);
                        ims.add(im);
                        ll_xiaoyuand.removeView(im);
                        ll_xiaoyuand.addView(im,layoutParams);
                    }

                    vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            for(int i=0;i<ims.size();i++){
                                ims.get(i).setBackgroundResource(R.drawable.icon_dot_unxuanzhe);
                                if(position==i){
                                    ims.get(i).setBackgroundResource(R.drawable.icon_dot_xuanzhe);
                                }
                            }
                        }

                        @Override
                        public void onPageSelected(int position) {


                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                    baseFragmentPagerAdapter.updateRes(fras);
                }

                @Override
                public void error(String res) {
                    // On failure the selection is dropped, and the dots and pages are emptied only
                    // if the views are still bound.
                    giftben=null;
                    if(ll_xiaoyuand==null) return;
                    ll_xiaoyuand.removeAllViews();
                    baseFragmentPagerAdapter.updateRes(new ArrayList<>());
                }
            });
        }

    }

    /**
     * Quantity row for the quantity list; tapping sets choNUM and the header label, then toggles
     * srvNum, which hides it because it is showing.
     */
    public class GiftnumItem implements IMultiItem{
        private String num;

        public GiftnumItem(String num) {
            this.num = num;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_gift_num;
        }


        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_num,""+num);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choNUM=num;
                    tvGifNum.setText(""+choNUM);
                    changUs(srvNum, ivXl);
                }
            });
        }
    }
    /**
     * Recipient row; a null user renders as the 'everyone' entry with a fixed icon.
     */
    public class GiftUsItem implements IMultiItem{
        private UserBean us;

        public GiftUsItem(UserBean us) {
            this.us = us;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.gift_us_item;
        }


        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tvname = holder.findText(R.id.tv_name);
            // Resets the name colour to white before highlighting, so a reused holder does not
            // keep an earlier highlight.
            tvname.setTextColor(getContext().getResources().getColor(R.color.white));
            if(us==null){
                holder.setImage(R.id.iv_us,R.drawable.gift_all_us);
                holder.setText(R.id.tv_name,getString(R.string.mssyyh));
                // The 'everyone' row is highlighted while no single user is chosen; a user row is
                // highlighted when it equals chose.
                if(chose==null){
                    tvname.setTextColor(getContext().getResources().getColor(R.color.color_FF943E));

                }
            }else{
                ImageView img = holder.findImage(R.id.iv_us);
                GlideUtil.getInstance().loadCircleImage(getContext(), img,  us.gethead());
                holder.setText(R.id.tv_name,us.getNick_name());
                if(us.equals(chose)){
                    tvname.setTextColor(getContext().getResources().getColor(R.color.color_FF943E));

                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting a row also toggles the recipient list closed and refreshes the
                    // header avatar and name.
                    chose=us;
                    changUs(scrcvUs,ivUsXsj);
                    if(us==null){
                        ivUse.setImageResource(R.drawable.gift_all_us);
                        tvUsName.setText(getString(R.string.mssyyh));
                        // Recounts every non-null user other than the current one, the same rule
                        // bindView uses.
                        userNum=0;
                        for(UserBean b:userBeans){
                            if(b!=null&&!b.getUser_id().equals(UserManager.user_id)){
                                userNum++;
                            }
                        }
                    }else{
                        userNum=1;
                        GlideUtil.getInstance().loadCircleImage(getContext(), ivUse,  us.gethead());
                        tvUsName.setText(us.getNick_name());
                    }
                    // Redraws all rows so the highlight moves to the new choice.
                    us_ada.notifyDataSetChanged();

                }
            });
        }
    }

    @OnClick({R.id.iv_close,R.id.tv_fs,R.id.ll_gift_num,R.id.ll_das,R.id.tv_bb,R.id.tv_lb,R.id.ll_cz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_cz:
                LauncherActivity.goToChongZhiActivity(getContext());
                break;
            // Switching tabs clears the chosen gift and puts the quantity back to 1 before
            // reloading, so a choice from the old list cannot be sent from the new one.
            case R.id.tv_bb:
                giftben=null;
                choNUM="1";
                tvGifNum.setText(""+choNUM);
                type=false;
                getList(false);
                break;
            case R.id.tv_lb:
                giftben=null;
                choNUM="1";
                tvGifNum.setText(""+choNUM);
                type=true;
                getList(true);
                break;
            // Sends through whichever tab is active, using the type flag set by getList.
            case R.id.tv_fs:
                if(type){
                    senGift();
                }else{
                    senBeiBaoGift();
                }

                break;
            case R.id.ll_das:
                changUs(scrcvUs,ivUsXsj);
                break;
            case R.id.ll_gift_num:
                changUs(srvNum,ivXl);
                break;
        }
    }

    /**
     * Sends gifts from the false tab's list, whose items carry an avail count. It builds the
     * recipient string, checks that quantity times recipients fits within avail, then calls
     * getGiftPearBagGive. On success it lowers the local count and rebuilds the pages.
     */
    public void senBeiBaoGift() {
        if(giftben==null){
            ToastUtils.show(getString(R.string.xzyglw));
            return;
        }
        // Recipient ids are joined with a trailing '#', e.g. "12#34#" for two users or "12#" for
        // one chosen user.
        String uss="";
        if(chose==null){
            for(UserBean u :userBeans){
                if(u!=null&&!u.getUser_id().equals(UserManager.user_id)){
                    uss+=u.getUser_id()+"#";
                }
            }
            if(Utlis.isEmp(uss)){
                ToastUtils.show(getString(R.string.maishangzanshimeiyouyoghu));
                return;
            }
        }else{
            uss=chose.getUser_id()+"#";
        }
        // String.split drops the trailing empty piece, so "12#34#" gives two ids and split.length
        // is the recipient count.
        String[] split = uss.split("[#]");
        int used=Integer.parseInt(choNUM);

        int avai=Integer.parseInt(giftben.getAvail());
        // With avail "10", quantity 3 and 4 recipients, 12 exceeds 10, so a two-button dialog is
        // shown and nothing is sent; both of its buttons only dismiss it.
        if(used*split.length>avai){
            BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
            baisTitleDialog.setTvContent(getString(R.string.beibaoliwubuzus));
            baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), false, new BaisTitleDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    baisTitleDialog.dismiss();
                }
            });
            baisTitleDialog.setNoOnclickListener(getString(R.string.qw), true, new BaisTitleDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    baisTitleDialog.dismiss();
                }
            });
            baisTitleDialog.show(getChildFragmentManager());
            return;
        }
        // The string is copied into a local that the callback and the request can use.
        String ff=uss;
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void success(Object t) {
                RoomManager.getInstance().chleckSMR();
                ToastUtils.show(R.string.zscg);
                if(gift_list!=null&&gift_list.size()>0){
                    for(int i=0;i<gift_list.size();i++){
                        // Subtracts what was sent from the matching gift, e.g. avail 10 minus 3
                        // times 2 recipients leaves 4. The entry is removed only when exactly 0
                        // remains.
                        if(gift_list.get(i).getGift_id()==giftben.getGift_id()){
                            int rema=Integer.parseInt(gift_list.get(i).getAvail())-Integer.parseInt(choNUM)*split.length;
                            gift_list.get(i).setAvail(""+rema);
                            if(rema==0){
                                gift_list.remove(i);
                                break;
                            }
                        }
                    }
                    // Pages are rebuilt only when the list is non-empty after the update.
                    initBeiBao();
                }

            }

            @Override
            public void error(String res) {

            }
        };
        PublicApi.getGiftPearBagGive(RoomManager.getInstance().getmRoomBean().getRoom_id(),ff,""+giftben.getGift_id(),""+used,responseListener);
    }

    /**
     * Rebuilds pages and dots from the current gift_list after a send, the same way as the false
     * tab in getList. Each page also receives the current giftben through the seven-argument
     * constructor.
     */
    private void initBeiBao() {

            List<GiftListBean.ListBean> lis = new ArrayList<>();
            List<Fragment> fras = new ArrayList<>();
            GiftListFragment.OnGiftClicklis listener = new GiftListFragment.OnGiftClicklis() {
                @Override
                public void onclick(GiftListBean.ListBean giftben) {
                    GiftPearlAllDialog.this.giftben = giftben;
                    for(Fragment f:fras){
                        GiftListFragment fra = (GiftListFragment) f;
                        fra.chose=null;
                        fra.notif();
                    }

                }
            };
            for(int i=0;i<gift_list.size();i++){
                if(i!=0&&i%8==0){
                    GiftListFragment giftListFragment = new GiftListFragment(lis, listener,false,true,true,false,giftben);
                    fras.add(giftListFragment);
                    lis = new ArrayList<>();
                }
                lis.add(gift_list.get(i));
            }
            GiftListFragment giftListFragment = new GiftListFragment(lis,listener,false,true,true,false,giftben);
            fras.add(giftListFragment);
            ll_xiaoyuand.removeAllViews();

            ims=new ArrayList<>();

            for(int i=0;i<fras.size();i++){
                ImageView im = new ImageView(getContext());
                ll_xiaoyuand.addView(im);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) im.getLayoutParams();
                int rightMargim = i == fras.size() - 1 ? 0 : (int) getContext().getResources().getDimension(R.dimen.qb_px_10);
                layoutParams.rightMargin=rightMargim;
                im.setBackgroundResource(R.drawable.icon_dot_unxuanzhe);
                ims.add(im);
                ll_xiaoyuand.removeView(im);
                ll_xiaoyuand.addView(im,layoutParams);
            }

            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    for(int i=0;i<ims.size();i++){
                        ims.get(i).setBackgroundResource(R.drawable.icon_dot_unxuanzhe);
                        if(position==i){
                            ims.get(i).setBackgroundResource(R.drawable.icon_dot_xuanzhe);
                        }
                    }
                }

                @Override
                public void onPageSelected(int position) {


                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

       baseFragmentPagerAdapter.updateRes(fras);
    }

    /**
     * Sends priced gifts. It computes the total cost from price, recipient count and quantity,
     * compares it with the cached balance, builds the recipient string, then calls
     * getGiftPearlGive. On success it lowers the cached and displayed balance by that cost.
     */
    public void senGift() {
        if(giftben==null){
            ToastUtils.show(getString(R.string.xzyglw));
            return;
        }
        // Total cost: price 10 with 3 recipients and quantity 5 gives 150.
        long p=new Integer(giftben.getPrice())*userNum*new Long(choNUM);
        // Compared with the balance cached in the user bean, not with the pearl_balance field. If
        // the cost is larger, the dialog's second button opens the goToChongZhiActivity screen.
        if(p>new Long(UserManager.getInstance().getUserBean().getPearl_balance())){
            BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
            baisTitleDialog.setTvContent(getString(R.string.jdczqwcz));
            baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), false, new BaisTitleDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    baisTitleDialog.dismiss();
                }
            });
            baisTitleDialog.setNoOnclickListener(getString(R.string.qw), true, new BaisTitleDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    LauncherActivity.goToChongZhiActivity(getContext());
                    baisTitleDialog.dismiss();
                }
            });
            baisTitleDialog.show(getChildFragmentManager());
            return;
        }
        // Recipient string built by the same rule as in senBeiBaoGift; a toast ends the send when
        // no other user exists.
        String uss="";
        if(chose==null){
            for(UserBean u :userBeans){
                if(u!=null&&!u.getUser_id().equals(UserManager.user_id)){
                    uss+=u.getUser_id()+"#";
                }
            }
            if(Utlis.isEmp(uss)){
                ToastUtils.show(getString(R.string.maishangzanshimeiyouyoghu));
                return;
            }
        }else{
            uss=chose.getUser_id()+"#";
        }

        String ff=uss;
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void success(Object t) {
                ToastUtils.show(R.string.zscg);
                RoomManager.getInstance().chleckSMR();
                // Skips the update when the bound view is null by the time the reply arrives.
                // Otherwise it takes the cost p from the cached balance, e.g. 500 minus 150 leaves
                // 350, and writes that back to both the label and the user bean.
                if(tvZsNum!=null){
                    pearl_balance = new Long(UserManager.getInstance().getUserBean().getPearl_balance());
                    pearl_balance=pearl_balance-p;
                    tvZsNum.setText(""+pearl_balance);
                    UserManager.getInstance().getUserBean().setPearl_balance(pearl_balance);
                }

            }

            @Override
            public void error(String res) {
                // On failure the server's message is shown as a toast and the balance is left as
                // it was.
                ToastUtils.show(res);
            }
        };
        PublicApi. getGiftPearlGive("1",RoomManager.getInstance().getmRoomBean().getRoom_id(),ff,""+giftben.getGift_id(),""+choNUM,responseListener);
    }

    /**
     * Toggles a drop-down list between shown and gone, and sets the arrow image to match the new
     * state; used for both the quantity list and the recipient list.
     */
    public void changUs(ScroRecyView us, ImageView img){
        us.setVisibility(us.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
        if(us.getVisibility()==View.VISIBLE){
            img.setImageResource(R.drawable.xialajiantou);
        }else{
            img.setImageResource(R.drawable.shanglajiantou);
        }
    }

    /**
     * Each time the dialog resumes, the balance label is set again from the cached user bean, so
     * updates made while it was paused, such as from the activity opened by ll_cz, are shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        tvZsNum.setText(""+UserManager.getInstance().getUserBean().getPearl_balance());
    }
}
