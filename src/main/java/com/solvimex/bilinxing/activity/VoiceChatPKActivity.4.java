package com.solvimex.bilinxing.activity;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.base.DoingThingsListener;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.RoomTallyInfo;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.DaojishiCell;
import com.solvimex.bilinxing.business.room.dialog.NewChatMoreDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.BaisZPan;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.solvimex.bilinxing.widget.mp4giftalphaplayer.VideoGiftView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 语聊房首页
 */


public class VoiceChatPKActivity extends MyActivity implements RoomManagerListener {



	private BottomRightCell bottomRightCell;



	private boolean isPlaying = false;

	private String mRoomId;

	private CompleteListener completeListener;


	private List<ChatUserHeadItemView> userHeadItemViews;   //麦位用户头像view

	@BindView(R.id.ll_hot_owner)
	LinearLayout llHotOwner;      //房主的热度
	@BindView(R.id.tv_hot_owner)
	TextView tvHotOwner;      //房主的热度
	@BindView(R.id.tv_xd_gbxd)
	TextView tvXdGbxd;      //心动-关闭心动
	@BindView(R.id.tv_xd_ksdjs)
	TextView tvXdKsdjs;    //心动-开始倒计时
	@BindView(R.id.tv_xd_zb)
	TextView tvXdZb;    //心动-制造心动
	@BindView(R.id.iv_xd)
	ImageView ivXd;
	@BindView(R.id.iv_xd_bg)
	ImageView iv_xd_bg;    // 心动背景图标
	@BindView(R.id.iv_xd_z)
	ImageView ivXdZ;    //心动-左
	@BindView(R.id.iv_xd_y)
	ImageView ivXdY;    //心动-右
	@BindView(R.id.iv_xd_2)
	ImageView ivXd2;    //心动-2
	@BindView(R.id.iv_xd_3)
	ImageView ivXd3;    //心动-3
	@BindView(R.id.iv_xd_4)
	ImageView ivXd4;    //心动-4
	@BindView(R.id.rl_xd)
	RelativeLayout rlXd;


	UserHeadImageView ivZc;    //房主头像


	private EventBus eventBus;

	private NewChatMoreDialog newChatMoreDialog;


	@BindView(R.id.bzp)
	BaisZPan bzp;

	@BindView(R.id.fl_car)
	FrameLayout flCar;


	//飘屏礼物
	@BindView(R.id.rl_gift)
	RelativeLayout rlGift;
	@BindView(R.id.iv_gifts)
	ImageView ivGifts;
	@BindView(R.id.iv_user)
	ImageView ivUser;
	@BindView(R.id.us_name)
	TextView usName;
	@BindView(R.id.tv_mes)
	TextView tvMes;



	private BaisAniPlayer player = new BaisAniPlayer();      //坐骑


	@Override
	public void onlineUserVoiceOn_Off(RoomHostInfoBean item, String uid, boolean voiceOn) {


		// Hides the host wave first, then shows it only if the host's own id matches uid.
		if (item.getUser() == null || !item.isVolume()) {
			ivZc.waveVis(false);
		}
		if (item.getUser() != null && uid.equals(item.getUser().getUser_id())) {
			ivZc.waveVis(voiceOn);
		}

		for (ChatUserHeadItemView itemView : userHeadItemViews) {   //内容item刷新
			// Seats with no bound data are skipped.
			if (itemView.HostInfoBeans == null) {
				continue;
			}

			// A seat's wave is cleared when it has no user or either volume flag is off. It turns
			// on only for the matching uid with volume on.
			if (itemView.HostInfoBeans.getUser() == null || !itemView.HostInfoBeans.isVolume() || !itemView.HostInfoBeans.isVolume_self()) {
				itemView.headImageView.waveVis(false);
			}

			if (itemView.HostInfoBeans.getUser() != null && uid.equals(itemView.HostInfoBeans.getUser().getUser_id())) {

				if (itemView.HostInfoBeans.isVolume()) {
					itemView.headImageView.waveVis(voiceOn);
				}

			}
		}
	}


	private ObjectAnimator animator;
	@BindView(R.id.nv_g_iv)
	ImageView nvGIv;   //nv的礼物
	@BindView(R.id.nb_num)
	TextView nbNum;  //nb number
	@BindView(R.id.nb_g_song_n)
	TextView nbGSongN;  //nb 送的人的名字
	@BindView(R.id.nb_g_shou_n)
	TextView nbGShouN;  //nb 收的人的名字
	@BindView(R.id.rl_nib)
	RelativeLayout rlNib;   //nb的内容



