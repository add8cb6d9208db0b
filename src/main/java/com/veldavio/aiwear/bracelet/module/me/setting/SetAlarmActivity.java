/*
 * Shows the stored band alarms in a swipeable list and pushes them to the band. initView fills a
 * greeting and the current time, and initData loads the alarms from the presenter into list, which
 * the adapter shares as its dataset. onResume, onActivityResult and the row switch each call
 * setColok to resend every stored alarm. Adding opens SetAlarmTimeActivity, capped at three
 * entries to match the three alarm ids. Tapping a row opens it for editing, and its delete button
 * removes the entry from storage and from the list, then hands the rest to the presenter's
 * syncClock.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitClockInfo;
import com.veldavio.aiwear.bracelet.module.me.setting.presenter.SetAlarmPresenter;
import com.veldavio.aiwear.bracelet.module.me.setting.view.SetAlarmView;
import com.veldavio.aiwear.bracelet.utils.DateUtils;
import com.veldavio.aiwear.bracelet.utils.ToastUtils;
import com.veldavio.aiwear.bracelet.widget.swipe.RecyclerSwipeAdapter;
import com.veldavio.aiwear.bracelet.widget.swipe.interfaces.SwipeLayout;
import com.veldavio.aiwear.bracelet.widget.swipe.util.Attributes;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.drakeet.support.toast.ToastCompat;

/***
 * 智能手环-设置-闹钟（提醒）
 */
