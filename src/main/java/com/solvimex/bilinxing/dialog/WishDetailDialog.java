/*
 * Shows a centered dialog for one wish-wall entry and lets the viewer help fulfil it. At bind time
 * the entry's photo, gift, gender badge and text are filled in, and the wishes already helped are
 * loaded from the app-private file "wish" into wishBeans. Tapping confirm on someone else's wish
 * opens a private chat with its poster. Only the first time for that poster and wish does it also
 * send a message, append the wish to the file and list, and notify the server. The file holds one
 * line of records joined by "&" and is wiped once more than 100 are loaded.
 */
package com.solvimex.bilinxing.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.WishBean;
import com.solvimex.bilinxing.bean.WishWallBean;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;

import io.rong.imlib.model.Conversation;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class WishDetailDialog extends BaseBottomDialog {
    private WishWallBean wishWallBean;
    @BindView(R.id.iv_photo)
    ImageView photoIv;
    @BindView(R.id.iv_sex)
    ImageView sexIv;
    @BindView(R.id.iv_gift)
    ImageView giftIv;
    @BindView(R.id.tv_num)
    TextView numTv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_content)
    TextView contentTv;
    @BindView(R.id.iv_tag)
    ImageView tagIv;
    @BindView(R.id.tv_city)
    TextView cityTv;

    /**
     * In-memory copy of the helped wishes. getWishReadList fills it when the dialog binds,
     * saveWishId adds to it, and the confirm handler reads it to avoid repeat messages.
     */
    List<WishBean> wishBeans = new ArrayList<>();


    public WishDetailDialog(WishWallBean wishWallBean) {
        this.wishWallBean = wishWallBean;
        setGravity(Gravity.CENTER);
    }
    @Override
    public void bindView(View view) {
        dealWithData();
        getWishReadList();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_wish_detail;
    }

    @OnClick({R.id.iv_photo,R.id.iv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                LauncherActivity.goToUserHomeActivity(getContext(), wishWallBean.getUser_id() + "");
                break;
            case R.id.iv_confirm:
                // The poster's int id becomes a string to compare with the signed-in user's id.
                // Tapping your own wish does nothing, and no chat is opened either.
                if ((wishWallBean.getUser_id()+"").equals(UserManager.getInstance().getUserBean().getUser_id())) {
                    return;
                }
                boolean ishelpWish = false;
                for (WishBean wishBean : wishBeans) {
                    // A match needs both the wish id and the poster id: a saved record with uid 42
                    // and wishId 7 blocks only wish 7 of user 42.
                    if (wishWallBean.getWish_id() == wishBean.getWishId() && wishWallBean.getUser_id() == wishBean.getUid()){
                        ishelpWish = true;
                        break;
                    }
                }
                // The message, the saved record and the server call run only on the first help;
                // the conversation below opens every time.
                if (!ishelpWish) {
                    RoogYunIMManager.getInstance().sendTextMess(wishWallBean.getUser_id(), getResources().getString(R.string.help_complete_wish_text, wishWallBean.getTitle()));
                    saveWishId(wishWallBean.getUser_id(), wishWallBean.getWish_id());
                    completeWish();//帮助完成愿望
                }
                //跳转私信聊天
                RoogYunIMManager.getInstance().startConversation(getContext(), Conversation.ConversationType.PRIVATE, wishWallBean.getUser_id()+"", wishWallBean.getNickname(), getFragmentManager());
                break;
        }
    }

    private void saveWishId(int uid, int wishId) {
        FileOutputStream fos = null;
        BufferedWriter writer = null;
        try {
            // MODE_APPEND writes at the end of the file and no line break is ever written, so all
            // records stay on the single line that getWishReadList reads.
            fos = ErBanApp.instance.getApplicationContext().openFileOutput("wish",
                    Context.MODE_APPEND);
            writer = new BufferedWriter(new OutputStreamWriter(fos));
            WishBean wishBean = new WishBean();
            wishBean.setUid(uid);
            wishBean.setWishId(wishId);
            writer.write(wishBean.toString() + "&");
            wishBeans.add(wishBean);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    // Closing the writer flushes the buffered record and also closes fos beneath
                    // it.
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void getWishReadList() {
        FileInputStream in = null;
        BufferedReader reader = null;
        try {
            in = ErBanApp.instance.getApplicationContext().openFileInput("wish");
            reader = new BufferedReader(new InputStreamReader(in));
            // Only the first line is read, and it holds every record, because saveWishId never
            // writes a line break.
            String name = reader.readLine();
            String[] wishStr = name.split("&");
            Gson gson = new Gson();
            for (String str : wishStr) {
                WishBean wishBean = gson.fromJson(str, WishBean.class);
                wishBeans.add(wishBean);
            }

            // Past 100 records the file is deleted and the list is cleared, including the records
            // just loaded, so earlier wishes stop blocking a repeat help.
            if (wishBeans.size() > 100) {
                //超过100就清理一下
                delete();

            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void delete() {
        ErBanApp.instance.getApplicationContext().deleteFile("wish");
        wishBeans.clear();
    }

    private void dealWithData() {
        // Only the first image is shown, cast to String. With no images the photo keeps its layout
        // default.
        if (wishWallBean.getImages().size() > 0) {
            GlideUtil.getInstance().loadCircleImage(ErBanApp.instance.getApplicationContext(), photoIv, (String) wishWallBean.getImages().get(0));
        }
        // The gift icon, count and tag appear only for a positive count; for example, 3 gifts
        // shows "x3". Otherwise they keep the visibility set in the layout.
        if (wishWallBean.getGift_num() > 0){
            giftIv.setVisibility(View.VISIBLE);
            numTv.setVisibility(View.VISIBLE);
            tagIv.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadCircleImage(ErBanApp.instance.getApplicationContext(), giftIv, wishWallBean.getGift_image());
            numTv.setText("x" + wishWallBean.getGift_num());
        }

        Drawable drawable;
        // Gender values above 1 pick mess_nv with shape_ff8adf_7. Values of 0, 1 or lower pick
        // mess_nan with shape_2ea2ff_7.
        if (wishWallBean.getGender() > 1) {
            drawable = getResources().getDrawable(R.drawable.mess_nv);
        } else {
            drawable = getResources().getDrawable(R.drawable.mess_nan);
        }

        sexIv.setImageDrawable(drawable);
        sexIv.setBackgroundResource(wishWallBean.getGender() > 1 ? R.drawable.shape_ff8adf_7 : R.drawable.shape_2ea2ff_7);
        titleTv.setText(wishWallBean.getTitle());
        contentTv.setText(wishWallBean.getContent());
        nameTv.setText(wishWallBean.getNickname());
        cityTv.setText(wishWallBean.getPosition_name());
    }

    private void completeWish() {
        // Both callbacks are empty, so the server's answer or error has no effect on the dialog or
        // on the saved record.
        PublicApi.getWishPush(wishWallBean.getWish_id(), new ResponseListener() {
            @Override
            public void success(Object o) {

            }

            @Override
            public void error(String errorMsg) {

            }
        });
    }
}
