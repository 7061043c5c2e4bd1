package com.solvimex.bilinxing.business.order.fragments;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.business.order.bean.OrderHandleAfterStatusBean;
import com.solvimex.bilinxing.business.order.bean.OrderListBean;
import com.solvimex.bilinxing.business.order.bean.PlaceOrderPackageBean;
import com.solvimex.bilinxing.business.order.dialog.OrderCommonDialog;
import com.solvimex.bilinxing.business.order.dialog.PlaceOrderDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 我的 -- 订单 -- 类型
 */

public class OrderRecordItemFragment extends MyLazyFragment {

	private String user_type, fromType;

	/**
	 * user_type decides how rows are drawn and, with type, is sent with every list request.
	 */
	public static OrderRecordItemFragment newInstance(String user_type, String type) {

		OrderRecordItemFragment orderRecordItemFragment = new OrderRecordItemFragment();
		orderRecordItemFragment.setUser_type(user_type);
		orderRecordItemFragment.setFromType(type);
		Bundle bundle = new Bundle();
		bundle.putString("user_type", user_type);
		bundle.putString("type", type);
		orderRecordItemFragment.setArguments(bundle);

		return orderRecordItemFragment;
	}

	private void setUser_type(String user_type) {
		this.user_type = user_type;

	}

	private void setFromType(String fromType) {
		this.fromType = fromType;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (user_type == null && getArguments() != null) {
			user_type = getArguments().getString("user_type");
			fromType = getArguments().getString("type");
		}
	}

	private SmartRefreshLayout smartRefreshLayout;

	private SwiRcyAdapter adapter;

	private RecyclerView rvContent;

	private boolean mIsRefreshing = false;

