/*
 * Builds a VIP home screen. initView looks up every view, fills a horizontally paging card list
 * and a four-column privilege grid from hard-coded sample beans, then attaches the click
 * callbacks. Each bean is wrapped in an IMultiItem that names its row layout and fills the row's
 * views in convert; the wrapped lists go to SwiRcyAdapter through setData. getData1 and getData2
 * append to the list fields that setCardView and setCardViewContent create just before calling
 * them. Most callbacks only show a toast, and the rule icon also opens an UpgradeDialog.
 */
package com.solvimex.bilinxing.business.my.vip;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.business.my.vip.bean.PrivilegeBean;
import com.solvimex.bilinxing.business.my.vip.bean.VipCardBean;
import com.solvimex.bilinxing.business.my.vip.cell.OpenVipAfterCell;
import com.solvimex.bilinxing.business.my.vip.cell.OpenVipAfterSwitchCell;
import com.solvimex.bilinxing.business.my.vip.cell.OpenVipBeforeCell;
import com.solvimex.bilinxing.business.my.vip.dialog.UpgradeDialog;
import com.solvimex.bilinxing.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class VipHomeActivity extends MyActivity {

    private ImageView ivRule;
    private ImageView ivSetting;
    private ImageView ivHead;
    private ImageView ivGrowthValue;
    private TextView tvGrowthValue;
    private TextView tvPrivelegeTitle;
    private RecyclerView rvVipCard;
    private RecyclerView rvPrivilegeContent;
    private OpenVipBeforeCell cellOpenBefore;
    private OpenVipAfterCell cellOpenAfter;
    private OpenVipAfterSwitchCell cellOpenAfterSwitch;

    private List<VipCardBean> mDataVipCard;
    private List<PrivilegeBean> mDataPrivilege;
    private SwiRcyAdapter adapterCard;
    private SwiRcyAdapter adapterPrivilege;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_home;
    }

    @Override
    protected void initView() {
        // The title bar loses its divider line and gets a transparent background color.
        getTitleBar().setLineVisible(false);
        getTitleBar().setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        ivRule = findViewById(R.id.ivRule);
        ivSetting = findViewById(R.id.ivSetting);
        ivHead = findViewById(R.id.ivHead);
        ivGrowthValue = findViewById(R.id.ivGrowthValue);
        tvGrowthValue = findViewById(R.id.tvGrowthValue);
        tvPrivelegeTitle = findViewById(R.id.tvPrivelegeTitle);
        rvVipCard = findViewById(R.id.rvVipCard);
        rvPrivilegeContent = findViewById(R.id.rvPrivilegeContent);
        cellOpenBefore = findViewById(R.id.cellOpenBefore);
        cellOpenAfter = findViewById(R.id.cellOpenAfter);
        cellOpenAfterSwitch = findViewById(R.id.cellOpenAfterSwitch);

        // Both lists are filled before initListener runs, and every findViewById above must come
        // first, because the listeners are attached to those fields.
        setCardView();
        setCardViewContent();

        initListener();
    }

    private void initListener() {
        ivRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.show("规则");
                // A fresh UpgradeDialog is created on each tap and shown through the support
                // fragment manager.
                new UpgradeDialog(VipHomeActivity.this).show(getSupportFragmentManager());
            }
        });

        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.show("设置");
            }
        });

        cellOpenBefore.setOnClickOpenBeforeListener(new OpenVipBeforeCell.OnClickOpenBeforeListener() {
            @Override
            public void callback(String type) {
                // The cell reports its button as a string code: "1" and "2" each show their own
                // toast and any other value is ignored. Because Java switches on a String, a null
                // type would throw a NullPointerException.
                switch (type){
                    case "1":
                        ToastUtils.show("立即开通");
                        break;
                    case "2":
                        ToastUtils.show("协议");
                        break;
                }
            }
        });

        cellOpenAfter.setOnClickOpenAfterListener(new OpenVipAfterCell.OnClickOpenAfterListener() {
            @Override
            public void callback(String type) {
                // Same string codes as the cell above: "1" and "2" show their toasts and other
                // values do nothing.
                switch (type){
                    case "1":
                        ToastUtils.show("问号");
                        break;
                    case "2":
                        ToastUtils.show("续费");
                        break;
                }
            }
        });

        cellOpenAfterSwitch.setOnClickSwitchListener(new OpenVipAfterSwitchCell.OnClickSwitchListener() {
            @Override
            public void callback(boolean isChecked) {

            }
        });
    }

    /**
     * Creates the card list field before getData1 appends to it. It then sets up a horizontal
     * RecyclerView with a PagerSnapHelper so each swipe settles on one card.
     */
    private void setCardView() {
        mDataVipCard = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvVipCard.setLayoutManager(linearLayoutManager);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();//实现分页滑动
        pagerSnapHelper.attachToRecyclerView(rvVipCard);

        // Stops a scrolling parent from taking over horizontal swipes on the cards. DOWN is
        // consumed after being handed to the RecyclerView itself, MOVE keeps interception blocked,
        // and UP lets the parent intercept again.
        rvVipCard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                    //当parent recyclerview接收down事件的时候,会交给其父布局处理,导致不能正常滑动
                    //通过requestDisallowInterceptTouchEvent（true）父布局则不处理滑动事件
                    //此处eventType 值为0,交给onTouchEvent处理
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    view.onTouchEvent(motionEvent);
                    return true;
                }

                if(motionEvent.getAction()==MotionEvent.ACTION_MOVE){
                    //不需要拦截move事件
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }

                if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                    //抬起时恢复父布局的拦截
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false for MOVE and UP lets the RecyclerView's own onTouchEvent do the
                // scrolling and snapping; only DOWN is marked as handled here.
                return false;
            }
        });

        adapterCard = new SwiRcyAdapter();
        rvVipCard.setAdapter(adapterCard);
        List<IMultiItem> itemList = new ArrayList<>();
        List<VipCardBean> items = getData1();
        // The total count is passed to every CardItem so convert can recognise the last position.
        // With the three sample cards, size is 3 and the last index is 2.
        int size = items.size();
        for (int i = 0; i < items.size(); i++) {
            itemList.add(new CardItem(items.get(i),size));
        }
        adapterCard.setData(itemList);
    }

    private void setCardViewContent() {
        mDataPrivilege = new ArrayList<>();
        // Four columns, so the seven sample privileges fill one row of four and a second row of
        // three.
        rvPrivilegeContent.setLayoutManager(new GridLayoutManager(this,4));
        adapterPrivilege = new SwiRcyAdapter();
        adapterPrivilege.setEmptyLayout(R.layout.default_empty_center);
        rvPrivilegeContent.setAdapter(adapterPrivilege);
        List<IMultiItem> itemList = new ArrayList<>();
        List<PrivilegeBean> items = getData2();
        for (int i = 0; i < items.size(); i++) {
            itemList.add(new PrivilegeItem(items.get(i)));
        }
        adapterPrivilege.setData(itemList);
    }

    /**
     * Appends three sample cards to mDataVipCard and returns that same list, not a copy. It relies
     * on setCardView having just created the field; calling it again without that reset would add
     * three more cards.
     */
    private List<VipCardBean> getData1() {
        VipCardBean vipCardBean = new VipCardBean();
        vipCardBean.setName("11111");
        mDataVipCard.add(vipCardBean);

        VipCardBean vipCardBean1 = new VipCardBean();
        vipCardBean1.setName("2222");
        mDataVipCard.add(vipCardBean1);

        VipCardBean vipCardBean2 = new VipCardBean();
        vipCardBean2.setName("3333");
        mDataVipCard.add(vipCardBean2);
        return mDataVipCard;
    }

    /**
     * Appends seven sample privileges to mDataPrivilege and returns that same list. Their status
     * is never set here, so PrivilegeItem picks its style from whatever value PrivilegeBean holds
     * by default.
     */
    private List<PrivilegeBean> getData2() {
        PrivilegeBean privilegeBean = new PrivilegeBean();
        privilegeBean.setName("11111");
        mDataPrivilege.add(privilegeBean);

        PrivilegeBean privilegeBean1 = new PrivilegeBean();
        privilegeBean1.setName("2222");
        mDataPrivilege.add(privilegeBean1);

        PrivilegeBean privilegeBean2 = new PrivilegeBean();
        privilegeBean2.setName("3333");
        mDataPrivilege.add(privilegeBean2);

        PrivilegeBean privilegeBean3 = new PrivilegeBean();
        privilegeBean3.setName("4444");
        mDataPrivilege.add(privilegeBean3);

        PrivilegeBean privilegeBean4 = new PrivilegeBean();
        privilegeBean4.setName("5555");
        mDataPrivilege.add(privilegeBean4);

        PrivilegeBean privilegeBean5 = new PrivilegeBean();
        privilegeBean5.setName("6666");
        mDataPrivilege.add(privilegeBean5);

        PrivilegeBean privilegeBean6 = new PrivilegeBean();
        privilegeBean6.setName("7777");
        mDataPrivilege.add(privilegeBean6);

        return mDataPrivilege;
    }

    @Override
    protected void backgroundEven(MessageBean message) {

    }

    @Override
    protected void mainEven(MessageBean message) {

    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean statusBarDarkFont() {
        return false;
    }

    /**
     * Adapter item for one VIP card; it carries the total card count so its margins can depend on
     * whether it sits at the first, middle or last position.
     */
    private class CardItem implements IMultiItem{

        private VipCardBean bean;
        private int size;

        public CardItem(VipCardBean bean,int size){
            this.bean = bean;
            this.size = size;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_vip_card;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            RelativeLayout itemRoot = holder.find(R.id.itemRoot);
            ImageView ivBg = holder.find(R.id.ivBg);
            TextView tvOpenNo = holder.find(R.id.tvOpenNo);
            ImageView ivText = holder.find(R.id.ivText);
            TextView tvCurrentGrowthValue = holder.find(R.id.tvCurrentGrowthValue);
            ImageView ivVipLogo = holder.find(R.id.ivVipLogo);

            tvCurrentGrowthValue.setText(bean.getName());

            // Margins depend on the adapter position. The first card gets 30dp left and 5dp right,
            // the last gets 5dp left and 30dp right, and middle cards get 5dp on both sides;
            // margins_20dp actually holds 5dp. For example, with 3 cards, position 1 gets (5dp, 0,
            // 5dp, 0). With a single card, size-1 is also 0, and the first branch wins. A position
            // of RecyclerView.NO_POSITION (-1) matches no branch, so the existing margins stay.
            int position = holder.getAdapterPosition();
            int screenWidth_30dp = DensityUtil.dip2px(itemRoot.getContext(), 30f);
            int margins_20dp = DensityUtil.dip2px(itemRoot.getContext(), 5f);

            // The cast requires itemRoot to be the row's root view added directly to the
            // RecyclerView; otherwise its layout params are not RecyclerView.LayoutParams and this
            // line throws ClassCastException.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemRoot.getLayoutParams();

            if (position == 0 ){//第一个
                layoutParams.setMargins(screenWidth_30dp,0,margins_20dp,0);
            }else if (position == size-1 ){//最后一个
                layoutParams.setMargins(margins_20dp,0,screenWidth_30dp,0);
            }else if (position > 0){//中间
                layoutParams.setMargins(margins_20dp,0,margins_20dp,0);
            }
        }
    }

    /**
     * Adapter item for one privilege cell. It shows the bean's name and picks one of two text
     * color and background pairs from the bean's status.
     */
    private class PrivilegeItem implements IMultiItem{

        private PrivilegeBean bean;

        public PrivilegeItem(PrivilegeBean bean){
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_vip_privilege;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            RelativeLayout rlBg = holder.find(R.id.rlBg);
            ImageView ivContent = holder.find(R.id.ivContent);
            TextView tvName = holder.find(R.id.tvName);

            // Only a status of exactly 1 gets the stronger stroke and text color; every other
            // value, including an unset one, falls to the faded pair in the else branch.
            if (bean.getStatus() == 1){//会员特权
                tvName.setTextColor(tvName.getContext().getResources().getColor(R.color.color_E6C795));
                rlBg.setBackground(rlBg.getContext().getResources().getDrawable(R.drawable.shape_solid_trans_stroke_e6c795_cors_25));
            }else{ //灰色样式
                rlBg.setBackground(rlBg.getContext().getResources().getDrawable(R.drawable.shape_solid_trans_stroke_20e6c795_cors_25));
                tvName.setTextColor(tvName.getContext().getResources().getColor(R.color.color_20E6C795));
            }

            // The name is set after the styling in both branches, so every cell shows its bean's
            // name whatever its status.
            tvName.setText(bean.getName());
        }
    }
}
