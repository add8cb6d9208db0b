/*
 * Builds a per-month summary of the current user's free-fit sport records and hands it to a
 * RecordSportChangeView. querySportDateRecord loads the records for the user id stored in Hawk,
 * newest month first, and collapses them into one RecordSportChangeBean per distinct year and
 * month. It then gathers each month's records into a RecordSportTotalBean. For each month it sums
 * distance-based sports in kilometres, or in miles when the IS_METRIC setting is false, and
 * time-based sports in minutes. It keeps one labelled RecordSportChangeMonthTotalBean per sport
 * whose total is not zero. After hideLoading, the list goes to onSportRecordDateSuccess, or the
 * error goes to onSportRecordDateFail.
 */
package com.veldavio.aiwear.bracelet.module.record.presenter

import android.content.Context

import com.elvishew.xlog.XLog
import com.orhanobut.hawk.Hawk
import com.veldavio.aiwear.bracelet.R
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter
import com.veldavio.aiwear.bracelet.bean.RecordSportChangeBean
import com.veldavio.aiwear.bracelet.bean.RecordSportChangeMonthTotalBean
import com.veldavio.aiwear.bracelet.bean.RecordSportTotalBean
import com.veldavio.aiwear.bracelet.db.manager.DBManager
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord
import com.veldavio.aiwear.bracelet.utils.RxSchedulers
import com.veldavio.aiwear.greendao.dao.FreeFitSportRecordDao

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

/**
 * The presenter's one job is querySportDateRecord; it reaches the view through mView, which comes
 * from BasePresenter.
 */
class RecordSportChangePresenter : BasePresenter<RecordSportChangeView>() {

