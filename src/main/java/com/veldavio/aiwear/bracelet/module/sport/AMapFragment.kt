/*
 * Shows a live workout map. A location client sends position fixes to onLocationChanged, and the
 * first good fix centres the camera and feeds the map's location layer. The hosting
 * InMotionActivity pushes run figures through the SportRunData callbacks, which write them into
 * TextViews. Point lists from the activity are drawn as a route with start and end markers. The
 * client is created by whichever of onViewCreated or activate runs first, and deactivate tears it
 * down and clears it so it can be rebuilt. User info is fetched on every resume to refresh the
 * avatar.
 */
package com.veldavio.aiwear.bracelet.module.sport

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.LatLonPoint
import com.bumptech.glide.Glide
import com.elvishew.xlog.XLog
import com.orhanobut.hawk.Hawk
import com.veldavio.aiwear.bracelet.R
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo
import com.veldavio.aiwear.bracelet.module.sport.presenter.SportMapPresenter
import com.veldavio.aiwear.bracelet.module.sport.view.SportMapView
import com.veldavio.aiwear.bracelet.utils.AMapUtil
import com.veldavio.aiwear.bracelet.utils.DateUtils
import com.veldavio.aiwear.bracelet.widget.RobotCircleImageView
import com.veldavio.aiwear.bracelet.widget.RoundCornerButton

/**
 * One object plays four roles: view for SportMapPresenter, receiver of the activity's run data,
 * location source for the map, and listener of the location client.
 */
