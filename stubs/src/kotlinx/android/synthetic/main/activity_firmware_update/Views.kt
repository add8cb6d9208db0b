// Stand-in for kotlin-android-extensions' synthetic view accessors (kotlinx.android.synthetic, a retired compiler plugin): the views of activity_firmware_update.xml that FirmwareUpdateActivity.kt uses.
package kotlinx.android.synthetic.main.activity_firmware_update

import android.app.Activity
import com.veldavio.aiwear.bracelet.R

val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val Activity.tvCheckUpdate: android.widget.TextView get() = findViewById(R.id.tvCheckUpdate)
val Activity.tvCurrentVersion: android.widget.TextView get() = findViewById(R.id.tvCurrentVersion)
val Activity.tvDeviceName: android.widget.TextView get() = findViewById(R.id.tvDeviceName)
