/*
 * Screen for choosing which sport types appear in the user's list. The caller's current selection
 * is shown in one four-column grid, and the remaining types from a fixed set of seventeen are
 * shown in another. Tapping an item in either grid moves it to the other, and at least one item
 * must stay selected. Saving returns the selected list in the result intent and also stores a
 * comma-separated string of their numeric sport types under the Hawk key "sport_type". Leaving
 * through the toolbar's back arrow finishes without setting a result.
 */
package com.veldavio.aiwear.bracelet.module.sport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.adapter.SportTypeAdapter;
import com.veldavio.aiwear.bracelet.adapter.SportTypeAddAdapter;
import com.veldavio.aiwear.bracelet.base.constant.SportType;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class SportManagerActivity extends BaseActivity {

    /**
     * Extra key used for both the incoming selection and the returned one, so the caller reads the
     * result with this same constant.
     */
    public static final String SPORT_LIST = "SPORT_LIST";
    /**
     * Result code set only by saveMySportList, so the caller should check for it together with
     * REQUEST_SPORT_CODE rather than expect RESULT_OK.
     */
    public static final int RESULT_SPORT_CODE = 12;
    public static final int REQUEST_SPORT_CODE = 11;

    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_my_sport)
    TextView tvMySport;
    @BindView(R.id.rv_my_sport)
    RecyclerView rvMySport;
    @BindView(R.id.tv_add_sport)
    TextView tvAddSport;
    @BindView(R.id.rv_add_sport)
    RecyclerView rvAddSport;

    private SportTypeAdapter mySportAdapter;
    private SportTypeAddAdapter addSportAdapter;
    private ArrayList<SportBean> mySportList = new ArrayList<>();
    private ArrayList<SportBean> addSportList = new ArrayList<>();

    /**
     * Starts this screen from an Activity, so the result comes back to that Activity's
     * onActivityResult with request code 11.
     */
    public static void newInstance(Activity context, ArrayList<SportBean> sportBeanList) {
        Intent intent = new Intent(context, SportManagerActivity.class);
        intent.putParcelableArrayListExtra(SPORT_LIST, sportBeanList);
        context.startActivityForResult(intent, REQUEST_SPORT_CODE);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sport_manager;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        toolbar.setNavigationOnClickListener(v -> finish());

        Intent intent = getIntent();
        if (intent != null) {
            // The extra must be present, because initSportTypeList hands this list to the adapter
            // and loops over it.
            ArrayList<SportBean> list = intent.getParcelableArrayListExtra(SPORT_LIST);
            initSportTypeList(list);
        }
    }

    private void initSportTypeList(ArrayList<SportBean> list) {
        SportBean sportBean1 = new SportBean(getResources().getString(R.string.sport_walking), R.mipmap.sports_type_1);
        SportBean sportBean2 = new SportBean(getResources().getString(R.string.outer_running), R.mipmap.sports_type_2);
        SportBean sportBean3 = new SportBean(getResources().getString(R.string.indoor_running), R.mipmap.sports_type_3);
        SportBean sportBean4 = new SportBean(getResources().getString(R.string.outdoor_cycling), R.mipmap.sports_type_4);
        SportBean sportBean5 = new SportBean(getResources().getString(R.string.indoor_cycling), R.mipmap.sports_type_5);
        SportBean sportBean6 = new SportBean(getResources().getString(R.string.sport_mountain), R.mipmap.sports_type_6);
        SportBean sportBean7 = new SportBean(getResources().getString(R.string.sport_rugby), R.mipmap.sports_type_7);
        SportBean sportBean8 = new SportBean(getResources().getString(R.string.sport_rope_skipping), R.mipmap.sports_type_8);
        SportBean sportBean9 = new SportBean(getResources().getString(R.string.sport_pingpang), R.mipmap.sports_type_9);
        SportBean sportBean10 = new SportBean(getResources().getString(R.string.sport_basketball), R.mipmap.sports_type_10);
        SportBean sportBean11 = new SportBean(getResources().getString(R.string.sport_football), R.mipmap.sports_type_11);
        SportBean sportBean12 = new SportBean(getResources().getString(R.string.sport_baseball), R.mipmap.sports_type_12);
        SportBean sportBean13 = new SportBean(getResources().getString(R.string.sport_dancing), R.mipmap.sports_type_13);
        SportBean sportBean14 = new SportBean(getResources().getString(R.string.sport_yoga), R.mipmap.sports_type_14);
        SportBean sportBean15 = new SportBean(getResources().getString(R.string.sport_badminton), R.mipmap.sports_type_15);
        SportBean sportBean16 = new SportBean(getResources().getString(R.string.sport_tennis), R.mipmap.sports_type_16);
        SportBean sportBean17 = new SportBean(getResources().getString(R.string.sport_other), R.mipmap.sports_type_17);


        // Two managers are needed because a RecyclerView refuses a layout manager that is already
        // attached to another RecyclerView.
        GridLayoutManager manager1 = new GridLayoutManager(this, 4);
        GridLayoutManager manager2 = new GridLayoutManager(this, 4);
        rvMySport.setLayoutManager(manager1);
        rvAddSport.setLayoutManager(manager2);
        // The selected grid is backed by the caller's list and the candidate grid by addSportList.
        // The click handlers below change both through getData().
        mySportAdapter = new SportTypeAdapter(R.layout.item_sport_type, list);
        addSportAdapter = new SportTypeAddAdapter(R.layout.item_sport_type, addSportList);
        rvMySport.setAdapter(mySportAdapter);
        rvAddSport.setAdapter(addSportAdapter);

        mySportList.add(sportBean1);
        mySportList.add(sportBean2);
        mySportList.add(sportBean3);
        mySportList.add(sportBean4);
        mySportList.add(sportBean5);
        mySportList.add(sportBean6);
        mySportAdapter.notifyDataSetChanged();

        addSportList.add(sportBean1);
        addSportList.add(sportBean2);
        addSportList.add(sportBean3);
        addSportList.add(sportBean4);
        addSportList.add(sportBean5);
        addSportList.add(sportBean6);
        addSportList.add(sportBean7);
        addSportList.add(sportBean8);
        addSportList.add(sportBean9);
        addSportList.add(sportBean10);
        addSportList.add(sportBean11);
        addSportList.add(sportBean12);
        addSportList.add(sportBean13);
        addSportList.add(sportBean14);
        addSportList.add(sportBean15);
        addSportList.add(sportBean16);
        addSportList.add(sportBean17);

        // ArrayList.remove(Object) deletes the first element that is equal by equals(), so a type
        // leaves the candidates only if the incoming bean compares equal to the one built here.
        // For example, two matching incoming types leave 15 candidates.
        for (SportBean bean : list) {
            addSportList.remove(bean);
        }
        addSportAdapter.notifyDataSetChanged();


        mySportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps at least one type selected: when only one item is left, the tap just shows
                // a toast.
                if (mySportAdapter.getData().size() == 1) {
                    showToast(R.string.least_save_one);
                    return;
                }
                // The bean is appended to the end of the other list and then removed from this one
                // by equality, so it does not keep its position. Both adapters are then refreshed
                // in full.
                SportBean bean = mySportAdapter.getData().get(position);
                addSportAdapter.getData().add(bean);
                addSportAdapter.notifyDataSetChanged();

                mySportAdapter.getData().remove(bean);
                mySportAdapter.notifyDataSetChanged();

            }
        });

        addSportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // No minimum applies in this direction, so every candidate can be moved into the
                // selected grid.
                SportBean bean = addSportAdapter.getData().get(position);
                mySportAdapter.getData().add(bean);
                mySportAdapter.notifyDataSetChanged();

                addSportAdapter.getData().remove(bean);
                addSportAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.tvSave, R.id.toolbar})
    public void onViewClicked(View view) {
        // Only the save label is handled. Toolbar taps also arrive here through the binding but
        // match no case, and the back arrow is handled by the navigation listener set in initView.
        switch (view.getId()) {

            case R.id.tvSave:
                saveMySportList();
                break;
        }
    }

    private void saveMySportList() {
        Intent intent = new Intent();
        // The cast relies on the adapter's data being an ArrayList, which
        // putParcelableArrayListExtra requires.
        List<SportBean> list = mySportAdapter.getData();
        intent.putParcelableArrayListExtra(SPORT_LIST, (ArrayList<SportBean>) list);

        StringBuilder sportBuilder = new StringBuilder();
        for (SportBean bean : list) {
            // Each display name is looked up in SportType's map to get its numeric type, and names
            // with no entry are skipped. For example, if the selected names map to 1 and 3, the
            // builder holds "1,3," and the stored string is "1,3". If nothing matches, an empty
            // string is stored.
            Integer type = SportType.getInstance().getSportMap().get(bean.getSportName());
            if (type != null)
                sportBuilder.append(type).append(",");
        }
        // drop the trailing comma
        if (sportBuilder.length() > 0) {
            sportBuilder.replace(sportBuilder.length() - 1, sportBuilder.length(), "");
        }
        Hawk.put("sport_type", sportBuilder.toString());

        // The result is set before finish() so that the caller receives the list along with code
        // 12.
        setResult(RESULT_SPORT_CODE, intent);
        finish();
    }
}
