/*
 * Shows one finished workout record that arrives in an Intent. newInstance packs the record under
 * RECORD, initData unpacks it, and loadSportDate fills in the title, date, steps, duration, heart
 * rate, nickname and a distance-or-calories figure, picking the layout by sport type code. Codes
 * 1, 2 and 4 show an AMap MapView. initMap turns on the location layer, so the map calls activate,
 * which starts a location client and draws the record's track with start and end markers.
 * onLocationChanged uses only the first good fix to place the camera. Lifecycle calls are passed
 * on to the MapView, and onDestroy stops and frees the location client.
 */
package com.veldavio.aiwear.bracelet.module.sport;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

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
import com.bumptech.glide.Glide;
import com.elvishew.xlog.XLog;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.constant.SportType;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord;
import com.veldavio.aiwear.bracelet.module.sport.lock.presenter.HistoricalDetailsPresenter;
import com.veldavio.aiwear.bracelet.module.sport.view.HistoricalDetailsView;
import com.veldavio.aiwear.bracelet.utils.AMapUtil;
import com.veldavio.aiwear.bracelet.utils.DataUtils;
import com.veldavio.aiwear.bracelet.utils.DateUtils;
import com.veldavio.aiwear.bracelet.utils.StringUtil;
import com.veldavio.aiwear.bracelet.widget.RobotCircleImageView;
import com.veldavio.aiwear.bracelet.widget.RoundCornerButton;
import com.veldavio.aiwear.bracelet.widget.dialog.ChoiceDialog;

import java.io.File;
import java.util.List;
import java.util.Locale;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.utils.AnimatorHelper;

public class HistoricalDetailsActivity extends BaseActivity<HistoricalDetailsView, HistoricalDetailsPresenter> implements HistoricalDetailsView, LocationSource, AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, AMapLocationListener {

    /**
     * Intent extra key shared by newInstance, which writes the record, and initData, which reads
     * it back.
     */
    public static final String RECORD = "record";
    @BindView(R.id.mapView)
    MapView mapView;

    private LatLng lastLatLng;
    private AMap aMap;
    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    /**
     * Stays true until the first good location fix, so the camera is moved to the user's position
     * once only.
     */
    private boolean isFirstIn = true;

