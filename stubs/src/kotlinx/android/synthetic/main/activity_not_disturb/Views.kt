// Stand-in for kotlin-android-extensions' synthetic view accessors (kotlinx.android.synthetic, a retired compiler plugin): the views of activity_not_disturb.xml that NotDisturbActivity.kt uses.
package kotlinx.android.synthetic.main.activity_not_disturb

import android.app.Activity
import com.veldavio.aiwear.bracelet.R

val Activity.switchNotDisturbOn: android.widget.Switch get() = findViewById(R.id.switchNotDisturbOn)
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
