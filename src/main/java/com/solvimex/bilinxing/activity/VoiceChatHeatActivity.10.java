package com.solvimex.bilinxing.activity;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingImgPackageBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingPackageBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.DaojishiCell;
import com.solvimex.bilinxing.business.room.cell.FollowEnterRoomCell;
import com.solvimex.bilinxing.business.room.items.FullServerScreenItem;
import com.solvimex.bilinxing.business.room.items.RoomImChatImageItem;
import com.solvimex.bilinxing.business.room.items.RoomImSysItem;
import com.solvimex.bilinxing.business.room.items.RoomTextItem;
import com.solvimex.bilinxing.business.room.items.VipInItem;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.ChatUserHeadHeatItemView;
import com.solvimex.bilinxing.widget.PowerCardView;
import com.solvimex.bilinxing.widget.RoomGiftGivingView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 直播间界面
 */
public class VoiceChatHeatActivity extends MyActivity implements RoomManagerListener {
	@Override
	public void fightTreasureSuccess(RoomImMessageBean bean) {
		String message = getString(R.string.fight_treasure_8) + "<font color=#13E0A6 >" + htmlText(bean.getUser_name()) + "</font>" + getString(R.string.fight_treasure_6) + "<font color=#E0FF5A >" + htmlText(bean.getGift_name()) + "</font>";
		ArrayList messages = RoomManager.getInstance().addMess(new RoomTextItem(message));
		messa_adapter.setData(messages);
		kongzhiChatRec();
	}


	@Override
	public void roomFullFloatScreen(RoomImMessageBean bean) {
		if(bean!=null){
			boolean isshowFull=(boolean) SharedPreferenceUtil.get(ErBanApp.instance,"isshow_full_server_public_screen",true);
			if(bean.isIs_show_room()&&isshowFull){
				ArrayList messages = RoomManager.getInstance().addMess(new FullServerScreenItem(bean));
				messa_adapter.setData(messages);
				kongzhiChatRec();
			}
		}
	}

	@Override
	public void roomAdChange(RoomImMessageBean bean) {
		if (bean.getType().equals("3")) {
			bannerList.clear();
			for (BannerBean banner : bean.getAd_content()) {
				if (Integer.parseInt(UserManager.getInstance().getUserBean().getWealth_balance()) >= banner.getWealth_value()) {
					bannerList.add(banner);
				}
			}
			dealWithEgg(bannerList);
		}
	}

	@Override
	public void roomAdNoticeNum(RoomImMessageBean bean) {
		if (bean != null) {
			bottomRightCell.refreshBannerLuckyNum(bean.getId(), bean.getNotice_num());
		}
	}

	@Override
	public void roomGameRecord(RoomImMessageBean bean) {
		String msg = "<font color=#13E0A6 >" + htmlText(bean.getName()) + "</font> "
				+ bean.getText_before()
				+ "<font color=#E0FF5A >" + bean.getDistance() + "</font>" +
				bean.getText_after();
		ArrayList messages = RoomManager.getInstance().addMess(new RoomTextItem(msg));
		messa_adapter.setData(messages);
		kongzhiChatRec();

	}

	@Override
	public void roomRecieveImg(RoomImMessageBean bean) {
		ArrayList messages = RoomManager.getInstance().addMess(new RoomImChatImageItem(bean, completeListener));
		messa_adapter.setData(messages);
		kongzhiChatRec();
	}

	@Override
	public void clearScreen(RoomImMessageBean bean) {
		RoomManager.getInstance().mChatMessgs.clear();

		ArrayList messages = RoomManager.getInstance().addMess(new RoomTextItem(getString(R.string.have_clear_screen)));
		messa_adapter.setData(messages);
		kongzhiChatRec();
	}

	ArrayList<RoomImMessageBean> mHeartMess = new ArrayList<>();


	@Override
	public void musicCallBack(RoomImMessageBean bean) {
		if (!UserManager.user_id.equals(bean.getUser_id()) && ErBanApp.instance.isPlaingSong) {
			RoomManager.getInstance().playBackgroundMusic(0);
		}
	}

	private CompleteListener completeListener;

	@Override
	public void bulletChatCallBack(RoomImMessageBean bean) {
		if (bean == null) {
			return;
		}
		AniUtil.bulletChatForRoom(VoiceChatHeatActivity.this, bean, mContentView);
	}

