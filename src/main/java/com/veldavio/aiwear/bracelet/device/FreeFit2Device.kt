/*
 * Drives a BLE wristband over a single characteristic. Each command method builds a type, a
 * sub-type and a payload, and sendCmd splits these into 20-byte frames: the first frame carries a
 * 10-byte header, and each later frame carries a one-byte frame number. Most frames are written
 * through a main-looper Handler at 100 ms steps, so commands issued together need spacing, as
 * messageSwitch does. Notifications reach onDataChanged, which rebuilds a multi-frame message in
 * syncAllBytes and hands it to dealWithSyncedData. That method walks records whose type codes
 * match the setters' sub-types, posts EventBus events, forwards the battery level to DataCallback
 * and acknowledges with sub-type 0x6e.
 */
package com.veldavio.aiwear.bracelet.device

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.elvishew.xlog.XLog
import com.orhanobut.hawk.Hawk
import com.veldavio.aiwear.bracelet.device.bean.FreeFitCMDSetSettings
import com.veldavio.aiwear.bracelet.device.bean.FreeFitClockInfo
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings
import com.veldavio.aiwear.bracelet.device.bean.FreeFitRealTimeHeartRate
import com.veldavio.aiwear.bracelet.device.bean.FreeFitRealTimeMeasureInfo
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSupportFunction
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo
import com.veldavio.aiwear.bracelet.device.inter.IFreeFitCommand
import com.veldavio.aiwear.bracelet.event.EventManager
import com.veldavio.aiwear.bracelet.utils.ByteUtil
import com.veldavio.bluetoothlib.bean.BluetoothDeviceData
import com.veldavio.bluetoothlib.bean.BluetoothOptions
import com.veldavio.bluetoothlib.core.BluetoothLEDevice
import com.veldavio.bluetoothlib.listener.BluetoothDeviceDataCallback
import com.veldavio.bluetoothlib.util.BluetoothUtil
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Acts as both the command sender (IFreeFitCommand) and its own notification listener
 * (BluetoothDeviceDataCallback); the companion's create checks BLE support before constructing
 * one.
 */
