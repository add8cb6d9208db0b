/*
 * Shows the alarms kept in storage for the paired wearable and lets the user switch, delete, edit
 * or add them, up to three. initData reads the device type and the stored MAC from Hawk, picks the
 * matching device object, loads the alarms through the presenter and hands the same list to the
 * adapter. If storage holds no alarms, three disabled ones are created and saved first. Each row's
 * switch and delete button change storage through the presenter and then call setColok, which
 * reads storage again and pushes every alarm to the device. onResume and a successful add result
 * also trigger that push, through separate Runnables posted on the main-thread handler.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.device.FreeFit2Device;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitClockInfo;
import com.veldavio.aiwear.bracelet.module.me.setting.presenter.SetAlarmNewPresenter;
import com.veldavio.aiwear.bracelet.module.me.setting.view.SetAlarmNewView;
import com.veldavio.aiwear.bracelet.utils.ToastUtils;
import com.veldavio.aiwear.bracelet.utils.WeekUtils;
import com.veldavio.aiwear.bracelet.widget.swipe.RecyclerSwipeAdapter;
import com.veldavio.aiwear.bracelet.widget.swipe.interfaces.SwipeLayout;
import com.veldavio.aiwear.bracelet.widget.swipe.util.Attributes;
import com.veldavio.bluetoothlib.core.BluetoothManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.drakeet.support.toast.ToastCompat;

public class SetAlarmNewActivity extends BaseActivity<SetAlarmNewView, SetAlarmNewPresenter> implements SetAlarmNewView {
    @BindView(R.id.tvAlarmName)
    TextView tvAlarmName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    private SetAlarmAdapter adapter;
    /**
     * The adapter keeps this same object as mDataset, so a removal through the adapter also
     * shrinks this list. onActivityResult refills it in place for the same reason.
     */
    private List<FreeFitClockInfo> list;
    private FreeFitDevice device;
    private String deviceMac;
    /**
     * Replaced in initData by the stored "DEVICE_TYPE". A value of 2 selects the FreeFit2Device
     * path, and every other value uses the FreeFitDevice singleton.
     */
    private int deviceType = 1;
    private FreeFit2Device fit2Device;
    private static final int SET_CLOCK = 1;
    /**
     * Bound to the main looper, so the staggered alarm writes from setColok run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts the screen with a plain startActivity, so the caller gets no result back.
     */
    public static void newInstance(Activity mContext) {
        Intent intent = null;
        intent = new Intent(mContext, SetAlarmNewActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public SetAlarmNewPresenter createPresenter() {
        return new SetAlarmNewPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_set_alarm_new;
    }

    @Override
    public void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // The type is read before the device is looked up, because it decides which of the two
        // device fields gets filled. The other field stays null.
        deviceType = (int) Hawk.get("DEVICE_TYPE", 1);
        String mac = Hawk.get("DEVICE");
        if (deviceType == 2) {
            // The FreeFit2Device is looked up by the stored MAC. It can come back null, which
            // setColok and the switch listener check for.
            fit2Device = (FreeFit2Device) com.veldavio.bluetoothlib.core.BluetoothManager.getInstance().getDevice(mac);
        } else {
            device = FreeFitDevice.getInstance(getApplicationContext());
        }
        // A null or empty result takes the seeding branch below. Otherwise the add button is
        // hidden once three alarms exist, matching the three slots setAlarmColock can address.
        list = mPresenter.loadAllFreeFitClockInfo();
        if (list != null && list.size() != 0) {
            if (list.size() >= 3) {
                tvAdd.setVisibility(View.GONE);
            } else {
                tvAdd.setVisibility(View.VISIBLE);
            }
        } else {
            // Each seeded alarm is saved through addAlarm, so later reloads from storage see three
            // entries. The empty repeat string later splits into [""], which both send paths treat
            // as a one-time alarm.
            list = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                FreeFitClockInfo freeFitClockInfo = new FreeFitClockInfo();
                freeFitClockInfo.setControl(0);
                freeFitClockInfo.setAlarmName("");
                freeFitClockInfo.setHour(12);
                freeFitClockInfo.setMinute(0);
                freeFitClockInfo.setTime("12:00");
                freeFitClockInfo.setRepeat("");
                freeFitClockInfo.setAlarmName("");
                freeFitClockInfo.setIsUploaded(false);

                list.add(freeFitClockInfo);
                mPresenter.addAlarm(freeFitClockInfo);
            }
            //控制添加按钮显示与隐藏
            if (list.size() >= 3) {
                tvAdd.setVisibility(View.GONE);
            } else {
                tvAdd.setVisibility(View.VISIBLE);
            }
        }
        // The adapter gets this list by reference, and the row listeners index into it as well.
        adapter = new SetAlarmAdapter(SetAlarmNewActivity.this, list);
        adapter.setMode(Attributes.Mode.Single);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the MAC is empty, or the device object is missing or not connected, only a toast is
        // shown. The rows are then neither refreshed nor resent. For type 1, any connect status
        // other than 2 counts as not connected.
        deviceMac = Hawk.get("DEVICE");
        if (TextUtils.isEmpty(deviceMac)) {
            ToastUtils.showToast(getString(R.string.device_not_connect));
            return;
        }
        if (deviceType == 1) {
            if (device == null || device.getConnectStatus() != 2) {
                ToastUtils.showToast(getString(R.string.device_not_connect));
                return;
            }
        } else if (deviceType == 2) {
            if (fit2Device == null || !fit2Device.isConnected()) {
                ToastUtils.showToast(getString(R.string.device_not_connect));
                return;
            }
        }
        // The rows are refreshed and every stored alarm is resent, so the device follows storage
        // each time this screen comes back to the front.
        adapter.notifyDatasetChanged();
        setColok();
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        // The same three-alarm limit that hides tvAdd is checked again here, in case the click
        // arrives while the button is still showing.
        if (list.size() >= 3) {
            showToast(R.string.addAlarmClocksMax);
            return;
        }
        // A result coming back with ADD_ALARM and RESULT_OK is handled in onActivityResult.
        SetAlarmTimeActivity.newInstance(SetAlarmNewActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new alarm is not read from the intent, which only has to be non-null. Storage is
        // reloaded instead, and the list is cleared and refilled in place so the adapter keeps
        // pointing at current data.
        if (requestCode == SetAlarmTimeActivity.ADD_ALARM && resultCode == RESULT_OK) {
            if (null != data) {
                List<FreeFitClockInfo> alarmClocklist = mPresenter.loadAllFreeFitClockInfo();
                list.clear();
                list.addAll(alarmClocklist);
                adapter.notifyDataSetChanged();
                if (list.size() >= 3) {
                    tvAdd.setVisibility(View.GONE);
                } else {
                    tvAdd.setVisibility(View.VISIBLE);
                }
                setColok();
            }
        }
    }


    /**
     * Holds one row's views. A tap on the row body only logs and toasts the time text; editing
     * goes through the swipe layout's single-click listener.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        TextView textViewPos;
        TextView textViewData;
        TextView buttonDelete;
        TextView textAmPm;
        Switch switchEnable;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
            textViewPos = (TextView) itemView.findViewById(R.id.position);
            textViewData = (TextView) itemView.findViewById(R.id.text_data);
            buttonDelete = (TextView) itemView.findViewById(R.id.delete);
            textAmPm = (TextView) itemView.findViewById(R.id.tvAmPm);
            switchEnable = (Switch) itemView.findViewById(R.id.switch_enable);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(getClass().getSimpleName(), "onItemSelected: " + textViewData.getText().toString());
                    ToastCompat.makeText(v.getContext(), "onItemSelected: " + textViewData.getText().toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * An inner class, so its listeners can reach mPresenter, the device fields, list, tvAdd and
     * setColok of the activity.
     */
    class SetAlarmAdapter extends RecyclerSwipeAdapter<SimpleViewHolder> {
        private List<FreeFitClockInfo> mDataset;
        private Activity mContext;

        public SetAlarmAdapter(Activity context, List<FreeFitClockInfo> objects) {
            this.mContext = context;
            this.mDataset = objects;
        }

        @Override
        public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_set_alarm_new, parent, false);
            return new SimpleViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final SimpleViewHolder viewHolder, final int position) {
            // Every listener set below captures this bound position and looks the alarm up again
            // in list when it fires.
            FreeFitClockInfo alarmClock = mDataset.get(position);
            viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            int isopen = alarmClock.getControl();
            // A reused row still holds the listener of the position it showed before; it is
            // dropped so that setting the state does not update that alarm.
            viewHolder.switchEnable.setOnCheckedChangeListener(null);
            // Control 1 shows as on, and every other value shows as off.
            viewHolder.switchEnable.setChecked(isopen == 1 ? true : false);
            viewHolder.swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
                @Override
                public void onDoubleClick(SwipeLayout layout, boolean surface) {
                    ToastCompat.makeText(mContext, "DoubleClick", Toast.LENGTH_SHORT).show();
                }
            });
            viewHolder.buttonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The alarm is removed from storage before the resync, so setColok sends only
                    // the alarms that remain and switches off the freed slot. The add button is
                    // shown again because fewer than three remain.
                    FreeFitClockInfo freeFitClockInfo = list.get(position);
                    FreeFitClockInfo alarmClock = freeFitClockInfo;
                    mPresenter.removeClock(alarmClock);
                    mItemManger.removeShownLayouts(viewHolder.swipeLayout);
                    mDataset.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, mDataset.size());
                    mItemManger.closeAllItems();
                    setColok();
                    tvAdd.setVisibility(View.VISIBLE);
                }
            });
            viewHolder.swipeLayout.setOnceClickListener(new SwipeLayout.OnceClickListener() {
                @Override
                public void onOnceClick(SwipeLayout layout, boolean surface) {
                    FreeFitClockInfo freeFitClockInfo = list.get(position);
                    FreeFitClockInfo alarmClock = freeFitClockInfo;
                    SetAlarmTimeNewActivity.newInstance(mContext, alarmClock);

                }
            });

            // The new state is saved first, so it is stored even when the device object is missing
            // and only the toast is shown. It then reaches the device on the next setColok, for
            // example from onResume.
            viewHolder.switchEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    FreeFitClockInfo freeFitClockInfo = list.get(position);
                    FreeFitClockInfo alarmClock = freeFitClockInfo;
                    alarmClock.setControl(isChecked ? 1 : 0);
                    mPresenter.updateFreeFitClockInfo(alarmClock);
                    if (deviceType == 1) {
                        if (device == null) {
                            ToastUtils.showToast(getString(R.string.device_is_disconnect));
                            return;
                        }
                    } else if (deviceType == 2) {
                        if (fit2Device == null) {
                            ToastUtils.showToast(getString(R.string.device_is_disconnect));
                            return;
                        }
                    }
                    setColok();
                }
            });
            // AM or PM comes from a Calendar set to the stored hour. Hour 13 gives PM, hour 0
            // gives AM, and the seeded 12:00 gives PM.
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.set(Calendar.HOUR_OF_DAY, alarmClock.getHour());
            mCalendar.set(Calendar.MINUTE, alarmClock.getMinute());
            int isAM = mCalendar.get(Calendar.AM_PM);
            if (isAM == Calendar.AM) {
                viewHolder.textAmPm.setText(String.format(Locale.ENGLISH, "%s", "AM"));
            } else {
                viewHolder.textAmPm.setText(String.format(Locale.ENGLISH, "%s", "PM"));
            }
            // The stored repeat names are separated by three spaces and become ';' before sorting.
            // Any spaces left in the sorted text are shown as '/'.
            String repeatDays = alarmClock.getRepeat();
            repeatDays = repeatDays.replace("   ", ";");
            repeatDays = WeekUtils.weekSortAlarm(SetAlarmNewActivity.this, repeatDays);
            // The label is the alarm1 string, then the alarm name, a colon and the repeat days.
            // The seeded alarms have an empty name and empty repeat.
            viewHolder.textViewPos.setText(getString(R.string.alarm1)
                    + alarmClock.getAlarmName()
                    + ":"
                    + repeatDays.replace(" ", "/"));
            viewHolder.textViewData.setText(alarmClock.getTime());
            mItemManger.bind(viewHolder.itemView, position);
        }

        @Override
        public int getItemCount() {
            return mDataset.size();
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipe;
        }

    }

    /**
     * Every call resends all stored alarms. A type-2 device with exactly three alarms gets the
     * whole list in one call; otherwise each alarm goes separately, spaced by its index (0 ms,
     * 1000 ms, 2000 ms). The alarm's list position is its device slot, so deleting one moves the
     * later alarms down a slot. Other than on type-2 devices, slots left without an alarm are sent
     * as a disabled 12:00 alarm, so a deleted alarm stops ringing.
     */
    private void setColok() {
        //每次设置都要把所有闹钟都设置一遍
        if (deviceType == 2 && fit2Device == null) {
            // Without the FreeFit2Device object, a type-2 push is skipped completely, batch and
            // per-alarm alike.
            return;
        }
        List<FreeFitClockInfo> clockInfos = mPresenter.loadAllFreeFitClockInfo();
        // The batch call is used only when exactly three alarms are stored. With fewer, a type-2
        // device gets them one by one, and its unused slots are not written.
        if (deviceType == 2 && clockInfos != null && clockInfos.size() == 3) {
            fit2Device.setAlarmClock(clockInfos);
        } else {
            for (int i = 0; i < clockInfos.size(); i++) {
                FreeFitClockInfo clockInfo = clockInfos.get(i);
                final int alarmIndex = i;
                // Each Runnable keeps its own alarm and index. Two alarms, for example, are
                // written at 0 ms and 1000 ms.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Splitting "" gives [""], the one-time case. "Monday   Friday" gives two
                        // day names.
                        String[] repeatDays = clockInfo.getRepeat().split("   ");
                        if (deviceType == 2) {
                            setType2AlarmClock(alarmIndex,
                                    clockInfo.getHour(),
                                    clockInfo.getMinute(),
                                    clockInfo.getControl(),
                                    repeatDays);
                        } else {
                            setAlarmColock(alarmIndex,
                                    clockInfo.getHour(),
                                    clockInfo.getMinute(),
                                    clockInfo.getControl(),
                                    repeatDays);
                        }
                    }
                }, i * 1000);
            }
            if (deviceType != 2) {
                // This starts at the first free slot. With two stored alarms, only slot 2 is
                // written, at 2000 ms, as a disabled 12:00 alarm with no days.
                for (int i = clockInfos.size(); i < 3; i++) {
                    final int alarmIndex = i;
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setAlarmColock(alarmIndex, 12, 0, 0, new String[]{""});
                        }
                    }, i * 1000);
                }
            }
        }
    }

    /**
     * Builds one byte from the repeat days and the repeat flag and sends it with the on/off state
     * and time. The alarm index is not passed on to the device.
     */
    private void setType2AlarmClock(int alarmIndex, int hour, int minute, int control, String[] repeatDays) {
        Integer[] weekset = new Integer[8];
        // Index 0 becomes the top bit, so every day-specific alarm carries the repeat flag. The
        // remaining slots start cleared and are set by alarmWeekset.
        weekset[0] = 1;
        weekset[1] = 0;
        weekset[2] = 0;
        weekset[3] = 0;
        weekset[4] = 0;
        weekset[5] = 0;
        weekset[6] = 0;
        weekset[7] = 0;

        int data = 0;
        if (repeatDays.length == 0 || (repeatDays.length == 1 && TextUtils.isEmpty(repeatDays[0]))) { //一次性闹钟
            // 0x7F has the flag bit clear and all seven day bits set. 0xFF, used for any seven
            // entries, sets every bit.
            data = 0x7F;
        } else if (repeatDays.length == 7) {    // 每天
            data = 0xFF;
        } else {
            // Example: Monday and Friday set weekset[6] and weekset[2]. With the flag this gives
            // 0x80 + 0x20 + 0x02 = 0xA2.
            for (int i = 0; i < repeatDays.length; i++) {
                alarmWeekset(weekset, repeatDays[i]);
            }
            //最高位为循环标志，bit6～bit0 依次为周六～周一、周日
            data = ((weekset[0] & 0xFF) << 7) + ((weekset[1] & 0xFF) << 6) + ((weekset[2] & 0xFF) << 5) + ((weekset[3] & 0xFF) << 4) +
                    ((weekset[4] & 0xFF) << 3) + ((weekset[5] & 0xFF) << 2) + ((weekset[6] & 0xFF) << 1) + ((weekset[7] & 0xFF) << 0);
        }
        fit2Device.setAlarmClock(
                control,
                data,
                hour,
                minute);
    }

    /**
     * Matches the name against the current locale's day strings. A name that matches none of them
     * changes nothing, so it adds no day bit.
     */
    private void alarmWeekset(Integer[] weekset, String repeatDay) {
        if (TextUtils.equals(getString(R.string.sunday), repeatDay)) {
            weekset[7] = 1;
        } else if (TextUtils.equals(getString(R.string.monday), repeatDay)) {
            weekset[6] = 1;
        } else if (TextUtils.equals(getString(R.string.tuesday), repeatDay)) {
            weekset[5] = 1;
        } else if (TextUtils.equals(getString(R.string.wednesday), repeatDay)) {
            weekset[4] = 1;
        } else if (TextUtils.equals(getString(R.string.thursday), repeatDay)) {
            weekset[3] = 1;
        } else if (TextUtils.equals(getString(R.string.friday), repeatDay)) {
            weekset[2] = 1;
        } else if (TextUtils.equals(getString(R.string.saturday), repeatDay)) {
            weekset[1] = 1;
        }
    }

    private void setAlarmColock(int alarmIndex, int hour, int min, int enabled, String[] repeatDays) {
        // Each name becomes one bit, Sunday 0x01 up to Saturday 0x40. A name that matches no day
        // string, such as "" for a one-time alarm, stays 0.
        byte[] days = new byte[repeatDays.length];
        for (int i = 0; i < repeatDays.length; i++) {
            String days1 = repeatDays[i];
            if (TextUtils.equals(getString(R.string.sunday), days1)) {
                days[i] = 0x01;
            } else if (TextUtils.equals(getString(R.string.monday), days1)) {
                days[i] = 0x02;
            } else if (TextUtils.equals(getString(R.string.tuesday), days1)) {
                days[i] = 0x04;
            } else if (TextUtils.equals(getString(R.string.wednesday), days1)) {
                days[i] = 0x08;
            } else if (TextUtils.equals(getString(R.string.thursday), days1)) {
                days[i] = 0x10;
            } else if (TextUtils.equals(getString(R.string.friday), days1)) {
                days[i] = 0x20;
            } else if (TextUtils.equals(getString(R.string.saturday), days1)) {
                days[i] = 0x40;
            }
        }
        // The ORed bits replace the start value, so 0x01 is kept only when repeatDays is empty.
        // Monday and Wednesday give 0x02 | 0x08 = 0x0A, and [""] gives 0.
        byte repeat = 0x01;
        for (int i = 0; i < days.length; i++) {
            if (i == 0) {
                repeat = days[i];
            } else {
                repeat = (byte) (repeat | days[i]);
            }
        }
        int type = 0;
        // Slots 0 to 2 map to device alarm types 1 to 3. Any other index sends type 0.
        switch (alarmIndex) {
            case 0:
                type = 1;
                break;
            case 1:
                type = 2;
                break;
            case 2:
                type = 3;
                break;
        }
        boolean isopen = enabled == 1;
        device.sendToSetAlarmCommand(type, repeat, hour, min, isopen);
        // What follows only writes log output and does not affect the command sent.
        Date date = new Date();//当前时间
        Log.i("md", "时间time为： " + date.toLocaleString());
        SimpleDateFormat sim = new SimpleDateFormat("yyyy年-MM月dd日-HH时mm分ss秒 E");//E表示星期几
        Log.i("md", "时间sim为： " + sim.format(date));//24小时进制
        XLog.e("闹钟设置完成" + type);
    }
}
