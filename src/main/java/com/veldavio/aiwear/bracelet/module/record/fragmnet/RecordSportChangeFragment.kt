/*
 * Shows the user's sport history as a list of date groups. Each group expands to a three-column
 * grid of per-type distance totals and a list of individual workouts, and tapping a workout opens
 * its detail screen. requestData starts a sync on the shared FreeFitDevice and shows a loading
 * indicator. When the device posts EventManager.SyncSportRecordOver on EventBus,
 * onSyncSportRecordOver hides the indicator and asks the presenter for the grouped records. The
 * presenter answers through onSportRecordDateSuccess, which replaces the outer adapter's data. The
 * fragment must stay registered on EventBus while a sync runs, or the completion event never
 * reaches it.
 */
package com.veldavio.aiwear.bracelet.module.record.fragmnet

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.elvishew.xlog.XLog
import com.orhanobut.hawk.Hawk
import com.veldavio.aiwear.bracelet.R
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment
import com.veldavio.aiwear.bracelet.bean.RecordSportChangeMonthTotalBean
import com.veldavio.aiwear.bracelet.bean.RecordSportTotalBean
import com.veldavio.aiwear.bracelet.device.FreeFitDevice
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord
import com.veldavio.aiwear.bracelet.event.EventManager
import com.veldavio.aiwear.bracelet.module.record.RecordSportDetailActivity
import com.veldavio.aiwear.bracelet.module.record.StatisticsSportActivity
import com.veldavio.aiwear.bracelet.module.record.presenter.RecordSportChangePresenter
import com.veldavio.aiwear.bracelet.module.record.presenter.RecordSportChangeView
import com.veldavio.aiwear.bracelet.utils.DataUtils
import com.veldavio.aiwear.bracelet.utils.DateUtils
import com.veldavio.aiwear.bracelet.utils.FileSaveUtil
import com.yc.pedometer.utils.GetFunctionList
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Acts as both the MVP view for RecordSportChangePresenter and an EventBus subscriber.
 * Registration is handled in initView, onStart and onStop.
 */