class AMapFragment : BaseFragment<SportMapView, SportMapPresenter>(), InMotionActivity.SportRunData,
    LocationSource, AMapLocationListener, SportMapView {
    /**
     * Assigned in initMap; drawPolyline reads it without a check, so onPointList must not arrive
     * before onViewCreated.
     */
    lateinit var aMap: AMap
    /**
     * Set only when the map calls activate, and read in onLocationChanged to show the first fix on
     * the map.
     */
    lateinit var mListener: LocationSource.OnLocationChangedListener
    /**
     * Null means no client is running; setLocationClient fills it and deactivate clears it, so
     * either creation path can test it.
     */
    var mLocationClient: AMapLocationClient? = null
    /**
     * Only written on the first successful fix, as the point the camera is moved to.
     */
    private var lastLatLng: LatLng? = null

    /**
     * 首次定位
     */
    private var isFirstIn = true
    private var mStartPoint: LatLonPoint? = null

    override fun requestData() {

    }

    /**
     * The back button hides the fragment rather than removing it, so the map view and location
     * client stay alive behind it; Complete casts the host to InMotionActivity and hands off to
     * its dialog.
     */
    override fun initView(view: View?) {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener(object : View.OnClickListener{
            override fun onClick(vi: View) {
                this@AMapFragment.fragmentManager?.beginTransaction()?.hide(this@AMapFragment)?.commit()
            }

        })
        requireView().findViewById<RoundCornerButton>(R.id.btnComplete).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                 (activity as InMotionActivity).showChoiceDialog()
            }

        })
        val year = resources.getString(R.string.year)
        val month = resources.getString(R.string.month)
        val day = resources.getString(R.string.day)
        val tvDate = requireView().findViewById<TextView>(R.id.tvDate)
        // The pattern is built from localized unit strings; if they were "-", "-" and "", the
        // pattern would be "yyyy-MM-dd".
        tvDate.text = DateUtils.formatTime(System.currentTimeMillis(), "yyyy$year" + "MM$month" + "dd$day")
        val tvNick = requireView().findViewById<TextView>(R.id.tvNickName)
        tvNick.text = Hawk.get("USER_NICK_NAME", "")
    }

    /**
     * mapView.onCreate must run before initMap reads mapView.map, and initMap enables the location
     * layer, which may already call activate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapView = requireView().findViewById<TextureMapView>(R.id.mapView)
        mapView.onCreate(savedInstanceState)
        initMap()
        // The map may already have asked for the client through activate.
        if (mLocationClient == null) {
            setLocationClient()
        }
        //运动界面数据上报监听
        if(activity is InMotionActivity){
            val inMotionActivity = activity as InMotionActivity
            inMotionActivity.setSportRunData(this)
        }
    }

    /**
     * Builds a client with defaultOption, makes this fragment its listener and starts continuous
     * fixes that arrive in onLocationChanged.
     */
    private fun setLocationClient() {
        val locationOption = defaultOption()
        mLocationClient = AMapLocationClient(context)
        mLocationClient?.setLocationOption(locationOption)
        mLocationClient?.setLocationListener(this)
        mLocationClient?.startLocation()
    }

    /**
     * Asks for a high-accuracy fix every 2000 ms with a 30000 ms HTTP timeout, repeating rather
     * than once, with addresses included and the location cache on.
     */
    private fun defaultOption(): AMapLocationClientOption {
        val locationOption = AMapLocationClientOption()
        locationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        locationOption.isGpsFirst = false
        locationOption.httpTimeOut = 30000
        locationOption.interval = 2000
        locationOption.isNeedAddress = true
        locationOption.isOnceLocation = false
        locationOption.isOnceLocationLatest = false
        // This setter is static, so the protocol applies to every client in the process, not just
        // this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)
        locationOption.isSensorEnable = false
        locationOption.isWifiScan = true
        locationOption.isLocationCacheEnable = true
        return locationOption
    }

    /**
     * 初始化AMap对象
     */
    private fun initMap() {
        // setLocationSource(this) makes the map drive activate and deactivate on this fragment.
        val mapView = requireView().findViewById<TextureMapView>(R.id.mapView)
        aMap = mapView.map
        aMap?.setLocationSource(this)
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(4)
        myLocationStyle.strokeColor(Color.BLUE)
        myLocationStyle.strokeWidth(2f)
        aMap?.setMyLocationStyle(myLocationStyle)
        val uiSettings = aMap?.uiSettings //地图参数类的实例化
        uiSettings?.isMyLocationButtonEnabled = false
        uiSettings?.isCompassEnabled = false
        uiSettings?.isZoomControlsEnabled = false
        aMap?.setMyLocationType(2)
        // Turning on the location layer is what lets the map call activate, so mListener is set
        // from this point.
        aMap?.setMyLocationEnabled(true) //显示定位层并且可以触发定位
        // Starts at zoom 15; the first fix zooms to the same level again before centring.
        aMap?.moveCamera(CameraUpdateFactory.zoomTo(15f))
        aMap?.setMyLocationStyle(myLocationStyle.myLocationType(4))
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<TextureMapView>(R.id.mapView).onResume()
        // Runs on every resume, so the avatar is reloaded each time the screen comes back;
        // mPresenter must already be attached.
        mPresenter!!.getUserInfo()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<TextureMapView>(R.id.mapView).onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // By onDestroy the view may be gone, so the lookup uses null-safe calls before the client
        // is stopped.
        view?.findViewById<TextureMapView>(R.id.mapView)?.onDestroy()
        deactivate()
    }



    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Passes the map's state into the bundle that mapView.onCreate receives when the fragment
        // is recreated.
        requireView().findViewById<TextureMapView>(R.id.mapView).onSaveInstanceState(outState)
    }

    /**
     * These run-data callbacks use requireView, so they need the fragment's view to exist when the
     * activity calls them.
     */
    override fun onSteps(steps: Int) {
        val tvSteps = requireView().findViewById<TextView>(R.id.tvSteps)
        tvSteps.text = steps.toString()
    }

    override fun onTime(time: String) {
        val tvSportRecordType = requireView().findViewById<TextView>(R.id.tvSportRecordType)
        tvSportRecordType.text = time
    }

    override fun onCalories(calories: String) {
        val tvCalorie = requireView().findViewById<TextView>(R.id.tvCalorie)
        tvCalorie.text = calories
    }

    /**
     * The label reads speed for sport types 4 and 5 and pace for all others, while the value text
     * is always the incoming pace string.
     */
    override fun onPace(pace: String, isMetric: Boolean, sportType: Int) {
        if(pace.equals("--",false)){
            val tvPace = requireView().findViewById<TextView>(R.id.tvPace)
            tvPace.text = "--"
        }
        val tvPace = requireView().findViewById<TextView>(R.id.tvPace)
        tvPace.text = pace
        if (sportType == 4 || sportType == 5) {
            val textView29 = requireView().findViewById<TextView>(R.id.textView29)
            textView29.text = getString(R.string.speed)

        } else {
            val textView29 = requireView().findViewById<TextView>(R.id.textView29)
            textView29.text = getString(R.string.pace)
        }
    }



    override fun onHeartRate(heartRate: Int) {
        val tvHeartRate = requireView().findViewById<TextView>(R.id.tvHeartRate)
        tvHeartRate.text = heartRate.toString()
    }

    /**
     * A null or empty distance leaves the previous text in place; "--" is shown as given.
     */
    override fun onDistance(distance: String?, isMetric: Boolean) {
        if(distance.equals("--", false)){
            val tvDistance = requireView().findViewById<TextView>(R.id.tvDistance)
            tvDistance.text = "--"
        }
        if (!distance.isNullOrEmpty()) {
            val tvDistance = requireView().findViewById<TextView>(R.id.tvDistance)
            tvDistance.text = distance
        }
        if (isMetric) {
            val textView22 = requireView().findViewById<TextView>(R.id.textView22)
            textView22.text = getString(R.string.miles)
        } else {
            val textView22 = requireView().findViewById<TextView>(R.id.textView22)
            textView22.text = getString(R.string.mile)
        }
    }



    /**
     * A list with fewer than two points draws nothing; earlier lines and markers are not removed
     * here, so each call adds another set.
     */
    override fun onPointList(latLngList: MutableList<LatLng>) {
        if (latLngList.size >= 2) {
            drawPolyline(latLngList)
        }
    }

    /**
     * 绘制历史轨迹
     */
    private fun drawPolyline(latLngList: MutableList<LatLng>) {
        // Draws a solid 20-pixel line with straight, non-geodesic segments between consecutive
        // points, then a start marker on the first point and an end marker on the last.
        aMap.addPolyline(
            PolylineOptions()
                .addAll(latLngList)
                .width(20f)
                .setDottedLine(false)
                .geodesic(false)
                .color(resources.getColor(R.color.deep))
        ) //起点终点图标不相同
        val des = BitmapDescriptorFactory.fromResource(R.mipmap.map_start)
        val endDes = BitmapDescriptorFactory.fromResource(R.mipmap.map_end)
        //绘制起点图标
        aMap.addMarker(
            MarkerOptions().position(latLngList[0]).icon(des)
        )
        //绘制终点图标
        aMap.addMarker(
            MarkerOptions().position(latLngList[latLngList.size - 1]).icon(endDes)
        )
    }

    override fun createPresenter(): SportMapPresenter? {
        return SportMapPresenter()
    }

    /**
     * The map calls this when its location layer turns on; the null check means that together with
     * onViewCreated only one client is created.
     */
    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener) {
        XLog.i("activate : 开始定位")
        mListener = onLocationChangedListener
        if (mLocationClient == null) {
            setLocationClient()
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_sport_map
    }

    /**
     * Only fixes with error code 0 are used, and only the first of them moves the camera and goes
     * to mListener; later successful fixes change nothing here.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation.errorCode == 0) {
                val latitude = aMapLocation.latitude
                val longitude = aMapLocation.longitude
                val accuracy = aMapLocation.accuracy
                val address: String = aMapLocation.address
                val city: String = aMapLocation.city
                val time = AMapUtil.formatUTC(aMapLocation.time, "yyyy-MM-dd HH:mm:ss") //定位时间
                if (isFirstIn) {
                    //设置缩放级别
                    lastLatLng = LatLng(latitude, longitude)
                    // Zooms first and then centres on the fix, so the first position appears at
                    // level 15.
                    aMap?.moveCamera(CameraUpdateFactory.zoomTo(15f))
                    //将地图移动到定位点
                    aMap?.moveCamera(CameraUpdateFactory.changeLatLng(lastLatLng))
                    mListener?.onLocationChanged(aMapLocation) // 显示系统小蓝点
                    isFirstIn = false
                    mStartPoint = LatLonPoint(latitude, longitude)
                }
            } else {
                // The message is the localized prefix, then the code, ": " and the SDK's info;
                // code 12 with info "x" gives prefix + "12: x".
                val errText = getString(R.string.positioningFailed) + aMapLocation.errorCode + ": " + aMapLocation.errorInfo
                XLog.e(errText)
            }
        }
    }

    override fun onUserInfoSuccess(freeFitUserInfo: FreeFitUserInfo?) {
        // The presenter must pass a non-null user; a non-empty avatar stored under "AVATAR" takes
        // precedence over the server's headImageUrl.
        var avatarUrl =  freeFitUserInfo!!.headImageUrl
        val loginAvatar = Hawk.get<String>("AVATAR", "")
        if(!TextUtils.isEmpty(loginAvatar)){
            avatarUrl = loginAvatar
        }
        // Glide loads the image only when a URL is left; otherwise the built-in default icon is
        // shown.
        if (!TextUtils.isEmpty(avatarUrl)) {
            // 加载头像
            Glide.with(this)
                .load(avatarUrl)
                .into(requireView().findViewById<RobotCircleImageView>(R.id.ivHeadIcon));
        } else {
            // 默认头像
            requireView().findViewById<RobotCircleImageView>(R.id.ivHeadIcon)
                .setImageResource(R.mipmap.head_icon_foreground)
        }
    }

    /**
     * On failure the avatar keeps whatever image it already had.
     */
    override fun onUserInfoFail(e: Throwable?) {

    }

    /**
     * Called by the map and by onDestroy; nulling the client makes a second call do nothing and
     * lets activate or onViewCreated build a fresh one.
     */
    override fun deactivate() {
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        mLocationClient = null
    }
}