    /**
     * Runs the query and the whole aggregation inside one Flowable chain and returns the
     * subscription's Disposable so the caller can cancel it. context is used only to read the
     * string resources that make up the labels.
     */
    fun querySportDateRecord(context: Context): Disposable {
        // Hawk's USER_ID, with 1 when it is absent, selects whose records are loaded. Any
        // exception thrown inside flatMap, such as a failed !! on a null record, ends the stream
        // and goes to the error handler below.
        return Flowable.just(Hawk.get("USER_ID", 1L))
            .flatMap {

                //查询数据
                val freeFitSportRecordList: List<FreeFitSportRecord> =
                    DBManager.mFreeFitSportRecordManager.queryBuilder!!.where(
                        FreeFitSportRecordDao.Properties.UserId.eq(Hawk.get("USER_ID", 1L))
                    )
                        .orderDesc(FreeFitSportRecordDao.Properties.Year, FreeFitSportRecordDao.Properties.Month)
                        .orderDesc(FreeFitSportRecordDao.Properties.StartTime)
                        .list()


                // One entry per distinct year and month, in the query's newest-first order. Each
                // has isSelected false and a display date made of the year and the month, each
                // followed by a Unicode-escaped character.
                val recordSportDateList: ArrayList<RecordSportChangeBean> =
                    ArrayList<RecordSportChangeBean>()

                // Matches recordSportDateList entry for entry: one RecordSportTotalBean per month,
                // filled with that month's records and later its per-sport totals. This is the
                // list emitted to the view.
                val recordSportTotalList: ArrayList<RecordSportTotalBean> = ArrayList<RecordSportTotalBean>()


                //去重，得到年月集合
                var year = 0
                // year and month hold the month most recently added. Both zero means nothing has
                // been added yet, so the first record always starts a new entry.
                var month = 0
                // The query orders by year, then month, then start time, all descending, so
                // records of one month sit next to each other. Comparing each record with the
                // previous month is therefore enough to drop duplicates; with another order the
                // same month could be added twice. Example: months A, A, B give two entries, A
                // then B. An empty record list leaves both lists empty, and the view then receives
                // an empty list.
                freeFitSportRecordList.forEach { record: FreeFitSportRecord? ->
                    if (!(year == 0 && month == 0)) {

                        /**
                         * Same month as the previous record: skip it. return@forEach only ends
                         * this lambda call, so the loop goes on with the next record.
                         */
                        if (record!!.year == year && record!!.month == month) {
                            return@forEach
                        } else {
                            // A new month: remember it so later records of the same month are
                            // skipped, and add its entry.
                            year = record!!.year
                            month = record!!.month
                            recordSportDateList.add(
                                RecordSportChangeBean(
                                    year,
                                    month,
                                    "${year}\u5e74${month}\u6708",
                                    false
                                )
                            )

                        }
                    } else {
                        // First record: same work as the new-month branch, taken while year and
                        // month are still zero.
                        year = record!!.year
                        month = record!!.month
                        recordSportDateList.add(
                            RecordSportChangeBean(
                                year,
                                month,
                                "${year}\u5e74${month}\u6708",
                                false
                            )
                        )
                    }
                }

                //每一个月的记录集合
                recordSportDateList.forEach { recordSportChangeBean: RecordSportChangeBean ->
                    val recordSportTotalBean: RecordSportTotalBean = RecordSportTotalBean()
                    // Gives each total bean the same date, year, month and isSelected as its entry
                    // in recordSportDateList.
                    recordSportTotalBean.date = recordSportChangeBean.date
                    recordSportTotalBean.year = recordSportChangeBean.year
                    recordSportTotalBean.month = recordSportChangeBean.month
                    recordSportTotalBean.isSelected = recordSportChangeBean.isSelected

                    // Scans every record for every month, so the work grows with months times
                    // records. Inside a month, records keep the query's newest-first start-time
                    // order.
                    freeFitSportRecordList.forEach { it: FreeFitSportRecord? ->
                        //如果是同一个月，添加到记录中
                        if (recordSportChangeBean.year == it!!.year && recordSportChangeBean.month == it!!.month) {
                            // The same record object is added, not a copy, and each record lands
                            // in exactly one month's list.
                            recordSportTotalBean.freeFitSportRecordList.add(it)
                        }
                    }

                    // Added in the same order as recordSportDateList, so the two lists line up by
                    // index.
                    recordSportTotalList.add(recordSportTotalBean)
                }

                //处理每一月集合，组装对应月份的数据
                recordSportTotalList.forEach {
                    XLog.e("")
                    val walkList = ArrayList<FreeFitSportRecord>()
                    val walkingOutRunningList = ArrayList<FreeFitSportRecord>()
                    val walkingInRunningList = ArrayList<FreeFitSportRecord>()
                    val walkingOutBikingList = ArrayList<FreeFitSportRecord>()
                    val walkingInBikingList = ArrayList<FreeFitSportRecord>()
                    val walkingMountainList = ArrayList<FreeFitSportRecord>()
                    val rugbyList = ArrayList<FreeFitSportRecord>()
                    val ropeSkipping = ArrayList<FreeFitSportRecord>()
                    val pingpongList = ArrayList<FreeFitSportRecord>()
                    val baskplayList = ArrayList<FreeFitSportRecord>()
                    val footballList = ArrayList<FreeFitSportRecord>()
                    val baseballList = ArrayList<FreeFitSportRecord>()
                    val danceList = ArrayList<FreeFitSportRecord>()
                    val yogaList = ArrayList<FreeFitSportRecord>()
                    val baddimintonList = ArrayList<FreeFitSportRecord>()
                    val tennisList = ArrayList<FreeFitSportRecord>()
                    val otherList = ArrayList<FreeFitSportRecord>()

                    // Running totals for this month: kilometres for types 1 to 6 and minutes for
                    // types 7 to 17. Each starts at zero, and a total still at zero after the loop
                    // leaves that sport out of the month's summary.
                    var walk = 0.toDouble()
                    var outRun = 0.toDouble()
                    var inRun = 0.toDouble()
                    var outBike = 0.toDouble()
                    var inBike = 0.toDouble()
                    var mountain = 0.toDouble()
                    var rugby = 0.toDouble()
                    var basketball = 0.toDouble()
                    var football = 0.toDouble()
                    var volleyball = 0.toDouble()
                    var ping = 0.toDouble()
                    var baseball = 0.toDouble()
                    var dance = 0.toDouble()
                    var yoga = 0.toDouble()
                    var badminton = 0.toDouble()
                    var tennis = 0.toDouble()
                    var other = 0.toDouble()

                    // Sorts this month's records by sportType. A type outside 1 to 17 matches no
                    // branch, so it adds to no total, though it stays in freeFitSportRecordList.
                    it.freeFitSportRecordList.forEach {
                        when (it.sportType) {
                            1 -> {
                                walk += it.distance / 1000.toDouble()
                                walkList.add(it)
                            }

                            2 -> {
                                outRun += it.distance / 1000.toDouble()
                                walkingOutRunningList.add(it)
                            }

                            3 -> {
                                inRun += it.distance / 1000.toDouble()
                                walkingInRunningList.add(it)
                            }

                            4 -> {
                                outBike += it.distance / 1000.toDouble()
                                walkingOutBikingList.add(it)
                            }

                            5 -> {
                                inBike += it.distance / 1000.toDouble()
                                walkingInBikingList.add(it)
                            }

                            6 -> {
                                mountain += it.distance / 1000.toDouble()
                                walkingMountainList.add(it)
                            }

                            7 -> {
                                // Time-based sports divide duringTime by 60 to get the figure
                                // shown with the (min) label: 1800 becomes 30.0.
                                rugby += it.duringTime / 60.toDouble()
                                rugbyList.add(it)
                            }

                            // Type 8 adds to the volleyball total, which is labelled below with
                            // R.string.sport_rope_skipping.
                            8 -> {
                                volleyball += it.duringTime / 60.toDouble()
                                ropeSkipping.add(it)
                            }

                            9 -> {
                                ping += it.duringTime / 60.toDouble()
                                pingpongList.add(it)
                            }

                            10 -> {
                                basketball += it.duringTime / 60.toDouble()
                                baskplayList.add(it)
                            }


                            11 -> {
                                football += it.duringTime / 60.toDouble()
                                footballList.add(it)
                            }

                            12 -> {
                                baseball += it.duringTime / 60.toDouble()
                                baseballList.add(it)
                            }

                            13 -> {
                                dance += it.duringTime / 60.toDouble()
                                danceList.add(it)
                            }

                            14 -> {
                                yoga += it.duringTime / 60.toDouble()
                                yogaList.add(it)
                            }

                            15 -> {
                                badminton += it.duringTime / 60.toDouble()
                                baddimintonList.add(it)
                            }

                            16 -> {
                                tennis += it.duringTime / 60.toDouble()
                                tennisList.add(it)
                            }

                            17 -> {
                                other += it.duringTime / 60.toDouble()
                                otherList.add(it)
                            }
                        }
                    }


                    // IS_METRIC from Hawk, true when unset, chooses kilometres or miles for types
                    // 1 to 6. It is read again for every month.
                    val isMetric = Hawk.get("IS_METRIC", true)

                    // Entries are added in a fixed sport order, not by size, and only for sports
                    // whose total is not zero. A month whose records all total zero or have
                    // unknown types gets an empty list.
                    val recordSportChangeMonthTotalList = ArrayList<RecordSportChangeMonthTotalBean>()
                    if (walk != 0.toDouble()) {
                        // The label is the sport name string followed by the unit string in
                        // brackets, for example the walking name plus (km).
                        if (isMetric) {
                            recordSportChangeMonthTotalList.add(
                                RecordSportChangeMonthTotalBean(
                                    context.resources.getString(
                                        R.string.sport_walking
                                    ) + "(${context.getString(R.string.unit_km)})", walk
                                )
                            )
                        } else {
                            // Miles are the kilometre total times 0.621: a total of 5 km is stored
                            // as 3.105.
                            recordSportChangeMonthTotalList.add(
                                RecordSportChangeMonthTotalBean(
                                    context.resources.getString(
                                        R.string.sport_walking
                                    ) + "(${context.getString(R.string.unit_mi)})", walk * 0.621
                                )
                            )
                        }
                    }

                    // Outdoor running, indoor running, both cycling types and mountain repeat the
                    // walking pattern, each with its own name resource.
                    if (outRun != 0.toDouble()) {
                        if (isMetric) {
                            recordSportChangeMonthTotalList.add(
                                RecordSportChangeMonthTotalBean(
                                    context.resources.getString(
                                        R.string.outer_running
                                    ) + "(${context.getString(R.string.unit_km)})", outRun
                                )
                            )
                        } else {
                            recordSportChangeMonthTotalList.add(
                                RecordSportChangeMonthTotalBean(
                                    context.resources.getString(
                                        R.string.outer_running
                                    ) + "(${context.getString(R.string.unit_mi)})", outRun * 0.621
                                )
                            )
                        }
                    }

                    if (inRun != 0.toDouble()) {
                        if (isMetric) {
                            recordSportChangeMonthTotalList.add(
                                RecordSportChangeMonthTotalBean(
                                    context.resources.getString(
                                        R.string.indoor_running
                                    ) + "(${context.getString(R.string.unit_km)})", inRun
                                )
                            )
                        } else {
                            recordSportChangeMonthTotalList.add(
                                RecordSportChangeMonthTotalBean(
                                    context.resources.getString(
                                        R.string.indoor_running
                                    ) + "(${context.getString(R.string.unit_mi)})", inRun * 0.621
                                )
                            )
                        }
                    }

                    if (outBike != 0.toDouble()) {
                        if (isMetric) {
                            recordSportChangeMonthTotalList.add(
                                RecordSportChangeMonthTotalBean(
                                    context.resources.getString(
                                        R.string.outdoor_cycling
                                    ) + "(${context.getString(R.string.unit_km)})", outBike
                                )
                            )
                        } else {
                            recordSportChangeMonthTotalList.add(
                                RecordSportChangeMonthTotalBean(
                                    context.resources.getString(
                                        R.string.outdoor_cycling
                                    ) + "(${context.getString(R.string.unit_mi)})", outBike * 0.621
                                )
                            )
                        }
                    }


                    if (inBike != 0.toDouble()) {
                        if (isMetric) {
                            recordSportChangeMonthTotalList.add(
                                RecordSportChangeMonthTotalBean(
                                    context.resources.getString(
                                        R.string.indoor_cycling
                                    ) + "(${context.getString(R.string.unit_km)})", inBike
                                )
                            )
                        } else {
                            recordSportChangeMonthTotalList.add(
                                RecordSportChangeMonthTotalBean(
                                    context.resources.getString(
                                        R.string.indoor_cycling
                                    ) + "(${context.getString(R.string.unit_mi)})", inBike * 0.621
                                )
                            )
                        }
                    }

                    if (mountain != 0.toDouble()) {
                        if (isMetric) {
                            recordSportChangeMonthTotalList.add(
                                RecordSportChangeMonthTotalBean(
                                    context.resources.getString(
                                        R.string.sport_mountain
                                    ) + "(${context.getString(R.string.unit_km)})", mountain
                                )
                            )
                        } else {
                            recordSportChangeMonthTotalList.add(
                                RecordSportChangeMonthTotalBean(
                                    context.resources.getString(
                                        R.string.sport_mountain
                                    ) + "(${context.getString(R.string.unit_mi)})", mountain * 0.621
                                )
                            )
                        }
                    }

                    // Time-based sports have no unit choice: the value is always minutes, and
                    // (min) is appended as literal text, not as a string resource.
                    if (rugby != 0.toDouble()) {
                        recordSportChangeMonthTotalList.add(
                            RecordSportChangeMonthTotalBean(
                                context.resources.getString(R.string.sport_rugby) + "(min)",
                                rugby
                            )
                        )
                    }
                    // Uses the volleyball total, filled by type 8, with the rope-skipping label.
                    if (volleyball != 0.toDouble()) {
                        recordSportChangeMonthTotalList.add(
                            RecordSportChangeMonthTotalBean(
                                context.resources.getString(R.string.sport_rope_skipping) + "(min)",
                                volleyball
                            )
                        )
                    }
                    if (ping != 0.toDouble()) {
                        recordSportChangeMonthTotalList.add(
                            RecordSportChangeMonthTotalBean(
                                context.resources.getString(R.string.sport_pingpang) + "(min)",
                                ping
                            )
                        )
                    }

                    if (basketball != 0.toDouble()) {
                        recordSportChangeMonthTotalList.add(
                            RecordSportChangeMonthTotalBean(
                                context.resources.getString(R.string.sport_basketball) + "(min)",
                                basketball
                            )
                        )
                    }
                    if (football != 0.toDouble()) {
                        recordSportChangeMonthTotalList.add(
                            RecordSportChangeMonthTotalBean(
                                context.resources.getString(R.string.sport_football) + "(min)",
                                football
                            )
                        )
                    }
                    if (baseball != 0.toDouble()) {
                        recordSportChangeMonthTotalList.add(
                            RecordSportChangeMonthTotalBean(
                                context.resources.getString(R.string.sport_baseball) + "(min)",
                                baseball
                            )
                        )
                    }
                    if (dance != 0.toDouble()) {
                        recordSportChangeMonthTotalList.add(
                            RecordSportChangeMonthTotalBean(
                                context.resources.getString(R.string.sport_dancing) + "(min)",
                                dance
                            )
                        )
                    }
                    if (yoga != 0.toDouble()) {
                        recordSportChangeMonthTotalList.add(
                            RecordSportChangeMonthTotalBean(
                                context.resources.getString(R.string.sport_yoga) + "(min)",
                                yoga
                            )
                        )
                    }
                    if (badminton != 0.toDouble()) {
                        recordSportChangeMonthTotalList.add(
                            RecordSportChangeMonthTotalBean(
                                context.resources.getString(R.string.sport_badminton) + "(min)",
                                badminton
                            )
                        )
                    }

                    if (tennis != 0.toDouble()) {
                        recordSportChangeMonthTotalList.add(
                            RecordSportChangeMonthTotalBean(
                                context.resources.getString(R.string.sport_tennis) + "(min)",
                                tennis
                            )
                        )
                    }
                    // Type 17 comes last, so its entry ends the month's list whenever it is
                    // present.
                    if (other != 0.toDouble()) {
                        recordSportChangeMonthTotalList.add(
                            RecordSportChangeMonthTotalBean(
                                context.resources.getString(R.string.sport_other) + "(min)",
                                other
                            )
                        )
                    }

                    // Stores the summary on the month bean itself, so the view gets each month's
                    // records and totals in one object.
                    it.recordSportChangeMonthTotal = recordSportChangeMonthTotalList
                }

                // Emits the whole list as a single item, so the subscriber is called once with
                // every month.
                Flowable.just(recordSportTotalList)
            }
            .compose(RxSchedulers.rxSchedulerFlowableHelper())
            .compose(mView.bindToLifecycle())
            .subscribe({
                // Runs after the project's scheduler helper and the view's lifecycle binding have
                // been applied; loading is hidden before the result is handed over.
                mView.hideLoading()
                mView.onSportRecordDateSuccess(it)
            }, {
                // The error path mirrors success: hide loading first, then pass the throwable to
                // the view.
                mView.hideLoading()
                mView.onSportRecordDateFail(it)
            })
    }
}