class RecordSportChangeFragment : BaseFragment<RecordSportChangeView, RecordSportChangePresenter>(),
    RecordSportChangeView {
    /**
     * Outer adapter with one row per date group. It is lateinit and only assigned in initView, so
     * a presenter callback arriving before initView would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapterDate: BaseQuickAdapter<RecordSportTotalBean, BaseViewHolder>
    /**
     * Filled from FreeFitDevice.getInstance in requestData. It stays null if the fragment has no
     * context at that moment, in which case no sync starts.
     */
    private var device: FreeFitDevice? = null
    /**
     * Holds 17 localized sport names, from walking through other, in a fixed order.
     */
    private var titles: Array<String>? = null
    /**
     * Chooses metric or scaled units in the workout rows. It is read at bind time, so a change
     * only shows once rows are bound again.
     */
    var IS_METRIC = false

    /**
     * The layout must contain toolbar, rvRecordSport and ivSportsStatistics, because initView and
     * initListener look them up through requireView.
     */
    override fun getContentViewId(): Int {
        return R.layout.fragment_record_sport_change
    }

    /**
     * Supplies the presenter that querySportDateRecord is called on after each sync finishes.
     */
    override fun createPresenter(): RecordSportChangePresenter = RecordSportChangePresenter()


    /**
     * Uses requireView throughout, so it must run after the fragment's view exists or it throws
     * IllegalStateException.
     */
    override fun initView(view: View) {
        // Registration here lets onSyncSportRecordOver receive the sync-complete event that
        // requestData's device sync leads to.
        EventBus.getDefault().register(this)
        // The back arrow closes the whole host activity rather than popping the fragment.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            activity?.finish()
        }

        // Falls back to true when Hawk has no stored IS_METRIC value, so metric is the default.
        IS_METRIC = Hawk.get("IS_METRIC", true)
        titles = arrayOf(
            resources.getString(R.string.sport_walking),
            resources.getString(R.string.outer_running),
            resources.getString(R.string.indoor_running),
            resources.getString(R.string.outdoor_cycling),
            resources.getString(R.string.indoor_cycling),
            resources.getString(R.string.sport_mountain),
            resources.getString(R.string.sport_rugby),
            resources.getString(R.string.sport_rope_skipping),
            resources.getString(R.string.sport_pingpang),
            resources.getString(R.string.sport_basketball),
            resources.getString(R.string.sport_football),
            resources.getString(R.string.sport_baseball),
            resources.getString(R.string.sport_dancing),
            resources.getString(R.string.sport_yoga),
            resources.getString(R.string.sport_badminton),
            resources.getString(R.string.sport_tennis),
            resources.getString(R.string.sport_other)
        )

        // Each bind shows the group date and expands or collapses the nested lists from the row's
        // isSelected flag. It also builds fresh nested adapters over that group's data.
        adapterDate = object :
            BaseQuickAdapter<RecordSportTotalBean, BaseViewHolder>(R.layout.item_record_sport_change_date) {
            // Runs for each visible date group and again for all of them after every
            // notifyDataSetChanged. As a result, the nested adapters and click listener are
            // rebuilt on each toggle.
            override fun convert(helper: BaseViewHolder?, item: RecordSportTotalBean?) {
                // Both nested RecyclerViews live inside the date row layout, so they are looked up
                // per holder.
                val rvGridSportType = helper?.getView<RecyclerView>(R.id.rvGridSportType)
                val rvLastRecord = helper?.getView<RecyclerView>(R.id.rvLastRecord)

                // The date text view doubles as the expand or collapse tap target; see
                // addOnClickListener below.
                helper?.setText(R.id.tvSportRecordDate, item?.date)

                // The !! throws NullPointerException if a null item is bound. After this line item
                // is smart-cast to non-null for the nested adapters.
                if (item?.isSelected!!) {
                    // Collapsed groups use GONE rather than INVISIBLE, so a collapsed row takes
                    // only the height of its date header.
                    rvGridSportType?.visibility = View.VISIBLE
                    rvLastRecord?.visibility = View.VISIBLE
                } else {
                    rvGridSportType?.visibility = View.GONE
                    rvLastRecord?.visibility = View.GONE
                }

                //公里类型统计
                val adapterGridSportType =
                    object : BaseQuickAdapter<RecordSportChangeMonthTotalBean, BaseViewHolder>(
                        R.layout.item_sport_record_type_total,
                        item.recordSportChangeMonthTotal
                    ) {
                        // Shows one cell per sport type with its name and kilometer total. For
                        // example, 3.5 is rendered by %.2f as "3.50".
                        override fun convert(
                            gridSportTypeHolder: BaseViewHolder?,
                            itemGrid: RecordSportChangeMonthTotalBean
                        ) {
                            // setText returns the holder, which allows the chained second setText;
                            // the ?. chain skips both if the holder is null.
                            gridSportTypeHolder?.setText(R.id.tvTypeName, itemGrid.type)
                                ?.setText(
                                    R.id.tvTypeTotalDistance,
                                    String.format("%.2f", itemGrid.kilometer)
                                )
                        }
                    }
                // Three columns, so six type totals fill two grid rows.
                rvGridSportType?.layoutManager = GridLayoutManager(context, 3)
                // The grid is rebuilt against item.recordSportChangeMonthTotal on every bind of
                // the date row.
                rvGridSportType?.adapter = adapterGridSportType

                //具体运动记录数据
                val adapterMonthLastSport =
                    object : BaseQuickAdapter<FreeFitSportRecord, BaseViewHolder>(
                        R.layout.item_month_last_sport,
                        item.freeFitSportRecordList
                    ) {
                        // Picks the icon, second icon and parameter text by sportType. Types 1, 2,
                        // 3, 6 and unknown values show pace; 4 and 5 show speed; 7 through 17 show
                        // duration in minutes and average heart rate. A null item leaves the
                        // recycled row with its previous content.
                        override fun convert(monthLastSportHolder: BaseViewHolder?, item: FreeFitSportRecord?) {
                            if (item != null) {
                                // In every branch tvStartTime receives
                                // DateUtils.getTimeStr(item.duringTime) and tvSportRecordDate
                                // receives getMonthAndDay1(item.startTime). Only the icon,
                                // tvDuration and tvSportParam differ.
                                when (item.sportType) {
                                    1 -> {
                                        // Pace-based row: tvSportParam shows item.pace as given,
                                        // without unit conversion.
                                        monthLastSportHolder?.setImageResource(
                                            R.id.ivSportRecordType,
                                            R.mipmap.sports_type_1
                                        )
                                            ?.setText(R.id.tvStartTime, DateUtils.getTimeStr(item.duringTime))
                                            ?.setImageResource(
                                                R.id.ivSecondIcon, R.mipmap.sports_icon2
                                            )
                                            ?.setText(
                                                R.id.tvSportParam,
                                                item.pace
                                            )
                                            ?.setText(
                                                R.id.tvSportRecordDate,
                                                DateUtils.getMonthAndDay1(item.startTime)
                                            )

                                        // Distance is divided by 1000 before formatting. For
                                        // example, 10000 gives "10.00" in metric mode, and 10 *
                                        // 0.621 gives "6.21" with the R.string.mile label
                                        // otherwise.
                                        if (IS_METRIC)
                                            monthLastSportHolder?.setText(
                                                R.id.tvDuration,//公里
                                                String.format("%.2f", item.distance.toDouble() / 1000) + getString(R.string.miles)
                                            )
                                        else
                                            monthLastSportHolder?.setText(
                                                R.id.tvDuration,//英里
                                                String.format("%.2f", item.distance.toDouble() / 1000 * 0.621) + getString(R.string.mile)
                                            )

                                    }
                                    // Same pace layout as type 1, with only the type icon changed.
                                    2 -> {
                                        monthLastSportHolder?.setImageResource(
                                            R.id.ivSportRecordType,
                                            R.mipmap.sports_type_2
                                        )
                                            ?.setText(R.id.tvStartTime, DateUtils.getTimeStr(item.duringTime))
                                            ?.setImageResource(
                                                R.id.ivSecondIcon, R.mipmap.sports_icon2
                                            )
                                            ?.setText(
                                                R.id.tvSportParam,
                                                item.pace
                                            )
                                            ?.setText(
                                                R.id.tvSportRecordDate,
                                                DateUtils.getMonthAndDay1(item.startTime)
                                            )
                                        // Same distance rule as type 1: divide by 1000, then scale
                                        // by 0.621 when IS_METRIC is false.
                                        if (IS_METRIC)
                                            monthLastSportHolder?.setText(
                                                R.id.tvDuration,
                                                String.format("%.2f", item.distance.toDouble() / 1000) + getString(R.string.miles)
                                            )
                                        else
                                            monthLastSportHolder?.setText(
                                                R.id.tvDuration,
                                                String.format("%.2f", item.distance.toDouble() / 1000 * 0.621) + getString(R.string.mile)
                                            )
                                    }

                                    // Same pace layout as types 1 and 2, with the sports_type_3
                                    // icon.
                                    3 -> {
                                        monthLastSportHolder?.setImageResource(
                                            R.id.ivSportRecordType,
                                            R.mipmap.sports_type_3
                                        )
                                            ?.setText(R.id.tvStartTime, DateUtils.getTimeStr(item.duringTime))
                                            ?.setImageResource(
                                                R.id.ivSecondIcon, R.mipmap.sports_icon2
                                            )
                                            ?.setText(
                                                R.id.tvSportParam,
                                                item.pace
                                            )
                                            ?.setText(
                                                R.id.tvSportRecordDate,
                                                DateUtils.getMonthAndDay1(item.startTime)
                                            )
                                        // Same distance formatting as types 1 and 2.
                                        if (IS_METRIC)
                                            monthLastSportHolder?.setText(
                                                R.id.tvDuration,
                                                String.format("%.2f", item.distance.toDouble() / 1000) + getString(R.string.miles)
                                            )
                                        else
                                            monthLastSportHolder?.setText(
                                                R.id.tvDuration,
                                                String.format("%.2f", item.distance.toDouble() / 1000 * 0.621) + getString(R.string.mile)
                                            )
                                    }

                                    // Speed-based row using the sports_icon2_1 second icon.
                                    // tvSportParam is filled below instead of from pace.
                                    4 -> {
                                        monthLastSportHolder?.setImageResource(R.id.ivSportRecordType, R.mipmap.sports_type_4)
                                            ?.setText(R.id.tvStartTime, DateUtils.getTimeStr(item.duringTime))
                                            ?.setImageResource(R.id.ivSecondIcon, R.mipmap.sports_icon2_1)
                                            ?.setText(
                                                R.id.tvSportRecordDate,
                                                DateUtils.getMonthAndDay1(item.startTime)
                                            )

                                        var vspeed = 0.0
                                        if (item.speed != null && item.speed.isNotEmpty()) {
                                            // item.speed is smart-cast to non-null here because of
                                            // the check on the line above.
                                            vspeed = item.speed.toDouble()
                                        }
                                        // In metric mode the speed passes to DataUtils.fixWeiDate
                                        // with 2 unchanged and gets the speedUnite label.
                                        // Otherwise it is first multiplied by 0.621; for example,
                                        // 12.5 becomes 7.7625 before fixWeiDate.
                                        if (IS_METRIC) {
                                            monthLastSportHolder?.setText(
                                                R.id.tvDuration,
                                                String.format("%.2f", item.distance.toDouble() / 1000) + getString(R.string.miles)
                                            )?.setText(
                                                R.id.tvSportParam,
                                                DataUtils.fixWeiDate(vspeed, 2).toString() + " " + getString(R.string.speedUnite)
                                            )
                                        } else {
                                            // Distance and speed both use the same 0.621 factor,
                                            // so the two values stay consistent in this mode.
                                            monthLastSportHolder?.setText(
                                                R.id.tvDuration,
                                                String.format(
                                                    "%.2f",
                                                    item.distance.toDouble() / 1000 * 0.621
                                                ) + getString(R.string.mile)
                                            )?.setText(
                                                R.id.tvSportParam,
                                                DataUtils.fixWeiDate(
                                                    vspeed.times(0.621),
                                                    2
                                                )
                                                    .toString() + " " + getString(R.string.speedMiUnite)
                                            )
                                        }
                                    }

                                    // Same speed layout as type 4, but with the null or empty
                                    // check written inline instead of through a local variable.
                                    5 -> {
                                        monthLastSportHolder?.setImageResource(R.id.ivSportRecordType, R.mipmap.sports_type_5)
                                            ?.setText(R.id.tvStartTime, DateUtils.getTimeStr(item.duringTime))
                                            ?.setImageResource(R.id.ivSecondIcon, R.mipmap.sports_icon2_1)
                                            ?.setText(
                                                R.id.tvSportRecordDate,
                                                DateUtils.getMonthAndDay1(item.startTime)
                                            )
                                        // Each setText chain here sets both tvDuration and
                                        // tvSportParam, matching what type 4 does in two
                                        // statements.
                                        if (IS_METRIC)
                                            monthLastSportHolder?.setText(R.id.tvDuration, String.format("%.2f", item.distance.toDouble() / 1000) + getString(R.string.miles))
                                                ?.setText(R.id.tvSportParam, DataUtils.fixWeiDate((if (item.speed.isNullOrEmpty()) 0.0 else item.speed.toDouble()), 2).toString() + " " + getString(R.string.speedUnite))
                                        else
                                            monthLastSportHolder?.setText(R.id.tvDuration, String.format("%.2f", item.distance.toDouble() / 1000 * 0.621) + getString(R.string.mile))
                                                ?.setText(R.id.tvSportParam, DataUtils.fixWeiDate((if (item.speed.isNullOrEmpty()) 0.0 else item.speed.toDouble()).times(0.621), 2).toString() + " " + getString(R.string.speedMiUnite))

                                    }

                                    // Pace layout again, like types 1 to 3, with the sports_type_6
                                    // icon.
                                    6 -> {
                                        monthLastSportHolder?.setImageResource(R.id.ivSportRecordType, R.mipmap.sports_type_6)
                                            ?.setText(R.id.tvStartTime, DateUtils.getTimeStr(item.duringTime))
                                            ?.setImageResource(R.id.ivSecondIcon, R.mipmap.sports_icon2)
                                            ?.setText(
                                                R.id.tvSportParam,
                                                item.pace
                                            )
                                            ?.setText(
                                                R.id.tvSportRecordDate,
                                                DateUtils.getMonthAndDay1(item.startTime)
                                            )
                                        // Same distance formatting as the other pace-based types.
                                        if (IS_METRIC) {
                                            monthLastSportHolder?.setText(
                                                R.id.tvDuration, //公里
                                                String.format("%.2f", item.distance.toDouble() / 1000) + getString(R.string.miles)
                                            )

                                        } else {
                                            monthLastSportHolder?.setText(
                                                R.id.tvDuration, //英里
                                                String.format("%.2f", item.distance.toDouble() / 1000 * 0.621) + getString(R.string.mile)
                                            )
                                        }
                                    }

                                    // Time-based rows from type 7 onward have no distance.
                                    // tvDuration shows whole minutes from getTimeStr, and
                                    // tvSportParam shows average heart rate; for example, 132
                                    // becomes "132 bpm".
                                    7 -> {
                                        monthLastSportHolder?.setImageResource(R.id.ivSportRecordType,R.mipmap.sports_type_7)
                                            ?.setText(R.id.tvDuration,"" + getTimeStr(item.duringTime))
                                            ?.setText(R.id.tvStartTime, DateUtils.getTimeStr(item.duringTime))
                                            ?.setImageResource(R.id.ivSecondIcon,R.mipmap.sports_icon4_1)
                                            ?.setText(R.id.tvSportParam, "" + item.avgHeartRate.toString() + " bpm")
                                            ?.setText(R.id.tvSportRecordDate, DateUtils.getMonthAndDay1(item.startTime))
                                    }

                                    // Identical to type 7 apart from the sports_type_8 icon.
                                    8 -> {
                                        monthLastSportHolder?.setImageResource(R.id.ivSportRecordType,R.mipmap.sports_type_8)
                                            ?.setText(R.id.tvDuration,"" + getTimeStr(item.duringTime))
                                            ?.setText(R.id.tvStartTime, DateUtils.getTimeStr(item.duringTime))
                                            ?.setImageResource(R.id.ivSecondIcon,R.mipmap.sports_icon4_1)
                                            ?.setText(R.id.tvSportParam, "" + item.avgHeartRate.toString() + " bpm")
                                            ?.setText(R.id.tvSportRecordDate, DateUtils.getMonthAndDay1(item.startTime))
                                    }

                                    // Identical to type 7 apart from the sports_type_9 icon.
                                    9 -> {
                                        monthLastSportHolder?.setImageResource(R.id.ivSportRecordType,R.mipmap.sports_type_9)
                                            ?.setText(R.id.tvDuration, "" + getTimeStr(item.duringTime))
                                            ?.setText(R.id.tvStartTime, DateUtils.getTimeStr(item.duringTime))
                                            ?.setImageResource(R.id.ivSecondIcon,R.mipmap.sports_icon4_1)
                                            ?.setText(R.id.tvSportParam, "" + item.avgHeartRate.toString() + " bpm")
                                            ?.setText(R.id.tvSportRecordDate, DateUtils.getMonthAndDay1(item.startTime))
                                    }

                                    // Identical to type 7 apart from the sports_type_10 icon.
                                    10 -> {
                                        monthLastSportHolder?.setImageResource(R.id.ivSportRecordType,R.mipmap.sports_type_10)
                                            ?.setText(R.id.tvDuration,"" + getTimeStr(item.duringTime))
                                            ?.setText(R.id.tvStartTime, DateUtils.getTimeStr(item.duringTime))
                                            ?.setImageResource(R.id.ivSecondIcon,R.mipmap.sports_icon4_1)
                                            ?.setText(R.id.tvSportParam, "" + item.avgHeartRate.toString() + " bpm")
                                            ?.setText(R.id.tvSportRecordDate, DateUtils.getMonthAndDay1(item.startTime))
                                    }

                                    // Identical to type 7 apart from the sports_type_11 icon.
                                    11 -> {
                                        monthLastSportHolder?.setImageResource(R.id.ivSportRecordType,R.mipmap.sports_type_11)
                                            ?.setText(R.id.tvDuration,"" + getTimeStr(item.duringTime))
                                            ?.setText(R.id.tvStartTime, DateUtils.getTimeStr(item.duringTime))
                                            ?.setImageResource(R.id.ivSecondIcon,R.mipmap.sports_icon4_1)
                                            ?.setText(R.id.tvSportParam, "" + item.avgHeartRate.toString() + " bpm")
                                            ?.setText(R.id.tvSportRecordDate, DateUtils.getMonthAndDay1(item.startTime))
                                    }

                                    // Identical to type 7 apart from the sports_type_12 icon.
                                    12 -> {
                                        monthLastSportHolder?.setImageResource(R.id.ivSportRecordType,R.mipmap.sports_type_12)
                                            ?.setText(R.id.tvDuration,"" + getTimeStr(item.duringTime))
                                            ?.setText(R.id.tvStartTime, DateUtils.getTimeStr(item.duringTime))
                                            ?.setImageResource(R.id.ivSecondIcon,R.mipmap.sports_icon4_1)
                                            ?.setText(R.id.tvSportParam, "" + item.avgHeartRate.toString() + " bpm")
                                            ?.setText(R.id.tvSportRecordDate, DateUtils.getMonthAndDay1(item.startTime))
                                    }

                                    // Identical to type 7 apart from the sports_type_13 icon.
                                    13 -> {
                                        monthLastSportHolder?.setImageResource(R.id.ivSportRecordType,R.mipmap.sports_type_13)
                                            ?.setText(R.id.tvDuration,"" + getTimeStr(item.duringTime))
                                            ?.setText(R.id.tvStartTime, DateUtils.getTimeStr(item.duringTime))
                                            ?.setImageResource(R.id.ivSecondIcon,R.mipmap.sports_icon4_1)
                                            ?.setText(R.id.tvSportParam, "" + item.avgHeartRate.toString() + " bpm")
                                            ?.setText(R.id.tvSportRecordDate, DateUtils.getMonthAndDay1(item.startTime))
                                    }

                                    // Identical to type 7 apart from the sports_type_14 icon.
                                    14 -> {
                                        monthLastSportHolder?.setImageResource(R.id.ivSportRecordType,R.mipmap.sports_type_14)
                                            ?.setText(R.id.tvDuration,"" + getTimeStr(item.duringTime))
                                            ?.setText(R.id.tvStartTime, DateUtils.getTimeStr(item.duringTime))
                                            ?.setImageResource(R.id.ivSecondIcon,R.mipmap.sports_icon4_1)
                                            ?.setText(R.id.tvSportParam, "" + item.avgHeartRate.toString() + " bpm")
                                            ?.setText(R.id.tvSportRecordDate, DateUtils.getMonthAndDay1(item.startTime))
                                    }

                                    // Identical to type 7 apart from the sports_type_15 icon.
                                    15 -> {
                                        monthLastSportHolder?.setImageResource(R.id.ivSportRecordType,R.mipmap.sports_type_15)
                                            ?.setText(R.id.tvDuration,"" + getTimeStr(item.duringTime))
                                            ?.setText(R.id.tvStartTime, DateUtils.getTimeStr(item.duringTime))
                                            ?.setImageResource(R.id.ivSecondIcon,R.mipmap.sports_icon4_1)
                                            ?.setText(R.id.tvSportParam, "" + item.avgHeartRate.toString() + " bpm")
                                            ?.setText(R.id.tvSportRecordDate, DateUtils.getMonthAndDay1(item.startTime))
                                    }

                                    // Identical to type 7 apart from the sports_type_16 icon.
                                    16 -> {
                                        monthLastSportHolder?.setImageResource(R.id.ivSportRecordType,R.mipmap.sports_type_16)
                                            ?.setText(R.id.tvDuration,"" + getTimeStr(item.duringTime))
                                            ?.setText(R.id.tvStartTime, DateUtils.getTimeStr(item.duringTime))
                                            ?.setImageResource(R.id.ivSecondIcon,R.mipmap.sports_icon4_1)
                                            ?.setText(R.id.tvSportParam, "" + item.avgHeartRate.toString() + " bpm")
                                            ?.setText(R.id.tvSportRecordDate, DateUtils.getMonthAndDay1(item.startTime))
                                    }

                                    // Identical to type 7 apart from the sports_type_17 icon.
                                    17 -> {
                                        monthLastSportHolder?.setImageResource(R.id.ivSportRecordType,R.mipmap.sports_type_17)
                                            ?.setText(R.id.tvDuration,"" + getTimeStr(item.duringTime))
                                            ?.setText(R.id.tvStartTime, DateUtils.getTimeStr(item.duringTime))
                                            ?.setImageResource(R.id.ivSecondIcon,R.mipmap.sports_icon4_1)
                                            ?.setText(R.id.tvSportParam, "" + item.avgHeartRate.toString() + " bpm")
                                            ?.setText(R.id.tvSportRecordDate, DateUtils.getMonthAndDay1(item.startTime))
                                    }
                                    else -> {
                                        // Any sportType outside 1 to 17, including 0 or negative
                                        // values, is drawn with the type-1 icon and the pace
                                        // layout.
                                        monthLastSportHolder?.setImageResource(R.id.ivSportRecordType, R.mipmap.sports_type_1)
                                            ?.setText(R.id.tvStartTime, DateUtils.getTimeStr(item.duringTime))
                                            ?.setImageResource(R.id.ivSecondIcon, R.mipmap.sports_icon2)
                                            ?.setText(R.id.tvSportParam, item.pace)
                                            ?.setText(R.id.tvSportRecordDate, DateUtils.getMonthAndDay1(item.startTime))
                                        // Same metric and scaled distance rule as the pace
                                        // branches above.
                                        if (IS_METRIC) {
                                            monthLastSportHolder?.setText(R.id.tvDuration,String.format("%.2f",item.distance.toDouble() / 1000) + getString(R.string.miles))
                                        } else {
                                            monthLastSportHolder?.setText(R.id.tvDuration,String.format("%.2f",item.distance.toDouble() / 1000 * 0.621) + getString(R.string.mile))
                                        }
                                    }
                                }
                            }
                        }
                    }

                // The listener is replaced on each bind along with the adapter, so the position
                // always indexes the current freeFitSportRecordList.
                adapterMonthLastSport.onItemClickListener =
                    BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                        val dayItem = adapterMonthLastSport.getItem(position)
                        // The detail screen receives the tapped FreeFitSportRecord as an intent
                        // extra under the key "freeFitSportRecord"; that screen must read the same
                        // key.
                        AnkoInternals.internalStartActivity(
                            requireActivity(),
                            RecordSportDetailActivity::class.java,
                            arrayOf("freeFitSportRecord" to adapterMonthLastSport.getItem(position))
                        )
                    }

                // A vertical list inside the date row; its height depends on how many records the
                // group holds.
                rvLastRecord?.layoutManager = LinearLayoutManager(context)
                rvLastRecord?.adapter = adapterMonthLastSport

                // Registers tvSportRecordDate as a child-click view. This is what lets the
                // OnItemChildClickListener on rvRecordSport receive taps on it.
                helper?.addOnClickListener(R.id.tvSportRecordDate)
            }
        }

        // rvRecordSport is looked up three times; each lookup returns the same view from the
        // fragment layout.
        requireView().findViewById<RecyclerView>(R.id.rvRecordSport).adapter = adapterDate
        //点击日期展开日期下具体的运动条目
        requireView().findViewById<RecyclerView>(R.id.rvRecordSport).layoutManager =
            LinearLayoutManager(context)
        // Handles child clicks that the outer adapter registered in convert, here only the date
        // header.
        requireView().findViewById<RecyclerView>(R.id.rvRecordSport)
            .addOnItemTouchListener(object : OnItemChildClickListener() {
                override fun onSimpleItemChildClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?,
                    position: Int
                ) {
                    // view can be null in the callback; the safe call makes a null view fall
                    // through without action.
                    when (view?.id) {
                        R.id.tvSportRecordDate -> {
                            // Assumes the adapter is adapterDate, whose items are
                            // RecordSportTotalBean; any other item type would throw
                            // ClassCastException.
                            val item = adapter?.getItem(position) as RecordSportTotalBean
                            // Toggling the flag alone does not change the screen; the refresh
                            // below rebinds every row, and convert then shows or hides the nested
                            // lists.
                            item.isSelected = !item.isSelected
                            // Refreshes all date rows, not just the tapped one, so every group's
                            // nested adapters are rebuilt.
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            })
        // Inflated with a null parent, so root layout params from empty_view are not applied. It
        // is shown while adapterDate has no data.
        adapterDate.emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view, null)
        // Called last because it also relies on requireView and the inflated layout.
        initListener()
    }

    /**
     * Opens StatisticsSportActivity with no extras when the statistics icon is tapped.
     */
    private fun initListener() {
        requireView().findViewById<ImageView>(R.id.ivSportsStatistics).setOnClickListener {
            AnkoInternals.internalStartActivity(
                requireActivity(),
                StatisticsSportActivity::class.java,
                emptyArray()
            )
        }

    }

    /**
     * Starts the device sync whose completion event drives onSyncSportRecordOver; it does not load
     * records by itself. If the fragment has no context, nothing happens and no loading indicator
     * appears.
     */
    override fun requestData() {
        // FreeFitDevice.getInstance is called on every request, and the result overwrites the
        // field.
        context?.let { device = FreeFitDevice.getInstance(it) }

        // Inside apply, this is the device, so the sync methods and the loading calls below
        // resolve against it or the fragment.
        device?.apply {
            // The capability check with index 1 decides which sync entry point to use. The result
            // is also written to the log below.
            val skiIndex = GetFunctionList.isSupportFunction_Third(this@RecordSportChangeFragment.context, 1)
            // When supported, only records from the start of the current week are requested.
            // Otherwise syncAllSkipData is called with no time bound.
            if (skiIndex) {
                val timeList = mutableListOf<Date>()
                // Starting from the beginning of today keeps hour and minute at zero, so the
                // formatted "yyyyMMddHHmm" string always ends in "0000".
                val currentDay = DateUtils.getStartTimeStampOfDay(Date(System.currentTimeMillis()))
                // A fresh Calendar uses the default locale and time zone, which also decide
                // firstDayOfWeek below.
                val calendar = Calendar.getInstance()
                //设置当前时间
                calendar.timeInMillis = currentDay
                //将时间设为当前星期的第一天
                calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
                // The calendar's firstDayOfWeek follows the current locale, so this lands on the
                // start of the current week. The time is
                // passed as a "yyyyMMddHHmm" string.
                syncMultipleSportsModes(DateUtils.formatTime(calendar.timeInMillis, "yyyyMMddHHmm"))
            } else {
                // Fallback sync for devices where the capability check returned false.
                syncAllSkipData()
            }


            // Appends the capability result to aiwearLog.txt through FileSaveUtil on every
            // request.
            FileSaveUtil.writeFile(
                "aiwearLog.txt",
                " GetFunctionList.isSupportFunction_Third "+skiIndex+" "
            )
            // Logged at error level so the capability result shows up in XLog output.
            XLog.e("GetFunctionList.isSupportFunction_Third isSupport is $skiIndex")
            // Clears any indicator already on screen before showing a new one with an empty
            // message.
            hideLoading()
            // The indicator stays up until onSyncSportRecordOver calls hideLoading. If the
            // completion event never arrives, it is not dismissed here.
            showLoading("")
        }
    }

    /**
     * Delivered on the main thread, so hideLoading and the presenter call run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncSportRecordOver(syncSportRecordOver: EventManager.SyncSportRecordOver) {
        // Hides the indicator before querying, so it is already gone whether the query succeeds or
        // fails.
        hideLoading()
        context?.let {
            // Skipped if the fragment has lost its context, for example when it is detached; the
            // list then keeps its old data.
            mPresenter.querySportDateRecord(it)
        }
    }


    /**
     * A null list is ignored, leaving the previous rows or the empty view. A non-null list
     * replaces all current groups and resets their expand state to whatever isSelected the new
     * beans carry.
     */
    override fun onSportRecordDateSuccess(freeFitSportDateList: MutableList<RecordSportTotalBean>?) {
        freeFitSportDateList?.let {
            adapterDate.setNewData(freeFitSportDateList)
        }
    }

    /**
     * Failures are only logged with an empty message; the list and the empty view are left as they
     * were.
     */
    override fun onSportRecordDateFail(throwable: Throwable) {
        XLog.e("")
    }

    /**
     * Uses integer division, so seconds are truncated to whole minutes. For example, 3725 gives
     * "62" plus the minute_1 string, and 59 gives "0".
     */
    fun getTimeStr(seconds: Long): String {
        return "${seconds / 60}" + getString(R.string.minute_1)
    }


    /**
     * Re-registers after onStop so events resume when the fragment is visible again.
     */
    override fun onStart() {
        super.onStart()
        // The isRegistered guard matters because initView has already registered. EventBus throws
        // if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregisters the subscription made in initView or onStart.
     */
    override fun onStop() {
        super.onStop()
        // While stopped, no SyncSportRecordOver event is received, so a sync that finishes in the
        // background neither hides the indicator nor refreshes the list.
        EventBus.getDefault().unregister(this)
    }
}
