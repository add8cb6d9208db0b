// Stand-in for kotlin-android-extensions' synthetic view accessors (kotlinx.android.synthetic, a retired compiler plugin): the views of activity_electric_shock_set.xml that ElectricShockSetActivity.kt uses.
package kotlinx.android.synthetic.main.activity_electric_shock_set

import android.app.Activity
import com.veldavio.aiwear.bracelet.R

/**
 * Each access here calls findViewById again, whereas the plugin caches the views it has found for
 * an Activity.
 */
val Activity.absorbedRulerSelectView: com.veldavio.aiwear.bracelet.widget.RulerSelectView get() = findViewById(R.id.absorbedRulerSelectView)
val Activity.ibtJia: android.widget.ImageButton get() = findViewById(R.id.ibtJia)
val Activity.ibtJian: android.widget.ImageButton get() = findViewById(R.id.ibtJian)
val Activity.pbElectricIntensityProgressBar: android.widget.ProgressBar get() = findViewById(R.id.pbElectricIntensityProgressBar)
val Activity.sportRulerSelectView: com.veldavio.aiwear.bracelet.widget.RulerSelectView get() = findViewById(R.id.sportRulerSelectView)
val Activity.switchAbsorbedMode: android.widget.Switch get() = findViewById(R.id.switchAbsorbedMode)
val Activity.switchAlarm: android.widget.Switch get() = findViewById(R.id.switchAlarm)
val Activity.switchDrivingMode: android.widget.Switch get() = findViewById(R.id.switchDrivingMode)
val Activity.switchRelieveCarsickness: android.widget.Switch get() = findViewById(R.id.switchRelieveCarsickness)
val Activity.switchSedentaryReminder: android.widget.Switch get() = findViewById(R.id.switchSedentaryReminder)
val Activity.switchSportTarget: android.widget.Switch get() = findViewById(R.id.switchSportTarget)
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val Activity.tvAbsorbedMinuteText: android.widget.TextView get() = findViewById(R.id.tvAbsorbedMinuteText)
val Activity.tvElectricIntensityValue: android.widget.TextView get() = findViewById(R.id.tvElectricIntensityValue)
val Activity.tvMinuteText: android.widget.TextView get() = findViewById(R.id.tvMinuteText)
