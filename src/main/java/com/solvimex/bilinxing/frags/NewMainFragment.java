/*
 * Home page: a ViewPager holding a single NewMainItemFragment aliased "home", with header buttons
 * that open the user's room and the search screen, plus a one-to-one matching button shown only
 * when the app's init data enables it. All wiring happens in initView; initData does nothing.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.main.home.NewMainItemFragment;

import java.util.ArrayList;
import java.util.List;

public class NewMainFragment extends MyLazyFragment {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.iv_my)
    ImageView myIv;

    public NewMainFragment() {

    }

    BaseFragmentPagerAdapter baseFragmentPagerAdapter;

    @BindView(R.id.view_to_search)
    View searchView;
    @BindView(R.id.iv_pho)
    ImageView toPhoIv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_main;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        myIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherActivity.goToMyRoomActivity(getContext());

            }
        });
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherActivity.goToFindActivity(getContext());

            }
        });

        // The child fragment manager is used because the pages are nested inside this fragment.
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        vp.setAdapter(baseFragmentPagerAdapter);


        List<Fragment> frags = new ArrayList<Fragment>();

        frags.add(new NewMainItemFragment().setView_alias_name("home"));

        // The page list is handed over after the adapter is attached, through updateRes.
        baseFragmentPagerAdapter.updateRes(frags);
        // Requires ErBanApp.initBean to be set before this view is built. A value of 1 shows the
        // button; any other value hides it.
        if (ErBanApp.initBean.getMeet_open() == 1) {
            toPhoIv.setVisibility(View.VISIBLE);
            toPhoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToFindOneToOneActivity(getContext());

                }
            });
        } else {
            // INVISIBLE keeps the button's space in the header, and the empty listener replaces
            // any earlier one.
            toPhoIv.setVisibility(View.INVISIBLE);
            toPhoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

    }

    @Override
    protected void initData() {

    }



}
