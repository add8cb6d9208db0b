// Stand-in for kotlin-android-extensions' synthetic view accessors (kotlinx.android.synthetic, a retired compiler plugin): the views of activity_record_sport_detail.xml that RecordSportDetailActivity.kt uses.
package kotlinx.android.synthetic.main.activity_record_sport_detail

import android.app.Activity
import com.veldavio.aiwear.bracelet.R

val Activity.recordSportDetailViewpager: androidx.viewpager.widget.ViewPager get() = findViewById(R.id.recordSportDetailViewpager)
val Activity.sportDetailTabLayout: com.google.android.material.tabs.TabLayout get() = findViewById(R.id.sportDetailTabLayout)
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val Activity.tvRecordSportDetailTitle: android.widget.TextView get() = findViewById(R.id.tvRecordSportDetailTitle)
