/*
 * Lets the user pick which weekdays an alarm repeats on and hands the choice back to the calling
 * screen. initView first builds the seven day rows from the incoming "repeat" string extra and
 * only then creates the adapter over that same list, so the list is full before the adapter
 * exists. Tapping a row flips its selected flag and redraws the list. Leaving by the toolbar arrow
 * or the back key goes through saveData, which returns only the selected rows as the activity
 * result.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.bean.WeekListBean;
import com.veldavio.aiwear.bracelet.module.me.setting.presenter.SetAlarmNewRepeatPresenter;
import com.veldavio.aiwear.bracelet.module.me.setting.view.SetAlarmNewRepeatView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SetAlarmNewRepeatActivity extends BaseActivity<SetAlarmNewRepeatView, SetAlarmNewRepeatPresenter> implements SetAlarmNewRepeatView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvWeek)
    RecyclerView rvWeek;

    /**
     * Backing list shared with weekAdapter. setRvData fills it in Monday-to-Sunday order before
     * initRvView wraps it, and item clicks change these same objects, so saveData reads the user's
     * edits from here.
     */
    private List<WeekListBean> weeks = new ArrayList<>();
    private BaseQuickAdapter<WeekListBean, BaseViewHolder> weekAdapter;

    @Override
    public SetAlarmNewRepeatPresenter createPresenter() {
        return new SetAlarmNewRepeatPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_set_alarm_new_repeat;
    }

    @Override
    public void initView() {
        // The rows must exist before the adapter is built, because the adapter is created over the
        // weeks list as it stands.
        setRvData();
        initRvView();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saveData sets the result and calls finish itself, so the result is in place
                // before the activity closes.
                saveData();
                SetAlarmNewRepeatActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Runs saveData before the default back handling so the result is also set when the user
        // leaves with the back key.
        saveData();
        super.onBackPressed();
    }

    /**
     * Collects the rows whose flag is set, keeping Monday-to-Sunday order, and returns them under
     * "weekListBeans" with result code 4321. With nothing selected an empty list is sent. Passing
     * the list as Serializable requires the beans themselves to be serializable.
     */
    private void saveData() {
        List<WeekListBean> beans = new ArrayList<>();
        for (WeekListBean data : weekAdapter.getData()) {
            if (data.getIsSelected()) {
                beans.add(data);
            }
        }
        Intent intent = new Intent();
        intent.putExtra("weekListBeans", (Serializable) beans);
        setResult(4321,intent);
        finish();
    }

    private void initRvView() {
        weekAdapter = new BaseQuickAdapter<WeekListBean, BaseViewHolder>(R.layout.item_week_repeat, weeks) {
            @Override
            protected void convert(BaseViewHolder helper, WeekListBean item) {
                helper.setText(R.id.tvWeekName, item.getWeekName())
                        .setVisible(R.id.ivSelect, item.getIsSelected());
            }
        };
        rvWeek.setAdapter(weekAdapter);
        rvWeek.setLayoutManager(new LinearLayoutManager(this));
        weekAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter item is the shared WeekListBean object, so toggling it changes what
                // saveData later reads. notifyDataSetChanged rebinds every row to show or hide the
                // tick.
                WeekListBean item = (WeekListBean) adapter.getItem(position);
                item.setIsSelected(!item.getIsSelected());
                weekAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds one unselected bean per weekday, then selects days from the "repeat" extra. The
     * everyDay string selects all seven days and the mondayToFriday string selects the first five.
     * Any other value is split on single spaces, and each token is compared with the seven day
     * names. For example, a value made of the Monday and Wednesday strings joined by one space
     * selects those two days. Repeated spaces produce empty tokens that match no day. The else
     * branch requires the extra to be non-null.
     */
    private void setRvData() {
        WeekListBean Mon = new WeekListBean(getString(R.string.monday), false);
        WeekListBean Tue = new WeekListBean(getString(R.string.tuesday), false);
        WeekListBean Wed = new WeekListBean(getString(R.string.wednesday), false);
        WeekListBean Thu = new WeekListBean(getString(R.string.thursday), false);
        WeekListBean Fri = new WeekListBean(getString(R.string.friday), false);
        WeekListBean Sat = new WeekListBean(getString(R.string.saturday), false);
        WeekListBean Sun = new WeekListBean(getString(R.string.sunday), false);

        String repeat = getIntent().getStringExtra("repeat");
        if (TextUtils.equals(repeat, getString(R.string.everyDay))) {
            Mon.setIsSelected(true);
            Tue.setIsSelected(true);
            Wed.setIsSelected(true);
            Thu.setIsSelected(true);
            Fri.setIsSelected(true);
            Sat.setIsSelected(true);
            Sun.setIsSelected(true);
        } else if (TextUtils.equals(repeat, getString(R.string.mondayToFriday))) {
            Mon.setIsSelected(true);
            Tue.setIsSelected(true);
            Wed.setIsSelected(true);
            Thu.setIsSelected(true);
            Fri.setIsSelected(true);
        } else {
            String[] split = repeat.split(" ");
            for (String s : split) {
                if (TextUtils.equals(getString(R.string.monday), s)) {
                    Mon.setIsSelected(true);
                }
                if (TextUtils.equals(getString(R.string.tuesday), s)) {
                    Tue.setIsSelected(true);
                }
                if (TextUtils.equals(getString(R.string.wednesday), s)) {
                    Wed.setIsSelected(true);
                }
                if (TextUtils.equals(getString(R.string.thursday), s)) {
                    Thu.setIsSelected(true);
                }
                if (TextUtils.equals(getString(R.string.friday), s)) {
                    Fri.setIsSelected(true);
                }
                if (TextUtils.equals(getString(R.string.saturday), s)) {
                    Sat.setIsSelected(true);
                }
                if (TextUtils.equals(getString(R.string.sunday), s)) {
                    Sun.setIsSelected(true);
                }
            }
        }

        // The order of these adds fixes the row order on screen and the order of the list that
        // saveData returns.
        weeks.add(Mon);
        weeks.add(Tue);
        weeks.add(Wed);
        weeks.add(Thu);
        weeks.add(Fri);
        weeks.add(Sat);
        weeks.add(Sun);
    }

    @Override
    public void initData() {
    }
}
