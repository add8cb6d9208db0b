/*
 * Collects gender and date of birth for the setup flow. It shows a date wheel inside rlBirthday,
 * and whenever the fragment pauses inside ConfigActivity it sends that activity a yyyy-MM-dd
 * birthday and a gender string. initView builds the picker once the views are bound. onPause
 * depends on pvTime from that call and on mDate, which the select callback fills when returnData
 * runs.
 */
package com.veldavio.aiwear.bracelet.module.login.view.fragment;

import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.login.view.activity.ConfigActivity;
import com.veldavio.aiwear.bracelet.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SelectSexAgeFragment extends BaseFragment {
    @BindView(R.id.tvSelectAge)
    TextView tvSelectAge;
    @BindView(R.id.tvCompleteInfo)
    TextView tvCompleteInfo;
    @BindView(R.id.vLine)
    Guideline vLine;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rlBirthday)
    RelativeLayout rlBirthday;

    /**
     * Last date handed to the select callback; null until that callback has fired.
     */
    private Date mDate;
    /**
     * Built in setPickViewStyle; onPause calls into it, so initView must have run first.
     */
    private TimePickerView pvTime;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_select_sex_age;
    }

    @Override
    protected void initView(View view) {
        // Runs after binding, since the picker is placed inside rlBirthday.
        showBirthSelector();
    }

    @Override
    public void requestData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    //显示出生日期选择器
    private void showBirthSelector() {
        // The listener only records the date. It runs when the picker hands back its current
        // selection, as returnData does in onPause.
        TimePickerBuilder builder= new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mDate=date;
            }
        });
        // With setDecorView and no dialog, the wheel is laid out inside rlBirthday and shown there
        // at once.
        builder.isDialog(false);//是否是dialog的形式
        builder.setDecorView(rlBirthday);
        setPickViewStyle(builder).show();
    }
    private TimePickerView setPickViewStyle(TimePickerBuilder builder){
        //控制时间范围
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar defaultDate = Calendar.getInstance();
        // If today falls in year Y, the wheel offers dates from Y-120 up to today, so no future
        // birthday can be chosen, and it starts in Y-20.
        startDate.add(Calendar.YEAR,-120);//最早为120年前
        defaultDate.add(Calendar.YEAR,-20);//默认为20年前

        //时间选择器
        builder.setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startDate,endDate)//起始-终止年月日设定
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Only logs the wheel position as it moves. Month gets +1 because Calendar
                        // months count from 0, so MONTH 0 is logged as 1.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH) + 1;
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        Log.e("生日为", String.format(Locale.ENGLISH,"%d年%d月%d日", year, month, day));
                    }
                });
        // build applies the settings above; the type flags show year, month and day wheels and
        // hide hour, minute and second.
        pvTime = builder.build();
        pvTime.setDate(defaultDate);

        //顶栏控件样式
        TextView btnCancel = (TextView) pvTime.findViewById(R.id.btnCancel);
        TextView btnSubmit = (TextView) pvTime.findViewById(R.id.btnSubmit);
        ((RelativeLayout) pvTime.findViewById(R.id.rv_topbar)).setVisibility(View.GONE);
        ((RelativeLayout) pvTime.findViewById(R.id.rv_topbar)).setBackgroundColor(0xFFFFFFFF);
        // With the top bar hidden, the date is collected only through returnData in onPause, not
        // by a submit press.
        btnCancel.setTextColor(getResources().getColor(R.color.deep));
        btnSubmit.setTextColor(getResources().getColor(R.color.deep));
        return pvTime;
    }

    @Override
    public void onPause() {
        super.onPause();
        //保存数据
        FragmentActivity activity=getActivity();
        // Outside ConfigActivity nothing is saved.
        if(activity instanceof ConfigActivity){
            ConfigActivity configActivity=(ConfigActivity)activity;
            // returnData makes the picker pass its current wheel date to onTimeSelect, which sets
            // mDate, so it has to come before mDate is read on the next line.
            pvTime.returnData();
            configActivity.setBirthday(DateUtils.formatTime(mDate.getTime(),"yyyy-MM-dd"));
            // Any state other than rb_male, including no checked button, is sent as FEMALE.
            if(radioGroup.getCheckedRadioButtonId()==R.id.rb_male){
                configActivity.setGender("MALE");
            }else {
                configActivity.setGender("FEMALE");
            }

        }
    }
}
