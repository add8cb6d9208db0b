// Stand-in for kotlin-android-extensions' synthetic view accessors (kotlinx.android.synthetic, a retired compiler plugin): the views of activity_real_time_monitore_of_heart_rate.xml that RealTimeOfHeartRateActivity.kt uses.
package kotlinx.android.synthetic.main.activity_real_time_monitore_of_heart_rate

import android.app.Activity
import com.veldavio.aiwear.bracelet.R

val Activity.switch_heart_rate: android.widget.Switch get() = findViewById(R.id.switch_heart_rate)
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val Activity.tvAutomaticMonitoringDes: android.widget.TextView get() = findViewById(R.id.tvAutomaticMonitoringDes)
val Activity.tvSetTime: android.widget.TextView get() = findViewById(R.id.tvSetTime)
