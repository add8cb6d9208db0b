/*
 * Shows one finished workout record on a map screen. The record arrives as a parcelable argument,
 * and initView fills the header with the avatar, nickname, date, distance, duration, heart rate
 * and a sport-specific figure. When the record holds at least two points, it draws the route with
 * start and end markers. The fragment is also the map's own location source: initMap registers it,
 * the map calls activate, which starts a continuous location client, and onLocationChanged centers
 * the camera on the first successful fix only. Lifecycle callbacks are forwarded to the MapView so
 * the map follows the fragment.
 */
package com.veldavio.aiwear.bracelet.module.record.fragmnet

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapView
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.LatLonPoint
import com.bumptech.glide.Glide
import com.elvishew.xlog.XLog
import com.orhanobut.hawk.Hawk
import com.veldavio.aiwear.bracelet.R
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord
import com.veldavio.aiwear.bracelet.module.record.presenter.RecordSportMapPresenter
import com.veldavio.aiwear.bracelet.module.record.presenter.RecordSportMapView
import com.veldavio.aiwear.bracelet.utils.AMapUtil
import com.veldavio.aiwear.bracelet.utils.DataUtils
import com.veldavio.aiwear.bracelet.utils.DateUtils
import com.veldavio.aiwear.bracelet.utils.StringUtil
import com.veldavio.aiwear.bracelet.widget.RobotCircleImageView

import java.io.File

/**
 * Implements the presenter's view interface plus four map callbacks; the marker and info-window
 * callbacks return fixed default answers, so only LocationSource and AMapLocationListener carry
 * behavior.
 */
