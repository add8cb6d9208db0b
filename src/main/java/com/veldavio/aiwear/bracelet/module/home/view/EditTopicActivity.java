/*
 * Lets the user pick which record topics the home screen shows, using a startActivityForResult
 * round trip. newInstance launches it with the current selection, and initData ticks the box whose
 * resource string equals each topic's text. Row clicks toggle their boxes. Save requires at least
 * four ticks, rebuilds TopicBean objects in checkBoxList order, replaces every stored topic
 * through DBManager, and returns the list with TOPIC_RESULT_CODE. The box list is filled in
 * initView and the metric flag is read in initData, and saveConfig depends on both.
 */
package com.veldavio.aiwear.bracelet.module.home.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.TopicBean;
import com.veldavio.aiwear.bracelet.widget.RoundCornerButton;

import java.util.ArrayList;
import java.util.List;

public class EditTopicActivity extends BaseActivity {

    /**
     * The caller passes this request code to startActivityForResult and should match it. On save
     * the activity sets the custom result code 90 instead of RESULT_OK, so the caller must compare
     * against TOPIC_RESULT_CODE.
     */
    public static final int TOPIC_REQUEST_CODE = 80;
    public static final int TOPIC_RESULT_CODE = 90;
    /**
     * Extra key used both for the selection passed in and the list returned on save.
     */
    public static final String TOPIC_LIST = "TOPIC_LIST";
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    //电击功能
    @BindView(R.id.cbElectricShock)
    CheckBox cbElectricShock;

    //记录运动
    @BindView(R.id.rlSport)
    RelativeLayout rlSport;
    @BindView(R.id.cbSport)
    CheckBox cbSport;
    //记录心率
    @BindView(R.id.rlHeart)
    RelativeLayout rlHeart;
    @BindView(R.id.cbHeart)
    CheckBox cbHeart;
    //记录睡眠
    @BindView(R.id.rlSleep)
    RelativeLayout rlSleep;
    @BindView(R.id.cbSleep)
    CheckBox cbSleep;
    //记录体重
    @BindView(R.id.rlWeightRecord)
    RelativeLayout rlWeightRecord;
    @BindView(R.id.cbWeightRecord)
    CheckBox cbWeightRecord;
    //记录血氧
    @BindView(R.id.rlOxygen)
    RelativeLayout rlOxygen;
    @BindView(R.id.cbOxygen)
    CheckBox cbOxygen;

    //血压记录
    @BindView(R.id.rlPressure)
    RelativeLayout rlPressure;
    @BindView(R.id.cbPressure)
    CheckBox cbPressure;

   @BindView(R.id.rlSettingMore)
    RelativeLayout rlSettingMore;
    @BindView(R.id.cbSettingMore)
    CheckBox cbSettingMore;
    @BindView(R.id.save)
    RoundCornerButton save;
    //ECG 录制
    @BindView(R.id.rlECGRecording)
    RelativeLayout rlECGRecording;
    @BindView(R.id.cbECGRecording)
    CheckBox cbECGRecording;
    //体表温度
    @BindView(R.id.rlTemperature)
    RelativeLayout rlTemperature;

    @BindView(R.id.cbTemperature)
    CheckBox cbTemperature;


    /**
     * Fixed order set in initView; saveConfig walks it both to count ticks and to build the
     * result, so this order becomes the saved topic order (sport is always stored before sleep,
     * whatever order they were ticked in).
     */
    private List<CheckBox> checkBoxList;
    /**
     * Selection received from the launching activity; read only in initData to set the initial
     * ticks.
     */
    private ArrayList<TopicBean> selectTopicList;

    /**
     * Unit system flag from Hawk; when true the sport and weight topics get km and kg labels,
     * otherwise mi and lb.
     */
    private boolean IS_METRIC;

