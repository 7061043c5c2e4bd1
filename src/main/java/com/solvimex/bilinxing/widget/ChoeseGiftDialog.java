/*
 * Bottom dialog that fetches the gift list, keeps only gifts that are shown and of type 1, and
 * splits them into pages of at most eight in a ViewPager with one indicator dot per page. bindView
 * sets an empty pager adapter first; the request's success callback then builds the pages and dots
 * and fills the adapter, so the pager stays empty until the response arrives. Tapping a gift on
 * any page passes it to the listener set through setOnGiftClicklis and closes the dialog.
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
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.frags.ChoeseGiftListFragment;

import java.util.ArrayList;
import java.util.List;

//礼物选择面板
public class ChoeseGiftDialog extends BaseBottomDialog {
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Filtered gifts, rebuilt on each successful response; pages are cut from this list in order.
     */
    private List<GiftListBean.ListBean> gift_list;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    /**
     * Container for the page indicator dots, one child per page.
     */
    @BindView(R.id.ll_xiaoyuand)
    LinearLayout ll_xiaoyuand;
    /**
     * Dots in page order, so index i matches pager position i.
     */
    private List<ImageView> ims = new ArrayList<>();
    ChoeseGiftListFragment.OnGiftClicklis onGiftClicklis;

    /**
     * Returns the dialog so the setter can be chained before showing it.
     */
    public ChoeseGiftDialog setOnGiftClicklis(ChoeseGiftListFragment.OnGiftClicklis onGiftClicklis) {
        this.onGiftClicklis = onGiftClicklis;
        return this;
    }

    @Override
    public void bindView(View savedInstanceState) {
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        vp.setAdapter(baseFragmentPagerAdapter);
        PublicApi.getGiftList("2", null, new ResponseListener() {
            @Override
            public void success(Object result) {
                GiftListBean giftListBean = (GiftListBean) result;
                // Keeps the whole response, unfiltered, on the application instance.
                ErBanApp.instance.giftCBDListBean = giftListBean;
                gift_list = new ArrayList<>();
                for (GiftListBean.ListBean listBean : giftListBean.getList()) {
                    // Only entries with is_show 1 and gift_type 1 become pages; the rest are
                    // dropped.
                    if (listBean.getIs_show() == 1 && listBean.getGift_type() == 1) {
                        gift_list.add(listBean);
                    }
                }
                giftListBean.getSpec_list();
                List<GiftListBean.ListBean> listBeans = new ArrayList<>();
                List<Fragment> fragments = new ArrayList<>();
                // One shared wrapper for all pages; it reads onGiftClicklis at click time, so the
                // listener must be set before a gift is tapped.
                ChoeseGiftListFragment.OnGiftClicklis o=new ChoeseGiftListFragment.OnGiftClicklis() {
                    @Override
                    public void onclick(GiftListBean.ListBean listBean) {
                        onGiftClicklis.onclick(listBean);
                        dismiss();
                    }
                };
                // 8 gifts per page
                for (int i = 0; i < gift_list.size(); i++) {
                    if (i == 0) {
                        listBeans.add(gift_list.get(i));
                        continue;
                    } else if (i % 8 == 0) {
                        fragments.add(new ChoeseGiftListFragment(listBeans,o));
                        listBeans = new ArrayList<>();
                    }
                    listBeans.add(gift_list.get(i));
                }
                fragments.add(new ChoeseGiftListFragment(listBeans,o));
                // Clears dots from any earlier response before adding one per page.
                ll_xiaoyuand.removeAllViews();
                ims = new ArrayList<>();
                for (int i = 0; i < fragments.size(); i++) {
                    ImageView im = new ImageView(getContext());
                    ll_xiaoyuand.addView(im);
                    // addView has just given the dot default LinearLayout params, which are edited
                    // here for spacing.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)  im.getLayoutParams();
                    // Every dot but the last gets a right margin, so no gap trails the row.
                    if (i==(fragments.size()-1)){
                        layoutParams.rightMargin=0;
                    }else {
                        layoutParams.rightMargin=(int) getContext().getResources().getDimension(R.dimen.qb_px_10);
                    }
                    im.setBackgroundResource(R.drawable.tuoyuan_no);
                    ims.add(im);
                    // Re-adds the dot with the edited params so the margin is applied.
                    ll_xiaoyuand.removeView(im);
                    ll_xiaoyuand.addView(im,layoutParams);
                }
                vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // Marks only the dot whose index equals the scrolled position with
                        // tuoyuan_yes; every other dot gets tuoyuan_no.
                        for (int i=0;i<ims.size();i++){
                            ims.get(i).setBackgroundResource(R.drawable.tuoyuan_no);
                            if (position==i){
                                ims.get(i).setBackgroundResource(R.drawable.tuoyuan_yes);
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
                baseFragmentPagerAdapter.updateRes(new ArrayList<Fragment>());
                baseFragmentPagerAdapter.updateRes(fragments);
            }

            @Override
            public void error(String error) {

            }
        });

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_choese_gift;
    }
}
