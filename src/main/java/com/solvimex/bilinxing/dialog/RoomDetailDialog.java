/*
 * Shows the current room's user lists as a bottom sheet whose ViewPager pages follow the room data
 * held by RoomManager. bindView closes the dialog when no room is loaded. Otherwise initVp builds
 * up to two pages: a VIP page when isShowVIP is set, and an online page unless the room type id is
 * 14. It records the matching title views in tabViews. change is the single place that moves the
 * pager and recolours the titles, reached from the start index, title clicks and swipes. Tapping a
 * user on either page opens a UserHomeFixDialog as a child of this dialog.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.business.room.dialog.UserHomeFixDialog;
import com.solvimex.bilinxing.frags.RoomOnlineFragment;
import com.solvimex.bilinxing.frags.RoomUnionVipFragment;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.util.ArrayList;
import java.util.List;

public class RoomDetailDialog extends BaseBottomDialog {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;

    /**
     * Page index handed to change once the pages are built; it is not checked against the page
     * count.
     */
    private int inType;
    /**
     * Decides whether initVp builds the VIP page and shows tvTitle2, and which title position 0
     * belongs to in change; both constructors leave it false.
     */
    private boolean isShowVIP;
    private OnCollectListener collectListener;
    public interface OnCollectListener {
        void collect(Boolean isCollect);
    }
    /**
     * Title views of the built pages, in page order; change greys all of them before whitening the
     * selected one.
     */
    private List<TextView> tabViews = new ArrayList<>();
    public RoomDetailDialog(int type){
        inType = type;
        if(RoomManager.getInstance().getmRoomBean()!=null){
            isShowVIP = !"0".equals(RoomManager.getInstance().getmRoomBean().getUnion_id());
        }
        isShowVIP = false;
    }
    public RoomDetailDialog(int type, OnCollectListener listener){
        inType = type;
        collectListener = listener;
        // Unlike the one-argument constructor, this one reads the room bean without a null check,
        // so a room must already be loaded in RoomManager.
        isShowVIP = !RoomManager.getInstance().getmRoomBean().getUnion_id().equals("0");
        isShowVIP = false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_room_detail;
    }

    @Override
    public void bindView(View view) {
        // With no room there is nothing to list, so the dialog closes before initVp, which reads
        // the room bean without checking it.
        if(RoomManager.getInstance().getmRoomBean()==null){
            dismiss();
            return;
        }
        // For room type id 14, initVp builds no online page, so its title is hidden here to match.
        if(RoomManager.getInstance().getmRoomBean().getRoom_type().getId()==14){
            tvTitle3.setVisibility(View.GONE);
        }
        initVp();
    }

    @OnClick({R.id.tv_title1, R.id.tv_title2, R.id.tv_title3})
    public void onViewClicked(View view) {
        // tv_title1 has no case, so tapping it does nothing. tv_title3 maps to page 1 only when
        // the VIP page sits at page 0; otherwise the online page is page 0.
        switch (view.getId()) {
            case R.id.tv_title2:
                change(0);
                break;
            case R.id.tv_title3:
                if (isShowVIP) {
                    change(1);
                } else {
                    change(0);
                }
                break;
        }
    }

    private void initVp() {
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        List<Fragment> fragments = new ArrayList<>();

        // Pages are added in a fixed order, VIP then online, and tabViews is filled in the same
        // order, so a title's position matches its page index.
        if (isShowVIP) {
            tabViews.add(tvTitle2);
            tvTitle2.setVisibility(View.VISIBLE);
            //成员
            fragments.add(new RoomUnionVipFragment(new CompleteListener() {
                @Override
                public void complete() {
                    // Shown on the parent fragment manager, not the child one, because children of
                    // this dialog would be torn down by the dismiss that follows.
                    new UnionVipConsumeDialog().show(getFragmentManager());
                    dismiss();
                }

                @Override
                public void complete(Object userId, Object o2) {
                    // userId is the tapped user's id. It opens that user's profile as a child of
                    // this dialog, for the current room.
                    UserHomeFixDialog uhd = new UserHomeFixDialog((String)userId, RoomManager.getInstance().getmRoomBean().getRoom_id(),null,RoomManager.getInstance().isZB_tr(),
                            RoomManager.getInstance().showAllUH(UserManager.user_id),
                            RoomManager.getInstance().isVoa((String) userId),
                            RoomManager.getInstance().isOnLine((String) userId),new CompleteListener(){
                            @Override
                            public void complete() {
                                super.complete();
                            }
                    });
                    uhd.show(RoomDetailDialog.this.getChildFragmentManager());
                }
            }));
        } else {
            tvTitle2.setVisibility(View.GONE);
        }
        // Room type id 14 gets no online page; if isShowVIP is also false, the pager ends up with
        // no pages.
        if (RoomManager.getInstance().getmRoomBean().getRoom_type().getId() != 14) {
            tabViews.add(tvTitle3);
            //在线
            fragments.add(new RoomOnlineFragment(new CompleteListener() {
                @Override
                public void complete(Object userId, Object o2) {
                    // Same profile dialog as on the VIP page. The tapped id also feeds isVoa and
                    // isOnLine, and the casts expect the fragment to pass a String.
                    UserHomeFixDialog uhd = new UserHomeFixDialog((String)userId, RoomManager.getInstance().getmRoomBean().getRoom_id(),null,RoomManager.getInstance().isZB_tr(),
                            RoomManager.getInstance().showAllUH(UserManager.user_id),
                            RoomManager.getInstance().isVoa((String) userId),
                            RoomManager.getInstance().isOnLine((String) userId),new CompleteListener(){
                        @Override
                        public void complete() {
                            super.complete();
                        }
                    });
                    uhd.show(RoomDetailDialog.this.getChildFragmentManager());
                }
            }));
        }
        // Swipes also go through change, which keeps the title colours in step with the visible
        // page.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                change(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewpager.setAdapter(adapter);
        // change runs only after the pages reach the adapter, so the start index points into the
        // built list.
        adapter.updateRes(fragments);
        change(inType);
    }

    /**
     * Moves the pager, greys every title in tabViews, then whitens the selected title. Position 0
     * belongs to tvTitle2 when the VIP page exists and to tvTitle3 otherwise; position 1 can only
     * be the online page. Example: isShowVIP false, a room type other than 14 and inType 0 give
     * tabViews [tvTitle3], so the pager shows page 0 and tvTitle3 turns white.
     */
    private void change(int position) {
        viewpager.setCurrentItem(position);
        for (TextView view : tabViews) {
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.color_BFC7D8));
        }
        switch (position) {
            case 0:
                if (isShowVIP) {
                    tvTitle2.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvTitle3.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case 1:
                tvTitle3.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Builds a profile dialog for the room's host, with the same flags the page callbacks pass but
     * computed for the host's id. It is shown on RoomManager's fragment manager rather than this
     * dialog's child manager, and the host click handler is empty.
     */
    private void openUserDialog(){
        UserHomeFixDialog uhd = new UserHomeFixDialog(RoomManager.getInstance().getmRoomBean().getHost().getUser_id(),
                RoomManager.getInstance().getmRoomBean().getRoom_id(),null,RoomManager.getInstance().isZB_tr(),
                RoomManager.getInstance().showAllUH(UserManager.user_id),
                RoomManager.getInstance().isVoa(RoomManager.getInstance().getmRoomBean().getHost().getUser_id()),
                RoomManager.getInstance().isOnLine(RoomManager.getInstance().getmRoomBean().getHost().getUser_id()),new CompleteListener(){
            @Override
            public void complete() {
                super.complete();
            }
        });
        uhd.setHostClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        uhd.show( RoomManager.getInstance().manager);
    }

    /**
     * Opens a share dialog filled from the room's image, type name and room name. The outcome
     * arrives through isFan: the string "1" shows the success toast, and any other value,
     * including null, shows the failure toast.
     */
    private void openShareDialog(){
        ShareDialog shareDialog = new ShareDialog("https://www.hao123.com/",
                RoomManager.getInstance().getmRoomBean().getImage(),
                String.format(getString(R.string.wozaikekekaileyigesmfj),RoomManager.getInstance().getmRoomBean().getRoom_type().getType_name()),
                String.format(getString(R.string.zaizheligengpengyouyiqiliaokaixindewangaow),RoomManager.getInstance().getmRoomBean().getName()),
                RoomManager.getInstance().getmRoomBean().getRoom_id(),true,false,false,
                new ShareDialog.ShareListener() {
                    @Override
                    public void isBlock(boolean isSub) {}

                    @Override
                    public void isFan(String followNum) {
                        if(("1").equals(followNum)){
                            ToastUtils.show(getString(R.string.fenxiangchenggong));
                        }else{
                            ToastUtils.show(getString(R.string.room_fxsb));
                        }
                    }

                    @Override
                    public void isFollow(boolean isSub) {}

                    @Override
                    public void closeCp() {}
                });
        shareDialog.show(RoomManager.getInstance().manager);
    }
}
