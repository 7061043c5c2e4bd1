/*
 * Loads one kind of goods list from PublicApi when its view is set up, chosen by the isBag and
 * isCard flags: bag items, power cards or the gift catalogue. It lays the list out as
 * NewGiftItemFragment pages in a ViewPager with a row of page dots. A selection made on any page
 * comes back through onclick, is stored in choseGifts, forwarded to the outer listener and pushed
 * to every page through notif. beibao subtracts sent quantities from the bag list and rebuilds the
 * pages. giftInit reads gift_list, so it must not run before a fetch has filled it.
 */
package com.solvimex.bilinxing.business.room.gift;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.bean.NewGoodsAllbean;
import com.solvimex.bilinxing.bean.NewGoodsBean;
import com.solvimex.bilinxing.bean.NewGoodsCardBean;
import com.solvimex.bilinxing.bean.OrderRoomBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.business.room.YuLanPrivilegeCardDia;
import com.solvimex.bilinxing.manager.OrderChatManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.util.ArrayList;
import java.util.List;

public class NewGiftFragment extends MyLazyFragment implements NewGiftItemFragment.OnGiftClicklis {
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Current selection; it is re-sent to the outer listener on each rebuild and on onRestart, and
     * cleared when a bag item runs out.
     */
    private NewGoodsBean choseGifts;
    private List<Fragment> fras;
    private NewGiftItemFragment.OnGiftClicklis clicklis;
    private boolean isBag;
    private boolean isCard;
    private OrderRoomBean orderRoomBean;
    private ArrayList<NewGoodsBean> gift_list;
    private String aid;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    private ArrayList<ImageView> ims;
    private String fromType;
    /**
     * Stays null when RoomManager has no room bean, and is then passed to PublicApi as null.
     */
    private String mRoom_id;
    private String cunId;
    private RoomBean roomBean;
    /**
     * Kept so each rebuild can remove the previous listener before adding a new one; otherwise
     * listeners would pile up on the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public NewGiftFragment(boolean isBag, boolean isCard, String cunId, NewGiftItemFragment.OnGiftClicklis clicklis, String fromType, RoomBean roomBean, OrderRoomBean orderRoomBean) {
        this.isBag = isBag;
        this.isCard = isCard;
        this.cunId = cunId;
        this.clicklis = clicklis;
        this.fromType = fromType;
        this.roomBean = roomBean;
        this.orderRoomBean = orderRoomBean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_new_gift;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        vp.setAdapter(baseFragmentPagerAdapter);
        if (RoomManager.getInstance().getmRoomBean() != null) {
            mRoom_id = RoomManager.getInstance().getmRoomBean().getRoom_id();
        }
        // isBag takes precedence over isCard when both are set. The error callbacks in all three
        // branches do nothing, so the pager stays empty when a fetch fails.
        if (isBag) {
            PublicApi.getGoodsMylist(mRoom_id, new ResponseListener() {
                @Override
                public void success(Object o) {
                    NewGoodsAllbean newGoodsAllbean = (NewGoodsAllbean) o;
                    gift_list = newGoodsAllbean.getList();
                    giftInit();
                }

                @Override
                public void error(String s) {

                }
            });
        } else if (isCard) {
            PublicApi.getPowerCardlist(mRoom_id, new ResponseListener() {
                @Override
                public void success(Object o) {
                    NewGoodsCardBean newGoodsAllbean = (NewGoodsCardBean) o;
                    gift_list = newGoodsAllbean.getList();
                    giftInit();
                }

                @Override
                public void error(String s) {

                }
            });
        } else {
            ResponseListener listener1 = new ResponseListener() {
                @Override
                public void success(Object o) {
                    NewGoodsAllbean newGoodsAllbean = (NewGoodsAllbean) o;
                    ArrayList<NewGoodsBean> temp = newGoodsAllbean.getList();
                    // Copies into a fresh list, so later edits to gift_list do not touch the
                    // response's own list.
                    gift_list = new ArrayList<>();

                    for (NewGoodsBean newGoodsBean : temp) {
                        gift_list.add(newGoodsBean);
                    }

                    giftInit();

                }

                @Override
                public void error(String s) {

                }
            };

            // Catalogue type "15" is requested while OrderChatManager reports a live session and
            // "1" otherwise, with cunId passed along.
            PublicApi.getGoodsList(mRoom_id, OrderChatManager.getInstance().is_live ? "15" : "1", cunId, listener1);
        }

    }

    @Override
    protected void initData() {
    }

    /**
     * Lets each page update itself for the new selection; does nothing before the first giftInit
     * has built pages.
     */
    public void notif(NewGoodsBean bean) {
        if (fras != null) {
            for (Fragment f : fras) {
                if (f instanceof NewGiftItemFragment) {

                    ((NewGiftItemFragment) f).notif(bean);
                }
            }
        }
    }

    /**
     * Deducts pos * size from every entry whose goods_id matches ngb; for example, a count of "10"
     * with pos 2 and size 3 leaves "4". Counts go through Integer.parseInt, so a non-numeric count
     * throws. When a count reaches exactly 0, the selection is cleared, the outer listener is told
     * nothing is chosen, the entry is removed and the scan stops. The pages are then rebuilt with
     * ngb passed for re-selection.
     */
    public void beibao(NewGoodsBean ngb, int pos, int size) {
        if (gift_list != null && ngb != null && gift_list.size() > 0) {
            for (int i = 0; i < gift_list.size(); i++) {
                if (gift_list.get(i).getGoods_id().equals(ngb.getGoods_id())) {
                    int count = Integer.parseInt(gift_list.get(i).getCount()) - pos * size;
                    gift_list.get(i).setCount(count + "");
                    if (count == 0) {
                        choseGifts = null;
                        clicklis.onclick(null, isBag);
                        gift_list.remove(i);
                        break;
                    }
                }
            }

            giftInit(ngb);
        }
    }