	private int pageIndex = 0;
	private int pageSize = 10;


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_order_record_item;
	}

	@Override
	protected int getTitleBarId() {
		return 0;
	}

	@Override
	protected void initView() {


		smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
		rvContent = findViewById(R.id.rvContent);

		initRecyclerView();

	}

	@Override
	protected void initData() {
		// The first load shows a blocking dialog. It is stopped in the first-page success and
		// error branches of requestOrderList.
		LoadingDialog.show(mContext);
		requestOrderList(false);
	}

	@Override
	protected void mainEven(MessageBean message) {
		super.mainEven(message);

		if (message == null) {
			return;
		}

		// 订单状态变更
		if (message.getMes_code() == 97) {

			OrderHandleAfterStatusBean orderHandleAfterStatusBean = (OrderHandleAfterStatusBean) message.getBean();

			if (orderHandleAfterStatusBean != null) {

				if (adapter != null) {

					// This applies a status change announced elsewhere, e.g. after acting on the
					// order in its detail page, without reloading the list.
					List<IMultiItem> listIteM = adapter.getData();

					if (CommonUtils.hasList(listIteM)) {

						for (int i = 0; i < listIteM.size(); i++) {

							IMultiItem item = listIteM.get(i);
							if (item instanceof OrderRecordItem) {

								OrderRecordItem orderItem = (OrderRecordItem) item;

								// Rows are matched by order id. Objects.equals tolerates a null id
								// on either side. Only the status of a matching row is changed and
								// only that row is redrawn, so scroll position and the other rows
								// are kept.
								if (orderItem.bean != null && orderItem.bean.getDetail() != null && Objects.equals(orderHandleAfterStatusBean.getOrder_id(), orderItem.bean.getDetail().getOrder_id())) {
									orderItem.bean.getDetail().setStatus(orderHandleAfterStatusBean.getStatus());
									adapter.notifyItemChanged(i);
								}
							}
						}
					}

				}
			}

		}

	}

	private void initRecyclerView() {

		LinearLayoutManager linearLayoutManager;
		linearLayoutManager = new LinearLayoutManager(mContext);
		rvContent.setLayoutManager(linearLayoutManager);

		adapter = new SwiRcyAdapter();
		adapter.openAutoLoadMore(true);
		adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				requestOrderList(true);
			}
		});
		rvContent.setAdapter(adapter);

		rvContent.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// While a pull-to-refresh is running this consumes every touch on the list, so
				// rows can't be scrolled or tapped while their data is about to be replaced. The
				// flag is cleared when the first-page request succeeds or fails.
				return mIsRefreshing;
			}
		});


		smartRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
		// Paging is driven by the adapter's auto load-more, so the layout's own load-more stays
		// off and its callback is left empty.
		smartRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
		smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {

			}

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {

				// The flag is set before the request so touches are blocked for the whole reload.
				mIsRefreshing = true;
				requestOrderList(false);
			}

		});
	}


	/**
	 * Pages start at 0. A refresh or the first load always asks for page 0, and each load-more
	 * asks for one page past the last one asked for, e.g. 0, then 1, then 2.
	 */
	private void requestOrderList(boolean isLoadMore) {

		if (isLoadMore) {
			pageIndex = pageIndex + 1;
		} else {
			pageIndex = 0;
		}


		PublicApi.requestOrderNewDingdanList(this.user_type, this.fromType, pageIndex + "", pageSize + "", new ResponseListener<OrderListBean>() {

			@Override
			public void success(OrderListBean orderListBean) {

				if (isLoadMore) {

					OrderListBean bean = orderListBean;

					// An empty or missing load-more page marks the end of the list. Nothing is
					// added.
					if (bean == null || (!CommonUtils.hasList(bean.getList()))) {
						adapter.loadCompleted();
						return;
					}

					List<IMultiItem> listItem = new ArrayList<>();

					for (OrderListBean.ListBean listBean : bean.getList()) {
						listItem.add(new OrderRecordItem(user_type, listBean));
					}

					if (listItem.size() == 0) {
						adapter.loadCompleted();
					} else {
						adapter.addData(listItem);
					}

				} else {

					LoadingDialog.stop();

					OrderListBean bean = orderListBean;
					// An empty first page clears any rows shown before and stops load-more, so an
					// old list never stays visible after a refresh returns nothing.
					if (bean == null || (!CommonUtils.hasList(bean.getList()))) {
						setEmpty();
						adapter.openAutoLoadMore(false);
					} else {
						List<IMultiItem> listItem = new ArrayList<>();

						for (int i = 0; i < bean.getList().size(); i++) {

							OrderListBean.ListBean listBean = bean.getList().get(i);

							listItem.add(new OrderRecordItem(user_type, listBean));
						}

						// A full page means more may follow, so auto load-more stays on. With
						// pageSize 10, a page of 10 keeps it on and a page of 7 turns it off. The
						// literal must stay equal to pageSize.
						if (bean.getList().size() >= 10) {
							adapter.openAutoLoadMore(true);
						} else {
							adapter.openAutoLoadMore(false);
						}
						adapter.setData(listItem);
					}
					// This only stops the pull indicator if it is showing. The initial load from
					// initData uses the loading dialog instead and never starts the indicator.
					finishRefresh();
					mIsRefreshing = false;
				}
			}

			@Override
			public void error(String errorMsg) {

				// Only a first-page request owns the loading dialog and the touch block, so only
				// that path releases them. Both paths mark the adapter as failed.
				if (!isLoadMore) {
					mIsRefreshing = false;
					LoadingDialog.stop();
					adapter.loadFailed();
				} else {
					adapter.loadFailed();
				}
			}

			@Override
			public void onCodeError(int errorCode, String errorMsg) {

				if (!isLoadMore) {
					mIsRefreshing = false;
					LoadingDialog.stop();
					adapter.loadFailed();
				} else {
					adapter.loadFailed();
				}
			}

		});
	}

	private void finishRefresh() {
		if (smartRefreshLayout != null) {
			if (smartRefreshLayout.isRefreshing()) {
				smartRefreshLayout.finishRefresh();
			}
		}
	}

	private void setEmpty() {

		if (adapter != null) {
			// The adapter's list is cleared in place and fully redrawn, since every row goes.
			adapter.getData().clear();
			adapter.notifyDataSetChanged();
		}
	}


	/**
	 * This is an inner class because rows use the fragment's adapter, context and child fragment
	 * manager to redraw themselves, show loading and open dialogs.
	 */
	private class OrderRecordItem implements IMultiItem {

		private String user_type;
		private OrderListBean.ListBean bean;

		public OrderRecordItem(String user_type, OrderListBean.ListBean listBean) {
			this.user_type = user_type;
			this.bean = listBean;
		}

		@Override
		public int getLayoutRes() {
			return R.layout.item_order_record;
		}

		@Override
		public int getSpanSize() {
			return 0;
		}

		@Override
		public void convert(BaseViewHolder holder) {

			TextView tvTime = holder.find(R.id.tvTime);
			TextView tvStatus = holder.find(R.id.tvStatus);
			ImageView ivAvatar = holder.find(R.id.ivAvatar);
			TextView tvNickname = holder.find(R.id.tvNickname);
			TextView tvSkillLabel = holder.find(R.id.tvSkillLabel);
			TextView tvDiamond = holder.find(R.id.tvDiamond);
			TextView tvBtnRight = holder.find(R.id.tvBtnRight);
			TextView tvBtnLeft = holder.find(R.id.tvBtnLeft);

			// Rows are recycled, so both buttons are hidden first. Each status case below shows
			// only the buttons it needs, so a row never keeps buttons from the status it showed
			// before.
			tvBtnRight.setVisibility(View.GONE);
			tvBtnLeft.setVisibility(View.GONE);

			OrderListBean.ListBean.DetailBean detailBean = bean.getDetail();

			OrderListBean.ListBean.ItemDetailBean item_detailBean = bean.getItem_detail();

			OrderListBean.ListBean.UserBean userBean = bean.getUser();

			// All three nested beans are needed for every field below. If any is null, the row
			// keeps its buttons hidden and gets no new click handlers.
			if (detailBean == null || item_detailBean == null || userBean == null) {
				return;
			}

			String status = detailBean.getStatus();


			// user_type "1" and "2" select the two sides of an order, with different status texts
			// and actions. Any other value fills nothing beyond the hidden buttons and the row
			// click.
			if (user_type.equals("1")) {
				// 1 为富人
				tvTime.setText(covertTime(detailBean.getCreated_at()));

				GlideUtil.getInstance().loadCircleImageForHeadPortrait(ivAvatar.getContext(), ivAvatar, userBean.getAvatar(), userBean.getGender());

				tvNickname.setText(userBean.getNickname());

				// This shows item name, "x", then the count, e.g. name "A" with number 3 gives
				// "Ax3".
				String num = item_detailBean.getItem_name() + "x" + detailBean.getNumber();
				tvSkillLabel.setText(num);

				tvDiamond.setText(detailBean.getPay_total_price());

				if (!TextUtils.isEmpty(status)) {

					switch (status) {

						case "1":
							setStatusStyle(tvStatus, tvStatus.getContext().getString(R.string.daijiedan), Color.parseColor("#4188F9"));
							setBtnStyle(tvBtnRight, tvBtnRight.getContext().getString(R.string.private_chat), Color.parseColor("#000000"), tvBtnRight.getContext().getDrawable(R.drawable.shape_solid_e0ff5a_cors_2));
							tvBtnRight.setVisibility(View.VISIBLE);
							// Listeners are set again on every bind because the view may have
							// carried a handler for another order.
							tvBtnRight.setOnClickListener(view -> jumpChatPrivate(userBean.getUser_id(), userBean.getNickname()));
							break;
						case "2":
							setStatusStyle(tvStatus, tvStatus.getContext().getString(R.string.jinxingzhong), Color.parseColor("#FA8551"));
							setBtnStyle(tvBtnRight, tvBtnRight.getContext().getString(R.string.private_chat), Color.parseColor("#000000"), tvBtnRight.getContext().getDrawable(R.drawable.shape_solid_e0ff5a_cors_2));
							tvBtnRight.setVisibility(View.VISIBLE);
							setBtnStyle(tvBtnLeft, tvBtnLeft.getContext().getString(R.string.querenwancheng), Color.parseColor("#FFFFFF"), tvBtnLeft.getContext().getDrawable(R.drawable.shape_solid_0ac97d_c2));
							tvBtnLeft.setVisibility(View.VISIBLE);

							tvBtnRight.setOnClickListener(view -> {

								jumpChatPrivate(userBean.getUser_id(), userBean.getNickname());
							});
							tvBtnLeft.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {

									// This guards against opening two confirm dialogs from a fast
									// double tap.
									if (NoDoubleClickUtils.isDoubleClick()) {
										return;
									}

									OrderCommonDialog orderCommonDialog = new OrderCommonDialog(tvBtnLeft.getContext().getString(R.string.querenwancheng), tvBtnLeft.getContext().getString(R.string.sfqrddwcwchpwkhdfwfcddcj), null);
									// Only "confirm" triggers the request. Any other result just
									// closes the dialog.
									orderCommonDialog.setOnClickLeftOrRightListener((sta) -> {
										switch (sta) {
											case "confirm":

												// 确认订单完成
												LoadingDialog.show(mContext);
												PublicApi.requestOrderNewWancheng(detailBean.getOrder_id(), new ResponseListener<OrderHandleAfterStatusBean>() {

													@Override
													public void success(OrderHandleAfterStatusBean orderHandleAfterStatusBean) {
														LoadingDialog.stop();

														// The server's returned status is written into the
														// row's bean, so the row redraws with the new
														// buttons without a list reload.
														if (orderHandleAfterStatusBean != null && bean != null && bean.getDetail() != null) {
															bean.getDetail().setStatus(orderHandleAfterStatusBean.getStatus());
															// The position is read when the response arrives,
															// not captured at bind time, because rows may have
															// moved while the request was in flight.
															adapter.notifyItemChanged(holder.getBindingAdapterPosition());
														}
													}

													@Override
													public void error(String errorMsg) {
														LoadingDialog.stop();
														ToastUtils.show(errorMsg);
													}

													@Override
													public void onCodeError(int errorCode, String errorMsg) {
														LoadingDialog.stop();
														ToastUtils.show(errorMsg);
													}
												});

												break;
										}
									});
									orderCommonDialog.show(getChildFragmentManager());
								}
							});
							break;
						case "3":
							setStatusStyle(tvStatus, tvStatus.getContext().getString(R.string.yiwancheng), Color.parseColor("#0AC97D"));
							setBtnStyle(tvBtnRight, tvBtnRight.getContext().getString(R.string.private_chat), Color.parseColor("#000000"), tvBtnRight.getContext().getDrawable(R.drawable.shape_solid_e0ff5a_cors_2));
							tvBtnRight.setVisibility(View.VISIBLE);
							setBtnStyle(tvBtnLeft, tvBtnLeft.getContext().getString(R.string.zailaiyidan), Color.parseColor("#FFFFFF"), tvBtnLeft.getContext().getDrawable(R.drawable.shape_solid_fe7437_cors_2));
							tvBtnLeft.setVisibility(View.VISIBLE);
							tvBtnRight.setOnClickListener(view -> jumpChatPrivate(userBean.getUser_id(), userBean.getNickname()));
							tvBtnLeft.setOnClickListener(view -> againOrder(userBean, item_detailBean, detailBean));
							break;
						case "4":
							setStatusStyle(tvStatus, tvStatus.getContext().getString(R.string.have_cancel), Color.parseColor("#9195A1"));
							setBtnStyle(tvBtnRight, tvBtnRight.getContext().getString(R.string.private_chat), Color.parseColor("#000000"), tvBtnRight.getContext().getDrawable(R.drawable.shape_solid_e0ff5a_cors_2));
							tvBtnRight.setVisibility(View.VISIBLE);
							setBtnStyle(tvBtnLeft, tvBtnLeft.getContext().getString(R.string.zailaiyidan), Color.parseColor("#FFFFFF"), tvBtnLeft.getContext().getDrawable(R.drawable.shape_solid_fe7437_cors_2));
							tvBtnLeft.setVisibility(View.VISIBLE);
							tvBtnRight.setOnClickListener(view -> jumpChatPrivate(userBean.getUser_id(), userBean.getNickname()));
							tvBtnLeft.setOnClickListener(view -> againOrder(userBean, item_detailBean, detailBean));
							break;
						case "5":
							setStatusStyle(tvStatus, tvStatus.getContext().getString(R.string.common_duifangyijujue), Color.parseColor("#2F3137"));
							setBtnStyle(tvBtnRight, tvBtnRight.getContext().getString(R.string.private_chat), Color.parseColor("#000000"), tvBtnRight.getContext().getDrawable(R.drawable.shape_solid_e0ff5a_cors_2));
							tvBtnRight.setVisibility(View.VISIBLE);
							tvBtnRight.setOnClickListener(view -> jumpChatPrivate(userBean.getUser_id(), userBean.getNickname()));
							break;
						case "6":
							setStatusStyle(tvStatus, tvStatus.getContext().getString(R.string.yituikuan), Color.parseColor("#5E626E"));
							setBtnStyle(tvBtnRight, tvBtnRight.getContext().getString(R.string.private_chat), Color.parseColor("#000000"), tvBtnRight.getContext().getDrawable(R.drawable.shape_solid_e0ff5a_cors_2));
							tvBtnRight.setVisibility(View.VISIBLE);
							tvBtnRight.setOnClickListener(view -> jumpChatPrivate(userBean.getUser_id(), userBean.getNickname()));

							break;
					}
				}

			} else if (user_type.equals("2")) {
				// 2 为大神
				tvTime.setText(covertTime(detailBean.getCreated_at()));

				GlideUtil.getInstance().loadCircleImageForHeadPortrait(ivAvatar.getContext(), ivAvatar, userBean.getAvatar(), userBean.getGender());

				tvNickname.setText(userBean.getNickname());

				String num = item_detailBean.getItem_name() + "x" + detailBean.getNumber();
				tvSkillLabel.setText(num);

				tvDiamond.setText(detailBean.getPay_total_price());

				if (!TextUtils.isEmpty(status)) {

					switch (status) {
						case "1":
							setStatusStyle(tvStatus, tvStatus.getContext().getString(R.string.daijiedan), Color.parseColor("#4188F9"));

							setBtnStyle(tvBtnRight, tvBtnRight.getContext().getString(R.string.jies), Color.parseColor("#FFFFFF"), tvBtnRight.getContext().getDrawable(R.drawable.shape_solid_fe7437_cors_2));
							tvBtnRight.setVisibility(View.VISIBLE);
							setBtnStyle(tvBtnLeft, tvBtnLeft.getContext().getString(R.string.jj), Color.parseColor("#000000"), tvBtnLeft.getContext().getDrawable(R.drawable.shape_solid_f6f7fa_cors_2));
							tvBtnLeft.setVisibility(View.VISIBLE);

							tvBtnRight.setOnClickListener(view -> {

								if (NoDoubleClickUtils.isDoubleClick()) {
									return;
								}

								OrderCommonDialog orderCommonDialog = new OrderCommonDialog(tvBtnRight.getContext().getString(R.string.jieshoudiandan), tvBtnRight.getContext().getString(R.string.sfqrjsddjshqjslxlbqrsjo), null);
								orderCommonDialog.setOnClickLeftOrRightListener((sta) -> {
									switch (sta) {
										case "confirm":

											// 大神接单
											LoadingDialog.show(mContext);
											PublicApi.requestOrderNewReceive(detailBean.getOrder_id(), new ResponseListener<OrderHandleAfterStatusBean>() {


												@Override
												public void success(OrderHandleAfterStatusBean orderHandleAfterStatusBean) {
													LoadingDialog.stop();

													if (orderHandleAfterStatusBean != null && bean != null && bean.getDetail() != null) {
														bean.getDetail().setStatus(orderHandleAfterStatusBean.getStatus());
														adapter.notifyItemChanged(holder.getBindingAdapterPosition());

														// If the server gives no message, a local default
														// text is shown instead.
														if (TextUtils.isEmpty(orderHandleAfterStatusBean.getDesc())) {
															ToastUtils.show(getString(R.string.njsldfdpwddqylblxpwsj));
														} else {
															ToastUtils.show(orderHandleAfterStatusBean.getDesc());
														}
													}
												}

												@Override
												public void error(String errorMsg) {
													LoadingDialog.stop();
													ToastUtils.show(errorMsg);
												}

												@Override
												public void onCodeError(int errorCode, String errorMsg) {
													LoadingDialog.stop();
													ToastUtils.show(errorMsg);
												}
											});


											break;
									}
								});
								orderCommonDialog.show(getChildFragmentManager());

							});
							tvBtnLeft.setOnClickListener(view -> {

								if (NoDoubleClickUtils.isDoubleClick()) {
									return;
								}

								OrderCommonDialog orderCommonDialog = new OrderCommonDialog(tvBtnLeft.getContext().getString(R.string.jujuejiedan), tvBtnLeft.getContext().getString(R.string.dcjuhjdhyxptdndfwrkkeqxjdzzo), null);
								orderCommonDialog.setOnClickLeftOrRightListener((sta) -> {
									switch (sta) {
										case "confirm":
											// 大神拒绝来单
											LoadingDialog.show(mContext);
											PublicApi.requestOrderNewJujue(detailBean.getOrder_id(), new ResponseListener<OrderHandleAfterStatusBean>() {


												@Override
												public void success(OrderHandleAfterStatusBean orderHandleAfterStatusBean) {
													LoadingDialog.stop();

													if (orderHandleAfterStatusBean != null && bean != null && bean.getDetail() != null) {
														bean.getDetail().setStatus(orderHandleAfterStatusBean.getStatus());
														adapter.notifyItemChanged(holder.getBindingAdapterPosition());

														// As with accepting, an empty server message falls
														// back to a local text.
														if (TextUtils.isEmpty(orderHandleAfterStatusBean.getDesc())) {
															ToastUtils.show(getString(R.string.yijujue));
														} else {
															ToastUtils.show(orderHandleAfterStatusBean.getDesc());
														}
													}
												}

												@Override
												public void error(String errorMsg) {
													LoadingDialog.stop();
													ToastUtils.show(errorMsg);
												}

												@Override
												public void onCodeError(int errorCode, String errorMsg) {
													LoadingDialog.stop();
													ToastUtils.show(errorMsg);
												}
											});

											break;
									}
								});
								orderCommonDialog.show(getChildFragmentManager());
							});
							break;
						case "2":
							setStatusStyle(tvStatus, tvStatus.getContext().getString(R.string.jinxingzhong), Color.parseColor("#FA8551"));
							setBtnStyle(tvBtnRight, tvBtnRight.getContext().getString(R.string.private_chat), Color.parseColor("#000000"), tvBtnRight.getContext().getDrawable(R.drawable.shape_solid_e0ff5a_cors_2));
							tvBtnRight.setVisibility(View.VISIBLE);
							tvBtnRight.setOnClickListener(view -> jumpChatPrivate(userBean.getUser_id(), userBean.getNickname()));
							break;
						case "3":
							setStatusStyle(tvStatus, tvStatus.getContext().getString(R.string.yiwancheng), Color.parseColor("#0AC97D"));
							setBtnStyle(tvBtnRight, tvBtnRight.getContext().getString(R.string.private_chat), Color.parseColor("#000000"), tvBtnRight.getContext().getDrawable(R.drawable.shape_solid_e0ff5a_cors_2));
							tvBtnRight.setVisibility(View.VISIBLE);
							tvBtnRight.setOnClickListener(view -> jumpChatPrivate(userBean.getUser_id(), userBean.getNickname()));
							break;
						case "4":
							setStatusStyle(tvStatus, tvStatus.getContext().getString(R.string.duifangyiquxiao), Color.parseColor("#9195A1"));
							setBtnStyle(tvBtnRight, tvBtnRight.getContext().getString(R.string.private_chat), Color.parseColor("#000000"), tvBtnRight.getContext().getDrawable(R.drawable.shape_solid_e0ff5a_cors_2));
							tvBtnRight.setVisibility(View.VISIBLE);
							tvBtnRight.setOnClickListener(view -> jumpChatPrivate(userBean.getUser_id(), userBean.getNickname()));
							break;
						case "5":
							setStatusStyle(tvStatus, tvStatus.getContext().getString(R.string.yijujue), Color.parseColor("#2F3137"));
							setBtnStyle(tvBtnRight, tvBtnRight.getContext().getString(R.string.private_chat), Color.parseColor("#000000"), tvBtnRight.getContext().getDrawable(R.drawable.shape_solid_e0ff5a_cors_2));
							tvBtnRight.setVisibility(View.VISIBLE);
							tvBtnRight.setOnClickListener(view -> jumpChatPrivate(userBean.getUser_id(), userBean.getNickname()));
							break;
						case "6":
							setStatusStyle(tvStatus, tvStatus.getContext().getString(R.string.yituikuan), Color.parseColor("#5E626E"));
							setBtnStyle(tvBtnRight, tvBtnRight.getContext().getString(R.string.private_chat), Color.parseColor("#000000"), tvBtnRight.getContext().getDrawable(R.drawable.shape_solid_e0ff5a_cors_2));
							tvBtnRight.setVisibility(View.VISIBLE);
							tvBtnRight.setOnClickListener(view -> jumpChatPrivate(userBean.getUser_id(), userBean.getNickname()));
							break;
						default:
							break;
					}
				}
			}

			// This is only reached when all three beans exist, so the order id used here comes
			// from the same bean as the rest of the row.
			holder.itemView.setOnClickListener(view -> {
				// 去订单详情页面

				LauncherActivity.goToOrdeDetailsActivity(view.getContext(), detailBean.getOrder_id());

			});
		}

		private String covertTime(long timestamp) {

			// Timestamps arrive in seconds and are scaled to milliseconds, e.g. 1700000000 becomes
			// 1700000000000.
			String time = TimeUtil.getDate(0, timestamp * 1000L);

			return time;
		}

		private void setBtnStyle(TextView textView, String text, int textColor, Drawable drawable) {
			textView.setText(text);
			textView.setTextColor(textColor);
			textView.setBackground(drawable);
		}

		private void setStatusStyle(TextView textView, String text, int textColor) {
			textView.setText(text);
			textView.setTextColor(textColor);
		}

		private void jumpChatPrivate(String targetId, String title) {

			// Shares the double-tap guard with the other buttons, so one tap opens at most one
			// conversation.
			if (NoDoubleClickUtils.isDoubleClick()) {
				return;
			}

			// The counterpart's user id is the private conversation target, and the nickname is
			// its title.
			RoogYunIMManager.getInstance().startConversation(getContext(), Conversation.ConversationType.PRIVATE, targetId, title, getChildFragmentManager());
		}

		/**
		 * The dialog is prefilled from the past order: counterpart, item, unit price, count, total
		 * and remark are all copied, so the user can place the same order again.
		 */
		private void againOrder(OrderListBean.ListBean.UserBean userBean, OrderListBean.ListBean.ItemDetailBean itemBeanDetail, OrderListBean.ListBean.DetailBean detailBean) {


			// 再来一单
			PlaceOrderPackageBean placeOrderPackageBean = new PlaceOrderPackageBean();
			placeOrderPackageBean.setFromType("2");

			placeOrderPackageBean.setAvatar(userBean.getAvatar());
			placeOrderPackageBean.setGender(userBean.getGender());
			placeOrderPackageBean.setNickName(userBean.getNickname());
			placeOrderPackageBean.setUser_uid(userBean.getUser_uid());
			placeOrderPackageBean.setUser_id(userBean.getUser_id());

			placeOrderPackageBean.setItem_id(itemBeanDetail.getItem_id());
			placeOrderPackageBean.setItem_name(itemBeanDetail.getItem_name());
			placeOrderPackageBean.setUser_item_id(itemBeanDetail.getUser_item_id());
			placeOrderPackageBean.setSingle_spec(itemBeanDetail.getSingle_spec());
			placeOrderPackageBean.setPrice(itemBeanDetail.getPrice());
			placeOrderPackageBean.setNumber(detailBean.getNumber());
			placeOrderPackageBean.setPay_total_price(detailBean.getPay_total_price());
			placeOrderPackageBean.setRemark(detailBean.getRemark());

			PlaceOrderDialog placeOrderDialog = new PlaceOrderDialog(placeOrderPackageBean);
			placeOrderDialog.show(getChildFragmentManager());
		}

	}
}