	@Override
	public void usePrivilegeCardCallBack(RoomImMessageBean bean) {
		if (RoomManager.getInstance().isPlayAni) {
			PowerCardView view = new PowerCardView(getContext());
			mContentView.addView(view);
			view.startAni(bean, true, new AniUtil.OnAniUtilLister() {
				@Override
				public void onAniEnd() {
					mContentView.removeView(view);
				}
			});
		}
		String msg = Utlis.isEmp(bean.getTcolor()) ? "<font color=#F97AA0 >" + htmlText(bean.getUser_name()) + getString(R.string.room_syyz) + htmlText(bean.getPower_card_name()) + "</font>" : "<font color=#" + htmlText(bean.getTcolor()) + " >" + htmlText(bean.getUser_name()) + getString(R.string.room_syyz) + htmlText(bean.getPower_card_name()) + "</font>";
		ArrayList messages = RoomManager.getInstance().addMess(new RoomTextItem(msg));
		messa_adapter.setData(messages);
		kongzhiChatRec();

	}

	private BottomRightCell bottomRightCell;

	private static String htmlText(String text) {
		return text == null ? null : TextUtils.htmlEncode(text);
	}

	@Override
	public void roomVipIn(RoomImMessageBean bean) {
		ArrayList messages = RoomManager.getInstance().addMess(new VipInItem(bean));
		messa_adapter.setData(messages);
		kongzhiChatRec();
	}

	@Override
	public void roomHostOpenDaojishi(RoomImMessageBean bean) {
		if (bean != null && cellDaojishi != null) {
			if (!TextUtils.isEmpty(bean.getMin_time_second()) && !"0".equals(bean.getMin_time_second())) {
				cellDaojishi.startDaojishi(bean.getStarted_time(), bean.getMin_time_second());
			} else {
				cellDaojishi.cancelTime();
			}
			if (!TextUtils.isEmpty(bean.getMsg())) {
				RoomImMessageBean msgBean = new RoomImMessageBean();
				msgBean.setT(bean.getMsg());
				ArrayList messages = RoomManager.getInstance().addMess(new RoomImSysItem(msgBean, completeListener));
				messa_adapter.setData(messages);
				kongzhiChatRec();
			}
		} else if (cellDaojishi != null) {
			cellDaojishi.cancelTime();
		}
	}

	/**
	 * 关注用户进入直播间
	 */
	private void followEnterRoomLocation(RoomImMessageBean im_message_bean) {
		List<GiftGivingImgPackageBean> giftGivingImgList = new ArrayList<>();
		String uid = im_message_bean.getTarget_user_id();
		RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
		if (roomHostInfoBean != null) {
			UserBean zcInfo = roomHostInfoBean.getUser();
			if (zcInfo != null) {
				if (uid.equals(zcInfo.getUser_id())) {
					GiftGivingImgPackageBean bean = new GiftGivingImgPackageBean();
					bean.setType("1");
					bean.setUserHeadImageView(ivZc);
					giftGivingImgList.add(bean);
				}
			}
		}
		for (int i = 0; i < userHeadItemViews.size(); i++) {
			ChatUserHeadHeatItemView cell = userHeadItemViews.get(i);
			RoomHostInfoBean ptBean = cell.HostInfoBeans;
			if (ptBean != null) {
				UserBean ptInfo = ptBean.getUser();
				if (ptInfo != null) {
					if (uid.equals(ptInfo.getUser_id())) {
						GiftGivingImgPackageBean bean = new GiftGivingImgPackageBean();
						bean.setType("2");
						bean.setUserHeadImageView(cell.headImageView);
						giftGivingImgList.add(bean);
					}
				}
			}
		}
		if (giftGivingImgList.size() > 0) {
			for (int i = 0; i < giftGivingImgList.size(); i++) {
				String type = giftGivingImgList.get(i).getType();
				ImageView userHeadImZc = giftGivingImgList.get(i).getUserHeadImageView().getUser_imag();
				int[] location = new int[2];
				userHeadImZc.getLocationOnScreen(location);
				int width = location[0];
				int height = location[1];
				FollowEnterRoomCell cell = new FollowEnterRoomCell(this);
				if (type.equals("1")) {
					cell.setX(width);
					cell.setY(height - DensityUtil.dip2px(cell.getContext(), 58));
				} else {
					cell.setX(width);
					cell.setY(height - DensityUtil.dip2px(cell.getContext(), 58));
				}
				cell.setFollowEnterRoomCellListener(new FollowEnterRoomCell.FollowEnterRoomCellListener() {
					@Override
					public void callback() {
						if (fl != null) {
							fl.removeView(cell);
						}
					}

				});
				if (fl != null) {
					fl.addView(cell);
				}

			}
		}
	}

