/*
 * Finds nearby Bluetooth LE bands, lists them and binds the one the user taps. A BLE SDK scan runs
 * for a fixed period. Each named result is placed in a signal bucket and added to a list, which
 * backs the RecyclerView adapter and is kept sorted by bucket. A tapped row whose name starts with
 * "DW" is connected through FreeFit2Device and BluetoothManager, and this activity receives its
 * state callbacks. Any other row is connected through the FreeFitDevice singleton and the SDK, and
 * success arrives as an EventBus event. Both paths save the bound MAC and name in Hawk and set
 * connectState, which the adapter reads to mark the connected row; the scan starts on each resume
 * and stops on pause.
 */
package com.veldavio.aiwear.bracelet.module.home.view;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvishew.xlog.XLog;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.hawk.Hawk;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.device.FreeFit2Device;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.device.bean.ScanDeviceBean;
import com.veldavio.aiwear.bracelet.event.EventManager;
import com.veldavio.aiwear.bracelet.utils.DialogUtils;
import com.veldavio.aiwear.bracelet.utils.ToastUtils;
import com.veldavio.aiwear.bracelet.widget.BaseDialog;
import com.veldavio.aiwear.bracelet.widget.RippleImageView;
import com.veldavio.aiwear.bracelet.widget.dialog.ChoiceDialog;
import com.veldavio.bluetoothlib.bean.BluetoothOptions;
import com.veldavio.bluetoothlib.core.BluetoothManager;
import com.veldavio.bluetoothlib.listener.BluetoothDeviceStateListener;
import com.veldavio.bluetoothlib.util.BluetoothUtil;
import com.yc.pedometer.sdk.BLEServiceOperate;
import com.yc.pedometer.sdk.BluetoothLeService;
import com.yc.pedometer.sdk.DeviceScanInterfacer;
import com.yc.pedometer.sdk.ServiceStatusCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is itself the SDK scan listener, the SDK service-status callback, the click
 * listener and the FreeFit2Device state listener, so each of these registrations passes `this`.
 */
public class SearchDeviceActivity extends BaseActivity implements DeviceScanInterfacer, ServiceStatusCallback, View.OnClickListener, BluetoothDeviceStateListener {

    private static final String TAG = "SearchDeviceActivity";
    private ImageView ivLoading;
    private Group clgSearch;
    private Group clgReSearch;
    private TextView tvResearch;
    private LinearLayout llSearching;
    private RippleImageView rivSearch;
    private LinearLayout llSearchFinish;
    private RecyclerView rvDevice;

    private Handler mScanHandler;
    private boolean mScanning;
    /**
     * Delay, in milliseconds, of the runnable that ends each scan, so one scan lasts 7 s unless it
     * is stopped sooner.
     */
    private static long SCAN_PERIOD = 7 * 1000;
    private List<BluetoothDevice> devices = new ArrayList<>();
    private SearchDeviceAdapter deviceAdapter;
    /**
     * This same list instance is handed to the adapter, so clearing it or adding to it and then
     * calling notifyDataSetChanged changes the rows on screen.
     */
    private List<ScanDeviceBean> scanDeviceBeanList = new ArrayList<>();
    /**
     * Set only when a non-DW row is tapped; OnBraceletConnectedData compares each connect event's
     * MAC against it.
     */
    private FreeFitDevice device;

    private KProgressHUD progressHUD;
    private FreeFitDevice connectedDevice;

    private TextView tvMyDeviceTitle;
    private TextView tvMyDeviceConnectState;
    private EasySwipeMenuLayout esmMyDevice;
    private TextView tvConnectedName;
    private TextView tvConnectedMac;
    private TextView tvDelete;
    /**
     * True after a successful bind on either path and false after any other connect or state
     * event; convert combines it with the saved MAC to decide whether a row shows the connected
     * badge.
     */
    private boolean connectState = false;