	/**
	 * 显示鑫动选择谁人
	 *
	 * @param firstIndex
	 * @param secondIndex
	 */
	public void showXDpaim(final int firstIndex, int secondIndex, ArrayList<RoomHostInfoBean> hostInfoBeans, AniUtil.OnAniUtilLister onAniUtilLister1, AniUtil.OnAniUtilLister onAniUtilLister2, AniUtil.OnAniUtilLister onAniUtilLister3) {
		// firstIndex and secondIndex select both the seat view and the hostInfoBeans entry, so
		// both seats must hold a user.
		AniUtil.showXdUser(getContext(),
				userHeadItemViews.get(firstIndex).headImageView.getUser_imag(),
				userHeadItemViews.get(secondIndex).headImageView.getUser_imag(), rlXd, ivXdZ, ivXdY, ivXd, iv_xd_bg,
				hostInfoBeans.get(firstIndex).getUser().gethead(),
				hostInfoBeans.get(secondIndex).getUser().gethead(), onAniUtilLister1, onAniUtilLister2, onAniUtilLister3);

	}


	/**
	 * 显示静态礼物
	 *
	 * @param JBGiftBean
	 */
	private void showJBGIft(RoomHostInfoBean.JBGiftBean JBGiftBean, RoomHostInfoBean roomHostInfoBean) {

		// Clicking the banner itself only hides it. Clicking the name or avatar also opens the
		// sender's user dialog, except for one's own.
		rlGift.setVisibility(View.VISIBLE);

		GlideUtil.getInstance().loadImage(getContext(), ivGifts, JBGiftBean.getGift_jb_image());
		GlideUtil.getInstance().loadCircleImage(getContext(), ivUser, JBGiftBean.getUser_image());
		usName.setText(JBGiftBean.getUser_nickname());
		tvMes.setText(String.format(getString(R.string.songde_), JBGiftBean.getGift_jb_name() + "*" + JBGiftBean.getNum()));
		rlGift.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rlGift.setVisibility(View.GONE);
			}
		});

		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!UserManager.user_id.equals(JBGiftBean.getUser_id())) {   //自己不能点自己
					RoomManager.getInstance().showUserDialog(
							JBGiftBean.getUser_id(),
							roomHostInfoBean.getMicrophone_id() + "",
							UserManager.user_id,
							roomHostInfoBean.isVolume(),
							VoiceChatPKActivity.this,
							completeListener
					);
				}
				rlGift.setVisibility(View.GONE);
			}
		};

		usName.setOnClickListener(onClickListener);
		ivUser.setOnClickListener(onClickListener);
	}

	@Override
	public void showCar() {
		// Every matching attire starts playAni, so more than one can play.
		for (DiyMallBean.DiyItemBean diyItemBean : UserManager.getInstance().getUserBean().getAttires()) {  //播放坐骑动画
			if (diyItemBean.getGoods_type() == 2 && "0".equals(diyItemBean.getIs_new_mount())) {
				BaisAniUtil.getInstance().playAni(this, 3, diyItemBean.getGoods_id() + "", diyItemBean.getAnimate_resource(), flCar, player);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Unless already playing, this checks on resume that the room is still live. If that check
		// fails, the activity is closed.
		if (!isPlaying && mRoomId != null && RoomManager.getInstance().getmRoomBean() != null) {
			RoomManager.getInstance().isPlayIngRoom(mRoomId, RoomManager.getInstance().getmRoomBean().getAgora_token(), new DoingThingsListener() {
				@Override
				public void fail() {
					finish();
				}

				@Override
				public void dos() {

				}

				@Override
				public void succes() {
				}
			});
		}
		// Each banner start here is paired with its stop in onPause. onStart is paired with
		// onStop.
		if (bottomRightCell != null) {   //轮播
			bottomRightCell.setConvenientBannerStart();
		}
	}



	@Override
	protected void onStart() {
		super.onStart();
		if (bottomRightCell != null) {
			bottomRightCell.setBannerStart();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (bottomRightCell != null) {   //轮播
			bottomRightCell.setConvenientBannerStop();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (bottomRightCell != null) {   //轮播
			bottomRightCell.setBannerStop();
		}
	}



	/**
	 * 是否正在播放1314动画
	 */
	private boolean ani1314 = false;
	private List<RoomImMessageBean> mes1314 = new ArrayList<>();

	private void add1314GiftAni(RoomImMessageBean bean) {
		if (ani1314) {
			mes1314.add(bean);
		} else {
			show1314GiftAni(bean);
		}
	}

	private void show1314GiftAni(RoomImMessageBean im) {
		// The flag stays true through the whole chain of queued animations. add1314GiftAni queues
		// instead of starting a second, overlapping one.
		ani1314 = true;
		// Only the first receiver is shown, and the list must not be empty.
		RoomImMessageBean.TuBean tuBean = im.getTu().get(0);

		if (nbGShouN == null) {
			return;
		}
		nbGSongN.setText(im.getFnn());
		nbGShouN.setText(tuBean.getNn());
		nbNum.setText(im.getGc() + "");
		nvGIv.setImageResource(R.color.color_00000000);
		// Message kind "20004" selects which gift list the image is looked up in. If no id
		// matches, the image stays transparent.
		for (GiftListBean.ListBean listBean : ErBanApp.instance.getGiftListbean(im.getK().equals("20004")).getList()) {
			if (im.getGid().equals(listBean.getGift_id() + "")) {
				GlideUtil.getInstance().loadImage(this, nvGIv, listBean.getImage());
			}
		}

		rlNib.setVisibility(View.VISIBLE);
		AniUtil.niuBiGiftAni(rlNib, nbNum, new AniUtil.OnAniUtilLister() {
			@Override
			public void onAniEnd() {
				// Queued messages play in arrival order. The flag clears only when the queue is
				// empty.
				if (mes1314.size() > 0) {
					RoomImMessageBean bean = mes1314.remove(0);
					show1314GiftAni(bean);
				} else {
					ani1314 = false;
				}
			}
		});

	}

	private CountDownTimer countDownTimer;
	private DaojishiCell cellDaojishi;




	@Override
	protected void onDestroy() {
		// Timers and the open dialog are stopped before super.onDestroy. Handler messages are
		// cleared after it, before the handler is set to null.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (cellDaojishi != null) {
			cellDaojishi.cancelTime();
		}
		bzp.onDis();


		if (newChatMoreDialog != null && newChatMoreDialog.isVisible()) {
			newChatMoreDialog.dismiss();
		}

		super.onDestroy();
		mHandler.removeCallbacksAndMessages(null);
		mHandler = null;
		// eventBus is set to null only when this activity was registered.
		if (eventBus.isRegistered(this)) {
			eventBus.unregister(this);
			eventBus = null;
		}


		if (animator != null) {
			animator.cancel();
			animator = null;
		}
		// Stops the SVGA animation on every seat head and on the host head.
		for (ChatUserHeadItemView itemView : userHeadItemViews) {
			UserHeadImageView userHeadImageView = (UserHeadImageView) itemView.findView(R.id.ushiv);
			if (userHeadImageView.getIvSvga() != null) {
				userHeadImageView.getIvSvga().stopAnimation();
				userHeadImageView.getIvSvga().clearAnimation();
			}
		}
		if (ivZc != null) {
			if (ivZc.getIvSvga() != null) {
				ivZc.getIvSvga().stopAnimation();
				ivZc.getIvSvga().clearAnimation();
			}
		}

		VideoGiftView videoGiftView = BaisAniUtil.getInstance().getVideoGiftView();
		if (videoGiftView != null) {
			videoGiftView.releasePlayerController();
		}
	}

	/**
	 * 刷新心动
	 *
	 * @param i
	 */
	@Override
	public void refXinDon(int i) {
		// Resets all hearts and buttons first, then highlights by state. With 0, 制造心动 is
		// highlighted. With 1, one heart and 开始倒计时 are lit. With 2, three hearts and 关闭心动 are lit.
		// Any other value leaves everything reset.
		ivXd2.setImageResource(R.drawable.xd_c);
		ivXd3.setImageResource(R.drawable.xd_c);
		ivXd4.setImageResource(R.drawable.xd_c);


		tvXdKsdjs.setBackgroundResource(R.drawable.shape_16000_8);
		tvXdZb.setBackgroundResource(R.drawable.shape_16000_8);
		tvXdGbxd.setBackgroundResource(R.drawable.shape_16000_8);

		switch (i) {
			case 1:
				ivXd2.setImageResource(R.color.white);
				tvXdKsdjs.setBackgroundResource(R.drawable.shape_ff6199_100);
				break;
			case 2:
				ivXd2.setImageResource(R.color.white);
				ivXd3.setImageResource(R.color.white);
				ivXd4.setImageResource(R.color.white);
				tvXdGbxd.setBackgroundResource(R.drawable.shape_ff6199_100);
				break;
			case 0:
				tvXdZb.setBackgroundResource(R.drawable.shape_ff6199_100);
				break;
		}
	}

	/**
	 * 心动消息
	 *
	 * @param xinDonMess
	 */
	@Override
	public void refXinDonMess(long xinDonMess) {
		// The input is in milliseconds. It is split into whole minutes and leftover seconds, so
		// 125000 becomes 2 and 5.
		xinDonMess = xinDonMess / 1000;
		int i = (int) (xinDonMess / 60);
		int i1 = (int) (xinDonMess % 60);
		// Returns here when the view is not bound, so no text is set.
		if (tvXdKsdjs == null) {
			return;
		}
		tvXdKsdjs.setText(String.format(getString(R.string.xindongxuanzhe_), i, i1));
	}

	@Override
	public void clearGiftNum(ArrayList<RoomHostInfoBean> hostInfoBeans) {


		for (int i = 0; i < userHeadItemViews.size(); i++) {
			ChatUserHeadItemView itemView = userHeadItemViews.get(i);

			// Unlike closeGiftNum, this keeps seats that hold a user visible with a value of 0,
			// and it also clears charm icons.
			itemView.headImageView.setiv_xd_live(-1);
			itemView.headImageView.setCharmIcon(0);
			itemView.headImageView.setHeart(0, hostInfoBeans.get(i).getUser() != null);    //礼物值

		}
		//房主头像
		ivZc.setHeartForHost(0, RoomManager.getInstance().getRoomHostInfoBean().getUser() != null);
		//房主热度
		setHeart(0, true, llHotOwner, tvHotOwner);
	}

	@Override
	public void closeGiftNum(ArrayList<RoomHostInfoBean> hostInfoBeans) {

		for (int i = 0; i < userHeadItemViews.size(); i++) {
			ChatUserHeadItemView itemView = userHeadItemViews.get(i);

			// This hides every seat value, the host value and the host's heat, and it clears the
			// 心动 icons.
			itemView.headImageView.setiv_xd_live(-1);
			itemView.headImageView.setHeart(0, false);    //礼物值

		}
		//房主头像
		ivZc.setHeartForHost(0, false);
		//房主热度
		setHeart(0, false, llHotOwner, tvHotOwner);
	}

	/**
	 * 房主头像
	 *
	 * @param list
	 */
	@Override
	public void refHostGiftNum(List<RoomTallyInfo.TallyDataBean> list) {
		UserBean user = RoomManager.getInstance().getRoomHostInfoBean().getUser();
		// The host value is 0 and hidden when there is no host user or the tally is closed.
		if (user == null) {
			ivZc.setHeartForHost(0, false);
			return;
		}
		if (RoomManager.getInstance().getmRoomBean().getRoomTallyInfo().getOpened() == 0) {   //关闭
			ivZc.setHeartForHost(0, false);
			return;
		}
		// Uses the first list entry that matches the host's user id. If none matches, it falls
		// back to 0.
		for (RoomTallyInfo.TallyDataBean data : list) {
			if (data.getUser_id().equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {

				ivZc.setHeartForHost(data.getVal(), RoomManager.getInstance().getRoomHostInfoBean().getUser() != null);    //礼物值
				return;
			}
		}
		ivZc.setHeartForHost(0, RoomManager.getInstance().getRoomHostInfoBean().getUser() != null);    //礼物值
	}

	/**
	 * 房主热度
	 *
	 * @param list
	 */
	@Override
	public void refOwnerGiftNum(List<RoomTallyInfo.TallyDataBean> list) {
		boolean hasUser = false;   // 是否有这个用户
		for (RoomTallyInfo.TallyDataBean data : list) {
			// Heat is looked up by the room host's id, not by the mic host user. It shows 0 when
			// there is no match.
			if (data.getUser_id().equals(RoomManager.getInstance().getmRoomBean().getHost().getUser_id())) {

				setHeart(data.getVal(), true, llHotOwner, tvHotOwner);
				hasUser = true;
				break;
			}
		}
		if (!hasUser) {
			setHeart(0, true, llHotOwner, tvHotOwner);
		}
	}

	/**
	 * 开始刷新热度值
	 *
	 * @param list
	 */
	@Override
	public void refGiftNum(List<RoomTallyInfo.TallyDataBean> list, ArrayList<RoomHostInfoBean> hostInfoBeans) {


		for (int i = 0; i < userHeadItemViews.size(); i++) {
			ChatUserHeadItemView itemView = userHeadItemViews.get(i);


			// When the tally is closed, every seat is zeroed and hidden, whatever the list holds.
			if (RoomManager.getInstance().getmRoomBean().getRoomTallyInfo().getOpened() == 0) {   //关闭
				itemView.headImageView.setHeart(0, false);
				continue;
			}
			// hostInfoBeans is read by the same index as userHeadItemViews, so it must be at least
			// as long.
			if (hostInfoBeans.get(i).getUser() == null) {
				itemView.headImageView.setHeart(0, false);
				continue;
			}
			boolean hasUser = false;   // 是否有这个用户
			// The first entry with a matching user id wins. A seat missing from the list shows 0.
			for (RoomTallyInfo.TallyDataBean data : list) {
				if (data.getUser_id().equals(hostInfoBeans.get(i).getUser().getUser_id())) {

					itemView.headImageView.setHeart(data.getVal(), hostInfoBeans.get(i).getUser() != null);    //礼物值
					hasUser = true;
					break;
				}
			}
			if (!hasUser) {
				itemView.headImageView.setHeart(0, hostInfoBeans.get(i).getUser() != null);    //礼物值
			}
		}
		//麦上少于2人时不显示魅力值
		if (RoomManager.getInstance().onlineNum() < 2) {
			for (int i = 0; i < userHeadItemViews.size(); i++) {
				ChatUserHeadItemView itemView = userHeadItemViews.get(i);
				//0魅力值为0不显示
				itemView.headImageView.setCharmIcon(0);
			}
		}
		//心动效果
		int nIv = -1;     //男生 礼物总数最高的位置
		boolean m = false;      //考虑如果是并列的  不显示展示
		long nNum = 0;      //男生 礼物总数最高
		int vIv = -1;     //女生 礼物总数最高的位置
		boolean v = false;      //考虑如果是并列的  不显示展示
		long vNum = 0;      //女生 礼物总数最高
		for (int i = 0; i < userHeadItemViews.size(); i++) {
			ChatUserHeadItemView itemView = userHeadItemViews.get(i);
			itemView.headImageView.setiv_xd_live(-1);

			// Seats split by index mod 4: 0, 1, 4 and 5 count as 男生 and 2, 3, 6 and 7 as 女生. Each
			// group picks its own top seat.
			if (i % 4 < 2) {  //男生
				// A seat that equals the current top value marks a tie and hides that group's
				// icon. A later, higher value clears the tie. For example, 500, 500, 2000 leaves
				// seat 2 on top, while 2000, 2000 shows nothing.
				if (nNum == itemView.headImageView.microBean) {
					m = false;
				} else {
					if (nNum < itemView.headImageView.microBean) {
						nNum = itemView.headImageView.microBean;
						nIv = i;
						m = true;
					}
				}
			} else {
				if (vNum == itemView.headImageView.microBean) {
					v = false;
				} else {

					if (vNum < itemView.headImageView.microBean) {
						vNum = itemView.headImageView.microBean;
						vIv = i;
						v = true;
					}
				}
			}
		}


		//男生
		if (RoomManager.getInstance().getmRoomBean() != null && RoomManager.getInstance().getmRoomBean().getHeart_opened() == 1) {
			if (nIv != -1 && m) {
				// Levels need at least 52000, 10000 or 1000. Below 1000 the top seat gets no icon,
				// and the reset above has already cleared it.
				if (nNum >= 52000L) {   //3
					userHeadItemViews.get(nIv).headImageView.setiv_xd_live(R.drawable.xd_live_3_nan);
				} else if (nNum >= 10000L) {     //2
					userHeadItemViews.get(nIv).headImageView.setiv_xd_live(R.drawable.xd_live_2_nan);
				} else if (nNum >= 1000L) {         //1
					userHeadItemViews.get(nIv).headImageView.setiv_xd_live(R.drawable.xd_live_1_nan);
				}
			}
			//女生
			if (vIv != -1 && v) {
				if (vNum >= 52000L) {   //3
					userHeadItemViews.get(vIv).headImageView.setiv_xd_live(R.drawable.xd_live_3_nv);
				} else if (vNum >= 10000L) {     //2
					userHeadItemViews.get(vIv).headImageView.setiv_xd_live(R.drawable.xd_live_2_nv);
				} else if (vNum >= 1000L) {         //1
					userHeadItemViews.get(vIv).headImageView.setiv_xd_live(R.drawable.xd_live_1_nv);
				}
			}

		}

	}



}
