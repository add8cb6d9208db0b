package com.veldavio.aiwear.bracelet.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Wraps one AMap location client and passes every fix it reports to a single LocationListener.
 */
public class LocationUtil implements AMapLocationListener {
    public static final String TAG = "LocationUtil";
    private AMapLocationClient aMapLocationClient;
    private LocationListener locationListener;

    public LocationListener getLocationListener() {
        return locationListener;
    }

    public void setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    /**
     * Starts one high-accuracy fix. Each call stops and destroys any earlier client before
     * building a new one and replacing the field.
     */
    public void getLocationInfoOnce(Context context) {
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
        }
        // 声明aMapLocationClient对象
        aMapLocationClient = new AMapLocationClient(context);
        //初始化定位参数
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次
        aMapLocationClientOption.setOnceLocation(true);
        //设置定位参数
        aMapLocationClient.setLocationOption(aMapLocationClientOption);
        //设置定位监听
        aMapLocationClient.setLocationListener(this);
        //启动定位
        aMapLocationClient.startLocation();
    }

    /**
     * Repeats high-accuracy fixes every given number of seconds, converted to milliseconds (for
     * example, 5 becomes 5000). Each call stops and destroys any earlier client and replaces the
     * field, just as a one-off request does.
     */
    public void getLocationIntervalSeconds(Context context, int seconds) {
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
        }
        // 声明aMapLocationClient对象
        aMapLocationClient = new AMapLocationClient(context);
        //初始化定位参数
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位时间间隔
        aMapLocationClientOption.setInterval(1000 * seconds);
        //设置定位参数
        aMapLocationClient.setLocationOption(aMapLocationClientOption);
        //设置定位监听
        aMapLocationClient.setLocationListener(this);
        //启动定位
        aMapLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes that arrive before a listener is set, or after stopLocation has cleared it, are
        // dropped.
        if (locationListener != null) {
            locationListener.onLocation(aMapLocation);
        }
    }

    /**
     * Does nothing when no client exists. It also clears the listener, so callers must set it
     * again before starting another request.
     */
    public void stopLocation() {
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
            locationListener = null;
        }
    }

    public interface LocationListener {
        void onLocation(AMapLocation aMapLocation);
    }
}
