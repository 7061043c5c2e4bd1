/*
 * A bottom dialog that pages through expressions. It gathers them from the app-wide expression
 * lists, adding the extra lists according to the current room, then splits them into pages of 15
 * with one ExpListFragment each. A row of dots tracks the current page, and a click in any page
 * dismisses the dialog through one shared listener.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.bean.DownExprBean;
import com.solvimex.bilinxing.frags.ExpListFragment;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ExpListDialog extends BaseBottomDialog {
    @BindView(R.id.vp)
    ViewPager vp;

    @BindView(R.id.ll)
    LinearLayout ll;


    private List<DownExprBean.ListBean> list = new ArrayList<>();
    private List<ImageView> ims = new ArrayList<>();

    @Override
    public void bindView(View v) {
        // The base list is always included. list2 is added when the room has a room type, and
        // list3 when is_show_expression is "1"; Objects.equals treats a null flag as not shown.
        list.addAll(ErBanApp.instance.allExprs.getList());

        if (RoomManager.getInstance().getmRoomBean() != null && RoomManager.getInstance().getmRoomBean().getRoom_type() != null){
            list.addAll(ErBanApp.instance.allExprs.getList2());
        }
        if (RoomManager.getInstance().getmRoomBean() != null && Objects.equals(RoomManager.getInstance().getmRoomBean().getIs_show_expression(), "1")){
            list.addAll(ErBanApp.instance.allExprs.getList3());
        }


        List<DownExprBean.ListBean> newList = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        // A new page starts at every multiple of 15 after 0. For example, 32 items give pages of
        // 15, 15 and 2, and exactly 15 items give one page.
        for (int i = 0; i < list.size(); i++) {
            if (i != 0 && i % 15 == 0) {
                fragments.add(new ExpListFragment(listener, newList));
                newList = new ArrayList<>();
            }
            newList.add(list.get(i));
        }
        // The last page is always added, so an empty list still yields one empty fragment and one
        // dot.
        fragments.add(new ExpListFragment(listener, newList));
        for (int i = 0; i < fragments.size(); i++) {
            // Each dot is added once so the LinearLayout supplies its LayoutParams, then re-added
            // with the adjusted margin; there is one dot per page.
            ImageView view = new ImageView(getContext());
            ll.addView(view);
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) view.getLayoutParams();
            // Every dot except the last gets a qb_px_10 right margin.
            int rightM = i == fragments.size() - 1 ? 0 : (int) getContext().getResources().getDimension(R.dimen.qb_px_10);
            p.rightMargin =  rightM;
            view.setBackgroundResource(R.drawable.icon_dot_unxuanzhe);
            ims.add(view);
            ll.removeView(view);
            ll.addView(view, p);
        }
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The dot that matches position, the leftmost page in view while scrolling, is
                // highlighted, and all other dots are reset.
                for (int i = 0; i < ims.size(); i++) {
                    ims.get(i).setBackgroundResource(R.drawable.icon_dot_unxuanzhe);
                    if (position == i) {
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
        // Pages are managed by the child fragment manager because they live inside this dialog;
        // the adapter is attached before its fragments are supplied.
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        vp.setAdapter(baseFragmentPagerAdapter);
        baseFragmentPagerAdapter.updateRes(fragments);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_exp_list;
    }
}
