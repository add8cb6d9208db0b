/*
 * Shows the single stored band in a list and lets the user unbind it. initView wires the toolbar,
 * the SDK device and the adapter, and initData then fills the one-row list from Hawk, so initData
 * needs initView to have run first or adapter is still null. Tapping the row's unbind view opens a
 * confirm dialog only when the device reports connect status 2. Confirming removes the band from
 * BluetoothManager by its MAC, clears the stored device keys and closes the screen.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.adapter.UnBindDeviceAdapter;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.utils.ToastUtils;
import com.veldavio.aiwear.bracelet.widget.dialog.ChoiceDialog;
import com.veldavio.bluetoothlib.core.BluetoothManager;

import java.util.ArrayList;
import java.util.List;

public class UnBindDeviceActivity extends BaseActivity {
    private List<String> bindDeviceList = new ArrayList<>();
    private RecyclerView rvDeviceList;
    private UnBindDeviceAdapter adapter;
    private FreeFitDevice device;

    /**
     * Starts this screen from the given activity with no extras; everything it shows comes from
     * Hawk.
     */
    public static void newInstance(Activity context) {
        Intent intent = new Intent(context, UnBindDeviceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        String deviceName =  Hawk.get("DEVICE");
        // The live SDK device, whose connect status showChoiceDialog checks before offering the
        // unbind.
        device = FreeFitDevice.getInstance(getApplicationContext());

        rvDeviceList = findViewById(R.id.rvDeviceList);
        rvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UnBindDeviceAdapter(R.layout.item_unbind_device,bindDeviceList);
        rvDeviceList.setAdapter(adapter);
        // The clicked position is not read: any row's unbind view leads to the same dialog for the
        // one stored device.
        rvDeviceList.addOnItemTouchListener( new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                if (view.getId() == R.id.tvUnBind){
                    showChoiceDialog();
                }
            }
        });
    }

    @Override
    public void initData() {
        // A missing DEVICE_NAME falls back to an empty name, so one row is always added.
        String bindDevice = Hawk.get("DEVICE_NAME","");
        bindDeviceList.add(bindDevice);
        adapter.notifyDataSetChanged();
    }

    private void showChoiceDialog(){
        // Any other status, or no device at all, only shows the not-connected toast and leaves the
        // stored keys untouched.
        if (device!=null&&device.getConnectStatus()==2) {
            ChoiceDialog choiceDialog = new ChoiceDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.unbind_device_title))
                    .setContent(getResources().getString(R.string.unbind_device_content))
                    .setDefine(getResources().getString(R.string.unbind_device_btn_unbind))
                    .setVisibilityTitle(true)
                    .setListener(() ->
                    {
                        if (null != device) {
                            Log.e(TAG, "remove device ");
                            // Removal uses the SDK device's own MAC, not a Hawk value. Deleting
                            // DEVICE next means SetAlarmPresenter.syncClock then finds no band and
                            // sends nothing.
                            BluetoothManager.getInstance().remove(device.getDeviceMac());
                            Hawk.delete("DEVICE");
                            Hawk.delete("DEVICE_NAME");
                            // The per-account record is keyed by the stored PHONE and is blanked
                            // rather than deleted; with no phone stored the key is just the
                            // prefix.
                            Hawk.put("USER_DEVICE_INFO_" + Hawk.get("PHONE", ""), "");
                            ToastUtils.showToast(getString(R.string.device_disconnected));
                            finish();
                        }
                    })
                    .build();
            choiceDialog.show();
        }else {
            ToastUtils.showToast(getString(R.string.device_not_connect));
        }
    }

    /**
     * No presenter: this screen works with Hawk and the SDK directly.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_unbind_device;
    }
}
