// Stand-in for kotlin-android-extensions' synthetic view accessors (kotlinx.android.synthetic, a retired compiler plugin): the views of activity_blood_oxygen.xml that BloodOxygenActivity.kt uses.
package kotlinx.android.synthetic.main.activity_blood_oxygen

import android.app.Activity
import com.veldavio.aiwear.bracelet.R

val Activity.diffuseView: com.veldavio.aiwear.bracelet.widget.wave.DiffuseView get() = findViewById(R.id.diffuseView)
val Activity.ivCenter: android.widget.ImageView get() = findViewById(R.id.ivCenter)
val Activity.iv_chart: android.widget.ImageView get() = findViewById(R.id.iv_chart)
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val Activity.tvMeasureText: android.widget.TextView get() = findViewById(R.id.tvMeasureText)
val Activity.tv_one: android.widget.TextView get() = findViewById(R.id.tv_one)
val Activity.tv_two: android.widget.TextView get() = findViewById(R.id.tv_two)