class RecordSportMapFragment() :
    BaseFragment<RecordSportMapView, RecordSportMapPresenter>(),
    RecordSportMapView,
    LocationSource,
    AMap.OnMarkerClickListener,
    AMap.InfoWindowAdapter,
    AMapLocationListener {

    /**
     * Secondary constructor for callers that already have a record; it only stores the record in a
     * fresh arguments Bundle under "freeFitSportRecord", the same key the getter reads, so the two
     * keys must change together.
     */
    constructor(freeFitSportRecord: FreeFitSportRecord) : this() {
        arguments = Bundle().apply { putParcelable("freeFitSportRecord", freeFitSportRecord) }
    }

    // Kept in the arguments, so a fragment that the system rebuilds with the no-argument
    // constructor (after a rotation or process death) still has its record.
    val freeFitSportRecord: FreeFitSportRecord
        get() = requireArguments().getParcelable("freeFitSportRecord")!!

    /**
     * Map handle taken from the MapView in initMap; it stays null until then, and every use
     * outside onLocationChanged goes through a safe call.
     */
    private var aMap: AMap? = null
    /**
     * Callback the map hands over in activate and clears in deactivate; onLocationChanged drops
     * every fix while it is null.
     */
    private var mListener: LocationSource.OnLocationChangedListener? = null
    /**
     * Created lazily by setLocationClient on the first activate, then stopped, destroyed and
     * nulled in deactivate, so a later activate builds a new client.
     */
    private var mLocationClient: AMapLocationClient? = null
    /**
     * Position of the first successful fix; written once, in the same step that clears isFirstIn.
     */
    private var mStartPoint: LatLonPoint? = null // 起点经纬度
    /**
     * Gate that lets only the first successful fix move the camera and reach mListener; it is
     * never set back to true, so later fixes are ignored even after deactivate and a new activate.
     */
    private var isFirstIn = true
    private var lastLatLng: LatLng? = null
    /**
     * Unit flag, refreshed from Hawk at the start of initView with true as the default; when
     * false, distances and speeds are multiplied by 0.621.
     */
    private var IS_METRIC = false

    override fun createPresenter(): RecordSportMapPresenter {
        return RecordSportMapPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_record_sport_map
    }

    override fun initView(view: View) {
        val avatar: String = Hawk.get("AVATAR", "")
        IS_METRIC = Hawk.get("IS_METRIC", true)

        // The avatar is requested through Glide first; the local image file checked further down,
        // if present, is then set on the same view.
        val viewById = requireView().findViewById<RobotCircleImageView>(R.id.ivHeadIcon)
        Glide.with(this)
            .load(avatar) // 这里可以使用URL或本地资源
            .into(viewById)

        // Reading freeFitSportRecord throws if the arguments lack the record, so initView needs a
        // fragment built through the secondary constructor or restored with its arguments.
        freeFitSportRecord?.apply {
            val duringTime: Long = freeFitSportRecord.duringTime
            val startTime: Long = freeFitSportRecord.startTime
            val steps: Int = freeFitSportRecord.steps
            val heartRate: Int = avgHeartRate
            val calories: Int = distance
            // Starts empty so that a null or empty route leaves size 0 and the guard before
            // drawPolyline skips drawing.
            var latLngList: MutableList<LatLng> = mutableListOf()
            if (!freeFitSportRecord.latLngList.isNullOrEmpty()) {
                latLngList = freeFitSportRecord.latLngList
            }

            freeFitSportRecord.userId
            val nickName: String = Hawk.get("USER_NICK_NAME", "")
            val data = "yyyy" + resources.getString(R.string.year) + "MM" + resources.getString(
                R.string.month
            ) + "dd" + resources.getString(R.string.day)
            requireView().findViewById<TextView>(R.id.tvDate).text =
                DateUtils.formatTime(startTime, data)

            // The record's distance is divided by 1000 and formatted to two decimals: 5230 gives
            // "5.23" when IS_METRIC is true, and 5230 / 1000 × 0.621 = 3.24783 gives "3.25"
            // otherwise. String.format uses the default locale, so the decimal separator may be a
            // comma.
            if (IS_METRIC) {
                requireView().findViewById<TextView>(R.id.tvDistance).text =
                    String.format("%.2f", calories / 1000f)
                requireView().findViewById<TextView>(R.id.textView22).text =
                    getString(R.string.miles)
            } else {
                requireView().findViewById<TextView>(R.id.tvDistance).text =
                    String.format("%.2f", calories / 1000f * 0.621)
                requireView().findViewById<TextView>(R.id.textView22).text = getString(R.string.mile)
            }

            freeFitSportRecord.duringTime
            // The duration text comes from StringUtil.getTimeStr on duringTime and is written into
            // tvPace.
            requireView().findViewById<TextView>(R.id.tvPace).text=StringUtil.getTimeStr(duringTime)
            // sportType selects the title and the figure in llFirstData: 1 shows steps, 2, 3 and 6
            // show the record's pace string, 4 and 5 show speed, and 7 to 17 hide the block. Any
            // other value matches no branch and leaves the layout's defaults in place.
            when (sportType) {
                1 -> {
                    requireView().findViewById<LinearLayout>(R.id.llFirstData).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvSteps).text = steps.toString()
                    requireView().findViewById<TextView>(R.id.textView30).text =
                        resources.getString(R.string.steps)
                    requireView().findViewById<TextView>(R.id.tvSportRecordType).text =
                        resources.getString(R.string.sport_walking)
                }

                2 -> {
                    requireView().findViewById<LinearLayout>(R.id.llFirstData).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvSteps).text =
                        freeFitSportRecord.pace
                    requireView().findViewById<TextView>(R.id.textView30).text =
                        resources.getString(R.string.pace)
                    requireView().findViewById<TextView>(R.id.tvSportRecordType).text =
                        resources.getString(R.string.outer_running)
                }

                3 -> {
                    requireView().findViewById<LinearLayout>(R.id.llFirstData).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvSteps).text =
                        freeFitSportRecord.pace
                    requireView().findViewById<TextView>(R.id.textView30).text =
                        resources.getString(R.string.pace)
                    requireView().findViewById<TextView>(R.id.tvSportRecordType).text =
                        resources.getString(R.string.indoor_running)
                }

                4 -> {
                    requireView().findViewById<LinearLayout>(R.id.llFirstData).visibility =
                        View.VISIBLE
                    val speed =
                        if (freeFitSportRecord.speed.isNullOrEmpty()) 0.0 else freeFitSportRecord.speed.toDouble()
                    if (IS_METRIC) {
                        requireView().findViewById<TextView>(R.id.tvSteps).text =
                            DataUtils.fixWeiDate(speed, 1).toString() + " km/h"
                    } else {
                        requireView().findViewById<TextView>(R.id.tvSteps).text =
                            DataUtils.fixWeiDate(speed * 0.621, 1).toString() + " mi/h"
                    }

                    requireView().findViewById<TextView>(R.id.textView30).text =
                        resources.getString(R.string.speed)
                    requireView().findViewById<TextView>(R.id.tvSportRecordType).text =
                        resources.getString(R.string.outdoor_cycling)
                }

                5 -> {
                    requireView().findViewById<LinearLayout>(R.id.llFirstData).visibility =
                        View.VISIBLE
                    // Same speed handling as the outdoor cycling branch; only the title string
                    // differs.
                    val speed =
                        if (freeFitSportRecord.speed.isNullOrEmpty()) 0.0 else freeFitSportRecord.speed.toDouble()
                    if (IS_METRIC) {
                        requireView().findViewById<TextView>(R.id.tvSteps).text =
                            DataUtils.fixWeiDate(speed, 1).toString() + " km/h"
                    } else {
                        requireView().findViewById<TextView>(R.id.tvSteps).text =
                            DataUtils.fixWeiDate(speed * 0.621, 1).toString() + " mi/h"
                    }
                    requireView().findViewById<TextView>(R.id.textView30).text =
                        resources.getString(R.string.speed)
                    requireView().findViewById<TextView>(R.id.tvSportRecordType).text =
                        resources.getString(R.string.indoor_cycling)
                }

                6 -> {
                    requireView().findViewById<LinearLayout>(R.id.llFirstData).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvSteps).text = pace
                    requireView().findViewById<TextView>(R.id.textView30).text =
                        resources.getString(R.string.pace)
                    requireView().findViewById<TextView>(R.id.tvSportRecordType).text =
                        resources.getString(R.string.sport_mountain)
                }

                7 -> {
                    requireView().findViewById<LinearLayout>(R.id.llFirstData).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tvSportRecordType).text =
                        resources.getString(R.string.sport_rugby)
                }

                8 -> {
                    requireView().findViewById<LinearLayout>(R.id.llFirstData).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tvSportRecordType).text =
                        resources.getString(R.string.sport_rope_skipping)
                }

                9 -> {
                    requireView().findViewById<LinearLayout>(R.id.llFirstData).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tvSportRecordType).text =
                        resources.getString(R.string.sport_pingpang)
                }

                10 -> {
                    requireView().findViewById<LinearLayout>(R.id.llFirstData).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tvSportRecordType).text =
                        resources.getString(R.string.sport_basketball)
                }

                11 -> {
                    requireView().findViewById<LinearLayout>(R.id.llFirstData).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tvSportRecordType).text =
                        resources.getString(R.string.sport_football)
                }

                12 -> {
                    requireView().findViewById<LinearLayout>(R.id.llFirstData).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tvSportRecordType).text =
                        resources.getString(R.string.sport_baseball)
                }

                13 -> {
                    requireView().findViewById<LinearLayout>(R.id.llFirstData).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tvSportRecordType).text =
                        resources.getString(R.string.sport_dancing)
                }

                14 -> {
                    requireView().findViewById<LinearLayout>(R.id.llFirstData).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tvSportRecordType).text =
                        resources.getString(R.string.sport_yoga)
                }

                15 -> {
                    requireView().findViewById<LinearLayout>(R.id.llFirstData).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tvSportRecordType).text =
                        resources.getString(R.string.sport_badminton)
                }

                16 -> {
                    requireView().findViewById<LinearLayout>(R.id.llFirstData).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tvSportRecordType).text =
                        resources.getString(R.string.sport_tennis)
                }

                17 -> {
                    requireView().findViewById<LinearLayout>(R.id.llFirstData).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tvSportRecordType).text =
                        resources.getString(R.string.sport_other)
                }
            }
            // An average heart rate of 0 counts as missing and shows "--" instead of a number.
            if (heartRate != 0) {
                requireView().findViewById<TextView>(R.id.tvHeartRate).text = heartRate.toString()
            } else {
                requireView().findViewById<TextView>(R.id.tvHeartRate).text = "--"
            }
            requireView().findViewById<TextView>(R.id.tvNickName).text = nickName
            // With no activity, the parent directory is null and java.io.File resolves the name on
            // its own. If the file exists, it replaces the avatar that Glide was asked to load.
            val imageFile = File(activity?.externalCacheDir, "output_image.jpg")
            if (imageFile.exists()) {
                requireView().findViewById<RobotCircleImageView>(R.id.ivHeadIcon)
                    .setImageURI(Uri.fromFile(imageFile))
            }
            // Two points are the minimum for a line, and the start and end markers then sit on
            // index 0 and the last index. The same guard runs again in onResume.
            if (latLngList.size >= 2) {
                drawPolyline(latLngList)
            }
        }
    }

    /**
     * Adds a solid polyline of width 20 in R.color.deep through all points in list order, then a
     * start marker at index 0 and an end marker at the last index. Callers guarantee at least two
     * points. Every call goes through aMap?, so nothing is drawn while aMap is still null.
     */
    private fun drawPolyline(latLngList: MutableList<LatLng>) {
        aMap?.addPolyline(
            PolylineOptions().addAll(latLngList).width(20f).setDottedLine(false)
                .geodesic(false).color(resources.getColor(R.color.deep))
        )
        val bitmapStart = BitmapDescriptorFactory
            .fromResource(R.mipmap.map_start)

        val bitmapEnd = BitmapDescriptorFactory
            .fromResource(R.mipmap.map_end)
        aMap?.addMarker(
            MarkerOptions()
                .position(latLngList.get(0))
                .icon(bitmapStart)
        )
        aMap?.addMarker(
            MarkerOptions()
                .position(latLngList.get(latLngList.size - 1))
                .icon(bitmapEnd)
        )
    }

    /**
     * The presenter is never asked for data; everything shown comes from the record argument and
     * the Hawk keys.
     */
    override fun requestData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MapView.onCreate must receive the saved state before initMap reads mMapView.map, so the
        // map is created with its restored state.
        requireView().findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
        initMap()
    }

    override fun onResume() {
        super.onResume()
        // After forwarding onResume to the MapView, the route is drawn again whenever the record
        // holds at least two points, using the same guard as initView.
        requireView().findViewById<MapView>(R.id.mapView).onResume()
        val mutableListOf = mutableListOf<LatLng>()
        if (!freeFitSportRecord.latLngList.isNullOrEmpty()) {
            val latLngList = freeFitSportRecord.latLngList
            if (latLngList.size >= 2) {
                drawPolyline(latLngList)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<MapView>(R.id.mapView).onPause()
    }

    override fun onDestroyView() {
        // MapView.onDestroy is called before super.onDestroyView, while requireView can still
        // return the fragment's view.
        requireView().findViewById<MapView>(R.id.mapView).onDestroy()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onSaveInstanceState can run when the fragment has no view, so the lookup is null-safe.
        // The map's state goes into the same Bundle that onViewCreated later passes to
        // MapView.onCreate.
        view?.findViewById<MapView>(R.id.mapView)?.onSaveInstanceState(outState)
    }

    /**
     * Registers this fragment as the location source before setting isMyLocationEnabled, since
     * enabling my-location is what makes the map call activate. It hides the my-location button,
     * compass and zoom controls and starts the camera at zoom 15. The style type 4 and the map
     * type 2 are passed straight to the SDK, and the style is applied a second time at the end.
     */
    private fun initMap() {
        val mMapView = requireView().findViewById<MapView>(R.id.mapView)
        aMap = mMapView.map
        aMap?.setLocationSource(this)

        // 自定义系统定位小蓝点
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(4)
        val strokeColor = Color.BLUE
        myLocationStyle.strokeColor(strokeColor)   // 定位圆圈颜色
        myLocationStyle.strokeWidth(2.0f)

        aMap?.setMyLocationStyle(myLocationStyle)
        val settings: UiSettings? = aMap?.uiSettings
        settings?.setMyLocationButtonEnabled(false)
        settings?.setCompassEnabled(false)
        settings?.setZoomControlsEnabled(false)

        // 地图跟随定位点移动
        aMap?.setMyLocationType(2)
        aMap?.isMyLocationEnabled = true
        aMap?.moveCamera(CameraUpdateFactory.zoomTo(15f))

        // 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
        aMap?.setMyLocationStyle(myLocationStyle.myLocationType(4))

        aMap?.setOnMarkerClickListener(this)// 设置点击marker事件监听器
        aMap?.setInfoWindowAdapter(this)// 设置自定义InfoWindow样式
    }

    /**
     * Saves the map's listener and starts a location client only if none exists, so a repeated
     * activate without deactivate does not start a second client.
     */
    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener?) {
        XLog.i("activate : 开始定位")
        mListener = onLocationChangedListener
        if (mLocationClient == null) {
            setLocationClient()
        }
    }

    /**
     * Stops and then releases the client before nulling the field, so the next activate creates a
     * fresh client through setLocationClient. The listener is dropped first, so any late fix is
     * ignored.
     */
    override fun deactivate() {
        mListener = null
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        mLocationClient = null
    }

    /**
     * Only fixes with errorCode 0 are used; failures are logged with the localized
     * positioningFailed text, the code and the error info. Of the successful fixes, only the first
     * zooms to 15, centers on its position, is passed to mListener so the location dot appears,
     * and is stored in lastLatLng and mStartPoint. aMap!! relies on initMap having run, which
     * holds because activate is only triggered from there.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation.errorCode == 0) {
                val latitude = aMapLocation.latitude
                val longitude = aMapLocation.longitude
                val accuracy = aMapLocation.accuracy
                AMapUtil.formatUTC(
                    aMapLocation.time, "yyyy-MM-dd HH:mm:ss"
                )

                if (isFirstIn) {
                    lastLatLng = LatLng(
                        latitude, longitude
                    )
                    aMap!!.moveCamera(CameraUpdateFactory.zoomTo(15f))
                    aMap!!.moveCamera(CameraUpdateFactory.changeLatLng(lastLatLng))
                    mListener!!.onLocationChanged(aMapLocation)
                    isFirstIn = false
                    mStartPoint = LatLonPoint(
                        latitude, longitude
                    )
                }
            } else {
                XLog.e(
                    (context?.getString(R.string.positioningFailed) ?: "") + aMapLocation.errorCode + ": " + aMapLocation.errorInfo
                )
            }
        }
    }

    /**
     * Returning false leaves marker taps to the map's default handling.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        return false
    }

    /**
     * Both adapter methods return null, so no custom info-window view is supplied for any marker.
     */
    override fun getInfoWindow(p0: Marker?): View? {
        return null
    }

    override fun getInfoContents(p0: Marker?): View? {
        return null
    }

    /**
     * Builds the client settings: high-accuracy mode, continuous fixes every 2000 ms, a 30000 ms
     * network timeout, address lookup, Wi-Fi scanning and cached fixes on, sensors off, and GPS
     * not preferred.
     */
    private fun defaultOption(): AMapLocationClientOption {
        val mOption = AMapLocationClientOption()
        mOption.locationMode =
            AMapLocationClientOption.AMapLocationMode.Hight_Accuracy //可选，设置定位模式为高精度模式
        mOption.isGpsFirst = false           //可选，设置是否gps优先
        mOption.httpTimeOut = 30000           //可选，设置网络请求超时时间
        mOption.interval = 2000               //可选，设置定位间隔
        mOption.isNeedAddress = true         //可选，设置是否返回逆地理地址信息
        mOption.isOnceLocation = false       //可选，设置是否单次定位
        mOption.isOnceLocationLatest = false
        // setLocationProtocol is a static setter, so the HTTP choice applies to the location SDK
        // as a whole, not just to this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP) //可选，
        //设置网络请求的协议。可选HTTP或者HTTPS
        mOption.isSensorEnable = false        //可选，设置是否使用传感器
        mOption.isWifiScan = true            //可选，设置是否开启wifi扫描
        mOption.isLocationCacheEnable = true //可选，设置是否使用缓存定位
        return mOption
    }

    //开始定位
    private fun setLocationClient() {
        // The options and this fragment as listener are both set before startLocation, so the
        // first fix is delivered with the intended settings to onLocationChanged.
        val mOption = defaultOption()
        mLocationClient = AMapLocationClient(context)
        mLocationClient?.setLocationOption(mOption)
        //设置定位监听
        mLocationClient?.setLocationListener(this)
        //开始定位
        mLocationClient?.startLocation()
    }
}
