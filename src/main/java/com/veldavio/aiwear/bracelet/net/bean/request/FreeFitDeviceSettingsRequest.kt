package com.veldavio.aiwear.bracelet.net.bean.request

/**
 *   @desc : 设备通知设置实体
 */
data class FreeFitDeviceSettingsRequest(
    val skype: Boolean, //skype通知开关
    val longTimeSit:Int, // 久坐开启状态；0-关,1-开
    val enableLongTimeSit:Int, // 是否开启久坐告警按钮；0-关闭,1-开启
    val callNotice: Int, //来电通知  0关闭 1开启
    val smsNotice: Int, //短信通知  0关闭 1开启
    val weChat: Int, //微信     0关闭 1开启
    val qq: Int, //qq       0关闭 1开启
    val kakaoTalk: Int, //       0关闭 1开启
    val facebook: Int, //       0关闭 1开启
    val twittere: Int, //       0关闭 1开启
    val whatsApp: Int, //       0关闭 1开启
    val linkedIn: Int, //       0关闭 1开启
    val heartRateMonitor: Int, //连续心率监测
    val handsUpScreenOn: Int, // 抬手亮屏
    val heartRateLoopMonitor: Int, //设备生效心率检测总开关
    val heartRateMonitorIntervalTime: Int, // 心率监测间隔时间
)
