// Stand-in for kotlin-android-extensions' synthetic view accessors (kotlinx.android.synthetic, a retired compiler plugin): the views of activity_more_settings.xml that MoreSettingsActivity.kt uses.
package kotlinx.android.synthetic.main.activity_more_settings

import android.app.Activity
import com.veldavio.aiwear.bracelet.R

val Activity.rlAccountSafe: android.widget.RelativeLayout get() = findViewById(R.id.rlAccountSafe)
val Activity.rlRealTimeMonitoringOfHeartRate: android.widget.RelativeLayout get() = findViewById(R.id.rlRealTimeMonitoringOfHeartRate)
val Activity.rlSetTargetStep: android.widget.RelativeLayout get() = findViewById(R.id.rlSetTargetStep)
val Activity.rlSetUnit: android.widget.RelativeLayout get() = findViewById(R.id.rlSetUnit)
val Activity.rlTimeFormat: android.widget.RelativeLayout get() = findViewById(R.id.rlTimeFormat)
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