    /**
     * The result comes back to the given activity's onActivityResult with TOPIC_REQUEST_CODE.
     */
    public static void newInstance(Activity activity, ArrayList<TopicBean> selectTopicList) {
        Intent intent = new Intent(activity, EditTopicActivity.class);
        intent.putParcelableArrayListExtra(EditTopicActivity.TOPIC_LIST, selectTopicList);
        activity.startActivityForResult(intent, TOPIC_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_topic;
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Going back finishes without setResult, so the caller sees RESULT_CANCELED and no topic
        // list.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        // Nine boxes are registered; cbSettingMore is not among them, so it never counts toward
        // the minimum or produces a topic.
        checkBoxList = new ArrayList<>();
        checkBoxList.add(cbElectricShock);
        checkBoxList.add(cbSport);
        checkBoxList.add(cbHeart);
        checkBoxList.add(cbSleep);
        checkBoxList.add(cbWeightRecord);
        checkBoxList.add(cbOxygen);
        checkBoxList.add(cbPressure);
        checkBoxList.add(cbECGRecording);
        checkBoxList.add(cbTemperature);

    }

    @Override
    public void initData() {
        // Defaults to metric when the key was never stored.
        IS_METRIC = Hawk.get("IS_METRIC", true);
        Intent intent = getIntent();
        if (intent != null) {
            // Matching is by display text against the current resources, so a topic whose stored
            // text differs from every string below leaves no box ticked for it.
            selectTopicList = intent.getParcelableArrayListExtra(EditTopicActivity.TOPIC_LIST);
            // Each topic ticks at most one box; unknown texts are skipped, and a repeated topic
            // just ticks the same box again.
            for (TopicBean topicBean : selectTopicList) {
                String topicString = topicBean.getTopicString();
                if (getResources().getString(R.string.electric_shock_function).equals(topicString)) {
                    cbElectricShock.setChecked(true);
                } else if (getResources().getString(R.string.record_sport).equals(topicString)) {

                    cbSport.setChecked(true);
                } else if (getResources().getString(R.string.records_the_sleep).equals(topicString)) {
                    cbSleep.setChecked(true);
                } else if (getResources().getString(R.string.records_the_heart_rate).equals(topicString)) {
                    cbHeart.setChecked(true);
                } else if (getResources().getString(R.string.weightRecord).equals(topicString)) {

                    cbWeightRecord.setChecked(true);
                } else if (getString(R.string.bloodOxygenRecording).equals(topicString)) {

                    cbOxygen.setChecked(true);
                } else if (getString(R.string.bloodPressureRecord).equals(topicString)) {

                    cbPressure.setChecked(true);
                } else if (getResources().getString(R.string.record_body_temperature).equals(topicString)) {

                    cbTemperature.setChecked(true);
                } else if (getResources().getString(R.string.ECGRecording).equals(topicString)) {

                    cbECGRecording.setChecked(true);
                }
            }

        }
    }

    @OnClick({R.id.rlSport, R.id.rlHeart, R.id.rlSleep, R.id.rlWeightRecord
            , R.id.rlOxygen, R.id.rlPressure, R.id.rlSettingMore, R.id.rlElectricShock, R.id.rlECGRecording, R.id.save, R.id.rlTemperature})
    public void onViewClicked(View view) {

        // A row click flips its own check box. The save id runs saveConfig, and a bound id with no
        // case here changes nothing.
        switch (view.getId()) {
            case R.id.rlElectricShock:
                cbElectricShock.setChecked(!cbElectricShock.isChecked());
                break;
            case R.id.rlSport:
                cbSport.setChecked(!cbSport.isChecked());

                break;
            case R.id.rlHeart:
                cbHeart.setChecked(!cbHeart.isChecked());
                break;
            case R.id.rlSleep:
                cbSleep.setChecked(!cbSleep.isChecked());
                break;
            case R.id.rlWeightRecord:
                cbWeightRecord.setChecked(!cbWeightRecord.isChecked());
                break;
            case R.id.rlOxygen:

                cbOxygen.setChecked(!cbOxygen.isChecked());
                break;
            case R.id.rlPressure:

                cbPressure.setChecked(!cbPressure.isChecked());
                break;
            case R.id.rlTemperature:
                cbTemperature.setChecked(!cbTemperature.isChecked());

                break;
            case R.id.rlECGRecording:

                cbECGRecording.setChecked(!cbECGRecording.isChecked());
                break;
            case R.id.save:
                saveConfig();
                break;
        }

    }


    private void saveConfig() {
        // Counts the ticked boxes so the minimum can be checked before anything is written.
        int checkedSize = 0;
        for (CheckBox checkBox : checkBoxList) {
            if (checkBox.isChecked()) {
                checkedSize++;
            }
        }

        // With three ticked, for example, the toast shows and the method returns, so the database,
        // the result and the screen all stay as they were.
        if (checkedSize < 4) {
            showToast(R.string.less_must_select_four_topic);
            return;
        }

        // Each ticked box yields one TopicBean built from its title string, an icon, an empty
        // string, the no-records text and a unit label.
        ArrayList<TopicBean> tempTopicBeanList = new ArrayList<>();
        for(CheckBox checkBox:checkBoxList) {
            if (checkBox.isChecked()) {
                if (checkBox == cbElectricShock) {
                    tempTopicBeanList.add(new TopicBean(getResources().getString(R.string.electric_shock_function), R.mipmap.home_icon_electric_shock, "", getString(R.string.noRecords), getString(R.string.times)));
                } else if (checkBox == cbSport) {

                    // The unit label is fixed at save time from IS_METRIC, so changing units later
                    // does not relabel topics already stored.
                    if (IS_METRIC) {
                        tempTopicBeanList.add(new TopicBean(getResources().getString(R.string.record_sport), R.mipmap.home_icon_sport, "", getString(R.string.noRecords), getString(R.string.unit_km)));
                    } else {
                        tempTopicBeanList.add(new TopicBean(getResources().getString(R.string.record_sport), R.mipmap.home_icon_sport, "", getString(R.string.noRecords), getString(R.string.unit_mi)));
                    }

                } else if (checkBox == cbHeart) {
                    tempTopicBeanList.add(new TopicBean(getResources().getString(R.string.records_the_heart_rate), R.mipmap.home_icon_heart, "", getString(R.string.noRecords), "bpm"));
                } else if (checkBox == cbSleep) {
                    tempTopicBeanList.add(new TopicBean(getResources().getString(R.string.records_the_sleep), R.mipmap.home_icon_sleep, "", getString(R.string.noRecords), "min"));
                } else if (checkBox == cbOxygen) {
                    tempTopicBeanList.add(new TopicBean(getResources().getString(R.string.bloodOxygenRecording), R.mipmap.home_icon_oxygen, "", getString(R.string.noRecords), "%"));
                } else  if (checkBox == cbPressure) {
                    tempTopicBeanList.add(new TopicBean(getResources().getString(R.string.bloodPressureRecord), R.mipmap.home_icon_pressure, "", getString(R.string.noRecords), "mmHg"));
                } else if (checkBox == cbECGRecording) {
                    // ECG and temperature topics get an empty unit label.
                    tempTopicBeanList.add(new TopicBean(getResources().getString(R.string.ECGRecording), R.mipmap.home_icon_ecg, "", getString(R.string.noRecords), ""));
                } else if (checkBox == cbTemperature) {
                    tempTopicBeanList.add(new TopicBean(getResources().getString(R.string.record_body_temperature), R.mipmap.home_icon_temperature, "", getString(R.string.noRecords), ""));
                } else if (checkBox == cbWeightRecord) {

                    if (IS_METRIC) {
                        tempTopicBeanList.add(new TopicBean(getResources().getString(R.string.weightRecord), R.mipmap.home_icon_weight, "", getString(R.string.noRecords), getString(R.string.unit_kg)));
                    } else {
                        tempTopicBeanList.add(new TopicBean(getResources().getString(R.string.weightRecord), R.mipmap.home_icon_weight, "", getString(R.string.noRecords), getString(R.string.unit_lb)));
                    }

                }
            }
        }

        // Deleting everything before inserting makes the stored set exactly the current selection,
        // so topics that were unticked also leave storage.
        DBManager.INSTANCE.getMTopicBeanManager().deleteAll();
        for (TopicBean topicBean : tempTopicBeanList) {
            DBManager.INSTANCE.getMTopicBeanManager().insertOrReplace(topicBean);
        }

        // The list is returned under the same extra key it arrived with, so the caller reads it
        // back with TOPIC_LIST.
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EditTopicActivity.TOPIC_LIST, tempTopicBeanList);
        setResult(EditTopicActivity.TOPIC_RESULT_CODE, data);
        finish();

    }

}