    /**
     * Starts the screen from the given activity with no extras.
     */
    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, SearchDeviceActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void initView() {
        tvMyDeviceTitle = findViewById(R.id.tv_my_device_title);
        tvMyDeviceConnectState = findViewById(R.id.tvMyDeviceConnectState);
        esmMyDevice = findViewById(R.id.esmMyDevice);
        tvConnectedName = findViewById(R.id.tv_name);
        tvConnectedMac = findViewById(R.id.tv_device_mac);
        tvDelete = findViewById(R.id.delete);

        ivLoading = findViewById(R.id.ivLoading);
        clgSearch = findViewById(R.id.clgSearch);
        clgReSearch = findViewById(R.id.clgReSearch);
        tvResearch = findViewById(R.id.tvResearch);
        llSearching = findViewById(R.id.llSearching);
        rivSearch = findViewById(R.id.rivSearch);
        llSearchFinish = findViewById(R.id.llSearchFinish);
        rvDevice = findViewById(R.id.rvDevice);


        // One HUD is built here and reused for the "binding" spinner and the success image;
        // because it is cancellable, the user can dismiss it before a result arrives.
        progressHUD = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).setDimAmount(0.5f);

        tvResearch.setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        // Registered before any bind can start so OnBraceletConnectedData gets connect events;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        XLog.e(TAG, "EventBus注册");
    }

    @Override
    public void initData() {

        // These Hawk keys are written by the success paths below and deleted when the device is
        // unbound.
        String deviceMac_Previous = Hawk.get("DEVICE");
        String deviceName_Previous = Hawk.get("DEVICE_NAME");
        connectedDevice = FreeFitDevice.getInstance(this);

        // 连接状态 2: 已连接
        if (TextUtils.isEmpty(deviceMac_Previous) || connectedDevice.getConnectStatus() != 2) {
            // The "my device" card is shown only when a MAC is saved and the singleton reports
            // status 2; otherwise the title, card and state label are hidden.
            tvMyDeviceTitle.setVisibility(View.GONE);
            esmMyDevice.setVisibility(View.GONE);
            tvMyDeviceConnectState.setVisibility(View.GONE);
        } else {
            tvMyDeviceTitle.setVisibility(View.VISIBLE);
            esmMyDevice.setVisibility(View.VISIBLE);
            tvConnectedName.setText(deviceName_Previous);
            tvConnectedMac.setText(deviceMac_Previous);
            tvMyDeviceConnectState.setVisibility(View.VISIBLE);

        }


        deviceAdapter = new SearchDeviceAdapter(scanDeviceBeanList);
        rvDevice.setLayoutManager(new LinearLayoutManager(this));
        rvDevice.setAdapter(deviceAdapter);
        // Only the content and delete views fire this, because convert registers exactly those two
        // ids with addOnClickListener.
        deviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.content:
                        try {
                            // deviceMac_Previous is the value captured when initData ran, so a MAC
                            // saved later during this visit is not seen by this guard.
                            if (!TextUtils.isEmpty(deviceMac_Previous) && connectedDevice.getConnectStatus() == 2) {
                                showToast(R.string.existConnedtedDeviceTips);
                                return;
                            }
                            Log.e(TAG, "position:" + position);
                            // position indexes scanDeviceBeanList directly, because that list is
                            // the adapter's data.
                            BluetoothDevice device = scanDeviceBeanList.get(position).getDevice();
                            XLog.e(TAG + "mac:" + device.getAddress());
                            // The HUD opened here is closed by the success, timeout or
                            // service-error handlers.
                            showBindDialog();
                            // The name prefix picks the connection stack: "DW" bands go through
                            // BluetoothManager, and all other bands go through the SDK.
                            if (device.getName().startsWith("DW")) {
                                // Fixed service, write and notify UUIDs, with no auto-connect and
                                // no reconnect retries; if no link forms within 10 s,
                                // onConnectTimeout is called.
                                BluetoothOptions options = new BluetoothOptions.Builder()
                                        .setDeviceMac(device.getAddress())
                                        .setServiceUUID("0000f618-0000-1000-8000-00805f9b34fb")
                                        .setWriteCharacteristicUUID("0000b002-0000-1000-8000-00805f9b34fb")
                                        .setNotifyCharacteristicUUID("0000b001-0000-1000-8000-00805f9b34fb")
                                        .setAutoConnect(false)
                                        .setRetryConnectCount(0)
                                        .setRetryWhileScanning(true)
                                        .setConnectTimeout(10000L)
                                        .build();
                                freeFit2Device = FreeFit2Device.create(SearchDeviceActivity.this, options);
                                // The listener is added before connect so that onStateChange,
                                // onReady and the error callbacks are delivered for this attempt.
                                freeFit2Device.addDeviceStateListener(SearchDeviceActivity.this);
                                BluetoothManager.getInstance().connect(freeFit2Device);
                                // DEVICE_TYPE records which stack bound the band: 2 here and 1 in
                                // the SDK branch.
                                Hawk.put("DEVICE_TYPE", 2);
                            } else {
                                // Records MAC and name on the singleton first, because
                                // OnBraceletConnectedData matches events against this object and
                                // saves these two values.
                                SearchDeviceActivity.this.device = FreeFitDevice.getInstance(SearchDeviceActivity.this);
                                SearchDeviceActivity.this.device.setDeviceMac(device.getAddress());
                                SearchDeviceActivity.this.device.setDeviceName(device.getName());
                                // Drops any existing SDK link and waits 200 ms before connecting;
                                // the sleep runs on the main thread, since this is a click
                                // callback.
                                mBLEServiceOperate.disConnect();
                                Thread.sleep(200);
                                mBLEServiceOperate.connect(device.getAddress());
                                // 连接状态 1: 连接中
                                SearchDeviceActivity.this.device.setConnectStatus(1);
                                // Status 1 is held until the SDK's connect event changes it to 2.
                                Hawk.put("DEVICE_TYPE", 1);
                            }
                        } catch (InterruptedException e) {
                            // Only the sleep can be interrupted; the connect call after it is then
                            // skipped.
                            e.printStackTrace();
                        }
                        break;
                    case R.id.delete:
                        // A DW band bound here is checked and removed by its own MAC and link.
                        // Otherwise this.device is only set after a non-DW row was tapped; when it
                        // is null or not at status 2, showChoiceDialog shows the "not connected"
                        // toast instead.
                        FreeFitDevice bound = SearchDeviceActivity.this.device;
                        if (freeFit2Device != null) {
                            showChoiceDialog(freeFit2Device.getDeviceMac(), freeFit2Device.isConnected());
                        } else {
                            showChoiceDialog(bound == null ? null : bound.getDeviceMac(), bound != null && bound.getConnectStatus() == 2);
                        }
                        break;
                }

            }
        });


        // The delete button on the "my device" card acts on the singleton read in initData, not on
        // a scanned row.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoiceDialog(connectedDevice.getDeviceMac(), connectedDevice.getConnectStatus() == 2);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new scan and registers the receiver; onPause stops the scan and
        // unregisters it, so the two stay paired.
        processLogic();
        registerBluetoothStateReceiver();
    }

    /**
     * 逻辑处理
     */
    protected void processLogic() {
        // A new Handler is made on every resume, so scanLeDevice only removes callbacks queued on
        // the current one.
        mScanHandler = new Handler();
        // The SDK operator is taken from the application context and is used by the click, scan
        // and unbind code.
        mBLEServiceOperate = BLEServiceOperate.getInstance(App.getInstance().getApplicationContext());
        // Without BLE 4.0 support the screen closes before any SDK callbacks are set.
        if (!mBLEServiceOperate.isSupportBle4_0()) {
            Toast.makeText(this, R.string.tipsNotSupportBle, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        Log.d(TAG, "setServiceStatusCallback前 mBLEServiceOperate =" + mBLEServiceOperate);
        //服务状态回调
        mBLEServiceOperate.setServiceStatusCallback(this);

        Log.d(TAG, "setServiceStatusCallback后 mBLEServiceOperate =" + mBLEServiceOperate);
        //绑定设备的服务
        mBluetoothLeService = mBLEServiceOperate.getBleService();
        //搜索的监听
        mBLEServiceOperate.setDeviceScanListener(this);
        // No scan starts when BLE is unsupported or when Bluetooth is off; in the second case
        // judgeIsBluetoothOn has already shown the enable dialog, and the user rescans with
        // tvResearch.
        if (!BluetoothUtil.isSupportBLE(this)) {
            return;
        }
        if (judgeIsBluetoothOn()) {
            return;
        }

        startScan();


    }

    /**
     * 自定义固定周期扫描，7秒后自动停止
     */
    private void scanLeDevice(final boolean enable) {
        // Clearing queued messages stops an earlier timer from ending a new scan early, and stops
        // a pending timer from firing after a manual stop.
        mScanHandler.removeCallbacksAndMessages(null);
        if (enable) {
            // After SCAN_PERIOD the scan ends and the rescan controls appear; if nothing was
            // found, the no-device view replaces the list.
            mScanHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScanning = false;
                    mBLEServiceOperate.stopLeScan();
                    invalidateOptionsMenu();
                    showResearchView();
                    if (scanDeviceBeanList == null || scanDeviceBeanList.size() == 0) {
                        showNoDeviceView();
                    }

                }
            }, SCAN_PERIOD);
            mScanning = true;
            //扫描
            mBLEServiceOperate.startLeScan();
            Log.i(TAG, "startLeScan");
        } else {
            mScanning = false;
            //停止扫描
            mBLEServiceOperate.stopLeScan();
            showResearchView();
        }
        invalidateOptionsMenu();
    }

    /**
     * 开始扫描
     */
    private void startScan() {
        //清空设备列表
        devices.clear();
        // Old rows are removed on screen before the new scan, so results from two scans never mix.
        scanDeviceBeanList.clear();
        deviceAdapter.notifyDataSetChanged();
        showSearchingView();
        //开始动画
        showLoadingAnim();
        //开始扫描
        scanLeDevice(true);
    }

    /**
     * 显示动画
     */
    private void showLoadingAnim() {
        // A linear interpolator gives the loading spinner a constant speed.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bluetooth_anim_loading);
        LinearInterpolator lir = new LinearInterpolator();
        animation.setInterpolator(lir);
        ivLoading.startAnimation(animation);

        // The cast requires the root of R.anim.scale to be a scale element; any other root throws
        // ClassCastException.
        ScaleAnimation scale = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.scale);
        rivSearch.startAnimation(scale);
    }

    /**
     * Only the spinner's animation is cleared here.
     */
    private void hideLoadingAnim() {
        ivLoading.clearAnimation();
    }

    /**
     * 注册监听蓝牙开关
     */
    private void registerBluetoothStateReceiver() {
        // Only adapter on/off changes are received.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(receiver, filter);
    }

    /**
     * 解绑监听蓝牙开关
     */
    public void unRegisterBluetoothStateReceiver() {
        // unregisterReceiver throws when the receiver is not registered, and the catch absorbs
        // that.
        if (receiver != null) {
            try {
                unregisterReceiver(receiver);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 蓝牙开关监听广播
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // An intent without the extra yields ERROR, which matches no case.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF://蓝牙关闭
                        scanLeDevice(false);
                        devices.clear();
                        scanDeviceBeanList.clear();
                        deviceAdapter.notifyDataSetChanged();
                        showNoDeviceView();
                        break;
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvResearch:
                // Same guards as processLogic: nothing happens if BLE is missing or Bluetooth is
                // off.
                if (!BluetoothUtil.isSupportBLE(this)) {
                    return;
                }
                if (judgeIsBluetoothOn()) {
                    return;
                }
                startScan();
                break;
        }
    }

    /**
     * 判断蓝牙是否开启,如果未开启弹窗
     *
     * @return false:已开启; true:未开启
     */
    private boolean judgeIsBluetoothOn() {
        // The return value means "is off": true after showing the dialog, whose confirm button
        // asks BluetoothUtil to enable Bluetooth and closes it.
        if (!BluetoothUtil.isBluetoothOn()) {
            DialogUtils.showCenterDialog(this, getString(R.string.bluetooth), getString(R.string.bluetooth_not_open), false,
                    getString(R.string.bluetooth_cancel), getString(R.string.bluetooth_open), new BaseDialog.BaseOnClickListener() {
                        @Override
                        public void onDialogClickListener(BaseDialog dialog, View view) {
                            BluetoothUtil.openBluetooth();
                            dialog.dismiss();
                        }
                    });
            return true;
        }
        return false;
    }

    /**
     * Sorts by bucket from high to low: buckets 2 then 5 become 5 then 2. Collections.sort is
     * stable, so equal buckets keep the order they arrived in; each bean added in LeScanCallback
     * has its bucket set.
     */
    private void sortDevice(List<ScanDeviceBean> list) {
        Collections.sort(list, (o1, o2) -> o2.getSignal() - o1.getSignal());
    }

    /**
     * A non-static inner class, so convert can read connectState from the activity.
     */
    public class SearchDeviceAdapter extends BaseQuickAdapter<ScanDeviceBean, BaseViewHolder> {

        public SearchDeviceAdapter(List<ScanDeviceBean> bluetoothDeviceList) {
            super(R.layout.recycle_item_search_device_adapter, bluetoothDeviceList);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScanDeviceBean bean) {
            BluetoothDevice device = bean.getDevice();
            // The text "NULL" stands in for an empty name or address.
            helper.setText(R.id.tv_name, TextUtils.isEmpty(device.getName()) ? "NULL" : device.getName());
            helper.setText(R.id.tv_device_mac, !TextUtils.isEmpty(device.getAddress()) ? device.getAddress() : "NULL");
            // Read on each bind of a row, so a MAC saved after connecting is picked up on the next
            // notifyDataSetChanged.
            String deviceMac = Hawk.get("DEVICE", "");
            // Example: a row whose address equals the saved MAC shows the badge only while
            // connectState is true; after a disconnect event it hides again.
            Boolean isConnected = TextUtils.equals(device.getAddress(), deviceMac) && connectState;
            // With BaseViewHolder.setGone, true makes the view visible and false makes it GONE, so
            // the state label and delete button appear only on the connected row.
            helper.setGone(R.id.tvConnectState, isConnected);
            helper.setGone(R.id.delete, isConnected);
            helper.addOnClickListener(R.id.content);
            helper.addOnClickListener(R.id.delete);
            // A missing bucket is drawn as the weakest; buckets 1 to 5 each map to their own
            // signal icon.
            Integer signal = bean.getSignal() == null ? 1 : bean.getSignal();
            switch (signal) {
                case 1:
                    helper.setImageResource(R.id.iv_signal, R.mipmap.bluetooth_signal_1);
                    break;
                case 2:
                    helper.setImageResource(R.id.iv_signal, R.mipmap.bluetooth_signal_2);
                    break;
                case 3:
                    helper.setImageResource(R.id.iv_signal, R.mipmap.bluetooth_signal_3);
                    break;
                case 4:
                    helper.setImageResource(R.id.iv_signal, R.mipmap.bluetooth_signal_4);
                    break;
                case 5:
                    helper.setImageResource(R.id.iv_signal, R.mipmap.bluetooth_signal_5);
                    break;
            }
        }
    }

    /**
     * Searching state: search group and "searching" text shown, rescan group and "no device" text
     * hidden.
     */
    private void showSearchingView() {
        clgSearch.setVisibility(View.VISIBLE);
        clgReSearch.setVisibility(View.GONE);
        llSearching.setVisibility(View.VISIBLE);
        llSearchFinish.setVisibility(View.GONE);
    }

    /**
     * Hides the spinner and search group and shows the rescan group; the list's visibility is left
     * as it was.
     */
    private void showResearchView() {
        hideLoadingAnim();
        clgSearch.setVisibility(View.GONE);
        clgReSearch.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showResearchView, this also hides the list and shows the "no device" layout.
     */
    private void showNoDeviceView() {
        hideLoadingAnim();
        clgSearch.setVisibility(View.GONE);
        clgReSearch.setVisibility(View.VISIBLE);
        llSearching.setVisibility(View.GONE);
        rvDevice.setVisibility(View.GONE);
        llSearchFinish.setVisibility(View.VISIBLE);
    }

    /**
     * Wrapped in runOnUiThread because the HUD must be touched on the main thread whichever thread
     * calls this.
     */
    private void showBindDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressHUD.setLabel(getString(R.string.bluetooth_binding));
                progressHUD.show();
            }
        });
    }

    private void showBindSuccessDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageView imageView = new ImageView(SearchDeviceActivity.this);
                imageView.setBackgroundResource(R.mipmap.bluetooth_bind_success);
                progressHUD.setCustomView(imageView);
                progressHUD.setLabel(getString(R.string.bluetooth_bind_finish));
                // The view and label are set first, but the HUD is shown only while the activity
                // is alive, because a bind can finish after the screen closes.
                if (SearchDeviceActivity.this.isDestroyed()) {
                    return;
                }
                progressHUD.show();
            }
        });

    }

    /**
     * The bind result handlers call this after a delay or from callbacks, so the dismiss is posted
     * to the UI thread.
     */
    private void hideBindDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressHUD.dismiss();
            }
        });

    }


    @Override
    protected void onPause() {
        super.onPause();
        // The adapter data is the same list as scanDeviceBeanList, so this clears the scan results
        // without a notify; startScan notifies on the next resume.
        scanLeDevice(false);
        deviceAdapter.getData().clear();
        unRegisterBluetoothStateReceiver();
    }

    @Override
    protected void onDestroy() {
        XLog.e(TAG, "EventBus解除注册");
        // Stops the scan again here as well; this covers the case where the screen is destroyed
        // during a scan.
        mScanning = false;
        mBLEServiceOperate.stopLeScan();
        showResearchView();
        // The isRegistered check lets onDestroy run without error even if initView never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            XLog.e(TAG, "onDestroy");
        }
        super.onDestroy();
    }

    /******************** scan devices interface ********************/
    @Override
    public void LeScanCallback(BluetoothDevice bluetoothDevice, int signal, byte[] arg) {
        // SDK results arrive off the main thread; handling them in runOnUiThread keeps every
        // change to the list and views on one thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bluetoothDevice != null) {
                    Log.e(TAG, "Device deviceName:" + bluetoothDevice.getName());
                    // Unnamed devices are dropped, and a device already listed is skipped by
                    // comparing MACs case-insensitively.
                    if (!TextUtils.isEmpty(bluetoothDevice.getName())) {
                        for (ScanDeviceBean scanDeviceBean : scanDeviceBeanList) {
                            if (scanDeviceBean.getDevice().getAddress().equalsIgnoreCase(bluetoothDevice.getAddress())) {
                                Log.e(TAG, "Device has exists. ignore it. deviceName:" + bluetoothDevice.getName());
                                return;
                            }
                        }
                        // A result hides both the "searching" and "no device" texts.
                        llSearching.setVisibility(View.GONE);
                        llSearchFinish.setVisibility(View.GONE);
                        // Maps RSSI in dBm to a bucket: -55 gives 5, -65 gives 4, -75 gives 3, -85
                        // gives 2, and -95 stays 1.
                        int i = 1;
                        if (signal >= -60) {
                            i = 5;
                        } else if (signal >= -70) {
                            i = 4;
                        } else if (signal >= -80) {
                            i = 3;
                        } else if (signal >= -90) {
                            i = 2;
                        }
                        if (bluetoothDevice.getName() != null) {
                            ScanDeviceBean deviceBean = new ScanDeviceBean();
                            deviceBean.setDevice(bluetoothDevice);
                            deviceBean.setSignal(i);
                            scanDeviceBeanList.add(deviceBean);
                            // Re-sorting after each add keeps the strongest buckets at the top
                            // while results arrive.
                            sortDevice(scanDeviceBeanList);
                            deviceAdapter.notifyDataSetChanged();
                        }
                        // showNoDeviceView may have hidden the list after an earlier empty scan,
                        // so it is shown again here.
                        if (!rvDevice.isShown()) {
                            rvDevice.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /*********************** service interface ********************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnBraceletConnectedData(EventManager.OnBraceletConnected event) {
        // device is the object set when a non-DW row was tapped. A connect event while it is unset,
        // or for any other MAC, clears connectState.
        if (device != null && event.getMacAddress().equalsIgnoreCase(device.getDeviceMac())) {
            XLog.e(TAG, "EventBus 接收连接成功的消息消息");
            XLog.e(TAG + "Bluetooth Connected");
            showBindSuccessDialog();
            // Saves the bound MAC and name under the keys that initData and convert read.
            Hawk.put("DEVICE", device.getDeviceMac());
            Hawk.put("DEVICE_NAME", device.getDeviceName());
            device.setConnectStatus(2);
            connectState = true;
            // Stored under a key built from the saved phone, with a value in the form name_mac.
            Hawk.put("USER_DEVICE_INFO_" + Hawk.get("PHONE", ""),
                    device.getDeviceName() + "_" + device.getDeviceMac());
            // The one-second delay leaves the success image on screen before the HUD closes, the
            // rows refresh and permissions are requested; the screen closes whatever the
            // permission result is.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideBindDialog();
                    Hawk.put("HAS_SYNC", false);
                    deviceAdapter.notifyDataSetChanged();
                    PermissionX.init(SearchDeviceActivity.this)
                            .permissions(REQUIRED_PERMISSION_LIST)
                            .request(new RequestCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                    finish();
                                }
                            });

                }
            }, 1000);
        } else {
            // The row refresh is delayed by the same second as on success.
            connectState = false;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    deviceAdapter.notifyDataSetChanged();
                }
            }, 1000);
        }
    }

    private BluetoothLeService mBluetoothLeService;
    private BLEServiceOperate mBLEServiceOperate;

    @Override
    public void OnServiceStatuslt(int statusCode) {
        // Only status code 39 is acted on, and then the service is fetched only if none is held
        // yet.
        if (statusCode == 39) {
            Log.d(TAG, "OnServiceStatuslt mBluetoothLeService11 =" + mBluetoothLeService);
            if (mBluetoothLeService == null) {
                mBluetoothLeService = mBLEServiceOperate.getBleService();

                Log.d(TAG, "OnServiceStatuslt mBluetoothLeService22 =" + mBluetoothLeService);
            }

        }
    }

    /**
     * Requested together after a successful SDK-path bind, just before the screen closes.
     */
    private static final String[] REQUIRED_PERMISSION_LIST = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.CAMERA,
            Manifest.permission.RECEIVE_SMS,
    };
    /**
     * Set when a DW row is tapped and cleared by closeDevice; the delete handler and the state
     * callbacks read it.
     */
    private FreeFit2Device freeFit2Device;

    @Override
    public void onStateChange(String macAddress, int preState, int state) {
        // Events for other MACs are ignored; the comparison is case-insensitive.
        if (macAddress.equalsIgnoreCase(freeFit2Device.getDeviceMac())) {
            // On connect this path saves the same keys as the SDK path, but it neither requests
            // permissions nor closes the screen.
            if (BluetoothGatt.STATE_CONNECTED == state) {
                showBindSuccessDialog();
                Hawk.put("DEVICE", freeFit2Device.getDeviceMac());
                Hawk.put("DEVICE_NAME", freeFit2Device.getName());
                Hawk.put("USER_DEVICE_INFO_" + Hawk.get("PHONE", ""),
                        freeFit2Device.getName() + "_" + freeFit2Device.getDeviceMac());
                connectState = true;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideBindDialog();
                        Hawk.put("HAS_SYNC", false);
                        deviceAdapter.notifyDataSetChanged();
                    }
                }, 1000);
            } else {
                // Any state other than connected clears the badge flag and refreshes the rows a
                // second later.
                connectState = false;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deviceAdapter.notifyDataSetChanged();
                    }
                }, 1000);
            }
        }

    }

    @Override
    public void onReady(String macAddress) {
        // Pairing starts once the library reports the band ready.
        freeFit2Device.pairing();
    }

    @Override
    public void onDiscoverServicesError(String macAddress, String message) {
        // Shows a toast and returns when no DW band is held, so closeDevice is never reached with
        // a null field.
        if (freeFit2Device == null) {
            showToast(R.string.blueboothIsNull);
            return;
        }
        if (!macAddress.equalsIgnoreCase(freeFit2Device.getDeviceMac())) {
            return;
        }
        // Closes the HUD, removes the band from BluetoothManager and drops the field.
        closeDevice();
        ToastUtils.showToast(getString(R.string.bluetooth_search_service_failed));
    }

    /**
     * The MAC is read before the field is set to null, so the order of these two lines matters.
     */
    private void closeDevice() {
        hideBindDialog();
        BluetoothManager.getInstance().remove(freeFit2Device.getDeviceMac());
        freeFit2Device = null;
    }

    @Override
    public void onConnectTimeout(String macAddress) {
        // A timeout closes the HUD and shows a toast, but freeFit2Device stays set, so the delete
        // handler still routes through it.
        if (!macAddress.equalsIgnoreCase(freeFit2Device.getDeviceMac())) {
            return;
        }
        hideBindDialog();
        ToastUtils.showToast(getString(R.string.bluetooth_connect_timeout));
    }

    /**
     * The confirm action captures deviceMac and connected as they were when the dialog opened.
     */
    private void showChoiceDialog(String deviceMac, boolean connected) {
        // Unbinding is offered only for a connected device.
        if (!connected) {
            ToastUtils.showToast(getString(R.string.device_not_connect));
            return;
        }
        new ChoiceDialog.Builder(this)
                .setTitle(getResources().getString(R.string.unbind_device_title))
                .setContent("")
                .setDefine(getResources().getString(R.string.unbind_device_btn_unbind))
                .setVisibilityTitle(true)
                .setListener(() -> {
                    // Confirming removes the MAC from BluetoothManager and also drops the SDK
                    // link, whichever stack made the bond, then clears the saved device, turns
                    // auto-connect off and closes the screen.
                    if (connected) {
                        Log.e(TAG, "remove device ");
                        BluetoothManager.getInstance().remove(deviceMac);
                        mBLEServiceOperate.disConnect();
                        Hawk.delete("DEVICE");
                        Hawk.delete("DEVICE_NAME");
                        Hawk.put("isNeedAutoConnect", false);
                        Hawk.put("USER_DEVICE_INFO_" + Hawk.get("PHONE", ""), "");
                        ToastUtils.showToast(getString(R.string.device_disconnected));
                        finish();
                    }
                }).build().show();
    }


    /********************* MVP **********************/
    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter; all logic runs in the activity.
        return null;
    }

    @Override
    public int getContentViewId() {
        // The layout that holds every view id looked up in initView.
        return R.layout.activity_search_device;
    }
}
