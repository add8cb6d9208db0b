/*
 * Shows one sport record passed in through the launching intent. initView reads the record, sets
 * the title from its numeric sport type, then builds a tabbed ViewPager. Sport types 1, 2 and 4
 * get a map page followed by a detail page, and every other type gets a single detail page.
 * createFragment builds those pages and caches them by page index in mFragments, so
 * freeFitSportRecord must be assigned before initViewPagerFragment runs.
 */
package com.veldavio.aiwear.bracelet.module.record

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.veldavio.aiwear.bracelet.R
import com.veldavio.aiwear.bracelet.adapter.FixPagerAdapter
import com.veldavio.aiwear.bracelet.base.constant.Constants
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity
import com.veldavio.aiwear.bracelet.base.mvp.rx.RxFragment
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord
import com.veldavio.aiwear.bracelet.module.record.fragmnet.RecordSportDetailFragment
import com.veldavio.aiwear.bracelet.module.record.fragmnet.RecordSportMapFragment
import com.veldavio.aiwear.bracelet.module.record.presenter.RecordSportDetailPresenter
import com.veldavio.aiwear.bracelet.module.record.presenter.RecordSportDetailView
import kotlinx.android.synthetic.main.activity_record_sport_detail.*

class RecordSportDetailActivity: BaseActivity<RecordSportDetailView, RecordSportDetailPresenter>() {

    // Assigned only when the intent carries the "freeFitSportRecord" extra; reading it before that
    // throws UninitializedPropertyAccessException.
    private lateinit var freeFitSportRecord: FreeFitSportRecord
    // Keyed by page index only. A null result from createFragment is stored too, so a later call
    // for that page tries building again.
    private val mFragments = HashMap<Int, RxFragment?>()//存储fragment


    override fun createPresenter(): RecordSportDetailPresenter = RecordSportDetailPresenter()

    override fun getContentViewId() = R.layout.activity_record_sport_detail

    override fun initData() {

    }

    override fun initView() {
        toolbar.setNavigationOnClickListener { finish() }
        //读取传入的运动记录
        intent.getParcelableExtra<FreeFitSportRecord>("freeFitSportRecord")?.also {
            // This must run before the title switch and the pager setup below, because both read
            // the record.
            freeFitSportRecord=it
        }
        // A sport type outside 1 to 17 matches no branch and leaves the title text as the layout
        // set it.
        when (freeFitSportRecord.sportType){
            //散步 1 / 户外跑步 2 / 室内跑步 3 / 户外骑行 4 / 室内骑行 5 / 爬山 6 / 橄榄球 7
            1 -> tvRecordSportDetailTitle.text=getString(R.string.sport_walking)
            2 -> tvRecordSportDetailTitle.text=getString(R.string.outer_running)
            3 -> tvRecordSportDetailTitle.text=getString(R.string.indoor_running)
            4 -> tvRecordSportDetailTitle.text=getString(R.string.outdoor_cycling)
            5 -> tvRecordSportDetailTitle.text=getString(R.string.indoor_cycling)
            6 -> tvRecordSportDetailTitle.text=getString(R.string.sport_mountain)
            7 -> tvRecordSportDetailTitle.text=getString(R.string.sport_rugby)
        //跳绳 8 / 乒乓球 9 / 篮球 10 / 足球 11 / 棒球 12 / 舞蹈 13 / 瑜伽 14
            8 -> tvRecordSportDetailTitle.text=getString(R.string.sport_rope_skipping)
            9 -> tvRecordSportDetailTitle.text=getString(R.string.sport_pingpang)
            10 -> tvRecordSportDetailTitle.text=getString(R.string.sport_basketball)
            11 -> tvRecordSportDetailTitle.text=getString(R.string.sport_football)
            12 -> tvRecordSportDetailTitle.text=getString(R.string.sport_baseball)
            13 -> tvRecordSportDetailTitle.text=getString(R.string.sport_dancing)
            14 -> tvRecordSportDetailTitle.text=getString(R.string.sport_yoga)
        //羽毛球 15 / 网球 16 / 其他 17
            15 -> tvRecordSportDetailTitle.text=getString(R.string.sport_badminton)
            16 -> tvRecordSportDetailTitle.text=getString(R.string.sport_tennis)
            17 -> tvRecordSportDetailTitle.text=getString(R.string.sport_other)
        }


        // This runs last because createFragment passes freeFitSportRecord into each fragment it
        // builds.
        initViewPagerFragment()
    }

    private fun initViewPagerFragment() {
        val fixPagerAdapter = FixPagerAdapter(supportFragmentManager)
        val array: ArrayList<Fragment?> = ArrayList()

        //散步、户外跑步、户外骑行显示轨迹页，其他运动只显示详情页
        when(freeFitSportRecord.sportType.toInt()){
            1 -> {
                // The page count comes from the size of RECORD_TRAJECTORY_DETAIL, while the tab
                // titles come from RECORD_TRAJECTORY_CHART_DETAIL.
                for (i in Constants.RECORD_TRAJECTORY_DETAIL.indices) {
                    array.add(createFragment(i, 2))
                }
                fixPagerAdapter.setTitles(Constants.RECORD_TRAJECTORY_CHART_DETAIL)
            }
            2 -> {
                for (i in Constants.RECORD_TRAJECTORY_DETAIL.indices) {
                    array.add(createFragment(i, 2))
                }
                fixPagerAdapter.setTitles(Constants.RECORD_TRAJECTORY_CHART_DETAIL)
            }
            4 -> {
                for (i in Constants.RECORD_TRAJECTORY_DETAIL.indices) {
                    array.add(createFragment(i, 2))
                }
                fixPagerAdapter.setTitles(Constants.RECORD_TRAJECTORY_CHART_DETAIL)
            }
            else ->{
                for (i in Constants.RECORD_DETAIL.indices) {
                    // With fragmentNum 1, only page 0 produces a fragment, and that fragment is
                    // the detail page.
                    array.add(createFragment(i, 1))
                }
                fixPagerAdapter.setTitles(Constants.RECORD_CHART_DETAIL)
            }
        }

        // The adapter gets its fragments and titles before it is attached to the pager.
        fixPagerAdapter.setFragments(array)

        recordSportDetailViewpager.adapter = fixPagerAdapter
        // This call must follow the adapter assignment so the tabs are built from the adapter's
        // pages.
        sportDetailTabLayout.setupWithViewPager(recordSportDetailViewpager)
        sportDetailTabLayout.tabMode = TabLayout.MODE_FIXED

        recordSportDetailViewpager.setOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {

            }
        })
    }

    //创建fragment
    private fun createFragment(page: Int, fragmentNum: Int): RxFragment? {
        //尝试从缓存中读取
        var fragment: RxFragment? = mFragments[page]
        // Tracing two calls: createFragment(0, 2) yields RecordSportMapFragment and
        // createFragment(1, 2) yields RecordSportDetailFragment. createFragment(0, 1) yields
        // RecordSportDetailFragment. Any other page leaves the fragment null.
        if (fragment == null) {
            if (fragmentNum == 2){
                when (page) {
                    0 -> fragment = RecordSportMapFragment(freeFitSportRecord)
                    1 -> fragment = RecordSportDetailFragment(freeFitSportRecord)
                }
            }
            if (fragmentNum == 1){
                when (page) {
                    0 -> fragment = RecordSportDetailFragment(freeFitSportRecord)
                }
            }
            //缓存fragment
            mFragments.put(page, fragment)
        }
        // A cache hit returns the stored fragment whatever fragmentNum is. This stays consistent
        // because one activity always uses a single fragmentNum, fixed by its sport type.
        return fragment
    }
}