    private FreeFitSportRecord freeFitSportRecord;
    /**
     * Read from Hawk in initData, defaulting to true when nothing is stored; loadSportDate and
     * tvDistanceIsShowMertic use it to choose between raw and 0.621-scaled figures.
     */
    private boolean IS_METRIC;
    @BindView(R.id.ivBgView)
    ImageView ivBgView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_historical_details;
    }

    @Override
    public HistoricalDetailsPresenter createPresenter() {
        return new HistoricalDetailsPresenter();
    }

    private LatLonPoint mStartPoint;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvSportNameTitle)
    TextView tvSportName;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.textView22)
    TextView textView22;
    @BindView(R.id.tvSportType)
    TextView tvSportType;
    @BindView(R.id.ivHeadIcon)
    RobotCircleImageView ivHeadIcon;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvSteps)
    TextView tvSteps;
    @BindView(R.id.tvSportRecordType)
    TextView tvSportRecordType;
    @BindView(R.id.tvDuring)
    TextView tvDuring;
    @BindView(R.id.tvHeartRate)
    TextView tvHeartRate;
    @BindView(R.id.tvPace)
    TextView tvPace;
    @BindView(R.id.textView30)
    TextView textView30;
    @BindView(R.id.textView29)
    TextView textView29;
    @BindView(R.id.textView31)
    TextView textView31;
    @BindView(R.id.llSpeed)
    LinearLayout llSpeed;
    @BindView(R.id.share)
    RoundCornerButton share;


    /**
     * The record is stored with putExtra and read back with getParcelableExtra, so
     * FreeFitSportRecord must be Parcelable for it to come back.
     */
    public static void newInstance(Activity activity, FreeFitSportRecord freeFitSportRecord) {
        Intent intent = new Intent(activity, HistoricalDetailsActivity.class);
        intent.putExtra(RECORD, freeFitSportRecord);
        activity.startActivity(intent);
    }


    @Override
    public void initView() {
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createPopup();
            }
        });

        // Avatar value from Hawk, or "" if none is stored; an empty value falls back to the
        // bundled head icon. loadSportDate may replace it later with a cached image file.
        String avatar = Hawk.get("AVATAR","");
        if (!TextUtils.isEmpty(avatar)){
            Glide.with(HistoricalDetailsActivity.this).load(avatar).into(ivHeadIcon);
        } else {
            ivHeadIcon.setImageResource(R.mipmap.head_icon_foreground);
        }
    }


    @Override
    public void initData() {
        // Unit setting is read before loadSportDate so every formatted figure uses the same unit
        // system.
        IS_METRIC = Hawk.get("IS_METRIC", true);
        Intent intent = getIntent();
        if (intent != null) {
            freeFitSportRecord = intent.getParcelableExtra(RECORD);
            loadSportDate();
        }
    }

    /**
     * Does nothing when no record came in the Intent, leaving the layout's default texts in place.
     */
    private void loadSportDate() {
        if (freeFitSportRecord != null) {
            // The sport name comes from the shared SportType list, looked up by the record's sport
            // type code, and is shown both as the title and as the record type label.
            SportBean sportBean = SportType.getInstance().getSportTypeList().get(freeFitSportRecord.getSportType());
            tvSportName.setText(sportBean.getSportName());
            tvSportRecordType.setText(sportBean.getSportName());
            long during = freeFitSportRecord.getDuringTime();
            long startTime = freeFitSportRecord.getStartTime();
            int steps = freeFitSportRecord.getSteps();
            int avgHeartRate = freeFitSportRecord.getAvgHeartRate();
            int distance = freeFitSportRecord.getDistance();
            List<LatLng> latlngList = freeFitSportRecord.getLatLngList();
            String userId = String.valueOf(freeFitSportRecord.getUserId());
            String userName =Hawk.get("USER_NICK_NAME","");
            // Builds a pattern from localized suffixes, for example "yyyy" + year + "MM" + month +
            // "dd" + day, so the date reads in the app's language.
            String dateFormat = "yyyy" + getResources().getString(R.string.year) + "MM" + getResources().getString(R.string.month) + "dd" + getResources().getString(R.string.day);
            String date = DateUtils.formatTime(startTime, dateFormat);
            tvDate.setText(date);

            // Codes 1, 2 and 4 show the map; 3, 5 and 6 hide it and show a fixed background image;
            // 7 to 17 use the calories layout; any other code leaves the layout untouched. Steps,
            // duration, heart rate and nickname are set after the switch for every code.
            switch (freeFitSportRecord.getSportType()) {
                case 1:
                    mapView.setVisibility(View.VISIBLE);
                    ivBgView.setVisibility(View.GONE);
                    llSpeed.setVisibility(View.VISIBLE);
                    // A null pace shows "--"; otherwise this slot shows the step count under the
                    // steps label.
                    if (freeFitSportRecord.getPace() != null) {
                        tvPace.setText(freeFitSportRecord.getSteps() + "");
                    } else {
                        tvPace.setText("--");
                    }
                    textView29.setText(getString(R.string.steps));
                    tvDistanceIsShowMertic(distance);

                    break;
                case 2:
                    mapView.setVisibility(View.VISIBLE);
                    ivBgView.setVisibility(View.GONE);
                    llSpeed.setVisibility(View.VISIBLE);
                    if (freeFitSportRecord.getPace() != null) {
                        tvPace.setText(freeFitSportRecord.getPace());
                    } else {
                        tvPace.setText("--");
                    }
                    textView29.setText(getString(R.string.pace));
                    tvDistanceIsShowMertic(distance);

                    break;
                case 3:
                    mapView.setVisibility(View.GONE);
                    ivBgView.setVisibility(View.VISIBLE);
                    ivBgView.setImageResource(R.mipmap.pic_sport_type_indoor_running);
                    llSpeed.setVisibility(View.VISIBLE);
                    if (freeFitSportRecord.getPace() != null) {
                        tvPace.setText(freeFitSportRecord.getPace());
                    } else {
                        tvPace.setText("--");
                    }
                    textView29.setText(getString(R.string.pace));
                    tvDistanceIsShowMertic(distance);
                    break;
                case 4:
                    mapView.setVisibility(View.VISIBLE);
                    ivBgView.setVisibility(View.GONE);
                    llSpeed.setVisibility(View.VISIBLE);
                    // Speed is stored as a string and parsed with Double.parseDouble, so a
                    // non-numeric value throws NumberFormatException. In imperial mode it is
                    // multiplied by 0.621 before being formatted to 2 places: 12.5 becomes 7.7625,
                    // which is passed to fixWeiDate with 2.
                    if (freeFitSportRecord.getSpeed() != null) {
                        tvPace.setText(IS_METRIC ? DataUtils.fixWeiDate(Double.parseDouble(freeFitSportRecord.getSpeed()), 2) + getString(R.string.speedUnite)
                                : DataUtils.fixWeiDate(Double.parseDouble(freeFitSportRecord.getSpeed()) * 0.621, 2) + getString(R.string.speedMiUnite));
                    } else {
                        tvPace.setText("--");
                    }
                    textView29.setText(getString(R.string.speed));
                    tvDistanceIsShowMertic(distance);
                    break;
                case 5:
                    mapView.setVisibility(View.GONE);
                    ivBgView.setVisibility(View.VISIBLE);
                    ivBgView.setImageResource(R.mipmap.pic_sport_type_indoor_cycling);
                    llSpeed.setVisibility(View.VISIBLE);
                    if (freeFitSportRecord.getSpeed() != null) {
                        tvPace.setText(IS_METRIC ? DataUtils.fixWeiDate(Double.parseDouble(freeFitSportRecord.getSpeed()), 2) + getString(R.string.speedUnite)
                                : DataUtils.fixWeiDate(Double.parseDouble(freeFitSportRecord.getSpeed()) * 0.621, 2) + getString(R.string.speedMiUnite));
                    } else {
                        tvPace.setText("--");
                    }
                    textView29.setText(getString(R.string.speed));
                    tvDistanceIsShowMertic(distance);

                    break;
                case 6:
                    mapView.setVisibility(View.GONE);
                    ivBgView.setVisibility(View.VISIBLE);
                    ivBgView.setImageResource(R.mipmap.pic_sport_type_indoor_mountain);
                    llSpeed.setVisibility(View.VISIBLE);
                    if (freeFitSportRecord.getPace() != null) {
                        tvPace.setText(freeFitSportRecord.getPace());
                    } else {
                        tvPace.setText("--");
                    }
                    textView29.setText(getString(R.string.pace));
                    tvDistanceIsShowMertic(distance);
                    break;
                case 7:
                    notBaseSportTypeViewSetView();
                    break;
                case 8:
                    notBaseSportTypeViewSetView();
                    break;
                case 9:
                    notBaseSportTypeViewSetView();
                    break;
                case 10:
                    notBaseSportTypeViewSetView();
                    break;
                case 11:
                    notBaseSportTypeViewSetView();
                    break;
                case 12:
                    notBaseSportTypeViewSetView();
                    break;
                case 13:
                    notBaseSportTypeViewSetView();
                    break;
                case 14:
                    notBaseSportTypeViewSetView();
                    break;
                case 15:
                    notBaseSportTypeViewSetView();
                    break;
                case 16:
                    notBaseSportTypeViewSetView();
                    break;
                case 17:
                    notBaseSportTypeViewSetView();
                    break;
                default:
                    break;
            }
            tvSteps.setText(String.valueOf(steps));
            tvDuring.setText(StringUtil.getTimeStr(during));
            // Zero is treated as no heart rate data and shown as "--".
            if (avgHeartRate != 0) {
                tvHeartRate.setText(String.valueOf(avgHeartRate));
            } else {
                tvHeartRate.setText("--");
            }
            tvNickName.setText(userName);
            // If a non-empty output_image.jpg exists in the external cache directory, it overrides
            // the avatar that initView loaded.
            File saveFile = new File(getExternalCacheDir(), "output_image.jpg");
            if (saveFile.exists() && saveFile.length() > 0) {
                Uri originalUri = Uri.fromFile(saveFile);
                ivHeadIcon.setImageURI(originalUri);
            }
        }
    }

    /**
     * Formats the record's distance divided by 1000 to two decimals with the English locale, so
     * the decimal separator is always a dot. For example, 5230 gives "5.23", or 5.23 × 0.621 ≈
     * 3.248, shown as "3.25", when not metric.
     */
    private void tvDistanceIsShowMertic(int distance) {
        if (IS_METRIC) {
            tvDistance.setText(String.format(Locale.ENGLISH, "%.2f", distance / 1000.0));
            textView22.setText(R.string.miles);
        } else {
            tvDistance.setText(String.format(Locale.ENGLISH, "%.2f", (distance / 1000.0) * 0.621));
            textView22.setText(R.string.mile);
        }
    }

    /**
     * Layout for sport codes 7 to 17: no map, a generic background, the speed row hidden, and the
     * distance slot reused to show calories with the kilocalorie label.
     */
    private void notBaseSportTypeViewSetView() {
        mapView.setVisibility(View.GONE);
        ivBgView.setVisibility(View.VISIBLE);
        ivBgView.setImageResource(R.mipmap.pic_sport_type_other);
        llSpeed.setVisibility(View.GONE);
        tvDistance.setText(freeFitSportRecord.getCalories() + "");
        textView22.setText(getString(R.string.Kilocalorie));
    }

    private void drawPolyline(List<LatLng> latLngs) {
        aMap.addPolyline(new PolylineOptions().addAll(latLngs)
                .width(20)
                .setDottedLine(false)
                .geodesic(false).color(getResources().getColor(R.color.deep)));

        BitmapDescriptor startBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.map_start);
        BitmapDescriptor endBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.map_end);
        aMap.addMarker(new MarkerOptions().position(latLngs.get(0)).icon(startBitmap));
        aMap.addMarker(new MarkerOptions().position(latLngs.get(latLngs.size() - 1)).icon(endBitmap));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findViewById below relies on the content view having been set during super.onCreate.
        super.onCreate(savedInstanceState);

        mapView = (MapView) findViewById(R.id.mapView);
        // MapView must get onCreate with the saved state before getMap is used in initMap.
        mapView.onCreate(savedInstanceState);
        initMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The location client keeps running at its set interval until it is stopped here; it is
        // then destroyed and the field cleared so it is not used again.
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state into the same bundle it later gets back in onCreate.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // Registers this activity as the location source, so enabling the location layer below
        // leads the map to call activate.
        aMap = mapView.getMap();
        aMap.setLocationSource(this);// 设置定位监听

        MyLocationStyle style = new MyLocationStyle();
        style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
        style.strokeColor(Color.BLUE);// 设置定位蓝点精度圆圈的边框颜色的方法。
        style.strokeWidth(2);// 设置定位蓝点精度圆圈的边框宽度的方法。

        aMap.setMyLocationStyle(style);

        UiSettings settings = aMap.getUiSettings();

        settings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示

        settings.setCompassEnabled(false);

        settings.setZoomControlsEnabled(false);

        // Camera follows the location point while the blue dot rotates with the device heading;
        // the built-in location button, compass and zoom controls are all turned off.
        aMap.setMyLocationType(AMap.LOCATION_TYPE_MAP_FOLLOW);

        // Enabling the layer is what triggers activate, which starts location and draws the track.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));

        aMap.setMyLocationStyle(style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE));

        aMap.setOnMarkerClickListener(this);// 添加点击marker监听事件
        aMap.setInfoWindowAdapter(this);// 添加显示infowindow监听事件
    }

    /**
     * @see LocationSource#activate(LocationSource.OnLocationChangedListener)
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        XLog.i("activate : 开始定位");
        // Keeps the map's listener so onLocationChanged can pass the first fix to the blue dot.
        mListener = listener;

        // Creates the client only once, even if the map activates the source again.
        if (mLocationClient == null) {
            setLocationClient();
        }

        if (freeFitSportRecord != null) {
            List<LatLng> latLngs = freeFitSportRecord.getLatLngList();
            // A track needs two or more points; a null or shorter list draws nothing.
            if (latLngs != null && latLngs.size() >= 2) {
                drawPolyline(latLngs);
            }
        }
    }

    /**
     * @see LocationSource#deactivate()
     */
    @Override
    public void deactivate() {
    }

    /**
     * 设置一些amapLocation的属性
     */
    // 默认的定位参数
    private AMapLocationClientOption defaultOption() {
        // Continuous high-accuracy mode with a fix every 2000 ms, a 30000 ms network timeout,
        // address lookup, Wi-Fi scanning and cached locations. GPS-first and sensors are off.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        mOption.setGpsFirst(false);// 可选，设置是否gps优先，只在高精度模式下有效
        mOption.setHttpTimeOut(30 * 1000);// 可选，设置网络请求超时时间。在仅设备模式下无效
        mOption.setInterval(1000 * 2);// 可选，设置定位间隔
        mOption.setNeedAddress(true);// 可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);// 可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);// 可选，设置是否等待wifi刷新，如果设置为true,会自动变为单次定位，持续定位时不要使用
        // setLocationProtocol is static, so the HTTP choice applies to every location client in
        // the process, not just this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);// 可选，
        // 设置网络请求的协议。可选HTTP或者HTTPS
        mOption.setSensorEnable(false);// 可选，设置是否使用传感器
        mOption.setWifiScan(true); // 可选，设置是否开启wifi扫描。如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); // 可选，设置是否使用缓存定位
        return mOption;
    }

    private void setLocationClient() {
        //初始化定位
        // 设置定位参数
        // 设置定位监听

        AMapLocationClientOption mLocationOption = defaultOption();

        // Option and listener are attached before startLocation so the first result reaches
        // onLocationChanged with these settings.
        mLocationClient = new AMapLocationClient(this);

        mLocationClient.setLocationOption(mLocationOption);

        mLocationClient.setLocationListener(this);
        // 启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Ignores results that arrive before activate has supplied a listener, as well as null
        // results.
        if (mListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                double amapLocationLatitude = amapLocation.getLatitude();
                double amapLocationLongitude = amapLocation.getLongitude();
                float accuracy = amapLocation.getAccuracy();
                String address = amapLocation.getAddress();
                String city = amapLocation.getCity();
                String time = AMapUtil.formatUTC(amapLocation.getTime(), "yyyy-MM-dd HH:mm:ss");
                // Only the first good fix moves the camera to zoom 15 at the user's position,
                // shows the blue dot and records lastLatLng and mStartPoint. Later fixes still
                // arrive every 2 s but change nothing.
                if (isFirstIn) {
                    lastLatLng = new LatLng(amapLocationLatitude, amapLocationLongitude);
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(lastLatLng));
                    //显示系统小蓝点
                    mListener.onLocationChanged(amapLocation);
                    isFirstIn = false;
                    mStartPoint = new LatLonPoint(amapLocationLatitude, amapLocationLongitude);
                }


            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                XLog.e(getString(R.string.positioningFailed) + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
            }
        }
    }

    private void createPopup() {
        // Bottom sheet using the share layout: it dims the background, slides in and out from the
        // bottom, and closes when llCancel is tapped.
        AnyLayer.dialog(this)
                .contentView(R.layout.pop_share_layout)
                .backgroundDimDefault()
                .gravity(Gravity.BOTTOM)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);
                    }
                })
                .onClick(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        layer.dismiss();
                    }
                }, R.id.llCancel)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {

                    }
                })
                .show();
    }


    private void showChoiceDialog() {
        // Builds a ChoiceDialog with the positioning-failed message as content, "stop" as the
        // cancel label and "continue sport" as the confirm label.
        new ChoiceDialog.Builder(this)
                .setContent(getString(R.string.positioningFailed))
                .setCancel(getString(R.string.stop))
                .setDefine(getString(R.string.continue_sport))
                .setListener(() -> {

                })
                .build()
                .show();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

}
