/*
 * Shows a sport dashboard: a horizontal list of chosen sport types, a map centred on the user's
 * first location fix, and a total for the selected sport. Selecting an entry, by tap or from
 * initData and onActivityResult, checks it and shows either the live map or a picture. It stores a
 * numeric type from 1 to 17 in selectedSportType and asks the presenter for that type's records.
 * onSportRecordSuccess turns records into a distance total for types 1 to 6, or a time total
 * otherwise, and draws the first record's track. The map drives location through activate, which
 * builds one AMapLocationClient; onResume, onPause and onDestroy start, stop and destroy that
 * client alongside the MapView.
 */
package com.veldavio.aiwear.bracelet.module.sport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.adapter.SportTitleAdapter;
import com.veldavio.aiwear.bracelet.base.constant.SportType;
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord;
import com.veldavio.aiwear.bracelet.module.record.HistoricRecordActivity;
import com.veldavio.aiwear.bracelet.module.sport.presenter.SportPresenter;
import com.veldavio.aiwear.bracelet.module.sport.view.SportView;
import com.veldavio.aiwear.bracelet.utils.AMapUtil;
import com.veldavio.aiwear.bracelet.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts both as the map's LocationSource and as the listener of its own location client, so fixes
 * flow from the client into onLocationChanged and from there into the listener the map supplied in
 * activate.
 */
