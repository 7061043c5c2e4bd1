/*
 * Runs the search screen: a text box, four tabs each backed by a FIndMesFragment, and a flow of
 * past-search chips kept in SharedPreferences. Typing, pressing Enter or tapping a chip calls
 * findUser. findUser hides the history and passes the current text to every tab fragment, and each
 * fragment runs its own search. When a result row is tapped, the fragment calls back into onClick,
 * which runs initData to add the current text to the saved history and rebuild the chips. Emptying
 * the box brings the history view back.
 */
package com.solvimex.bilinxing.business.search;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.FlowLayout;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class FindActivity extends MyActivity implements View.OnClickListener {
    @BindView(R.id.ed)
    EditText ed;
    /**
     * SharedPreferences key under which past searches are stored as one comma-separated string.
     */
    public static final String FIND_USER_INFO_LIST = "FIND_USER_INFO_LIST";
    @BindView(R.id.mag_title)
    MagicIndicator magTitle;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_qk)
    TextView tvQk;
    /**
     * Tab fragments in the same order as titelist; findUser casts each one to FIndMesFragment.
     */
    private ArrayList<Fragment> fras;
    List<String> titelist;
    int page, limit;
    int type;
    @BindView(R.id.flow)
    FlowLayout flow;
    @BindView(R.id.rl_qk)
    RelativeLayout rlQk;
    @BindView(R.id.tv_qd)
    TextView tvQd;
    private HashSet<String> findDa;
    @BindView(R.id.rl_inc)
    LinearLayout rlInc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find;
    }

    @Override
    protected int getBarHeightIdView() {
        return R.id.iv;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void initView() {
        titelist = new ArrayList<>();
        titelist.add(getString(R.string.me_room_ylf));
        titelist.add(getString(R.string.main_home_yh));
        titelist.add(getString(R.string.main_home_gh));
        titelist.add(getString(R.string.main_home_xw));
        fras = new ArrayList<>();
        // The tabs map to search types 3, 1, 4 and 2 in that order: room_cbd, users, unions, then
        // room_hut. Each fragment gets this activity as its click listener.
        fras.add(new FIndMesFragment(3, this));
        fras.add(new FIndMesFragment(1, this));
        fras.add(new FIndMesFragment(4, this));
        fras.add(new FIndMesFragment(2, this));

        BaseFragmentPagerAdapter pagerAdatper = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(pagerAdatper);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list gives zero tabs instead of throwing.
                return titelist == null ? 0 : titelist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                View customLayout = LayoutInflater.from(context).inflate(R.layout.item_title, null);
                final TextView titleText = customLayout.findViewById(R.id.title_text);
                titleText.setText(titelist.get(index));

                titleText.setWidth((int) getResources().getDimension(R.dimen.qb_px_62));
                titleText.setGravity(Gravity.CENTER);
                titleText.setHeight((int) getResources().getDimension(R.dimen.qb_px_32));
                titleText.setTextSize(14);
                titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                commonPagerTitleView.setContentView(customLayout);

                // Selecting a tab only changes its title's text colour and background; the
                // partial-swipe callbacks are left empty.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int i, int i1) {
                        titleText.setTextColor(0xff2F3137);
                        titleText.setBackgroundResource(R.drawable.shape_solid_fee652_cors_32);
                    }

                    @Override
                    public void onDeselected(int i, int i1) {
                        titleText.setTextColor(0xff99A2B4);
                        titleText.setBackgroundResource(R.color.color_00000000);
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {

                    }
                });
                // Tapping a title moves the pager to that tab, using the index passed to
                // getTitleView.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 9));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.color_00000000));
                indicator.setTop(1000000);
                return indicator;
            }
        });

        magTitle.setNavigator(commonNavigator);
        // Binding makes the indicator follow pager swipes, while the title click listeners move
        // the pager the other way.
        ViewPagerHelper.bind(magTitle, vp);
        pagerAdatper.updateRes(fras);
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box brings back the history chips and the clear row and hides the
                // results. Any non-empty text starts a new search on every edit, with one request
                // per tab whose view exists.
                if (Utlis.isEmp("" + editable)) {
                    flow.setVisibility(View.VISIBLE);
                    rlInc.setVisibility(View.GONE);
                    rlQk.setVisibility(View.VISIBLE);
                } else {
                    findUser();
                }
            }
        });
    }

    /**
     * Merges the current box text into the saved history, rebuilds one chip for each distinct
     * entry and writes the list back. For example, stored "a,b" with text "b" becomes "a,b,b"; the
     * HashSet reduces this to a and b, so two chips are shown and two entries are saved, in the
     * set's order rather than the order typed. Text that contains a comma is split into separate
     * entries.
     */
    @Override
    protected void initData() {
        String local_str = ed.getText().toString();
        String result_str = "";
        String user_info_list = (String) SharedPreferenceUtil.get(getContext(), FIND_USER_INFO_LIST, "");
        if (!Utlis.isEmp("" + local_str)) {
            if (Utlis.isEmp(user_info_list)) {
                user_info_list += local_str;
            } else {
                user_info_list += "," + local_str;
            }
        }
        // With no saved history and an empty box, the method returns before it clears the chips or
        // writes preferences.
        if (Utlis.isEmp(user_info_list)) return;
        int margin = (int) getResources().getDimension(R.dimen.qb_px_3);
        String[] strings = user_info_list.split(",");
        HashSet<String> set = new HashSet<>();
        for (String string : strings) {
            set.add(string);
        }
        // The old chips are removed first so that each call rebuilds the flow from the merged set
        // alone.
        flow.removeAllViews();
        for (String anSet : set) {
            result_str += anSet + ",";
            TextView tet = new TextView(getContext());
            tet.setBackgroundResource(R.drawable.shape_find_user);
            tet.setText(anSet);
            tet.setTextSize(13);
            tet.setTextColor(0xff9B9B9B);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(margin, margin, margin, margin);
            tet.setLayoutParams(layoutParams);
            // Tapping a chip fills the box with it, moves the cursor to the end and searches at
            // once; setText also fires afterTextChanged, which starts a search of its own.
            tet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ed.setText(anSet);
                    ed.setSelection(ed.getText().length());
                    findUser();
                }
            });
            flow.addView(tet);
        }
        // Saves the entries without the trailing comma left by the loop; the empty check keeps
        // substring from failing when the split produced no entries.
        SharedPreferenceUtil.put(getContext(), FIND_USER_INFO_LIST, result_str.isEmpty() ? "" : result_str.substring(0, result_str.length() - 1));

    }

    @OnClick({R.id.tv_qk, R.id.tv_qd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The clear button removes the chips, hides the clear row and empties the stored
            // history.
            case R.id.tv_qk:
                flow.removeAllViews();
                rlQk.setVisibility(View.GONE);
                SharedPreferenceUtil.put(getContext(), FIND_USER_INFO_LIST, "");
                break;
            case R.id.tv_qd:
                finish();
                break;
        }
    }

    /**
     * Switches to the results view and sends the box text to all four tabs; each tab reloads at
     * once only if its view already exists.
     */
    public void findUser() {
        flow.setVisibility(View.GONE);
        rlInc.setVisibility(View.VISIBLE);
        rlQk.setVisibility(View.GONE);
        for (Fragment fra : fras) {
            ((FIndMesFragment) fra).setmMess(ed.getText().toString());
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every Enter key event the activity receives, key press or key release, starts a search
        // and asks the input method to hide the keyboard; the event is still passed on to the
        // default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            findUser();
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(ed.getWindowToken(), 2);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The tab fragments call this after a result is tapped, so a search is added to history only
     * when one of its results is opened.
     */
    @Override
    public void onClick(View view) {
        initData();
    }


    /**
     * User row with its own layout: vis shows or hides imageView, the fl frame is always hidden,
     * and the iv_no badge is shown only when getLiang() is 1.
     */
    public class FriendUserItem implements IMultiItem {
        UserBean userBean;
        boolean vis;

        public FriendUserItem(UserBean userBean, boolean vis) {
            this.userBean = userBean;
            this.vis = vis;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_user_serach;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView find = holder.findImage(R.id.imageView);
            if (!vis) {
                find.setVisibility(View.GONE);
            } else {
                find.setVisibility(View.VISIBLE);
            }
            ImageView find2 = holder.findImage(R.id.iv_no);
            FrameLayout find3 = holder.find(R.id.fl);
            find3.setVisibility(View.GONE);
            if (userBean.getLiang() == 1) {
                find2.setVisibility(View.VISIBLE);
            } else {
                find2.setVisibility(View.GONE);
            }
            holder.findImage(R.id.iv_no).setImageDrawable(getResources().getDrawable(R.drawable.great_no));
            GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.iv_suer), userBean.gethead());
            holder.setText(R.id.tv_name, userBean.getNick_name());
            holder.setText(R.id.tv_mes, String.format(getString(R.string.id_), "" + userBean.getUser_uid()));
            NewAgeMoneyView find1 = holder.find(R.id.amv);
            find1.setVisibility(View.VISIBLE);
            find1.setOnlySex(userBean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saves the current search to history before opening the user's home screen.
                    initData();
                    LauncherActivity.goToUserHomeActivity(getContext(), userBean.getUser_id());

                }
            });
        }
    }


}
