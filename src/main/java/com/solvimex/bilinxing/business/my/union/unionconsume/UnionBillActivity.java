/*
 * Shows a guild's bill totals for a chosen time range: five summary tiles in a three-column grid
 * above a list of per-room rows. initView reads the guild id, fills the tiles with "0", sets the
 * range to the last seven days and loads at once. The two pickers only change the Date fields and
 * labels. The confirm button reloads through getData, which checks the span and sends second
 * timestamps to PublicApi.getGuildBill. A success replaces tiles and rooms and keeps a download
 * token, and tapping a room opens RoomBillDetailActivity with that room, the label times and the
 * token.
 */
package com.solvimex.bilinxing.business.my.union.unionconsume;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.GuildBillBean;
import com.solvimex.bilinxing.business.my.union.bean.UnionBillPackageBean;
import com.solvimex.bilinxing.business.my.union.item.BillStreamItem;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UnionBillActivity extends MyActivity {

  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.vStartTime) View vStartTime;
  @BindView(R.id.tvStartTime) TextView tvStartTime;
  @BindView(R.id.vEndTime) View vEndTime;
  @BindView(R.id.tvEndTime) TextView tvEndTime;
  @BindView(R.id.tv_confirm) TextView tv_confirm;
  @BindView(R.id.rvBillContent) RecyclerView rvBillContent;
  private SwiRcyAdapter swiRcyAdapter;
  private Date startDate;
  private Date endDate;
  private String union_id;

  @Override
  protected void initView() {
    // The intent must carry a "bundle" extra, or bundle is null and the next line throws; a
    // missing "unionid" key leaves union_id null for the request.
    Bundle bundle = getIntent().getBundleExtra("bundle");
    union_id = bundle.getString("unionid");
    // Must run before setTime, because setTime calls getData, whose success callback clears mData
    // and fills adapter; both are created here.
    initRecyclerView();
    // The room list has its own adapter, separate from the tile adapter built in initRecyclerView.
    swiRcyAdapter = new SwiRcyAdapter();
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(swiRcyAdapter);
    setTime();
    addListener();
  }

  /**
   * The end is now and the start is exactly seven days earlier. The labels drop seconds, so with
   * now at 14:35:40 both show 14:35, a week apart. Seven days is under the 30-day limit, so the
   * first load passes the span check.
   */
  private void setTime() {
    Calendar calendar = Calendar.getInstance();
    endDate = calendar.getTime();
    calendar.add(Calendar.DATE,-7);
    startDate = calendar.getTime();
    // The pickers use the same pattern, so both labels always hold one format that getData reads
    // back with TimeUtil.dateToStampMinute.
    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    tvStartTime.setText(timeFormat.format(startDate));
    tvEndTime.setText(timeFormat.format(endDate));
    getData();
  }

  /**
   * Picking a time only updates a field and its label; nothing reloads until the confirm button is
   * pressed.
   */
  private void addListener() {
    vStartTime.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        addTimePicker(new CompleteListener() {
          @Override
          public void complete(Object t) {
            Date date=(Date) t;
            // No order check happens here; an end before the start is caught only when getData
            // runs.
            startDate = date;
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            tvStartTime.setText(timeFormat.format(date));
          }
        });
      }
    });
    vEndTime.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        addTimePicker(new CompleteListener() {
          @Override
          public void complete(Object t) {
            Date date=(Date) t;
            endDate = date;
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            tvEndTime.setText(timeFormat.format(date));
          }
        });
      }
    });
    tv_confirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getData();
      }
    });
  }

  /**
   * The picker opens on the current time, not on the field's value, and allows only the last 30
   * days up to the moment it opens. The type flags show year, month, day, hour and minute with no
   * seconds, and touches outside the dialog don't close it.
   */
  private void addTimePicker(CompleteListener completeListener) {
    Calendar selectedDate = Calendar.getInstance();
    // This local Calendar shadows the startDate field and only sets the picker's lower bound; the
    // field is unchanged.
    Calendar startDate = Calendar.getInstance();
    startDate.add(Calendar.DATE,-30);
    new TimePickerBuilder(this, new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        completeListener.complete(date);
      }
    }).setSubmitText(getResources().getString(R.string.logon_button_qd))
            .setCancelText(getResources().getString(R.string.logon_actionbar_qx))
            .setSubCalSize(15)
            .setTitleSize(20)
            .setDate(selectedDate)
            .setRangDate(startDate, selectedDate)
            .setType(new boolean[]{true, true, true, true, true, false})
            .setSubmitColor(getResources().getColor(R.color.main_black))
            .setCancelColor(getResources().getColor(R.color.color_5E626E))
            .setBgColor(getResources().getColor(R.color.color_f0))
            .setContentTextSize(16)
            .isCenterLabel(false)
            .setOutSideCancelable(false).build().show();
  }

  private void getData() {
    // queries may span at most 30 days
    long threshold=30 * 24 * 60 * 60 * 1000L;
    // The span is checked on the Date fields, which keep seconds, while the request uses the
    // minute labels. 30*24*60*60 is 2,592,000 as an int, and the 1000L factor makes the product
    // the long 2,592,000,000 ms, which is too large for an int. An end label before the start
    // label is rejected with the same message.
    if (endDate.getTime()-startDate.getTime()>threshold || TimeUtil.dateToStampMinute(tvEndTime.getText().toString())<TimeUtil.dateToStampMinute(tvStartTime.getText().toString())){
      toast(getResources().getString(R.string.common_union_jncxzjliushui));
      return;
    }
    // The labels are turned into stamps and divided by 1000 for the request; a stamp of 90,000
    // becomes 90.
    long startTime = TimeUtil.dateToStampMinute(tvStartTime.getText().toString()) / 1000;
    long endTime1 =TimeUtil.dateToStampMinute(tvEndTime.getText().toString());
    long endTime = endTime1 / 1000;
    PublicApi.getGuildBill(
            union_id,
            startTime,
            endTime, new ResponseListener() {
              @Override
              public void success(Object data) {
                GuildBillBean guildBillBean = (GuildBillBean) data;
                // Rows appear only after a success, so a room tap always sends a token from a
                // finished load.
                token = guildBillBean.getDown_token();
                // The five tiles are rebuilt in the same order as in initRecyclerView, so each
                // grid position keeps its label and gets its new value.
                mData.clear();
                mData.add(new UnionBillPackageBean(guildBillBean.getTotal_val(),getResources().getString(R.string.common_union_gonghuizongliushui)));
                mData.add(new UnionBillPackageBean(guildBillBean.getProfit_val(),getResources().getString(R.string.common_union_gonghuizongchoucheng)));
                mData.add(new UnionBillPackageBean(guildBillBean.getGift_val(),getResources().getString(R.string.common_union_zuanshiliushui)));
                mData.add(new UnionBillPackageBean(guildBillBean.getGift_bag_val(),getResources().getString(R.string.common_union_beibaoliushui)));
                mData.add(new UnionBillPackageBean(guildBillBean.getRed_val(),getResources().getString(R.string.common_union_hongbaoliushui)));
                List<IMultiItem> streamItems=new ArrayList<>();
                for (int i = 0; i < mData.size(); i++) {
                  streamItems.add(new BillStreamItem(mData.get(i)));
                }
                adapter.setData(streamItems);
                List<IMultiItem> roomItems=new ArrayList<>();
                // Each response rebuilds the whole room list; rows from the earlier range are
                // replaced, not merged.
                for (GuildBillBean.GuildRoomBillBean guildRoomBillBean : guildBillBean.getRooms()) {
                  roomItems.add(new RoomItem(guildRoomBillBean));
                }
                swiRcyAdapter.setData(roomItems);
              }

              // Failures show the message; the tiles and rooms from the previous load stay on
              // screen.
              @Override
              public void error(String msg) {
                toast(msg);
              }
            });
  }

  /**
   * An inner class, so its click handler reads the activity's labels and token at tap time rather
   * than when the row was built.
   */
  class RoomItem implements IMultiItem{
    GuildBillBean.GuildRoomBillBean guildRoomBillBean;

    public RoomItem(GuildBillBean.GuildRoomBillBean guildRoomBillBean) {
      this.guildRoomBillBean = guildRoomBillBean;
    }

    @Override
    public int getLayoutRes() {
      return R.layout.item_guild_bill_room;
    }

    @Override
    public int getSpanSize() {
      return 0;
    }

    @Override
    public void convert(BaseViewHolder holder) {
      CardView itemRoot = (CardView) holder.find(R.id.itemRoot);
      // Position 0 gets 10dp on the top and sides and 5dp below; other rows get back the layout's
      // own margins.
      RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemRoot.getLayoutParams();
      // The layout's own margins are saved on the view the first time it is bound. Rows are
      // recycled, so a view that once sat at position 0 would otherwise keep the 10dp margins when
      // it shows another row.
      if (itemRoot.getTag(R.id.itemRoot)==null){
        itemRoot.setTag(R.id.itemRoot, new int[]{layoutParams.leftMargin,layoutParams.topMargin,layoutParams.rightMargin,layoutParams.bottomMargin});
      }
      int[] margins = (int[]) itemRoot.getTag(R.id.itemRoot);
      if (holder.getAbsoluteAdapterPosition()==0){
        layoutParams.setMargins(DensityUtil.dip2px(itemRoot.getContext(),10),DensityUtil.dip2px(itemRoot.getContext(),10),DensityUtil.dip2px(itemRoot.getContext(),10),DensityUtil.dip2px(itemRoot.getContext(),5));
      } else {
        layoutParams.setMargins(margins[0],margins[1],margins[2],margins[3]);
      }
      itemRoot.setLayoutParams(layoutParams);
      // Corner radius comes from the qb_px_12 dimension.
      GlideUtil.getInstance().loadCornerImage(ErBanApp.instance,holder.findImage(R.id.iv_head), guildRoomBillBean.getImage(), holder.findImage(R.id.iv_head).getContext().getResources().getDimensionPixelOffset(R.dimen.qb_px_12));
      holder.findText(R.id.tv_name).setText(guildRoomBillBean.getName());
      holder.findText(R.id.tv_id).setText(getString(R.string.id_, guildRoomBillBean.getRoom_uid()));
      holder.findText(R.id.tv_num).setText(guildRoomBillBean.getTotal_val());
      // The listener is set on every bind, so a recycled row always opens the room it currently
      // shows.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Bundle bundle = new Bundle();
          bundle.putSerializable("GuildRoomBillBean",guildRoomBillBean);
          // These stamps go to the detail screen without the division by 1000 used for the
          // request. They come from the labels at tap time, which the pickers may have changed
          // since the last confirm.
          long start = TimeUtil.dateToStampMinute(tvStartTime.getText().toString());
          long end = TimeUtil.dateToStampMinute(tvEndTime.getText().toString());
          bundle.putLong("start",start);
          bundle.putLong("end",end);
          bundle.putString("down_token",token);
          LauncherActivity.startActivity(UnionBillActivity.this,RoomBillDetailActivity.class,bundle);
        }
      });
    }
  }

  /**
   * mData holds the five tiles in fixed order, adapter drives the tile grid, and token is the
   * download token from the last successful load.
   */
  private List<UnionBillPackageBean> mData;
  private SwiRcyAdapter adapter;
  private String token;
  private void initRecyclerView(){
    mData = new ArrayList<>();
    adapter = new SwiRcyAdapter();
    // Three columns lay the five tiles out as a row of three and a row of two.
    rvBillContent.setLayoutManager(new GridLayoutManager(getContext(), 3));
    rvBillContent.setAdapter(adapter);
    // Zero placeholders let the grid show its labels before the first response arrives.
    mData.add(new UnionBillPackageBean("0",getResources().getString(R.string.common_union_gonghuizongliushui)));
    mData.add(new UnionBillPackageBean("0",getResources().getString(R.string.common_union_gonghuizongchoucheng)));
    mData.add(new UnionBillPackageBean("0",getResources().getString(R.string.common_union_zuanshiliushui)));
    mData.add(new UnionBillPackageBean("0",getResources().getString(R.string.common_union_beibaoliushui)));
    mData.add(new UnionBillPackageBean("0",getResources().getString(R.string.common_union_hongbaoliushui)));
    List<IMultiItem> list=new ArrayList<>();
    for (int i = 0; i < mData.size(); i++) {
      list.add(new BillStreamItem(mData.get(i)));
    }
    adapter.setData(list);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_union_bill;
  }

  @Override
  protected void initData() {}

  @Override
  protected int getTitleBarId() {
    return R.id.titleBar;
  }

  @Override
  protected void mainEven(MessageBean messageBean) {

  }

  @Override
  protected void backgroundEven(MessageBean messageBean) {

  }
}