public class SportFragment extends BaseFragment<SportView, SportPresenter>
        implements SportView, LocationSource, AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, AMapLocationListener,
        BaseQuickAdapter.OnItemClickListener {

    private AMap aMap;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tvSportRecord)
    TextView tvSportRecord;
    @BindView(R.id.ivGoSport)
    ImageView ivGoSport;
    @BindView(R.id.tvTotalDistance)
    TextView tvTotalDistance;
    @BindView(R.id.tvTotalKmSport)
    TextView tvTotalKmSport;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivMapView)
    ImageView ivMapView;
    @BindView(R.id.rl_add_sport_type)
    RelativeLayout rlAddSportType;
    @BindView(R.id.rv_sport_list)
    RecyclerView rvSportList;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    private FreeFitDevice device;
    /**
     * Read from Hawk on every onResume, default true; true shows kilometres, false converts metres
     * to miles with the factor 0.621.
     */
    private boolean IS_METRIC;
    private SportTitleAdapter sportTitleAdapter;
    /**
     * The adapter holds this same list object, so it is always changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private ArrayList<SportBean> sportTitleList = new ArrayList<>();
    /**
     * Stays -1 until a selected entry's name matches one of the known titles in onItemClick; after
     * that it holds 1 to 17, and onResume re-queries only when it is not -1.
     */
    private int selectedSportType = -1;

    /**
     * Supplied by the map in activate; onLocationChanged ignores every fix while this is null.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    /**
     * Lets only the first successful fix move the camera and reach the map's listener; a failed
     * fix leaves it true.
     */
    private boolean isFirstIn = true;
    /**
     * Both this and mStartPoint are set once, from the first successful fix.
     */
    private LatLng lastLatLng;
    private LatLonPoint mStartPoint;

    @Override
    protected SportPresenter createPresenter() {
        return new SportPresenter();
    }

    @Override
    protected void initView(View view) {
        // The views are looked up here even though ButterKnife binds them, but rvSportList is not,
        // so it depends on the @BindView field already being filled when this runs.
        device = FreeFitDevice.getInstance(getContext());
        mapView = view.findViewById(R.id.mapView);
        tvSportRecord = view.findViewById(R.id.tvSportRecord);
        ivGoSport = view.findViewById(R.id.ivGoSport);
        tvTotalDistance = view.findViewById(R.id.tvTotalDistance);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSportList.setLayoutManager(manager);
        // Built on sportTitleList itself, so later in-place edits show after notifyDataSetChanged.
        sportTitleAdapter = new SportTitleAdapter(R.layout.item_sprot_title, sportTitleList);
        rvSportList.setAdapter(sportTitleAdapter);
        // Taps land in onItemClick, the same method initData and onActivityResult call directly
        // with a null view.
        sportTitleAdapter.setOnItemClickListener(this);
    }

    private void initEvent() {

    }

    @Override
    public void requestData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // MapView.onCreate must run before initMap calls getMap; initData runs last because it
        // calls onItemClick, which needs the map view, the adapter and the presenter to exist.
        mapView.onCreate(savedInstanceState);
        initMap();

        initEvent();
        initData();
    }

    /**
     * 获取选择运动列表
     */
    private void initData() {
        // A comma-separated list of indexes into SportType's list, defaulting to indexes 1 to 6;
        // "2,5" would add the entries at indexes 2 and 5 in that order.
        String sportTypes = Hawk.get("sport_type", "1,2,3,4,5,6");
        if (!TextUtils.isEmpty(sportTypes)) {
            String[] split = sportTypes.split(",");
            for (String s : split) {
                // Any piece that is not a number, including an empty piece such as in "1,,2",
                // throws NumberFormatException, and an index outside the list throws from get.
                SportBean sportBean = SportType.getInstance().getSportTypeList().get(Integer.parseInt(s));
                sportTitleList.add(sportBean);
            }
        }

        // The first entry is selected as if tapped, which checks it and queries its type; an
        // empty list leaves selectedSportType at -1.
        if (sportTitleList.size() > 0) {
            onItemClick(sportTitleAdapter, null, 0);
        }

        // Needed because the beans were added after the adapter was created on this list.
        sportTitleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume so a unit change made on another screen takes effect; the label
        // set next lacks the sport name until a non-empty result in onSportRecordSuccess rebuilds
        // it.
        IS_METRIC = Hawk.get("IS_METRIC", true);
        tvTotalKmSport.setText(IS_METRIC ? getString(R.string.total_km_sport) : getString(R.string.total_mi_sport));
        mapView.onResume();
        // The client exists only after the map has called activate; here it is restarted rather
        // than recreated, matching the stop in onPause.
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
        // Refreshes the totals for the current sport when returning, for example from a finished
        // workout or the history screen.
        if (selectedSportType != -1) {
            mPresenter.querySportData(selectedSportType);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroyed and nulled so that a later activate would build a new client instead of using
        // a dead one.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_sport;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map restore its own state when onCreate later receives this bundle.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 初始化Amap对象
     */
    private void initMap() {
        // Only valid after mapView.onCreate, which onViewCreated calls first.
        aMap = mapView.getMap();
        //设置定位监听
        aMap.setLocationSource(this);
        MyLocationStyle style = new MyLocationStyle();
        style.myLocationType(4);
        //自定义精度范围的圆形边框颜色
        style.strokeColor(Color.BLUE);
        //自定义精度范围的圆形边框宽度
        style.strokeWidth(2);
        aMap.setMyLocationStyle(style);

        UiSettings uiSettings = aMap.getUiSettings();
        //设置默认定位按钮是否显示
        uiSettings.setMyLocationButtonEnabled(true);
        //是否显示指南针
        uiSettings.setCompassEnabled(false);
        //缩放按钮是否显示
        uiSettings.setZoomControlsEnabled(false);
        //定位按钮是否显示
        uiSettings.setMyLocationButtonEnabled(false);

        aMap.setMyLocationType(2);
        // Turning the location layer on is what leads the map to call activate on this
        // LocationSource, which in turn creates and starts the location client.
        aMap.setMyLocationEnabled(true); //设置为true表示显示定位层并可触发定位，false 表示隐藏定位层并不可触发定位，默认是false。


        // Sets zoom 15 before any fix arrives; onLocationChanged repeats the zoom and then centres
        // on the first fix.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
        aMap.setMyLocationStyle(style.myLocationType(4));
        // Marker clicks and info windows are served by this class: onMarkerClick returns false and
        // both InfoWindowAdapter methods return null.
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }


    @Override
    public void activate(OnLocationChangedListener listener) {
        XLog.i("activate : 开始定位");
        // Replaced on each call; the client is created only on the first call, and later calls
        // reuse it.
        mListener = listener;
        if (mLocationClient == null) {
            setLocationClient();
        }
    }

    @Override
    public void deactivate() {

    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption defaultOption() {
        // Continuous locating every 2000 ms with reverse-geocoded addresses and a 30000 ms network
        // timeout; each call returns a new option object.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(2000);//可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(false);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        // This setter is static, so the chosen protocol applies to every location client in the
        // process, not only this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        mOption.setSensorEnable(false);//可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位，默认为true
        return mOption;
    }


    /**
     * 创建并启动定位客户端
     */
    private void setLocationClient() {
        //初始化定位参数
        AMapLocationClientOption mLocationOption = defaultOption();
        //初始化定位
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位参数和回调监听
        mLocationClient.setLocationOption(mLocationOption);
        // From here every fix, good or failed, reaches onLocationChanged, starting immediately
        // since the client is started right after this.
        mLocationClient.setLocationListener(this);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 定位回调
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix counts as good only when its error code is 0; anything else goes to the log branch
        // below.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();
                float accuracy = aMapLocation.getAccuracy();//获取精度信息
                String address = aMapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，
                String city = aMapLocation.getCity();//城市信息
                String time = AMapUtil.formatUTC(aMapLocation.getTime(), "yyyy-MM-dd HH:mm:ss");
                // Only the first good fix is forwarded to the map's listener and used to centre
                // the camera, so later fixes move neither the location marker nor the view.
                if (isFirstIn) {
                    lastLatLng = new LatLng(latitude, longitude);
                    //第一次定位的时候变换
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(lastLatLng));
                    mListener.onLocationChanged(aMapLocation);
                    isFirstIn = false;
                    mStartPoint = new LatLonPoint(latitude, longitude);
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                String errorText = getString(R.string.positioningFailed) + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                // Failures are only logged; since isFirstIn stays true, the next good fix still
                // centres the map.
                XLog.e(errorText);
            }
        }
    }

    /**
     * 地图上的Marker点击事件回调
     * <p>
     * false: 除了显示infoWindow之外还会将地图移动到marker的位置
     * true： 只会显示infoWindow
     *
     * @param marker
     * @return
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * 获取对应运动类型的累计运动数据
     *
     * @param list
     */
    @Override
    public void onSportRecordSuccess(List<FreeFitSportRecord> list, int selectType) {
        if (list != null && list.size() > 0) {
            // Types 1 to 6, assigned in onItemClick to walking, both runnings, both cyclings and
            // mountain, are totalled as distance; every other type is totalled as duration.
            if (selectType == 1 || selectType == 2 || selectType == 3 || selectType == 4 || selectType == 5 || selectType == 6) {
                int totalStepCount = 0;
                for (FreeFitSportRecord freeFitSportRecord : list) {
                    // Distances are added up in an int and treated as metres: 2500 and 1500 give
                    // 4000, shown as "4.00" in kilometres or "2.48" in miles.
                    totalStepCount += freeFitSportRecord.getDistance();
                }
                tvTotalDistance.setText(String.format(Locale.ENGLISH, "%.2f", IS_METRIC ? totalStepCount / 1000f : totalStepCount / 1000f * 0.621));
                // The label takes its name from whichever entry is checked now, not from
                // selectType; if several were checked, the last one wins.
                for (SportBean sportBean : sportTitleList) {
                    if (sportBean.isChecked()) {
                        tvTotalKmSport.setText(sportBean.getSportName() + (IS_METRIC ? getString(R.string.total_km_sport) : getString(R.string.total_mi_sport)));
                    }
                }
            } else {
                long totalSecond = 0L;
                for (FreeFitSportRecord freeFitSportRecord : list) {
                    totalSecond += freeFitSportRecord.getDuringTime();
                }
                // Seconds are split into minutes and remainder and padded to two digits: 3725 s
                // gives 62 and 5, shown as 62'05''; minutes are not folded into hours.
                int min = (int) (totalSecond / 60);
                int sec = (int) (totalSecond - min * 60);

                String minStr = min >= 10 ? min + "" : "0" + min;
                String secStr = sec >= 10 ? sec + "" : "0" + sec;
                tvTotalDistance.setText(minStr + "'" + secStr + "''");
                for (SportBean sportBean : sportTitleList) {
                    if (sportBean.isChecked()) {
                        tvTotalKmSport.setText(sportBean.getSportName() + getString(R.string.totalTime));
                    }
                }
            }

            // Only the first record's track is drawn, and only with at least two points; otherwise
            // whatever track was drawn before stays on the map.
            if (list.size() > 0) {
                List<LatLng> latLngList = list.get(0).getLatLngList();
                if (latLngList.size() >= 2) {
                    drawPolyline(latLngList);
                }
            }
        } else {
            // An empty result shows a zero in the matching format but leaves the label as
            // onItemClick set it.
            if (selectType == 1 || selectType == 2 || selectType == 3 || selectType == 4 || selectType == 5 || selectType == 6) {
                tvTotalDistance.setText(String.format(Locale.ENGLISH, "%.2f", 0f));
            } else {
                tvTotalDistance.setText("00'00''");
            }
        }
    }

    @Override
    public void onSportRecordFail(Throwable e) {

    }


    /**
     * 绘制出行线路
     *
     * @param latLngs
     */
    private void drawPolyline(List<LatLng> latLngs) {
        // Clears every overlay except the location overlay, including earlier tracks and markers,
        // so only one track is ever on the map.
        aMap.clear(true);
        PolylineOptions polylineOptions = new PolylineOptions()
                .addAll(latLngs)
                .width(20f)
                .setDottedLine(false)
                .geodesic(false)
                .color(getResources().getColor(R.color.deep));
        aMap.addPolyline(polylineOptions);
        BitmapDescriptor bdStart = BitmapDescriptorFactory.fromResource(R.mipmap.map_start);
        BitmapDescriptor bdEnd = BitmapDescriptorFactory.fromResource(R.mipmap.map_end);
        // Start and end markers take the first and last points, so the list must be non-empty; the
        // only caller ensures at least two points.
        aMap.addMarker(new MarkerOptions().position(latLngs.get(0)).icon(bdStart));
        aMap.addMarker(new MarkerOptions().position(latLngs.get(latLngs.size() - 1)).icon(bdEnd));
    }

    /**
     * 获取最近一次的运动数据回调
     *
     * @param list
     */
    @Override
    public void onLastSportRecordSuccess(List<FreeFitSportRecord> list, int selectType) {
        // Uses only the first record; distance types convert metres as in onSportRecordSuccess,
        // and other types show minutes as a decimal, so 90 s shows "1.50".
        if (list != null && list.size() > 0) {
            if (selectType == 1 || selectType == 2 || selectType == 3 || selectType == 4 || selectType == 5 || selectType == 6) {
                tvTotalDistance.setText(String.format(Locale.ENGLISH, "%.2f", IS_METRIC ? list.get(0).getDistance() / 1000f : list.get(0).getDistance() / 1000f * 0.621));
            } else {
                tvTotalDistance.setText(String.format(Locale.ENGLISH, "%.2f", list.get(0).getDuringTime() / 60f));
            }
        } else {
            // Unlike the totals view, an empty list shows "0.00" for every type, including
            // duration types.
            tvTotalDistance.setText(String.format(Locale.ENGLISH, "%.2f", 0f));
        }
    }

    @Override
    public void onLastSportRecordFail(Throwable e) {

    }

    @OnClick({R.id.ivGoSport, R.id.rl_add_sport_type, R.id.tvSportRecord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivGoSport:
                // 2: 设备已连接
                if (device != null && device.getConnectStatus() == 2) {
                    // The sport handed to the countdown screen comes from the adapter's selection
                    // rather than from selectedSportType.
                    SportCountDownActivity.newInstance(getActivity(), sportTitleAdapter.getSelectSportBean());
                } else {
                    ToastUtils.showToast(getString(R.string.device_not_connect));
                }
                break;
            case R.id.rl_add_sport_type:
                // Passes the live list; an edited list is accepted back in onActivityResult only
                // when the request and result codes match SportManagerActivity's constants.
                SportManagerActivity.newInstance(getActivity(), sportTitleList);
                break;
            case R.id.tvSportRecord:
                HistoricRecordActivity.newInstance(getActivity());
                break;
        }
    }

    /**
     * 运动管理页返回后更新运动列表
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a cancelled screen, leaves the current list and selection
        // untouched.
        if (data != null) {
            if (requestCode == SportManagerActivity.REQUEST_SPORT_CODE && resultCode == SportManagerActivity.RESULT_SPORT_CODE) {
                //获取list
                ArrayList<SportBean> sportBeans = data.getParcelableArrayListExtra("SPORT_LIST");
                for (SportBean sportBean : sportBeans) {
                    XLog.e(sportBean.toString());
                }
                // Cleared and refilled rather than replaced, because the adapter holds this list
                // object.
                sportTitleList.clear();
                sportTitleList.addAll(sportBeans);
                // When the returned list is empty, nothing is selected but selectedSportType keeps
                // its old value, so onResume goes on querying the old type.
                if (sportTitleList.size() > 0) {
                    sportBeans.get(0).setChecked(true);
                    onItemClick(sportTitleAdapter, null, 0);
                }
                sportTitleAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 选择对应的运动数据
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Exactly one entry ends up checked; position must be within sportTitleList, and the view
        // argument is never read, which is why callers may pass null.
        for (SportBean sportBean : sportTitleList) {
            sportBean.setChecked(false);
        }
        sportTitleList.get(position).setChecked(true);
        // The type is chosen by comparing the display name with localized string resources; a name
        // matching none leaves selectedSportType, map visibility and label unchanged and sends no
        // query, with only the checked flags updated.
        String title = sportTitleList.get(position).getSportName();
        if (TextUtils.equals(getString(R.string.sport_walking), title)) {
            // Walking, outdoor running and outdoor cycling (1, 2, 4) keep the live map; every
            // other type hides it and shows a fixed picture instead.
            mapView.setVisibility(View.VISIBLE);
            ivMapView.setVisibility(View.GONE);
            selectedSportType = 1;
            mPresenter.querySportData(selectedSportType);
            tvTotalKmSport.setText(title + (IS_METRIC ? getString(R.string.total_km_sport) : getString(R.string.total_mi_sport)));
        }
        if (TextUtils.equals(getString(R.string.outer_running), title)) {
            mapView.setVisibility(View.VISIBLE);
            ivMapView.setVisibility(View.GONE);
            selectedSportType = 2;
            mPresenter.querySportData(selectedSportType);
            if (IS_METRIC) {
                tvTotalKmSport.setText(title + getString(R.string.total_km_sport));
            } else {
                tvTotalKmSport.setText(title + getString(R.string.total_mi_sport));
            }
        }
        if (TextUtils.equals(getString(R.string.indoor_running), title)) {
            mapView.setVisibility(View.GONE);
            ivMapView.setVisibility(View.VISIBLE);
            ivMapView.setImageResource(R.mipmap.pic_sport_type_indoor_running);
            selectedSportType = 3;
            mPresenter.querySportData(selectedSportType);
            tvTotalKmSport.setText(title + (IS_METRIC ? getString(R.string.total_km_sport) : getString(R.string.total_mi_sport)));
        }
        if (TextUtils.equals(getString(R.string.outdoor_cycling), title)) {
            mapView.setVisibility(View.VISIBLE);
            ivMapView.setVisibility(View.GONE);
            selectedSportType = 4;
            mPresenter.querySportData(selectedSportType);
            tvTotalKmSport.setText(title + (IS_METRIC ? getString(R.string.total_km_sport) : getString(R.string.total_mi_sport)));
        }
        if (TextUtils.equals(getString(R.string.indoor_cycling), title)) {
            mapView.setVisibility(View.GONE);
            ivMapView.setVisibility(View.VISIBLE);
            ivMapView.setImageResource(R.mipmap.pic_sport_type_indoor_cycling);
            selectedSportType = 5;
            mPresenter.querySportData(selectedSportType);
            tvTotalKmSport.setText(title + (IS_METRIC ? getString(R.string.total_km_sport) : getString(R.string.total_mi_sport)));
        }
        if (TextUtils.equals(getString(R.string.sport_mountain), title)) {
            mapView.setVisibility(View.GONE);
            ivMapView.setVisibility(View.VISIBLE);
            ivMapView.setImageResource(R.mipmap.pic_sport_type_indoor_mountain);
            selectedSportType = 6;
            mPresenter.querySportData(selectedSportType);
            tvTotalKmSport.setText(title + (IS_METRIC ? getString(R.string.total_km_sport) : getString(R.string.total_mi_sport)));
        }
        // Types 7 to 17 all share the generic picture and a total-time label, matching the
        // duration branch of onSportRecordSuccess.
        if (TextUtils.equals(getString(R.string.sport_rugby), title)) {
            mapView.setVisibility(View.GONE);
            ivMapView.setVisibility(View.VISIBLE);
            ivMapView.setImageResource(R.mipmap.pic_sport_type_other);
            selectedSportType = 7;
            mPresenter.querySportData(selectedSportType);
            tvTotalKmSport.setText(title + getString(R.string.totalTime));
        }
        if (TextUtils.equals(getString(R.string.sport_rope_skipping), title)) {
            mapView.setVisibility(View.GONE);
            ivMapView.setVisibility(View.VISIBLE);
            ivMapView.setImageResource(R.mipmap.pic_sport_type_other);
            selectedSportType = 8;
            mPresenter.querySportData(selectedSportType);
            tvTotalKmSport.setText(title + getString(R.string.totalTime));
        }

        if (TextUtils.equals(getString(R.string.sport_pingpang), title)) {
            mapView.setVisibility(View.GONE);
            ivMapView.setVisibility(View.VISIBLE);
            ivMapView.setImageResource(R.mipmap.pic_sport_type_other);
            selectedSportType = 9;
            mPresenter.querySportData(selectedSportType);
            tvTotalKmSport.setText(title + getString(R.string.totalTime));
        }

        if (TextUtils.equals(getString(R.string.sport_basketball), title)) {
            mapView.setVisibility(View.GONE);
            ivMapView.setVisibility(View.VISIBLE);
            ivMapView.setImageResource(R.mipmap.pic_sport_type_other);
            selectedSportType = 10;
            mPresenter.querySportData(selectedSportType);
            tvTotalKmSport.setText(title + getString(R.string.totalTime));
        }

        if (TextUtils.equals(getString(R.string.sport_football), title)) {
            mapView.setVisibility(View.GONE);
            ivMapView.setVisibility(View.VISIBLE);
            ivMapView.setImageResource(R.mipmap.pic_sport_type_other);
            selectedSportType = 11;
            mPresenter.querySportData(selectedSportType);
            tvTotalKmSport.setText(title + getString(R.string.totalTime));
        }
        if (TextUtils.equals(getString(R.string.sport_baseball), title)) {
            mapView.setVisibility(View.GONE);
            ivMapView.setVisibility(View.VISIBLE);
            ivMapView.setImageResource(R.mipmap.pic_sport_type_other);
            selectedSportType = 12;
            mPresenter.querySportData(selectedSportType);
            tvTotalKmSport.setText(title + getString(R.string.totalTime));
        }

        if (TextUtils.equals(getString(R.string.sport_dancing), title)) {
            mapView.setVisibility(View.GONE);
            ivMapView.setVisibility(View.VISIBLE);
            ivMapView.setImageResource(R.mipmap.pic_sport_type_other);
            selectedSportType = 13;
            mPresenter.querySportData(selectedSportType);
            tvTotalKmSport.setText(title + getString(R.string.totalTime));
        }

        if (TextUtils.equals(getString(R.string.sport_yoga), title)) {
            mapView.setVisibility(View.GONE);
            ivMapView.setVisibility(View.VISIBLE);
            ivMapView.setImageResource(R.mipmap.pic_sport_type_other);
            selectedSportType = 14;
            mPresenter.querySportData(selectedSportType);
            tvTotalKmSport.setText(title + getString(R.string.totalTime));
        }
        if (TextUtils.equals(getString(R.string.sport_badminton), title)) {
            mapView.setVisibility(View.GONE);
            ivMapView.setVisibility(View.VISIBLE);
            ivMapView.setImageResource(R.mipmap.pic_sport_type_other);
            selectedSportType = 15;
            mPresenter.querySportData(selectedSportType);
            tvTotalKmSport.setText(title + getString(R.string.totalTime));
        }
        if (TextUtils.equals(getString(R.string.sport_tennis), title)) {
            mapView.setVisibility(View.GONE);
            ivMapView.setVisibility(View.VISIBLE);
            ivMapView.setImageResource(R.mipmap.pic_sport_type_other);
            selectedSportType = 16;
            mPresenter.querySportData(selectedSportType);
            tvTotalKmSport.setText(title + getString(R.string.totalTime));
        }
        if (TextUtils.equals(getString(R.string.sport_other), title)) {
            mapView.setVisibility(View.GONE);
            ivMapView.setVisibility(View.VISIBLE);
            ivMapView.setImageResource(R.mipmap.pic_sport_type_other);
            selectedSportType = 17;
            mPresenter.querySportData(selectedSportType);
            tvTotalKmSport.setText(title + getString(R.string.totalTime));
        }
        // Redraws the list so that the checked state set above is visible.
        sportTitleAdapter.notifyDataSetChanged();
    }


    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null here and from getInfoContents leaves the map to build its default info
        // window for a marker.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }


}