public class SetAlarmActivity extends BaseActivity<SetAlarmView, SetAlarmPresenter> implements SetAlarmView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.helloText)
    TextView helloText;
    @BindView(R.id.tvDateStr)
    TextView tvDateStr;
    @BindView(R.id.layout_top)
    ConstraintLayout layoutTop;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.btn_add)
    Button btnAdd;

    /**
     * Built in initData over the same list object as the list field, so changes made through
     * either show in the other.
     */
    private SetAlarmAdapter adapter;
    /**
     * Band connection taken in initView; used for the connect status check and for sending alarm
     * commands.
     */
    private FreeFitDevice device;
    /**
     * Read from Hawk in onResume; a null value stops the refresh and resend there.
     */
    private String deviceMac;
    /**
     * Alarms in stored order; a row's position is the index that setAlarmColock turns into an
     * alarm id. Refilled in place in onActivityResult so the adapter keeps seeing it.
     */
    private List<FreeFitClockInfo> list;
    /**
     * Runs the delayed sends queued by setColok on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Starts the screen with no extras and no request code.
     */
    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, SetAlarmActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        device = FreeFitDevice.getInstance(this.getApplicationContext());
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recycler_view);

        String userName = Hawk.get("USER_NICK_NAME", "");
        String str = DateUtils.getCurrentTimeZone();
        Log.e(TAG, str);
        // AM_PM of the current time picks the greeting: hours 0 to 11 give the morning text, 12 to
        // 23 the afternoon one, each followed by a comma and the stored nick name.
        Calendar calendar = Calendar.getInstance();
        if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
            helloText.setText(String.format(Locale.ENGLISH, "%s,%s", getResources().getString(R.string.good_morning), userName));
        } else {
            helloText.setText(String.format(Locale.ENGLISH, "%s,%s", getResources().getString(R.string.good_afternoon), userName));
        }
        // Formats the same instant in the device's default time zone as month-day followed by
        // 24-hour hours, minutes and seconds.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA);
        String dateString = formatter.format(new Date(calendar.getTimeInMillis()));
        tvDateStr.setText(String.format(Locale.ENGLISH, "北京时间: %s", dateString));

    }

    @Override
    public void initData() {
        // The list object returned here becomes both the list field and the adapter's dataset.
        list = mPresenter.loadAllFreeFitClockInfo();
        adapter = new SetAlarmAdapter(this, list);
        adapter.setMode(Attributes.Mode.Single);
        recyclerView.setAdapter(adapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public SetAlarmPresenter createPresenter() {
        return new SetAlarmPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler once the base onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.helloText, R.id.btn_add})
    public void onViewClicked(View view) {
        // helloText is routed here too but falls to the default branch and does nothing.
        switch (view.getId()) {
            case R.id.btn_add:
                // The cap of three matches setAlarmColock, which gives alarm ids 1 to 3 only to
                // positions 0 to 2.
                if (list.size() >= 3) {
                    showToast("最多只能添加三个闹钟");
                    return;
                }
                SetAlarmTimeActivity.newInstance(this);
                break;
            default:
                break;
        }
    }

    /**
     * Re-reads every stored alarm and sends one command per entry, using its index in the stored
     * order as the slot: the first now, each further one a second after the one before.
     */
    private void setColok() {
        // Reads from the presenter again instead of using the field, so the sends follow what
        // storage returns now.
        List<FreeFitClockInfo> list = mPresenter.loadAllFreeFitClockInfo();
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            FreeFitClockInfo freeFitClockInfo = list.get(i);
            String repeatStr = freeFitClockInfo.getRepeat();
            // Entries are split on exactly three spaces; each piece must be one weekday name for
            // setAlarmColock to count it.
            String[] repeats = repeatStr.split("   ");//次数集合-周几、周一等等
            Runnable send = () -> setAlarmColock(position, freeFitClockInfo.getHour(), freeFitClockInfo.getMinute(), freeFitClockInfo.getControl(), repeats);
            if (i == 0) {
                send.run();
            } else {
                // Delays grow by one second per index, so with three alarms the sends happen at 0,
                // 1000 and 2000 ms.
                mainHandler.postDelayed(send, i * 1000);
            }

        }
    }

    /**
     * Turns one alarm into the arguments of sendToSetAlarmCommand: weekday names become a bit
     * mask, the list position becomes the alarm id, and control becomes the on switch.
     */
    private void setAlarmColock(int position, int hour, int minute, int control, String[] repeat) {
        // One byte per split piece; a piece that matches no case leaves its byte at 0 and adds no
        // day.
        byte[] date = new byte[repeat.length];//次数集合
        for (int i = 0; i < repeat.length; i++) {
            switch (repeat[i]) {
                case "周日":
                    // 周日 takes bit 0 and each following day the next bit, up to 周六 at bit 6, so
                    // every mask fits in the low 7 bits.
                    date[i] = 1 << 0;
                    break;
                case "周一":
                    date[i] = 1 << 1;
                    break;
                case "周二":
                    date[i] = 1 << 2;
                    break;
                case "周三":
                    date[i] = 1 << 3;
                    break;
                case "周四":
                    date[i] = 1 << 4;
                    break;
                case "周五":
                    date[i] = 1 << 5;
                    break;
                case "周六":
                    date[i] = 1 << 6;
                    break;
                default:
                    break;
            }
        }
        // ORs all the day bits together: for "周一   周三" the bytes are 2 and 8, so clock becomes 10.
        // If the split gives no pieces, clock keeps its start value of 1.
        byte clock = 1;
        for (int i = 0; i < date.length; i++) {
            if (i == 0) {
                clock = date[i];
            } else {
                clock |= date[i];
            }
        }
        int alarmId;
        // Positions 0, 1 and 2 give ids 1, 2 and 3; any later position gives 0.
        switch (position) {
            case 0:
                alarmId = 1;
                break;
            case 1:
                alarmId = 2;
                break;
            case 2:
                alarmId = 3;
                break;
            default:
                alarmId = 0;
                break;
        }
        // Only control 1 sends the alarm as on; any other value sends it as off.
        boolean clockSwitch = control == 1;
        //设置闹钟
        device.sendToSetAlarmCommand(alarmId, clock, hour, minute, clockSwitch);
    }

    /**
     * Does nothing more when no band is stored under "DEVICE". Otherwise it redraws the rows and
     * pushes every alarm to the device each time the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        deviceMac = Hawk.get("DEVICE");
        if (deviceMac == null)
            return;
        adapter.notifyDatasetChanged();
        setColok();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add result that carries data refreshes; a cancelled or data-less
        // result leaves the list and the band as they were.
        if (requestCode == SetAlarmTimeActivity.ADD_ALARM && resultCode == Activity.RESULT_OK) {//设置完时间后回传
            if (data != null) {
                List<FreeFitClockInfo> list = mPresenter.loadAllFreeFitClockInfo();
                // Cleared and refilled rather than reassigned, because the adapter holds this same
                // list object.
                this.list.clear();
                this.list.addAll(list);
                adapter.notifyDatasetChanged();
                setColok();
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_set_alarm;
    }

    /**
     * Holds the views of one item_set_alarm row; tapping the row itself only logs and toasts its
     * time text.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        TextView textViewPos;
        TextView textViewData;
        TextView buttonDelete;
        SwipeLayout swipeLayout;
        Switch switchEnable;
        TextView textAmPm;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.swipe);
            textViewPos = itemView.findViewById(R.id.position);
            textViewData = itemView.findViewById(R.id.text_data);
            buttonDelete = itemView.findViewById(R.id.delete);
            textAmPm = itemView.findViewById(R.id.tvAmPm);
            switchEnable = itemView.findViewById(R.id.switch_enable);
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
     * Binds each stored alarm to a swipe row. Its handlers capture the bound position and read
     * through list, which is the same object as mDataset.
     */
    class SetAlarmAdapter extends RecyclerSwipeAdapter<SimpleViewHolder> {
        private List<FreeFitClockInfo> mDataset;
        private Activity mContext;

        public SetAlarmAdapter(Activity context, List<FreeFitClockInfo> objects) {
            this.mContext = context;
            this.mDataset = objects;
        }

        @Override
        public SetAlarmActivity.SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_set_alarm, parent, false);
            return new SimpleViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final SetAlarmActivity.SimpleViewHolder viewHolder, final int position) {
            FreeFitClockInfo freeFitClockInfo = mDataset.get(position);
            viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            int control = freeFitClockInfo.getControl();
            // The switch is checked only when control equals 1.
            viewHolder.switchEnable.setChecked(control == 1);

            viewHolder.swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
                @Override
                public void onDoubleClick(SwipeLayout layout, boolean surface) {
                    ToastCompat.makeText(mContext, "DoubleClick", Toast.LENGTH_SHORT).show();
                }
            });

            viewHolder.buttonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; notifyItemRangeChanged below
                    // rebinds the later rows so their captured positions move down by one.
                    FreeFitClockInfo freeFitClockInfo = list.get(position);
                    // Storage is updated first, then the swipe manager and the list, and the
                    // remaining alarms go to syncClock last.
                    mPresenter.removeClock(freeFitClockInfo);
                    mItemManger.removeShownLayouts(viewHolder.swipeLayout);
                    mDataset.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, mDataset.size());
                    mItemManger.closeAllItems();
                    mPresenter.syncClock(mDataset);

                }
            });


            viewHolder.swipeLayout.setOnceClickListener(new SwipeLayout.OnceClickListener() {
                @Override
                public void onOnceClick(SwipeLayout layout, boolean surface) {
                    // A single tap opens the time screen with this row's alarm for editing.
                    SetAlarmTimeActivity.newInstance(mContext, list.get(position));
                }
            });

            viewHolder.switchEnable.setOnClickListener(v -> {
                int clockControl = viewHolder.switchEnable.isChecked() ? 1 : 0;
                FreeFitClockInfo info = list.get(position);
                // The new state is stored before the connection check, so it is kept even when
                // nothing can be sent.
                info.setControl(clockControl);
                mPresenter.updateFreeFitClockInfo(info);
                // Only a connect status of 2 goes on to send; anything else shows a toast and
                // stops.
                boolean connected = device.getConnectStatus() == 2;
                if (!connected) {
                    ToastUtils.showToast(getString(R.string.device_is_disconnect));
                    return;
                }
                // Resends every stored alarm, not only this row, since setColok works on the whole
                // stored list.
                setColok();
            });


            // Only hour and minute are set on today's calendar, so AM_PM follows the hour: 9 gives
            // AM, 13 gives PM.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, freeFitClockInfo.getHour());
            calendar.set(Calendar.MINUTE, freeFitClockInfo.getMinute());

            if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
                viewHolder.textAmPm.setText(String.format(Locale.ENGLISH, "%s", getResources().getString(R.string.am)));
            } else {
                viewHolder.textAmPm.setText(String.format(Locale.ENGLISH, "%s", getResources().getString(R.string.pm)));
            }
            // The repeat string is shown as stored, and the time text comes from getTime rather
            // than from hour and minute.
            viewHolder.textViewPos.setText(freeFitClockInfo.getRepeat());
            viewHolder.textViewData.setText(freeFitClockInfo.getTime());
            mItemManger.bind(viewHolder.itemView, position);
        }

        @Override
        public int getItemCount() {
            return mDataset.size();
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            // Every row uses the same swipe view id.
            return R.id.swipe;
        }
    }
}