	private void dealWithGiftList(RoomImMessageBean bean) {
		ArrayList<RoomImMessageBean.TuBean> tuBeans = new ArrayList<>(bean.getTu());
		for (RoomImMessageBean.TuBean tu : tuBeans) {
			RoomImMessageBean clone = bean.clone();
			List<RoomImMessageBean.TuBean> single_tu = new ArrayList<>();
			single_tu.add(tu);
			clone.setTu(single_tu);
			clone.setUid(bean.getFid());
			clone.setBt(bean.getFbt());
			clone.setSex(bean.getFsex());
			if (bean.getK().equals("20006")) {
				clone.setGid(tu.getGid());
				clone.setGc(tu.getGc());
				if (RoomManager.getInstance().isPlayAni) {
					showPlayAni(clone);
				}
			}
			mHeartMess.add(clone);
			if (!bean.getK().equals("20006")) {
				if ("20004".equals(bean.getK())) {
					if (!Objects.equals(bean.getIs_box(), "1")) {
						showMesGift(clone);
					}
				} else {
					showMesGift(clone);
				}
			} else {
				showMesTreasure(clone);
			}
		}
		goGift(true, bean);
	}

	private void goGift(boolean isFirst, RoomImMessageBean bean) {
		if (mHeartMess.size() == 0) {
			return;
		}
		final RoomImMessageBean removeMess = mHeartMess.remove(0);
		if (Integer.valueOf(removeMess.getAt()) >= 3) {
			add1314GiftAni(removeMess);
		} else {
			Message msg = new Message();
			msg.what = 10001;
			msg.obj = removeMess;
			if (mHandler == null) {
				return;
			}
			mHandler.sendMessage(msg);
			if (isFirst && bean != null && !Utlis.isEmp(bean.getK())) {
				//若是第一次,将这条展示到动画界面,若不是,不展示
				if (!bean.getK().equals("20006")) {
					giftGivingFix(bean);
				}
			}
		}
		if (mHeartMess.size() > 0) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					goGift(false, bean);
				}
			}, 500);
		}
	}

	private void giftGivingFix(RoomImMessageBean bean) {
		GiftGivingPackageBean packageBean = new GiftGivingPackageBean();
		boolean isCoincide = false;
		String giveUid = bean.getFid();
		RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
		if (roomBean != null) {
			UserBean zcInfo = roomBean.getHost();
			if (zcInfo != null) {
				isCoincide = giveUid.equals(zcInfo.getUser_id());
				if (isCoincide) {
					packageBean.setType("4");
					RoomHostInfoBean sendBean = new RoomHostInfoBean();
					sendBean.setUser(zcInfo);
					packageBean.setSendBean(sendBean);
					packageBean.setReceiveList(bean.getTu());
				}
			}
		}
		RoomHostInfoBean tempZhuchiInfo = RoomManager.getInstance().getRoomHostInfoBean();
		if (tempZhuchiInfo != null) {
			UserBean zcInfo = tempZhuchiInfo.getUser();
			if (zcInfo != null) {
				isCoincide = giveUid.equals(zcInfo.getUser_id());
				if (isCoincide) {
					packageBean.setType("1");
					packageBean.setSendBean(tempZhuchiInfo);
					packageBean.setReceiveList(bean.getTu());
				}
			}
		}
		List<RoomHostInfoBean> ptTemps = RoomManager.getInstance().getPtMinfos();
		if (null != ptTemps && ptTemps.size() > 0) {
			for (int i = 0; i < ptTemps.size(); i++) {
				RoomHostInfoBean ptBean = ptTemps.get(i);
				if (ptBean != null) {
					UserBean ptInfo = ptBean.getUser();
					if (ptInfo != null) {
						isCoincide = giveUid.equals(ptInfo.getUser_id());
						if (isCoincide) {
							packageBean.setType("2");
							packageBean.setSendBean(ptBean);
							packageBean.setReceiveList(bean.getTu());
						}
					}
				}
			}
		}
		if (Utlis.isEmp(packageBean.getType())) {
			packageBean.setType("3");
			RoomHostInfoBean tempHost = new RoomHostInfoBean();
			UserBean tempBean = new UserBean();
			tempBean.setUser_id(giveUid);
			tempHost.setUser(tempBean);
			packageBean.setSendBean(tempHost);
			packageBean.setReceiveList(bean.getTu());
		}
		List<RoomImMessageBean.TuBean> tuBeans = packageBean.getReceiveList();
		List<GiftGivingImgPackageBean> packageBeans = new ArrayList<>();
		List<String> tempIds = new ArrayList<>();
		RoomBean roomTemp = RoomManager.getInstance().getmRoomBean();
		RoomHostInfoBean tempZc = RoomManager.getInstance().getRoomHostInfoBean();
		if (roomTemp != null) {
			UserBean tempZhuchi = roomTemp.getHost();
			if (tempZhuchi != null) {
				for (int i = 0; i < tuBeans.size(); i++) {
					RoomImMessageBean.TuBean recieveOne = tuBeans.get(i);
					if (recieveOne.getId().equals(tempZhuchi.getUser_id())) {
						for (int j = 0; j < userHeadItemViews.size(); j++) {
							ChatUserHeadHeatItemView cell = userHeadItemViews.get(j);
							RoomHostInfoBean ptBean = cell.HostInfoBeans;
							if (ptBean.getUser()!=null) {
								tempIds.add(ptBean.getUser().getUser_id());
							}
						}
						boolean isRave = tempIds.contains(tempZhuchi.getUser_id());
						if (tempZc.getUser()==null) {
							if (!isRave) {
								GiftGivingImgPackageBean onePackage = new GiftGivingImgPackageBean();
								onePackage.setType("4");
								UserHeadImageView fz = new UserHeadImageView(this);
								fz.setUser_imag(ivHost);
								onePackage.setUserHeadImageView(fz);
								packageBeans.add(onePackage);
							}

						}else {
							if (!tempZhuchi.getUser_id().equals(tempZc.getUser().getUser_id()) && !isRave) {
								GiftGivingImgPackageBean onePackage = new GiftGivingImgPackageBean();
								onePackage.setType("4");
								UserHeadImageView fz = new UserHeadImageView(this);
								fz.setUser_imag(ivHost);
								onePackage.setUserHeadImageView(fz);
								packageBeans.add(onePackage);
							}
						}
					}
				}
			}
		}
		RoomHostInfoBean tempRoomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
		if (null != tempRoomHostInfoBean && tempRoomHostInfoBean.getUser()!=null) {
			UserBean tempZhuchi = tempRoomHostInfoBean.getUser();
			for (int i = 0; i < tuBeans.size(); i++) {
				RoomImMessageBean.TuBean recieveOne = tuBeans.get(i);
				if (recieveOne.getId().equals(tempZhuchi.getUser_id())) {
					GiftGivingImgPackageBean onePackage = new GiftGivingImgPackageBean();
					onePackage.setType("1");
					onePackage.setUserHeadImageView(ivZc);
					packageBeans.add(onePackage);
				}
			}
		}
		for (int i = 0; i < userHeadItemViews.size(); i++) {
			ChatUserHeadHeatItemView cell = userHeadItemViews.get(i);
			RoomHostInfoBean ptBean = cell.HostInfoBeans;
			for (int j = 0; j < tuBeans.size(); j++) {
				RoomImMessageBean.TuBean recieveOne = tuBeans.get(j);
				if (ptBean != null) {
					UserBean ptTempBean = ptBean.getUser();
					if (ptTempBean != null) {
						if (recieveOne.getId().equals(ptTempBean.getUser_id())) {
							GiftGivingImgPackageBean onePackage = new GiftGivingImgPackageBean();
							onePackage.setType("2");
							onePackage.setUserHeadImageView(cell.headImageView);
							packageBeans.add(onePackage);
						}
					}
				}
			}
		}
		rootAddView(bean, packageBeans, packageBean);

	}

	private void rootAddView(RoomImMessageBean im_message_bean, List<GiftGivingImgPackageBean> packageList, GiftGivingPackageBean packageBean) {
		List<View> viewList = new ArrayList<>();
		for (int i = 0; i < packageList.size(); i++) {
			String type = packageList.get(i).getType();
			ImageView userHeadImZc = packageList.get(i).getUserHeadImageView().getUser_imag();
			int[] location = new int[2];
			userHeadImZc.getLocationOnScreen(location);
			int width = location[0];
			int height = location[1];
			RoomGiftGivingView cell = new RoomGiftGivingView(this);
			ErBanApp app = ((ErBanApp) ErBanApp.instance);
			List<GiftListBean.ListBean> gift_list = app.getGiftListbean(im_message_bean.getK().equals("20004") || im_message_bean.getK().equals("20006")).getList();
			for (GiftListBean.ListBean bean : gift_list) {
				if (im_message_bean != null && null != bean) {
					String id1 = im_message_bean.getGid();
					String id2 = bean.getGift_id() + "";
					if (Utlis.isEmp(id1) || Utlis.isEmp(id2)) {
						continue;
					}
					if (id1.equals(id2)) {
						GlideUtil.getInstance().loadImage(cell.getContext(), cell, bean.getImage());
					}
				}
			}
			FrameLayout.LayoutParams margin2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			margin2.width = 400;
			margin2.height = 400;
			if (type.equals("1")) {
				cell.setX(width + Constant.WIDTH_ZCHEADWIDTH / 2 - margin2.width / 2);
				cell.setY(height + Constant.HEIGHT_ZCHEADHEIGHT / 2 - margin2.height / 2);
			} else if (type.equals("4")) {
				cell.setX(width + Constant.WIDTH_FANGZHUHEADWIDTH / 2 - margin2.width / 2);
				cell.setY(height + Constant.HEIGHT_FANGZHUHEADHEIGHT / 2 - margin2.height / 2);
			} else {
				cell.setX(width + Constant.WIDTH_PTHEADWIDTH / 2 - margin2.width / 2);
				cell.setY(height + Constant.HEIGHT_PTHEADHEIGHT / 2 - margin2.height / 2);
			}
			cell.setLayoutParams(margin2);
			cell.setVisibility(View.INVISIBLE);
			viewList.add(cell);
		}
		switch (packageBean.getType()) {
			case "1":
				GiftGivingImgPackageBean recieveBeanZc = new GiftGivingImgPackageBean();
				recieveBeanZc.setType("1");
				recieveBeanZc.setUserHeadImageView(ivZc);
				AniUtil.giftGivingAniFix(VoiceChatHeatActivity.this, recieveBeanZc, viewList, mContentView, packageBean, im_message_bean);
				break;
			case "2":
				RoomHostInfoBean sendBean = packageBean.getSendBean();
				GiftGivingImgPackageBean targetFZ = null;
				for (int i = 0; i < userHeadItemViews.size(); i++) {
					ChatUserHeadHeatItemView cell = userHeadItemViews.get(i);
					RoomHostInfoBean fz = cell.HostInfoBeans;
					if (sendBean.getUser() != null && fz.getUser() != null) {
						if (sendBean.getUser().getUser_id().equals(fz.getUser().getUser_id())) {
							targetFZ = new GiftGivingImgPackageBean();
							targetFZ.setType("2");
							targetFZ.setUserHeadImageView(cell.headImageView);
						}
					}
				}
				AniUtil.giftGivingAniFix(VoiceChatHeatActivity.this, targetFZ, viewList, mContentView, packageBean, im_message_bean);

				break;
			case "3":

				AniUtil.giftGivingAniFix(VoiceChatHeatActivity.this, null, viewList, mContentView, packageBean, im_message_bean);
				break;
			case "4":
				GiftGivingImgPackageBean recieveBeanfz = new GiftGivingImgPackageBean();
				recieveBeanfz.setType("4");
				UserHeadImageView fz = new UserHeadImageView(this);
				fz.setUser_imag(ivHost);
				recieveBeanfz.setUserHeadImageView(fz);
				AniUtil.giftGivingAniFix(VoiceChatHeatActivity.this, recieveBeanfz, viewList, mContentView, packageBean, im_message_bean);
				break;
		}
	}

	private List<ChatUserHeadHeatItemView> userHeadItemViews;
	@BindView(R.id.fl)
	FrameLayout fl;
	@BindView(R.id.iv_host)
	ImageView ivHost;
	private SwiRcyAdapter messa_adapter;
	UserHeadImageView ivZc;

	private List<BannerBean> bannerList = new ArrayList<>();

	private DaojishiCell cellDaojishi;
}