class FreeFit2Device(context: Context, bluetoothOptions: BluetoothOptions) :
    BluetoothLEDevice(context, bluetoothOptions), IFreeFitCommand, BluetoothDeviceDataCallback {
    /**
     * Set by setDataCallback and null until then, in which case the safe call in onBattery drops
     * the battery value.
     */
    private var dataCallback: DataCallback? = null

    init {
        // Registers this object so that onDataChanged, onDataRead and the error callbacks receive
        // this device's traffic.
        addDeviceDataCallback(this)
    }

    /**
     * Listener for parsed device data; within this class only onBattery is called, from a 0x03
     * record, while other results go out as EventBus events.
     */
    interface DataCallback {
        fun onInfoData(index: Byte, status: Byte)

        fun onBattery(battery: Int)
        fun onVersionInfo(versionInfo: String)
        fun onAnswerWeather(support: Boolean)
        fun onDeviceAntiLost(isOn: Boolean)
        fun onDeviceRealTimeMeasureTypeSwitch(freeFitRealTimeMeasureInfo: FreeFitRealTimeMeasureInfo)

        fun onRealTimeHeartRateData(realTimeHeartRate: FreeFitRealTimeHeartRate)
        fun onFindBandResult(isSuccess: Boolean, status: Int)
        fun onRealTimeStepSwitch(isOn: Boolean)
        fun onFunctionList(freeFitSupportFunction: FreeFitSupportFunction)
        fun onRequestGPSAddress()
    }

    private var itemInfo: kotlin.Array<kotlin.Byte> = arrayOf()
    /**
     * Every delayed frame write and every messageSwitch step is posted here, so they run on the
     * main thread in order of their delays.
     */
    private val dataHandler = Handler(Looper.getMainLooper())

    /**
     * The empty payload makes sendCmd write the single header frame at once; the level comes back
     * as a 0x03 record read in dealWithSyncedData.
     */
    override fun queryBattery() {
        sendCmd(0x01, 0x03, byteArrayOf())
    }

    /**
     * Writes one fixed 20-byte frame directly instead of going through sendCmd; byte 0 takes the
     * current frame counter, and pre-incrementing N keeps its sequence number in step with those
     * of sendCmd.
     */
    override fun pairing() {
        val byteArray = ByteArray(20)
        byteArray[0] = index.toByte()
        byteArray[1] = pid.toByte()
        byteArray[2] = 0x01
        byteArray[3] = (++N).toByte()
        byteArray[4] = 0x01
        byteArray[5] = 0x0b
        byteArray[6] = 0x00
        byteArray[7] = 0x01
        byteArray[8] = 0x00
        byteArray[9] = 0x01
        byteArray[10] = 0x01
        byteArray[11] = 0x00
        byteArray[12] = 0x00
        byteArray[13] = 0x00
        byteArray[14] = 0x00
        byteArray[15] = 0x00
        byteArray[16] = 0x00
        byteArray[17] = 0x00
        byteArray[18] = 0x00
        byteArray[19] = 0x00
        writeCharacteristic(byteArray)
        Log.e(TAG, "Write characteristic:" + ByteUtil.bytesToHex(byteArray))
    }


    override fun syncRealSport() {
        sendCmd(0x01, 0x04, byteArrayOf())
    }

    /**
     * A one-byte flag, so sendCmd holds the frame for 200 ms before writing it.
     */
    override fun switchFindBand(isOn: Boolean) {
        sendCmd(0x01, 0x0b, byteArrayOf(if (isOn) 0x01 else 0x00))
    }

    /**
     * Only byte 0 depends on isOn; the last four bytes are the same fixed bytes setHandRiseSwitch
     * sends, and the 0x73 record parsed in dealWithSyncedData reports the flag back.
     */
    override fun setForgetDisturb(isOn: Boolean) {
        val byteArray = ByteArray(6)
        if (isOn) {
            byteArray[0] = 0x01
        } else {
            byteArray[0] = 0x00
        }
        byteArray[1] = 0x01
        byteArray[2] = 0x00
        byteArray[3] = 0x00
        byteArray[4] = 0x16
        byteArray[5] = 0x3a
        sendCmd(0x01, 0x73, byteArray)
    }

    /**
     * isOn is cast to a byte, so only its low 8 bits are sent; the band reports the value back as
     * a 0x7f record.
     */
    override fun setHandRiseSwitch(isOn: Int) {
        sendCmd(0x01, 0x7f, byteArrayOf(isOn.toByte(), 0x00, 0x00, 0x16, 0x3a))
    }

    /**
     * Sends one alarm entry: byte 0 is 1 here where the list overload sends 3 for three entries,
     * followed by the repeat mask, hour, minute and isOn as the control byte.
     */
    override fun setAlarmClock(isOn: Int, weekRepeat: Int, hour: Int, minute: Int) {
        sendCmd(0x01, 0x6a, byteArrayOf(0x01, 0x00, weekRepeat.toByte(), hour.toByte(), minute.toByte(), isOn.toByte()))
    }

    /**
     * Packs a payload into 20-byte frames. The first frame holds the 10-byte header and up to 10
     * payload bytes at offsets 10 to 19; each later frame holds its number in byte 0 and up to 19
     * payload bytes. packNub counts the later frames: 30 bytes give (30-10)/19 = 1 remainder 1, so
     * 2, carrying 10, 19 and 1 bytes.
     */
    private fun sendCmd(type: Int, typeData: Int, bytes: ByteArray): kotlin.ByteArray {
        val packNub = if (bytes.size < 10) {
            0
        } else {
            val div = (bytes.size - 10) / 19
            if ((bytes.size - 10) % 19 != 0) {
                div + 1
            } else {
                div
            }
        }
        // Each command gets a new sequence number, copied into header byte 3 by setCmdHead; only
        // the low 8 bits are sent, so 256 goes out as 0.
        N++
        var byteArray = ByteArray(20)
        // indexNow is the next free offset in the current frame, with 0 meaning a new continuation
        // frame must start; runTimes sets each write's delay in 100 ms steps.
        var indexNow = 0
        var runTimes = 0
        if (bytes.size != 0) {
            for (i in 0 until bytes.size) {
                // Only the first payload byte reaches this branch; setCmdHead resets the frame
                // counter to 0, so this increment makes the first continuation frame number 1.
                if (indexNow == 0 && i == 0) {
                    //给第一包加包头
                    setCmdHead(byteArray, packNub, type, typeData, bytes)
                    byteArray[10] = bytes[i]
                    indexNow += 11
                    index++
                    if (i == bytes.size - 1) {
                        runTimes += 2
                        dataHandler.postDelayed({
                            val bytes = byteArray
                            Log.e(TAG, "send address unicode1:" + ByteUtil.bytesToHex(bytes))
                            writeCharacteristic(bytes)
                        }, (runTimes * 100).toLong())
                    }
                } else if (indexNow == 0 && i != 0) {
                    //第二包开始包头
                    byteArray[0] = index.toByte()
                    // A continuation frame opens with its number at offset 0 and a payload byte at
                    // offset 1, leaving offsets 2 to 19 for 18 more bytes.
                    byteArray[1] = bytes[i]
                    indexNow += 2
                    index++
                    if (i == bytes.size - 1) {
                        runTimes += 2
                        dataHandler.postDelayed({
                            val bytes = byteArray
                            Log.e(TAG, "send address unicode2:" + ByteUtil.bytesToHex(bytes))
                            writeCharacteristic(bytes)
                        }, (runTimes * 100).toLong())
                    }
                } else {
                    // A frame is flushed when offset 19 is filled or the payload ends, and a fresh
                    // zeroed array is then started, so each scheduled write keeps its own bytes.
                    byteArray[indexNow] = bytes[i]
                    if (indexNow == 19 || i == bytes.size - 1) {
                        val itemByteArray = byteArray
                        // Each flushed frame waits 100 ms longer than the one before; a 30-byte
                        // payload is written at 100, 200 and then 400 ms, the last because its
                        // single byte takes the +2 path.
                        runTimes++
                        dataHandler.postDelayed({
                            val bytes = itemByteArray
                            Log.e(TAG, "send address unicode3:" + ByteUtil.bytesToHex(bytes))
                            writeCharacteristic(bytes)
                        }, (runTimes * 100).toLong())
                        byteArray = ByteArray(20)
                        indexNow = 0
                    } else {
                        indexNow++
                    }
                }
            }
        } else {
            // An empty payload becomes a header-only frame with packNub 0 and length 0, written
            // immediately without the Handler.
            setCmdHead(byteArray, packNub, type, typeData, bytes)
            val itemByteArray = byteArray
            Log.e(TAG, "send address unicode4:" + ByteUtil.bytesToHex(itemByteArray))
            writeCharacteristic(itemByteArray)
        }
        return byteArray
    }

    /**
     * Writes the first frame's header: 0, pid, continuation count, sequence N, type, sub-type, two
     * zero bytes, then the payload length little-endian in bytes 8 and 9 (300 bytes gives 0x2C,
     * 0x01). It resets index to 0, so it must run before any continuation frame is built.
     */
    private fun setCmdHead(byteArray: ByteArray, packNub: Int, type: Int, typeData: Int, bytes: ByteArray) {
        index = 0
        byteArray[0] = 0x00
        byteArray[1] = pid.toByte()
        byteArray[2] = packNub.toByte()
        byteArray[3] = N.toByte()
        byteArray[4] = type.toByte()
        byteArray[5] = typeData.toByte()
        byteArray[6] = 0x00
        byteArray[7] = 0x00
        byteArray[8] = (bytes.size and 0xff).toByte()
        byteArray[9] = (bytes.size shr 8).toByte()
    }

    /**
     * The payload is 4 bytes of Unix seconds little-endian, then messageType, 0x01, 0x02, a
     * one-byte text length and the text bytes, sent as sub-type 0x6b.
     */
    override fun sendTextToBle(content: String, messageType: Int) {
        val s = ByteUtil.convertStringToUTF8(content)
        var bytes = ByteUtil.hexStringToByteArray(s)
        // The length must fit one byte, so longer text is cut to at most 255 bytes. Bytes of the
        // form 10xxxxxx (UTF-8 continuation bytes) are stepped back over so the cut lands before a
        // character start. If byte 255 is a continuation byte and byte 254 starts a 2-byte
        // character, end becomes 254 and 254 bytes are kept.
        if (bytes.size > 0xff) {
            var end = 0xff
            while (end > 0 && (bytes[end].toInt() and 0xc0) == 0x80) {
                end--
            }
            bytes = bytes.copyOf(end)
        }
        val unixTime = (Date().time / 1000).toInt()
        // The payload is 8 fixed bytes plus the text; 20 text bytes give 28, which sendCmd sends
        // as a 10-byte first frame and one continuation frame of 18.
        val byteNewArray = ByteArray(1 + 6 + 1 + bytes.size)
        byteNewArray[0] = (unixTime and 0xff).toByte()
        byteNewArray[1] = (unixTime shr 8 and 0xff).toByte()
        byteNewArray[2] = (unixTime shr 16 and 0xff).toByte()
        byteNewArray[3] = (unixTime shr 24 and 0xff).toByte()
        byteNewArray[4] = messageType.toByte()
        byteNewArray[5] = 0x01
        byteNewArray[6] = 0x02
        byteNewArray[7] = bytes.size.toByte()
        var byteIndex = 8
        for (i in bytes.indices) {
            byteNewArray[byteIndex] = bytes[i]
            byteIndex++
        }
        sendCmd(0x01, 0x6b, byteNewArray)
    }

    /**
     * Sends three commands spaced on the main Handler: call notice (0x7a) at 100 ms, SMS notice
     * (0x7b) at 300 ms and the app mask (0x7c) at 500 ms. With sendCmd's own delays added, the
     * frames go out at about 300, 500 and 600 ms, in that order.
     */
    override fun messageSwitch(freeFitDeviceSettings: FreeFitDeviceSettings) {
        val byteArrayCall = byteArrayOf((freeFitDeviceSettings.getCallNotice()).toByte())
        dataHandler.postDelayed({ sendCmd(0x01, 0x7a, byteArrayCall) }, 100)

        val byteArraySMS = byteArrayOf((freeFitDeviceSettings.getSmsNotice()).toByte())
        dataHandler.postDelayed({ sendCmd(0x01, 0x7b, byteArraySMS) }, 300)

        val byte01 = ByteArray(5)
        byte01[0] = 0x01
        // One bit per app, built by adding shifted values, so each getter is expected to yield 0
        // or 1. Bit 2 stays clear, and bit 6 comes from the stored Hawk value instagram_switch,
        // which defaults to false.
        var byte0101 = 0b00000000
        byte0101 += (freeFitDeviceSettings.getQq() and 0xff) shl 0
        byte0101 += (freeFitDeviceSettings.getWeChat() and 0xff) shl 1
        byte0101 += (freeFitDeviceSettings.getFacebook() and 0xff) shl 3
        byte0101 += (freeFitDeviceSettings.getTwittere() and 0xff) shl 4
        byte0101 += (freeFitDeviceSettings.getWhatsApp() and 0xff) shl 5
        byte0101 += (if (Hawk.get("instagram_switch", false)) 1 else 0) shl 6
        byte0101 += (freeFitDeviceSettings.getSkype() and 0xff) shl 7
        byte01[1] = byte0101.toByte()
        // The second mask byte uses only bits 0 and 1; payload bytes 3 and 4 stay zero.
        var byte0102 = 0b00000000
        byte0102 += (freeFitDeviceSettings.getLinkedIn() and 0xff) shl 0
        byte0102 += (freeFitDeviceSettings.getLine() and 0xff) shl 1
        byte01[2] = byte0102.toByte()
        dataHandler.postDelayed({ sendCmd(0x01, 0x7c, byte01) }, 500)
    }

    override fun switchControlCamera(isOn: Boolean) {
        val byteArray = ByteArray(1)
        if (isOn) {
            byteArray[0] = 0x01
        } else {
            byteArray[0] = 0x00
        }
        sendCmd(0x01, 0x74, byteArray)
    }

    /**
     * The 9-byte payload holds Unix seconds little-endian, then the zone offset in seconds
     * little-endian, then a time-mode byte.
     */
    override fun syncTime(locale: Locale, timeMode: Int) {
        val date = Date()
        // 同步手环时间
        var unixTime = (date.time / 1000).toInt()
        val calendar = Calendar.getInstance()
        // getOffset at the current instant includes daylight saving. UTC+8 gives 28800 = 0x7080,
        // sent as 0x80, 0x70, 0x00, 0x00; a negative offset goes out in two's complement, so
        // -18000 is sent as 0xB0, 0xB9, 0xFF, 0xFF.
        val zoneOffset: Int = calendar.timeZone.getOffset(date.time) / 1000
        val byteArray = ByteArray(9)
        byteArray[0] = (unixTime and 0xff).toByte()
        byteArray[1] = (unixTime shr 8 and 0xff).toByte()
        byteArray[2] = (unixTime shr 16 and 0xff).toByte()
        byteArray[3] = (unixTime shr 24 and 0xff).toByte()
        byteArray[4] = (zoneOffset and 0xff).toByte()
        byteArray[5] = (zoneOffset shr 8 and 0xff).toByte()
        byteArray[6] = (zoneOffset shr 16 and 0xff).toByte()
        byteArray[7] = (zoneOffset shr 24 and 0xff).toByte()
        // timeMode 1 sends 0x03 and 2 sends 0x02; any other value leaves the byte at 0.
        when (timeMode) {
            1 -> byteArray[8] = 0x03.toByte()
            2 -> byteArray[8] = 0x02.toByte()
        }

        // The band answers with a header frame of sub-type 0x68, which onDataChanged turns into a
        // SyncTimeOver event.
        sendCmd(0x01, 0x68, byteArray)
    }


    /**
     * Seven bytes, the same count as the fields dealWithSyncedData reads back from a 0x72 record;
     * only byte 0 depends on isOpen.
     */
    override fun sendSedentaryRemindCommand(isOpen: Boolean) {
        val byteArray = ByteArray(7)
        if (isOpen) {
            byteArray[0] = 0x01
        } else {
            byteArray[0] = 0x00
        }
        byteArray[1] = 0x00
        byteArray[2] = 0xff.toByte()
        byteArray[3] = 0x08
        byteArray[4] = 0x00
        byteArray[5] = 0x17
        byteArray[6] = 0x3b
        sendCmd(0x01, 0x72, byteArray)
    }

    /**
     * Needs at least three entries, since indices 0 to 2 are read directly and a shorter list
     * throws; any further entries are ignored. After 2 leading bytes, each entry takes 5 bytes
     * (repeat mask, hour, minute, control, zero), except the last, which has no zero, so 2 + 5 + 5
     * + 4 = 16.
     */
    override fun setAlarmClock(clockInfos: List<FreeFitClockInfo>) {
        val byteArray = ByteArray(16)
        byteArray[0] = 0x03
        byteArray[1] = 0x00

        // The repeat text is split on three spaces, and setType2AlarmClock turns the resulting
        // labels into the mask byte.
        val items0 = clockInfos[0].getRepeat().split("   ").toTypedArray()
        byteArray[2] = setType2AlarmClock(items0).toByte()
        byteArray[3] = clockInfos[0].getHour().toByte()
        byteArray[4] = clockInfos[0].getMinute().toByte()
        byteArray[5] = clockInfos[0].getControl().toByte()
        byteArray[6] = 0x00

        val items1 = clockInfos[1].getRepeat().split("   ").toTypedArray()
        byteArray[7] = setType2AlarmClock(items1).toByte()
        byteArray[8] = clockInfos[1].getHour().toByte()
        byteArray[9] = clockInfos[1].getMinute().toByte()
        byteArray[10] = clockInfos[1].getControl().toByte()
        byteArray[11] = 0x00

        val items2 = clockInfos[2].getRepeat().split("   ").toTypedArray()
        byteArray[12] = setType2AlarmClock(items2).toByte()
        byteArray[13] = clockInfos[2].getHour().toByte()
        byteArray[14] = clockInfos[2].getMinute().toByte()
        byteArray[15] = clockInfos[2].getControl().toByte()

        sendCmd(0x01, 0x6a, byteArray)
    }

    /**
     * Returns a weekday bitmask. Bit 7 is always set by the initial array, and each recognised
     * label sets one lower bit through alarmWeekset: 周一 and 周三 set indices 6 and 4, giving 0x80 +
     * 0x02 + 0x08 = 0x8A. Labels not matched there are ignored.
     */
    private fun setType2AlarmClock(items: kotlin.Array<String>): Int {
        var result = 0b11111111
        var byteAlarm = arrayOf(1, 0, 0, 0, 0, 0, 0, 0)

        // No labels, including the single empty string produced by splitting empty text, return
        // 0x7F.
        if (items.count() == 0) {
            return 0b01111111
        }
        if (items.count() == 1 && TextUtils.isEmpty(items[0])) {
            return 0b01111111
        }
        // Exactly seven items return 0xFF without checking what the labels are.
        if (items.count() == 7) {
            return result
        }
        for (i in items.indices) {
            alarmWeekset(byteAlarm, items[i])
        }
        result = ((byteAlarm[0] and 0xff) shl 7) +
                ((byteAlarm[1] and 0xff) shl 6) +
                ((byteAlarm[2] and 0xff) shl 5) +
                ((byteAlarm[3] and 0xff) shl 4) +
                ((byteAlarm[4] and 0xff) shl 3) +
                ((byteAlarm[5] and 0xff) shl 2) +
                ((byteAlarm[6] and 0xff) shl 1) +
                ((byteAlarm[7] and 0xff) shl 0)
        return result
    }

    /**
     * Array index i becomes bit 7 - i in setType2AlarmClock: 周日 sets index 7 (bit 0) and 周六 sets
     * index 1 (bit 6), while index 0 is never changed here.
     */
    private fun alarmWeekset(weekPeroid: Array<Int>, value: String) {
        when (value) {
            "周日" -> weekPeroid[7] = 1
            "周一" -> weekPeroid[6] = 1
            "周二" -> weekPeroid[5] = 1
            "周三" -> weekPeroid[4] = 1
            "周四" -> weekPeroid[3] = 1
            "周五" -> weekPeroid[2] = 1
            "周六" -> weekPeroid[1] = 1
        }
    }

    /**
     * Requests synced data with an empty 0x6e frame; a reply with that sub-type is assembled in
     * onDataChanged and acknowledged by dealWithSyncedData.
     */
    override fun querySportData(timeMillis: Long) {
        sendCmd(0x01, 0x6e, byteArrayOf())
    }

    override fun setUserInfo(userInfo: FreeFitUserInfo) {

    }

    override fun switchAntiLost(isOn: Boolean) {

    }

    override fun noAnswerPhone() {

    }

    override fun answerCall(control: Int) {

    }

    /**
     * A one-byte on/off flag sent as sub-type 0x07.
     */
    fun sendRateTestCommand(isOn: Boolean) {
        val byteArray = ByteArray(1)
        if (isOn) {
            byteArray[0] = 0x01
        } else {
            byteArray[0] = 0x00
        }
        sendCmd(0x01, 0x07, byteArray)
    }

    /**
     * The band's 0x80 record, read in dealWithSyncedData, becomes a SyncHeartAutoOver event.
     */
    fun sendRateAutoTestCommand(isOn: Boolean) {
        val byteArray = ByteArray(3)
        if (isOn) {
            byteArray[0] = 0x01
        } else {
            byteArray[0] = 0x00
        }
        byteArray[1] = 0x00
        byteArray[2] = 0x00
        sendCmd(0x01, 0x80, byteArray)
    }

    override fun configDeviceSettings(settings: FreeFitDeviceSettings) {

    }

    override fun configRealTimeMeasure(type: Byte, isOn: Boolean) {

    }

    override fun configRealTimeStepUpload(isOn: Boolean) {

    }

    override fun setCMDSetSetting(cmdSetSetting: FreeFitCMDSetSettings) {

    }

    /**
     * Eight bytes, of which only the first two change: 0x00, 0x00 for metric and 0x11, 0x01
     * otherwise. The 0x79 reply is read back as three 16-bit values, and SyncUnitOver gets true
     * when the first equals 1.
     */
    override fun switchUnit(isMetric: Boolean) {
        val byteArray = ByteArray(8)
        if (isMetric) {
            byteArray[0] = 0x00
            byteArray[1] = 0x00
        } else {
            byteArray[0] = 0x11
            byteArray[1] = 0x01
        }
        sendCmd(0x01, 0x79, byteArray)
    }


    override fun queryMeasureData(timeMillis: Long) {

    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setDataCallback(dataCallback: DataCallback) {
        this.dataCallback = dataCallback
    }




    override fun startSport() {

    }

    override fun stopSport() {

    }

    override fun callAlert(isReject: Boolean) {

    }

    override fun answerPhone() {

    }

    override fun syncGpsInfo(address: String) {

    }

    override fun syncWeather(weatherType: Int, temperatureRange: Int, temperature: Int) {

    }


    override fun querySleepData(timeMillis: Long) {

    }

    /**
     * syncAllBytes holds the message being assembled: the whole header frame plus continuation
     * frames with their numbers dropped. allIndex holds the continuation count from header byte 2.
     * Both persist between notifications, so frames of two messages must not interleave.
     */
    private var syncAllBytes = ArrayList<Byte>()
    private var allIndex: Int = 0;
    /**
     * Only frames from this device's MAC are used, compared ignoring case; a null deviceData
     * throws on the !! before that check.
     */
    override fun onDataChanged(deviceData: BluetoothDeviceData?) {
        if (!getDeviceMac().equals(deviceData!!.getDeviceMac(), true)) {
            Log.e(TAG, "Is not current device's data, ignore it.")
            return
        }

        val bytes = deviceData.getData()
        if (bytes == null || bytes.isEmpty()) {
            Log.e(TAG, "[onDataChanged] Receive invalid data.")
            return
        }

        Log.e(TAG, "Receive data :" + ByteUtil.bytesToHexSegment(bytes))
        // Byte 0 equal to 0 marks a header frame, so the buffer is cleared and refilled with the
        // whole frame; offsets in dealWithSyncedData therefore count from the header start, with
        // the payload at 10.
        if (bytes[0] == 0x00.toByte()) {
            syncAllBytes.clear()
            val bytesToHex1 = ByteUtil.bytesToHex1(bytes[2])
            allIndex = bytesToHex1.toInt(16)
            for (item in bytes) {
                syncAllBytes.add(item)
            }
            // A settings reply without continuation packets (pack count 0) is already whole.
            if (allIndex == 0 && bytes.size > 5 && bytes[5] == 0x6e.toByte()) {
                dealWithSyncedData(syncAllBytes)
            }
        } else {
            // A continuation frame's byte 0 is its number, and its other bytes are appended. When
            // that number reaches allIndex the message is parsed: with allIndex 2, frame 1 only
            // appends and frame 2 appends and parses, whatever the header's sub-type.
            val bytesToHex1 = ByteUtil.bytesToHex1(bytes[0])
            val indexNow = bytesToHex1.toInt(16)
            if (indexNow < allIndex) {
                for (i in bytes.indices) {
                    if (i != 0) {
                        syncAllBytes.add(bytes[i])
                    }
                }
            } else {
                for (i in bytes.indices) {
                    if (i != 0) {
                        syncAllBytes.add(bytes[i])
                    }
                }
                dealWithSyncedData(syncAllBytes)
            }
        }
        // Runs after the buffering above, so a time answer also replaces the buffer contents.
        if (bytes[0] == 0x00.toByte() && bytes.size > 5 && bytes[5] == 0x68.toByte()) {
            // 这是手环同步时间的回应
            onSyncTimeAnswer()
        }
    }

    /**
     * Reads the record count at offset 12, then walks records starting at that offset. At each
     * position indexNow, the bytes at +1 and +2 give the step to the next record (passed to
     * bytes2Short in reverse order), the byte at +3 is the record type, and values start at +4.
     * After all records it sends the 0x6e acknowledgement and posts SyncDataOver.
     */
    private fun dealWithSyncedData(syncAllBytes: ArrayList<Byte>) {
        val bytesToHex1 = ByteUtil.bytesToHex1(syncAllBytes[12])
        val items = bytesToHex1.toInt(16)
        Log.e(TAG, "SyncedData items : $items")
        if (items < 0) {
            return
        }
        var indexNow = 12
        for (i in 0 until items) {
            val lengthHex = ByteUtil.bytes2Short(byteArrayOf(syncAllBytes[indexNow + 2], syncAllBytes[indexNow + 1]))
            // Record types match the sub-types the setters send, so each branch reports the band's
            // current value of that setting; an unknown type is stepped over by its length.
            when (syncAllBytes[indexNow + 3]) {
                0x02.toByte() -> {

                }
                0x03.toByte() -> {
                    val bytesToHex1 = ByteUtil.bytesToHex1(syncAllBytes[indexNow + 4])
                    val bat = bytesToHex1.toInt(16)
                    // Goes to DataCallback.onBattery, if a listener is set.
                    onBattery(bat)
                }
                0x6a.toByte() -> {
                    if (syncAllBytes[indexNow + 4] == 0x00.toByte()) {
                        XLog.e("device alarm is null")
                    }
                }
                0x72.toByte() -> {
                    val flag = ByteUtil.bytesToHex1(syncAllBytes[indexNow + 4]).toInt(16)
                    val noonOnOff = ByteUtil.bytesToHex1(syncAllBytes[indexNow + 5]).toInt(16)
                    val weekRepeat = ByteUtil.bytesToHex1(syncAllBytes[indexNow + 6]).toInt(16)
                    val startTimeHour = ByteUtil.bytesToHex1(syncAllBytes[indexNow + 7]).toInt(16)
                    val startTimeMin = ByteUtil.bytesToHex1(syncAllBytes[indexNow + 8]).toInt(16)
                    val endTimeHour = ByteUtil.bytesToHex1(syncAllBytes[indexNow + 9]).toInt(16)
                    val endTimeMin = ByteUtil.bytesToHex1(syncAllBytes[indexNow + 10]).toInt(16)
                    XLog.e("device sitting remind flag:$flag noonOnOff:$noonOnOff weekRepeat:$weekRepeat startTimeHour:$startTimeHour startTimeMin:$startTimeMin endTimeHour:$endTimeHour endTimeMin:$endTimeMin")
                    // Only flag 1 counts as on; the other fields are logged.
                    EventBus.getDefault().post(EventManager.SyncSitRemindOver(flag == 1))
                }
                0x73.toByte() -> {
                    val flag = ByteUtil.bytesToHex1(syncAllBytes[indexNow + 4]).toInt(16)
                    val forgetDisturbItems = ByteUtil.bytesToHex1(syncAllBytes[indexNow + 5]).toInt(16)
                    val startTimeHour = ByteUtil.bytesToHex1(syncAllBytes[indexNow + 6]).toInt(16)
                    val startTimeMin = ByteUtil.bytesToHex1(syncAllBytes[indexNow + 7]).toInt(16)
                    val endTimeHour = ByteUtil.bytesToHex1(syncAllBytes[indexNow + 8]).toInt(16)
                    val endTimeMin = ByteUtil.bytesToHex1(syncAllBytes[indexNow + 9]).toInt(16)
                    XLog.e("device forgetDisturb flag:$flag forgetDisturbItems:$forgetDisturbItems startTimeHour:$startTimeHour startTimeMin:$startTimeMin endTimeHour:$endTimeHour endTimeMin:$endTimeMin")
                    // Unlike the sit-remind case, the raw flag value is posted.
                    EventBus.getDefault().post(EventManager.SyncForgetDisturbOver(flag))
                }
                0x7c.toByte() -> {
                    syncAllBytes[indexNow + 5]
                    syncAllBytes[indexNow + 6]
                    syncAllBytes[indexNow + 7]
                    syncAllBytes[indexNow + 8]
                    // Posts SyncMessageOver with an empty string; the mask bytes are not decoded.
                    EventBus.getDefault().post(EventManager.SyncMessageOver(""))
                }
                0x79.toByte() -> {
                    // Each unit is a 16-bit value built from two bytes passed higher offset first;
                    // only weightUnit decides the event, which gets true when it is 1.
                    val weightUnit = ByteUtil.bytes2Short(byteArrayOf(syncAllBytes[indexNow + 5], syncAllBytes[indexNow + 4]))
                    val distanceUnit = ByteUtil.bytes2Short(byteArrayOf(syncAllBytes[indexNow + 7], syncAllBytes[indexNow + 6]))
                    val weatherUnit = ByteUtil.bytes2Short(byteArrayOf(syncAllBytes[indexNow + 9], syncAllBytes[indexNow + 8]))
                    XLog.e("unitSet:   weightUnit:$weightUnit   distanceUnit:$distanceUnit   weatherUnit:$weatherUnit")
                    EventBus.getDefault().post(EventManager.SyncUnitOver(weightUnit.toInt() == 1))
                }
                0x7a.toByte() -> {
                    val callSwitch = ByteUtil.bytesToHex1(syncAllBytes[indexNow + 4]).toInt(16)
                    XLog.e("CALL SWITCH $callSwitch")
                    EventBus.getDefault().post(EventManager.SyncCallAlarmOver(callSwitch == 1))
                }
                0x7b.toByte() -> {
                    val messageSwitch = ByteUtil.bytesToHex1(syncAllBytes[indexNow + 4]).toInt(16)
                    XLog.e("MESSAGE SWITCH $messageSwitch")
                    EventBus.getDefault().post(EventManager.SyncMsgAlarmOver(messageSwitch == 1))
                }
                0x7f.toByte() -> {
                    val handRiseSwitch = ByteUtil.bytesToHex1(syncAllBytes[indexNow + 4]).toInt(16)
                    XLog.e("HAND_RISE_SWITCH  $handRiseSwitch")
                    // The raw switch value is posted, matching the Int that setHandRiseSwitch
                    // sends.
                    EventBus.getDefault().post(EventManager.SyncHandRiseOver(handRiseSwitch))
                }
                0x80.toByte() -> {
                    val heartAutoSwitch = ByteUtil.bytesToHex1(syncAllBytes[indexNow + 4]).toInt(16)
                    XLog.e("HEART_AUTO_SWITCH  $heartAutoSwitch")
                    EventBus.getDefault().post(EventManager.SyncHeartAutoOver(heartAutoSwitch == 1))
                }
            }
            indexNow += lengthHex
            if (i == items) {
                return
            }
        }
        sendAckCmd(0x6e)
        EventBus.getDefault().post(EventManager.SyncDataOver())
    }

    /**
     * Acknowledges a received message with type 0x04, the given sub-type and payload 0x01; the
     * one-byte payload means the frame is written 200 ms later.
     */
    private fun sendAckCmd(dataType: Int) {
        sendCmd(0x04, dataType, byteArrayOf(0x01))
    }

    private fun onBattery(battery: Int) {
        Log.e(TAG, "Receive battery response.")
        dataCallback?.onBattery(battery)
    }

    /**
     * Posted when onDataChanged sees a header frame with sub-type 0x68.
     */
    private fun onSyncTimeAnswer() {
        EventBus.getDefault().post(EventManager.SyncTimeOver())
    }

    override fun getAllSupportFunctions() {

    }

    /**
     * Returns the MAC from the connection options; onDataChanged compares each notification
     * against it.
     */
    override fun getDeviceMac(): String? {
        return getBluetoothOptions().getDeviceMac()
    }

    override fun onDataRead(deviceData: BluetoothDeviceData?, status: Int) {
        // Only logs the read; deviceData!! throws if the library passes null.
        Log.e(TAG, String.format(Locale.ENGLISH, "onDataRead: state:%s, data:%s", status, ByteUtil.bytesToHex(deviceData!!.getData())))
    }

    override fun onDataWrite(deviceData: BluetoothDeviceData?, status: Int) {

    }

    override fun onWriteError(deviceMac: String?, serviceUUID: String?, characteristicUUID: String?, errorMessage: String?) {
        // Write failures are only logged; nothing resends the frame or tells the caller.
        Log.e(TAG, String.format(Locale.ENGLISH, "onWriteError:  error:%s", errorMessage))
    }

    override fun onReadError(deviceMac: String?, serviceUUID: String?, characteristicUUID: String?, errorMessage: String?) {
        Log.e(TAG, String.format(Locale.ENGLISH, "onReadError:  error:%s", errorMessage))
    }

    override fun setCharacteristicIndication() {

    }

    override fun startOTA() {
    }

    override fun restoreFactory() {
    }

    override fun querySoftwareVersion() {

    }

    /**
     * These counters sit in the companion object, so every instance shares them.
     */
    companion object {
        private const val TAG = "FreeFit2Device"
        /**
         * Frame counter: setCmdHead resets it and each frame increments it, so continuation frames
         * are numbered from 1.
         */
        private var index = 0
        /**
         * Written to byte 1 of every header frame and of the pairing frame.
         */
        private var pid = 0x51
        /**
         * Sequence counter, raised once per sendCmd call and once by pairing, and sent as its low
         * 8 bits.
         */
        private var N = 0x00


        /**
         * Description: create a FreeFit2 bluetooth instance; throws if the device does not support BLE.
         */
        @JvmStatic
        fun create(context: Context, bluetoothOptions: BluetoothOptions): FreeFit2Device {
            if (!BluetoothUtil.isSupportBLE(context)) {
                throw RuntimeException("Not support low energy bluetooth device.")
            }
            return FreeFit2Device(context, bluetoothOptions)
        }
    }
}
