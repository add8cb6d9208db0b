/*
 * Shows the detail screen for one sport record that is handed in through the constructor and kept
 * in the fragment arguments. initView reads the unit preference from Hawk and fills the layout in
 * two passes. First it writes the distance, duration and steps. Then a branch on sportType
 * overwrites some of those slots and shows or hides the rows. The presenter is created but
 * requestData loads nothing, so the arguments bundle is the only source of data and initView must
 * run after the view exists.
 */
package com.veldavio.aiwear.bracelet.module.record.fragmnet

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.orhanobut.hawk.Hawk
import com.veldavio.aiwear.bracelet.R
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord
import com.veldavio.aiwear.bracelet.module.record.presenter.RecordSportDetailFragmentPresenter
import com.veldavio.aiwear.bracelet.module.record.presenter.RecordSportDetailFragmentView
import com.veldavio.aiwear.bracelet.utils.DataUtils
import com.veldavio.aiwear.bracelet.utils.DateUtils
import java.util.Locale

class RecordSportDetailFragment() : BaseFragment<RecordSportDetailFragmentView, RecordSportDetailFragmentPresenter>(),
    RecordSportDetailFragmentView {

    /**
     * Stores the record under the same key that the getter below reads, so the two strings must
     * stay equal; a fragment built without this constructor has no record, and reading it throws.
     */
    constructor(freeFitSportRecord: FreeFitSportRecord) : this() {
        arguments = Bundle().apply { putParcelable("freeFitSportRecord", freeFitSportRecord) }
    }

    // Kept in the arguments, so a fragment that the system rebuilds with the no-argument
    // constructor (after a rotation or process death) still has its record.
    val freeFitSportRecord: FreeFitSportRecord
        get() = requireArguments().getParcelable("freeFitSportRecord")!!

    /**
     * Starts as true and is refreshed in initView from the Hawk key "IS_METRIC", which also falls
     * back to true when unset.
     */
    private var IS_METRIC = true

    override fun initView(view: View) {
        IS_METRIC = Hawk.get("IS_METRIC",true)
        requireView().findViewById<TextView>(R.id.tvSportDetailTime).text = DateUtils.getDateAndTimeFromLong(freeFitSportRecord.startTime)
        if (IS_METRIC) {
            // The distance is divided by 1000 and shown with two decimals, e.g. 2345 becomes
            // "2.35"; Locale.ENGLISH keeps a dot as the decimal separator on every device.
            requireView().findViewById<TextView>(R.id.tvKilometre).text = String.format(Locale.ENGLISH,"%.2f",((freeFitSportRecord.distance.toDouble() )/ 1000).toDouble()) //不需要换算
            requireView().findViewById<TextView>(R.id.tvMainValue).text = getString(R.string.miles)
        } else {
            // Kilometres are scaled by 0.621 for miles, e.g. 2345 gives 2.345 × 0.621 ≈ 1.456,
            // shown as "1.46".
            requireView().findViewById<TextView>(R.id.tvKilometre).text = String.format(Locale.ENGLISH,"%.2f",((freeFitSportRecord.distance.toDouble() / 1000) * 0.621))   //换算
            requireView().findViewById<TextView>(R.id.tvMainValue).text = getString(R.string.mile)
        }
        requireView().findViewById<TextView>(R.id.tvSportTime1).text = DateUtils.getTimeStr(freeFitSportRecord.duringTime)
        // Slot 2 gets the step count here, but types 4 and 5 replace it with heart rate and the
        // other types replace it with calories.
        requireView().findViewById<TextView>(R.id.tvSportTime2).text = freeFitSportRecord.steps.toString()


        // Types 1, 2, 3 and 6 show pace with all four rows. Types 4 and 5 show speed and heart
        // rate. Any other type shows heart rate as its main value and hides rows 3 and 4.
        when(freeFitSportRecord.sportType){
            1,2,3,6->{
                requireView().findViewById<TextView>(R.id.tvSportTime3).text = freeFitSportRecord.pace
                requireView().findViewById<TextView>(R.id.tvValue3).text = getString(R.string.pace)
                requireView().findViewById<TextView>(R.id.tvSportTime2Unit).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvSportTime3Unit).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.rl1).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rl2).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rl3).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rl4).visibility = View.VISIBLE
            }
            4,5->{
                    if (IS_METRIC){

                        var speed = if (freeFitSportRecord.speed.isNullOrEmpty()){
                            "0"
                        }else{
                            freeFitSportRecord.speed
                        }
                        requireView().findViewById<TextView>(R.id.tvSportTime3).text = DataUtils.fixWeiDate(speed.toDouble(),1).toString()         //km
                        requireView().findViewById<TextView>(R.id.tvSportTime3Unit).text = getString(R.string.speedUnite)
                    }else{
                        var speed = 0.0
                        if (!freeFitSportRecord.speed.isNullOrEmpty()){
                            // Speed is converted with the same 0.621 factor, e.g. 10.0 becomes
                            // 6.21.
                            speed = freeFitSportRecord.speed.toDouble() * 0.621
                        }
                        requireView().findViewById<TextView>(R.id.tvSportTime3).text = DataUtils.fixWeiDate(speed.toDouble(),1).toString()   //mi
                        requireView().findViewById<TextView>(R.id.tvSportTime3Unit).text = getString(R.string.speedMiUnite)
                    }
                requireView().findViewById<TextView>(R.id.tvValue3).text = getString(R.string.speed)
                requireView().findViewById<TextView>(R.id.tvSportTime2).text = freeFitSportRecord.avgHeartRate.toString()
                requireView().findViewById<ImageView>(R.id.ivSportsIcon2).setImageResource(R.mipmap.sports_heartrate)
                requireView().findViewById<TextView>(R.id.tvSportValue2).text = getString(R.string.heart_rate)
                requireView().findViewById<ImageView>(R.id.ivSportsIcon3).setImageResource(R.mipmap.sports_speed)
                // Both unit labels are made visible here because the first branch hides them.
                requireView().findViewById<TextView>(R.id.tvSportTime2Unit).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvSportTime3Unit).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rl1).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rl2).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rl3).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rl4).visibility = View.VISIBLE
            }
            else ->{
                // This overwrites the distance written before the when, so the distance step must
                // stay ahead of this branch.
                requireView().findViewById<TextView>(R.id.tvKilometre).text = "${freeFitSportRecord.avgHeartRate}"
                requireView().findViewById<TextView>(R.id.tvMainValue).text = "bpm"
                requireView().findViewById<TextView>(R.id.tvSportTime3).text = freeFitSportRecord.pace
                requireView().findViewById<TextView>(R.id.tvValue3).text = getString(R.string.pace)
                requireView().findViewById<ImageView>(R.id.ivSportsIcon2).setImageResource(R.mipmap.sports_detail_icon_4)
                requireView().findViewById<TextView>(R.id.tvSportTime2).text = freeFitSportRecord.calories.toString()
                requireView().findViewById<TextView>(R.id.tvSportTime2Unit).text = getString(R.string.Kilocalorie)
                requireView().findViewById<TextView>(R.id.tvSportValue2).text = getString(R.string.calories)
                requireView().findViewById<RelativeLayout>(R.id.rl1).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rl2).visibility = View.VISIBLE
                // Rows 3 and 4 are hidden for these types, although slot 3 and slot 4 are still
                // filled.
                requireView().findViewById<RelativeLayout>(R.id.rl3).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.rl4).visibility = View.GONE
            }
        }
        // Calories with a fixed unit suffix are written for every sport type, including those
        // whose fourth row is hidden.
        requireView().findViewById<TextView>(R.id.tvSportTime4).text = freeFitSportRecord.calories.toString()+"千卡"


    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_record_sport_detail
    }

    /**
     * Left empty because the record already arrives complete in the arguments.
     */
    override fun requestData() {
    }

    override fun createPresenter(): RecordSportDetailFragmentPresenter {
        return RecordSportDetailFragmentPresenter()
    }


}
