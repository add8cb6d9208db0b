// Stand-in for kotlin-android-extensions' synthetic view accessors (kotlinx.android.synthetic, a retired compiler plugin): the views of activity_guide.xml that GuideActivity.kt uses.
package kotlinx.android.synthetic.main.activity_guide

import android.app.Activity
import com.veldavio.aiwear.bracelet.R

val Activity.magicView: net.lucode.hackware.magicindicator.MagicIndicator get() = findViewById(R.id.magicView)
val Activity.tvTiyan: android.widget.TextView get() = findViewById(R.id.tvTiyan)
val Activity.vpView: androidx.viewpager2.widget.ViewPager2 get() = findViewById(R.id.vpView)
