/*
 * Draws the sign-in card of the mission center: a sign-in button, a gift button that can be
 * locked, and two seven-column grids built from the same list of days. The grids and click
 * handlers are wired once after inflation, and each setData call then rebuilds the items of both
 * adapters from a MissionCenterBean. The upper grid shows each day's label and state. The lower
 * grid shows an icon per day and a line whose style depends on that day and the day before it.
 * Clicks go to an optional OnClickSignInListener as a type string.
 */
package com.solvimex.bilinxing.business.my.missioncenter.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.MissionCenterBean;
import com.solvimex.bilinxing.util.DisplayUtil;
import com.solvimex.bilinxing.util.Utlis;

import java.util.ArrayList;
import java.util.List;

public class SignInCell extends LinearLayout {

    private RecyclerView rvSevenDays;
    private RecyclerView rvSpeed;
    private RelativeLayout rlSignin;
    private TextView tvSignIn;
    private TextView tvSignInMantle;
    private RelativeLayout rlReceiveGift;
    private RelativeLayout rlLock;

    private int screenWidth;
    private int finalWidth;
    private SwiRcyAdapter adapter1;
    private SwiRcyAdapter adapter2;
    private OnClickSignInListener onClickSignInListener;

    public SignInCell(Context context) {
        super(context);
    }

    public SignInCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignInCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are looked up here, so setData and the listeners need this cell to be inflated
        // from a layout that holds these ids.
        rvSevenDays = findViewById(R.id.rvSevenDays);
        rvSpeed = findViewById(R.id.rvSpeed);
        rlSignin = findViewById(R.id.rlSignin);
        tvSignIn = findViewById(R.id.tvSignIn);
        tvSignInMantle = findViewById(R.id.tvSignInMantle);
        rlReceiveGift = findViewById(R.id.rlReceiveGift);
        rlLock = findViewById(R.id.rlLock);

