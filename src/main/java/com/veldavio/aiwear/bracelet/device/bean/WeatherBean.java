package com.veldavio.aiwear.bracelet.device.bean;

import java.util.List;

/**
 * The weather service's answer: the city and its forecast, today first.
 */
public class WeatherBean {

    private String city;
    private List<DataBean> data;

    public String getCity() {
        return city;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /** weather text */
        private String wea;
        /** temperature */
        private String tem;
        /** weather icon name */
        private String wea_img;

        public String getWea() {
            return wea;
        }

        public String getTem() {
            return tem;
        }

        public String getWea_img() {
            return wea_img;
        }
    }
}
