/*
 * Shows the current room's album as a three-column grid paged 20 images at a time, and lets the
 * user tick images to send exactly one to the room or delete any ticked set after a confirmation
 * dialog. getList fills both the adapter and roomImgBeans1, the list of beans whose isChoose flags
 * the checkboxes toggle and the send and delete actions read. A fresh load puts an add tile first,
 * which opens a photo source dialog; picked images return through onActivityResult, are uploaded
 * by ImageUtil and registered with postImgs. Every server call is skipped when RoomManager holds
 * no room bean.
 */
package com.solvimex.bilinxing.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.OnClick;

import cc.shinichi.library.bean.ImageInfo;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomImgBean;
import com.solvimex.bilinxing.bean.SearchListBean;
import com.solvimex.bilinxing.dialog.PhotoDialog;
import com.solvimex.bilinxing.helper.bigimage.BigImageHelper;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class RoomAlbumActivity extends MyActivity {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SwiRcyAdapter adapter;
    /**
     * Page number for the next request; starts at 1, is reset to 1 on refresh or after a delete,
     * incremented by load-more and rolled back when that load fails.
     */
    private int page = 1;
    /**
     * Photo beans currently shown, in grid order minus the leading add tile; these same objects
     * carry the checkbox state, so ticks survive rebinding but are lost whenever a fresh load
     * clears this list.
     */
    private List<RoomImgBean> roomImgBeans1 = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_album;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = findViewById(R.id.srl);
        recyclerView = findViewById(R.id.recyclerView);
        getTitleBar().setRightTitle(getString(R.string.shanchu));
        getTitleBar().setTitle(getString(R.string.room_fjxc));
        adapter = new SwiRcyAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        // Auto load-more stays off until getList receives a full page of 20.
        adapter.openAutoLoadMore(false);
        // The first load is a fresh one (flag false), so the add tile is placed ahead of the
        // photos.
        getList(false);
        addListener();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void mainEven(MessageBean obj) {

    }

    @Override
    protected void backgroundEven(MessageBean obj) {

    }

    @OnClick(R.id.tv_send)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // Collects ids of ticked photos; sending needs exactly one, so two or more, or
                // none, each show a toast and return before any request is made.
                List<String> stringList = new ArrayList<>();
                for (RoomImgBean roomImgBean : roomImgBeans1) {

                    if (roomImgBean.isChoose()) {
                        stringList.add(roomImgBean.getId());
                    }
                }
                if (stringList.size() > 1) {
                    toast(getString(R.string.room_nznfsyztp));
                    return;
                }
                if (stringList.size() == 0) {
                    toast(getString(R.string.room_qxztp));
                    return;
                }
                // With exactly one id ticked, send posts it to the room and closes the screen on
                // success.
                send(stringList.get(0));
                break;
        }
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Builds a comma-separated id list, e.g. ids 7 and 9 ticked give "7,9," and then "7,9";
        // with nothing ticked the length stays 0 and the same toast as the send path is shown.
        StringBuilder stringBuilder = new StringBuilder();
        for (RoomImgBean roomImgBean : roomImgBeans1) {
            if (roomImgBean.isChoose()) {
                stringBuilder.append(roomImgBean.getId()).append(",");
            }
        }
        if (stringBuilder.length() > 0) {
            // drop the trailing comma
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
            baseSystemTitleDialog.setCon(getString(R.string.room_sfqrscxztp));
            baseSystemTitleDialog.setyClick(getString(R.string.shanchu), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The builder is captured by the listener and read only on confirm, so the ids
                    // are those ticked when the dialog opened.
                    delete(stringBuilder.toString());
                    baseSystemTitleDialog.dismiss();
                }
            });
            baseSystemTitleDialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseSystemTitleDialog.dismiss();
                }
            });
            baseSystemTitleDialog.show(getSupportFragmentManager());
        } else {
            toast(getString(R.string.room_qxztp));
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled pickers are ignored; both request codes are
        // handled identically, reading the picker's selection and uploading it.
        if (resultCode == -1) {
            List<LocalMedia> mResults;// 结果回调
            switch (requestCode) {
                case 188:
                    mResults = PictureSelector.obtainSelectorList(data);
                    upload(mResults);
                    break;

                case 909:
                    mResults = PictureSelector.obtainSelectorList(data);
                    upload(mResults);
                    break;
            }
        }
    }

    private void addListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 and replaces the whole grid.
                page = 1;
                getList(false);
            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; getList undoes the increment on failure
                // so the same page is asked for next time.
                page += 1;
                getList(true);
            }
        });

    }


    private void send(String id) {
        RoomBean mRoomBean = RoomManager.getInstance().getmRoomBean();
        if (mRoomBean != null) {
            // The error callback is empty, so on failure the screen stays open with the selection
            // unchanged.
            PublicApi.getRoomSendImg(mRoomBean.getRoom_id(), id, new ResponseListener() {
                @Override
                public void success(Object object) {
                    finish();
                }

                @Override
                public void error(String error) {
                }
            });
        }
    }

    private void delete(String id) {
        RoomBean mRoomBean = RoomManager.getInstance().getmRoomBean();
        if (mRoomBean != null) {
            PublicApi.getRoomDeleteImgs(mRoomBean.getRoom_id(), id, new ResponseListener() {
                @Override
                public void success(Object object) {
                    // A successful delete reloads the first page, which rebuilds the grid and
                    // clears all ticks.
                    toast(getString(R.string.regieter_chenggong));
                    page = 1;
                    getList(false);
                }

                @Override
                public void error(String error) {
                }
            });
        }
    }

    private void upload(List<LocalMedia> mResults) {
        // ImageUtil reports each uploaded URL through onSuccess, which postImgs registers against
        // the current room; on failure the key it passes is shown as a toast.
        ImageUtil.getInstance().putImages(mResults,
                new ImageUtil.UpImageListener() {
                    @Override
                    public void onFail(String key, String error) {
                        toast(key);
                    }

                    @Override
                    public void onProgress(int last) {
                    }

                    @Override
                    public void onSuccess(String url) {
                        postImgs(url);
                    }
                }, "3");
    }


    private void postImgs(String path) {
        RoomBean mRoomBean = RoomManager.getInstance().getmRoomBean();
        if (mRoomBean != null) {
            PublicApi.postRoomImgs(mRoomBean.getRoom_id(), path, new ResponseListener() {
                @Override
                public void success(Object object) {
                    // Success only shows a toast; the grid is not reloaded here.
                    toast(getString(R.string.room_sccgshtghjkckhfs));
                }

                @Override
                public void error(String error) {
                }
            });
        }
    }

    private void getList(boolean flag) {
        RoomBean mRoomBean = RoomManager.getInstance().getmRoomBean();
        if (mRoomBean != null) {
            // Requests 20 items of the current page; flag true appends to the grid, false replaces
            // it.
            PublicApi.getRoomImgList(mRoomBean.getRoom_id(), page, 20, new ResponseListener() {
                @Override
                public void success(Object object) {
                    // Stops the refresh spinner on every outcome, including load-more calls where
                    // it was not showing.
                    swipeRefreshLayout.setRefreshing(false);
                    // The response is cast to SearchListBean of RoomImgBean; any other type here
                    // throws ClassCastException.
                    List<RoomImgBean> roomImgBeans = ((SearchListBean<RoomImgBean>) object).getList();
                    List<IMultiItem> multiItemList = new ArrayList<>();
                    if (flag) {
                        for (int i = 0; i < roomImgBeans.size(); i++) {
                            multiItemList.add(new PhotoItem(roomImgBeans.get(i), i));
                        }
                        roomImgBeans1.addAll(roomImgBeans);
                        adapter.addData(multiItemList);
                    } else {
                        roomImgBeans1.clear();
                        // Only a fresh load inserts the add tile, so it always sits at position 0;
                        // each PhotoItem index counts within its own page, e.g. the first photo of
                        // page 2 also gets 0.
                        multiItemList.add(new AddItem());
                        for (int i = 0; i < roomImgBeans.size(); i++) {
                            multiItemList.add(new PhotoItem(roomImgBeans.get(i), i));
                        }
                        roomImgBeans1.addAll(roomImgBeans);
                        adapter.setData(multiItemList);
                    }
                    // A page shorter than 20 marks the end: 20 items turn auto load-more on, while
                    // 13 or 0 call loadCompleted.
                    if (roomImgBeans.size() < 20) {
                        adapter.loadCompleted();
                    } else {
                        adapter.openAutoLoadMore(true);
                    }
                }

                @Override
                public void error(String error) {
                    swipeRefreshLayout.setRefreshing(false);
                    // Only a failed load-more rolls back the page counter; a failed fresh load
                    // leaves the grid as it was.
                    if (flag) {
                        page -= 1;
                        adapter.loadCompleted();
                    }
                }
            });
        }
    }

    /**
     * Grid tile that opens the photo source dialog instead of showing an image; its checkbox is
     * hidden so it can never be ticked.
     */
    class AddItem implements IMultiItem {

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView imageView = holder.findImage(R.id.iv_img);
            CheckBox checkBox = (CheckBox) holder.find(R.id.cb);
            imageView.setImageResource(R.drawable.room_album_add);
            checkBox.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPhoto();
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_album;
        }
    }

    /**
     * Grid tile for one album image; it holds the same bean object as roomImgBeans1, which is how
     * a checkbox tap becomes visible to send and delete.
     */
    class PhotoItem implements IMultiItem {
        RoomImgBean roomImgBean;
        int pos;

        public PhotoItem(RoomImgBean roomImgBean, int pos) {
            this.roomImgBean = roomImgBean;
            this.pos = pos;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView imageView = holder.findImage(R.id.iv_img);
            CheckBox checkBox = (CheckBox) holder.find(R.id.cb);
            GlideUtil.getInstance().loadImage(ErBanApp.instance, imageView, roomImgBean.getImage());
            // The checkbox is reset from the bean on every bind because a recycled holder still
            // shows the previous item's state.
            checkBox.setChecked(roomImgBean.isChoose());
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flipping the bean rather than reading the box keeps both in step, since each
                    // click flips the box as well.
                    roomImgBean.setChoose(!roomImgBean.isChoose());
                }
            });
            // Tapping the tile outside the checkbox opens a one-image preview of this photo,
            // starting at index 0.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ImageInfo> mImageInfoList = new ArrayList<>();
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailUrl(roomImgBean.getImage());
                    imageInfo.setOriginUrl(roomImgBean.getImage());
                    mImageInfoList.add(imageInfo);
                    BigImageHelper.openImagePre(RoomAlbumActivity.this, 0, mImageInfoList, false);
                }
            });

        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_album;
        }
    }

    /**
     * The two picker options call onAddPicClick with the same image-only arguments except the
     * boolean second one; the other dialog callbacks are empty.
     */
    public void showPhoto() {
        PhotoDialog photoDialog = new PhotoDialog(false, true, new PhotoDialog.PhotoLister() {
            @Override
            public void onXC() {
                ImageUtil.getInstance().onAddPicClick(RoomAlbumActivity.this, true, SelectMimeType.ofImage(), true, new ArrayList<>(), 9, false);

            }

            @Override
            public void onPSwtx() {

            }

            @Override
            public void onPSv() {

            }

            @Override
            public void onPS() {
                ImageUtil.getInstance().onAddPicClick(RoomAlbumActivity.this, false, SelectMimeType.ofImage(), true, new ArrayList<>(), 9, false);

            }

            @Override
            public void onSC() {

            }
        });
        photoDialog.setPzv(false);
        photoDialog.show(getSupportFragmentManager());
    }
}
