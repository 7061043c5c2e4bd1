/*
 * Shows a dialog for one union, chosen by the union_id string given to the constructor. bindView
 * attaches a horizontal list, then calls PublicApi.getUnionShowUnionInfo for that id; the success
 * callback stores the UninInfoBean in bean and fills the portrait, name, id, member count, room
 * list, level badge and button text from it. bean stays null until that callback runs, so
 * onViewClicked ignores button taps that come before the data. Each room becomes a GongHuiBeanItem
 * that fills one row and opens that room's voice chat screen on tap. A failed request leaves the
 * views as the layout defines them.
 */
package com.solvimex.bilinxing.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.api.Api;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.UninInfoBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 公会信息弹窗
 */
public class GonghuiInfoDialog extends BaseBottomDialog {

  @BindView(R.id.iv_us)
  ImageView ivUs;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.iv_liangbiao)
  ImageView ivLiangbiao;
  @BindView(R.id.tv_id)
  TextView tvId;
  @BindView(R.id.tv_pe_num)
  TextView tvPeNum;
  @BindView(R.id.rcv)
  RecyclerView rcv;
  @BindView(R.id.tv_sqjr)
  TextView tvSqjr;

  @BindView(R.id.iv_leve)
  ImageView ivLeve;
  @BindView(R.id.iv_gt)
  ImageView iv_gt;
  @BindView(R.id.rl_leve)
  RelativeLayout rlLeve;
  /**
   * Sent unchanged as the request key; package-visible.
   */
  String union_id;
  /**
   * Null until the request succeeds; onViewClicked checks it before building the link.
   */
  private UninInfoBean bean;
  private SwiRcyAdapter adapter;

  public GonghuiInfoDialog(String union_id) {
    this.union_id = union_id;
    setGravity(Gravity.CENTER);
  }

  @Override
  public int getLayoutRes() {
    return R.layout.dia_gonghui_info;
  }

  @Override
  public void bindView(View v) {

    // The adapter is attached before the request starts so the success callback only has to call
    // setData.
    adapter = new SwiRcyAdapter();
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    rcv.setLayoutManager(linearLayoutManager);
    rcv.setAdapter(adapter);
    PublicApi.getUnionShowUnionInfo(union_id, new ResponseListener() {
      @Override
      public void success(Object data) {
        bean = (UninInfoBean) data;
        GlideUtil.getInstance().loadImage(getContext(), ivUs, bean.getUnion_info().getPortrait());
        tvName.setText(bean.getUnion_info().getName());
        // Only a liang value of exactly 1 shows the icon; any other value hides it.
        if (bean.getUnion_info().getLiang() == 1) {
          ivLiangbiao.setVisibility(View.VISIBLE);
        } else {
          ivLiangbiao.setVisibility(View.GONE);
        }
        tvId.setText("ID: " + bean.getUnion_info().getUuid());
        // The member count is turned into a String before it is formatted into R.string.renshu.
        tvPeNum.setText(String.format(getString(R.string.renshu), bean.getUser_count() + ""));

        List<IMultiItem> list = new ArrayList<>();
        // Rooms are wrapped in the order the server sent them; an empty room_list gives an empty
        // list.
        for (int i = 0; i < bean.getRoom_list().size(); i++) {
          list.add(new GongHuiBeanItem(bean.getRoom_list().get(i)));
        }
        adapter.setData(list);

        // The badge and the button text are set before the animation on rlLeve and iv_gt starts.
        getLeve(bean.getLevel());
        changge();

        AniUtil.showShanGuang(rlLeve, iv_gt);

      }

      @Override
      public void error(String msg) {

      }
    });

  }

  /**
   * Maps level "1" to "15" to the matching gh_leve drawable, so "7" shows gh_leve_7; any other
   * string, such as "0" or "16", falls to default and leaves the image unchanged, and a null level
   * makes the switch throw NullPointerException.
   */
  private void getLeve(String level) {
    switch (level) {
      case "1":
        ivLeve.setImageResource(R.drawable.gh_leve_1);
        break;
      case "2":
        ivLeve.setImageResource(R.drawable.gh_leve_2);
        break;
      case "3":
        ivLeve.setImageResource(R.drawable.gh_leve_3);
        break;
      case "4":
        ivLeve.setImageResource(R.drawable.gh_leve_4);
        break;
      case "5":
        ivLeve.setImageResource(R.drawable.gh_leve_5);
        break;
      case "6":
        ivLeve.setImageResource(R.drawable.gh_leve_6);
        break;
      case "7":
        ivLeve.setImageResource(R.drawable.gh_leve_7);
        break;
      case "8":
        ivLeve.setImageResource(R.drawable.gh_leve_8);
        break;
      case "9":
        ivLeve.setImageResource(R.drawable.gh_leve_9);
        break;
      case "10":
        ivLeve.setImageResource(R.drawable.gh_leve_10);
        break;
      case "11":
        ivLeve.setImageResource(R.drawable.gh_leve_11);
        break;
      case "12":
        ivLeve.setImageResource(R.drawable.gh_leve_12);
        break;
      case "13":
        ivLeve.setImageResource(R.drawable.gh_leve_13);
        break;
      case "14":
        ivLeve.setImageResource(R.drawable.gh_leve_14);
        break;
      case "15":
        ivLeve.setImageResource(R.drawable.gh_leve_15);
        break;
      default:
    }
  }

  /**
   * Always sets the same string, whatever the loaded data holds.
   */
  private void changge() {
    tvSqjr.setText(getString(R.string.chakangonghui));
  }

  /**
   * iv_us is routed here too, but the switch has no case for it, so tapping it does nothing.
   */
  @OnClick({R.id.iv_us, R.id.tv_sqjr})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_sqjr:
        if (bean == null) {
          return;
        }
        // The link drops the last character of Api.BaseUrl, then appends union_url, the union id
        // and type=app; with a base ending in "/", a union_url of "/u" and an id of 7, the result
        // ends in "/u?union_id=7&type=app" with no doubled slash.
        LauncherActivity.goToGonghuiActivity(Api.BaseUrl.substring(0, Api.BaseUrl.length() - 1) + bean.getUnion_url() + "?union_id=" + bean.getUnion_info().getId() + "&type=app", getContext());
        break;
    }
  }


  /**
   * Declared as an inner class rather than a static one so convert can call the dialog's
   * getContext and getString.
   */
  public class GongHuiBeanItem implements IMultiItem {
    private RoomBean roomBean;

    public GongHuiBeanItem(RoomBean roomBean) {
      this.roomBean = roomBean;
    }

    @Override
    public int getLayoutRes() {
      return R.layout.item_gonghui_info;
    }

    @Override
    public int getSpanSize() {
      return 0;
    }

    @Override
    public void convert(BaseViewHolder holder) {
      GlideUtil.getInstance().loadImage(getContext(), holder.findImage(R.id.iv), roomBean.getImage());
      holder.setText(R.id.tv_name, roomBean.getName());
      holder.setText(R.id.tv_id, String.format(getString(R.string.fangjianid_), roomBean.getRoom_uid()));
      // isOpened chooses which of two status strings the row shows.
      if (roomBean.isOpened()) {
        holder.findText(R.id.tv_zbz).setText(R.string.zhibozhong);
      } else {
        holder.findText(R.id.tv_zbz).setText(R.string.me_room_tag_xxz);
      }
      // A new listener is set on every convert, replacing the old one on a recycled holder, so a
      // reused row opens the room it currently shows.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Passes the room id and image, with null as the last argument.
          LauncherActivity.goToVoiceChatActivity(getContext(), roomBean.getRoom_id(), roomBean.getImage(), null);
        }
      });
    }
  }
}