    public void giftInit() {
        giftInit(null);
    }

    public void giftInit(NewGoodsBean ngb) {
        // Reports the stored selection first, so the host matches choseGifts before the pages are
        // replaced.
        clicklis.onclick(choseGifts, isBag);

        if (isCard) {
            fras = new ArrayList<>();
            // With no cards, a single placeholder page is built around an empty NewGoodsBean,
            // passing false where card pages pass true, so the pager still gets one page.
            if (gift_list.isEmpty()) {
                roomBean.setCounter_cate_id(cunId);
                NewGiftItemFragment fra = new NewGiftItemFragment(new NewGoodsBean(), this, isBag, isCard, false, fromType, roomBean, orderRoomBean);
                fras.add(fra);
            } else {
                for (int i = 0; i < gift_list.size(); i++) {
                    roomBean.setCounter_cate_id(cunId);
                    NewGiftItemFragment fra = new NewGiftItemFragment(gift_list.get(i), this, isBag, isCard, true, fromType, roomBean, orderRoomBean);
                    fras.add(fra);

                    if (ngb != null) {
                        fra.setChose(ngb);
                    }
                }
                // The pager's current index is clamped to the last index of gift_list.
                if (vp != null) {
                    // For example, if the pager was on index 3 and only two cards remain, card 1
                    // is reported.
                    clicklis.onclick(gift_list.get(Math.min(vp.getCurrentItem(), gift_list.size() - 1)), isBag);
                }
            }
        } else {
            List<NewGoodsBean> list = new ArrayList<>();
            fras = new ArrayList<>();
            // A page is flushed whenever i reaches a non-zero multiple of 8, and the remainder
            // becomes the last page. 20 gifts give pages of 8, 8 and 4, while an empty list gives
            // one empty page.
            for (int i = 0; i < gift_list.size(); i++) {
                // eight gifts per page
                if (i != 0 && i % 8 == 0) {

                    roomBean.setCounter_cate_id(cunId);
                    NewGiftItemFragment fra = new NewGiftItemFragment(list, this, isBag, isCard, fromType, roomBean, orderRoomBean);
                    fras.add(fra);
                    if (ngb != null) {
                        fra.setChose(ngb);
                    }
                    list = new ArrayList<>();
                }
                list.add(gift_list.get(i));
            }
            roomBean.setCounter_cate_id(cunId);
            NewGiftItemFragment fra = new NewGiftItemFragment(list, this, isBag, isCard, fromType, roomBean, orderRoomBean);
            fras.add(fra);
            if (ngb != null) {
                fra.setChose(ngb);
            }
        }

        // Without the bound layout, the new pages stay in fras but are not handed to the pager.
        if (ll == null) {
            return;
        }

        ll.removeAllViews();
        ims = new ArrayList<>();
        for (int i = 0; i < fras.size(); i++) {
            // Each dot is first added so the LinearLayout supplies LinearLayout.LayoutParams for
            // the cast below. It is then removed and re-added with its size and margin set; the
            // last dot gets no right margin.
            ImageView im = new ImageView(getContext());
            ll.addView(im);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) im.getLayoutParams();
            params.rightMargin = i == fras.size() - 1 ? 0 : (int) getContext().getResources().getDimension(R.dimen.qb_px_10);
            params.width = (int) getContext().getResources().getDimension(R.dimen.qb_px_7);
            params.height = (int) getContext().getResources().getDimension(R.dimen.qb_px_7);
            im.setBackgroundResource(R.drawable.icon_dot_unxuanzhe);
            ims.add(im);
            ll.removeView(im);
            ll.addView(im, params);
        }
        if (pageChangeListener != null) {
            vp.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

                // Lights the dot of the leftmost visible page and resets all others, so during a
                // swipe the highlight moves only once the next page becomes the leftmost one.
                for (int index = 0; index < ims.size(); index++) {
                    ims.get(index).setBackgroundResource(R.drawable.icon_dot_unxuanzhe);
                    if (i == index) {
                        ims.get(index).setBackgroundResource(R.drawable.icon_dot_xuanzhe);
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {
                // In card mode the page index equals the card index, so the newly shown card
                // becomes the reported choice.
                if (isCard) {
                    clicklis.onclick(gift_list.get(i), isBag);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        vp.addOnPageChangeListener(pageChangeListener);
        baseFragmentPagerAdapter.updateRes(new ArrayList<>());
        baseFragmentPagerAdapter.updateRes(fras);
    }


    @Override
    public void onclick(NewGoodsBean ngb, boolean isBag) {
        // Callback from the item pages: remember the choice, forward it outward, then sync all
        // pages.
        choseGifts = ngb;
        clicklis.onclick(ngb, isBag);
        notif(ngb);
    }

    @Override
    public void onClickYuLan(NewGoodsBean ngb, boolean isBag) {
        // Previews open only in bag mode and use the item's animation resource.
        if (isBag) {
            new YuLanPrivilegeCardDia(ngb.getAnimate_resource()).show(getFragmentManager());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-sends the remembered choice so the outer listener reflects this page again.
        clicklis.onclick(choseGifts, isBag);
    }

    public String getAid() {
        return aid;
    }

    public NewGiftFragment setAid(String aid) {
        this.aid = aid;
        return this;
    }
}
