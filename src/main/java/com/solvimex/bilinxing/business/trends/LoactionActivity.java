/*
 * Lets the user pick a nearby place. It gets the device location through LoactionUtil, sends the
 * coordinates and the search box text to PublicApi.getLocation, and lists the returned
 * LocationBean rows. initData starts the location lookup with the activity as the ShowLoaction
 * listener. If that call returns false, it asks for fine-location permission and may open the
 * system location settings, and returning from there retries the lookup. Pull-to-refresh and the
 * keyboard search action both go through initData, and the place query itself runs in
 * showLoaction. Tapping a row finishes the activity with the chosen LocationBean as the "data"
 * extra and RESULT_CODE.
 */
package com.solvimex.bilinxing.business.trends;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.LocationBean;
import com.solvimex.bilinxing.util.LoactionUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class LoactionActivity extends MyActivity implements LoactionUtil.ShowLoaction {
    public static final int REQUEST_CODE = 4644;
    /**
     * Result code sent back with the chosen place when a row is tapped.
     */
    public static final int RESULT_CODE = 5684;
    @BindView(R.id.tv_cx)
    EditText tvCx;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loaction;
    }

    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(this);
        swiRcyAdapter = new SwiRcyAdapter();
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the search text first sends the refreshed query with an empty keyword.
                // The spinner is stopped right after starting, not when the query completes.
                tvCx.setText("");
                initData();
                srl.setRefreshing(false);
            }
        });
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(swiRcyAdapter);
        tvCx.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a lookup. Returning false leaves the
                // event unconsumed, so the system's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    initData();
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // The permission path below runs only when getLocation returns false; on true, nothing
        // more happens here.
        if (!LoactionUtil.getInstance().getLocation(this, this)) {
            RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
            rxPermissions
                    .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                // `permission.name` is granted !
                                LoactionUtil.getInstance().getLocation(getContext(), LoactionActivity.this);
                                // If LoactionUtil.isOPen returns false, the system location
                                // settings screen opens under request code 887, which
                                // onActivityResult matches to retry.
                                if (!LoactionUtil.isOPen(getContext())){
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent, 887);
                                }
                            } else {
                                toast(getString(R.string.wdwqx));
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so the lookup is retried once on return from settings,
        // whatever the user did there.
        if (requestCode == 887) {
            LoactionUtil.getInstance().getLocation(getContext(), this);
        }
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    public void showLoaction(Location location) {
        // A null location stops here with a toast and leaves the current rows as they are.
        if (location == null) {
            toast(getString(R.string.wfhqzqdz));
            return;
        }
        // Coordinates go out as decimal strings, longitude first; for example, 116.4 becomes
        // "116.4". The keyword is read from the search box when the location arrives, not when the
        // search began.
        PublicApi.getLocation(location.getLongitude() + "", location.getLatitude() + "", tvCx.getText().toString(), new ResponseListener() {
            @Override
            public void success(Object object) {
                // Unchecked cast: the listener must return a List of LocationBean.
                List<LocationBean> list = (List<LocationBean>) object;
                List<IMultiItem> objects = new ArrayList<>();
                for (LocationBean locationBean : list) {
                    objects.add(new LoactionItem(locationBean));
                }
                // A failed request clears the rows from the previous search.
                swiRcyAdapter.setData(objects);
            }

            @Override
            public void error(String error) {
                // On error the list is emptied, so rows from an earlier query do not stay on
                // screen, and the error text is shown.
                swiRcyAdapter.setData(new ArrayList<IMultiItem>());
                toast(error);
            }
        });
    }

    public class LoactionItem implements IMultiItem {
        LocationBean locationBean;

        public LoactionItem(LocationBean locationBean) {
            this.locationBean = locationBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_loaction;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder helper) {
            helper.setText(R.id.tv_name, locationBean.getName());
            // Hidden first because RecyclerView reuses row views; without this, a row with no
            // address could keep showing an earlier row's address.
            helper.find(R.id.tv_x_name).setVisibility(View.GONE);
            if (locationBean.getAddr() != null) {
                helper.setText(R.id.tv_x_name, locationBean.getAddr());
                helper.find(R.id.tv_x_name).setVisibility(View.VISIBLE);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picked LocationBean goes back as the "data" extra, which this putExtra
                    // call accepts only for a Parcelable or Serializable value.
                    Intent intent = new Intent();
                    intent.putExtra("data", locationBean);
                    setResult(RESULT_CODE, intent);
                    finish();
                }
            });
        }
    }
}