        initRecyclerViewOne();
        initRecyclerViewTwo();
        initListener();
        screenWidth = DisplayUtil.getScreenWith();
        finalWidth = screenWidth - DisplayUtil.dp2px(16) * 2 - DisplayUtil.dp2px(10) * 2;
    }

    private void initRecyclerViewOne() {
        // Seven spans per row, so seven days fill exactly one row and any further days wrap onto
        // the next row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 7);
        rvSevenDays.setLayoutManager(manager);
        adapter1 = new SwiRcyAdapter();
        rvSevenDays.setAdapter(adapter1);
    }

    private void initRecyclerViewTwo() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 7);
        rvSpeed.setLayoutManager(manager);
        adapter2 = new SwiRcyAdapter();
        rvSpeed.setAdapter(adapter2);
    }

    private void initListener() {
        // Listeners are attached once here, and setData later turns them on or off through
        // setClickable instead of replacing them.
        rlSignin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after inflation still takes
                // effect; with none set, taps are ignored.
                if (null != onClickSignInListener) {
                    onClickSignInListener.callback("1");
                }
            }
        });
        rlReceiveGift.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onClickSignInListener) {
                    onClickSignInListener.callback("2");
                }
            }
        });
    }

    /**
     * isSignOfToday
     * 0未签到 1已签到
     *
     * @param bean
     */
    public void setData(MissionCenterBean bean) {
        int isSignOfToday = bean.getIsSignOfToday();
        // Only 0 counts as not signed; any other value shows the covering view and makes the
        // button unclickable.
        if (isSignOfToday == 0) {
            tvSignInMantle.setVisibility(GONE);
            tvSignIn.setText("签到");
            // This branch has to turn clicking back on, because an earlier setData call for a
            // signed day may have turned it off on the same cell.
            rlSignin.setClickable(true);
        } else {
            tvSignInMantle.setVisibility(VISIBLE);
            tvSignIn.setText("今日已签到");
            rlSignin.setClickable(false);
        }
        // Only 0 locks the gift; any other value hides the lock and lets rlReceiveGift send
        // callback "2".
        if (bean.getCanGetGfit() == 0) {
            rlLock.setVisibility(VISIBLE);
            rlReceiveGift.setClickable(false);
        } else {
            rlLock.setVisibility(GONE);
            rlReceiveGift.setClickable(true);
        }

        List<MissionCenterBean.WeeksBean> weeks = bean.getWeeks();
        List<MissionCenterBean.WeeksBean> newWeeks = new ArrayList<>();
        // Every case, default included, adds weeks.get(i), so newWeeks ends up with the same beans
        // as weeks, in the same order and the same number.
        for (int i = 0; i < weeks.size(); i++) {
            switch (i) {
                case 0:
                    newWeeks.add(weeks.get(0));
                    break;
                case 1:
                    newWeeks.add(weeks.get(1));
                    break;
                case 2:
                    MissionCenterBean.WeeksBean bean2 = weeks.get(2);
                    newWeeks.add(bean2 );
                    break;
                case 3:
                    MissionCenterBean.WeeksBean bean3 = weeks.get(3);
                    newWeeks.add(bean3 );
                    break;
                case 4:
                    MissionCenterBean.WeeksBean bean4 = weeks.get(4);
                    newWeeks.add(bean4 );
                    break;
                case 5:
                    MissionCenterBean.WeeksBean bean5 = weeks.get(5);
                    newWeeks.add(bean5 );
                    break;
                case 6:
                    MissionCenterBean.WeeksBean bean6 = weeks.get(6);
                    newWeeks.add(bean6 );
                    break;
                default:
                    newWeeks.add(weeks.get(i));
                    break;
            }
        }

        // When the list fails the Utlis.hasList check, both adapters keep their previous items.
        if (Utlis.hasList(newWeeks)) {
            List<IMultiItem> data = new ArrayList<>();
            for (int i = 0; i < newWeeks.size(); i++) {
                // Each item gets the total count so it can tell whether its adapter position is
                // the last one.
                data.add(new SevenDaysItem(newWeeks.get(i), newWeeks.size()));
            }
            adapter1.setData(data);

            List<IMultiItem> data2 = new ArrayList<>();
            List<MissionCenterBean.WeeksBean> leftWeeks = new ArrayList<>();
            // The first day goes to the lower grid as it is. Each later day is replaced by a new
            // WeeksBean that copies active, desc and sign and carries the previous day's values as
            // a TopWeekBean, so the original beans are not changed.
            for (int i = 0; i < newWeeks.size(); i++) {
                MissionCenterBean.WeeksBean weeksBean = newWeeks.get(i);
                if (i > 0) {
                    MissionCenterBean.WeeksBean bean1 = new MissionCenterBean.WeeksBean();
                    bean1.setActive(weeksBean.getActive());
                    bean1.setDesc(weeksBean.getDesc());
                    bean1.setSign(weeksBean.getSign());

                    // For i = 3 this reads index 2, so the fourth day's line can depend on whether
                    // the third day was signed.
                    MissionCenterBean.WeeksBean weeksBeanTop = newWeeks.get(i - 1);
                    MissionCenterBean.TopWeekBean bean2 = new MissionCenterBean.TopWeekBean();
                    bean2.setActive(weeksBeanTop.getActive());
                    bean2.setDesc(weeksBeanTop.getDesc());
                    bean2.setSign(weeksBeanTop.getSign());
                    bean1.setTopWeekBean(bean2);
                    data2.add(new SpeedItem(bean1, newWeeks.size()));
                } else {
                    leftWeeks.add(weeksBean);
                    data2.add(new SpeedItem(weeksBean, newWeeks.size()));
                }
            }
            adapter2.setData(data2);
        }
    }

    public void setOnClickSignInListener(OnClickSignInListener onClickSignInListener) {
        this.onClickSignInListener = onClickSignInListener;
    }

    public interface OnClickSignInListener {
        /**
         * 1 签到
         * 2 领取
         *
         * @param type
         */
        void callback(String type);
    }

    /**
     * Upper-grid cell for one day: shows desc and picks a background and text color from active
     * and sign.
     */
    class SevenDaysItem implements IMultiItem {
        private MissionCenterBean.WeeksBean bean;
        private int size;

        /**
         * 当前数据
         *
         * @param bean 当前数据
         * @param size 数据个数
         */
        public SevenDaysItem(MissionCenterBean.WeeksBean bean, int size) {
            this.bean = bean;
            this.size = size;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_my_missioncenter_signin_sevendays;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tvContent = holder.findText(R.id.tvContent);
            View view1 = holder.find(R.id.view1);
            View view2 = holder.find(R.id.view2);

            tvContent.setText(bean.getDesc());
            // Position 0 hides view1 and the last position hides view2. With a single day only
            // view1 is hidden, because the else-if is not reached at position 0.
            int position = holder.getAdapterPosition();
            if (position == 0) {
                view1.setVisibility(GONE);
            } else if (position == size - 1) {
                view2.setVisibility(GONE);
            }
            // There are three states: active 0 gets one background with white text, active with
            // sign 0 gets a second with white text, and active with any other sign gets a third
            // with main_black text.
            if (bean.getActive() == 0) {
                tvContent.setBackground(ContextCompat.getDrawable(tvContent.getContext(), R.drawable.shape_solid_f5789d_top_left_right_cor_8));
                tvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                if (bean.getSign() == 0) {
                    tvContent.setBackground(ContextCompat.getDrawable(tvContent.getContext(), R.drawable.shape_solid_ff5a5a_top_left_right_cor_8));
                    tvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                } else {
                    tvContent.setBackground(ContextCompat.getDrawable(tvContent.getContext(), R.drawable.shape_solid_ffffff_top_left_right_cor_8));
                    tvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.main_black));
                }
            }
        }
    }

    /**
     * Lower-grid cell for one day; at positions after 0 its bean carries the previous day's values
     * in TopWeekBean, as built in setData.
     */
    class SpeedItem implements IMultiItem {
        private MissionCenterBean.WeeksBean bean;
        private int size;

        /**
         * 当前数据
         *
         * @param bean 当前数据
         * @param size 数据个数
         */
        public SpeedItem(MissionCenterBean.WeeksBean bean, int size) {
            this.bean = bean;
            this.size = size;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_my_missioncenter_signin_speed;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView ivSpeed = (ImageView) holder.find(R.id.ivSpeed);
            View vLine1 = holder.find(R.id.vLine1);
            int position = holder.getAdapterPosition();
            int isActive = bean.getActive();
            int isSign = bean.getSign();
            // The first cell always hides vLine1 and only picks its icon, using the same three-way
            // choice as the later cells.
            if (position == 0) {
                vLine1.setVisibility(GONE);
                if (isActive == 0) {
                    ivSpeed.setImageResource(R.drawable.ic_geren_shddlw_shangla);
                } else {
                    if (isSign == 0) {
                        ivSpeed.setImageResource(R.drawable.ic_camera);
                    } else {
                        ivSpeed.setImageResource(R.drawable.ic_launcher);
                    }
                }
            }
            else {
                // An inactive day gets the shape_solid_ebeced line whatever its neighbour's state.
                if (isActive == 0) {
                    ivSpeed.setImageResource(R.drawable.ic_geren_shddlw_shangla);
                    vLine1.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.shape_solid_ebeced));
                } else {
                    if (isSign == 0) {
                        ivSpeed.setImageResource(R.drawable.ic_camera);
                    } else {
                        ivSpeed.setImageResource(R.drawable.ic_launcher);
                    }
                    // setData sets TopWeekBean only on items built at an index above 0, which is
                    // why it is read only in this branch.
                    MissionCenterBean.TopWeekBean topWeekBean = bean.getTopWeekBean();
                    int topWeekSick = topWeekBean.getSign();
                    // The gradient line appears only when this day is active, the previous day is
                    // signed and this day is signed. For example, a previous sign of 1 with this
                    // sign 0 gives shape_solid_ebeced.
                    if (topWeekSick == 0) {
                        vLine1.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.shape_solid_ebeced));
                    } else {
                        if (isSign == 0) {
                            vLine1.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.shape_solid_ebeced));
                        } else {
                            vLine1.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.shape_jianbian_lefttoright_f8a300_f0db40));
                        }
                    }
                }
            }
        }
    }
}
