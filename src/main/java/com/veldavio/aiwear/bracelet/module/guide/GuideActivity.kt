/*
 * Shows a three-page onboarding pager in which each page pairs an image with a description. A
 * MagicIndicator strip of custom dot views mirrors the pager. Reaching the last page reveals
 * tvTiyan. Tapping tvTiyan, or tapping the image on the last page, stores the "fitstdlogin" flag.
 * It then opens MainActivity if Hawk holds HAS_TOKEN as true, or otherwise a login screen chosen
 * by device language, and finishes this activity. All setup happens in initView, and initData does
 * nothing.
 */
package com.veldavio.aiwear.bracelet.module.guide

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.orhanobut.hawk.Hawk
import com.veldavio.aiwear.bracelet.MainActivity
import com.veldavio.aiwear.bracelet.R
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity
import com.veldavio.aiwear.bracelet.module.login.view.activity.LoginActivity
import com.veldavio.aiwear.bracelet.module.login.view.activity.LoginEmailCodeActivity
import com.veldavio.aiwear.bracelet.utils.AppPrefsUtils
import com.veldavio.aiwear.bracelet.widget.ViewPager2Helper
import kotlinx.android.synthetic.main.activity_guide.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.jetbrains.anko.startActivity

/**
 * 引导页
 */
class GuideActivity : BaseActivity<GuideView, GuidePresenter>() {

    /**
     * The size of images sets the page count for both the pager adapter and the navigator, and
     * desGuide must have at least as many entries or onBindViewHolder fails on desGuide.get.
     */
    private var images = mutableListOf(R.mipmap.pic_1, R.mipmap.pic_2, R.mipmap.guide_3)
    private var desGuide: MutableList<String?> = ArrayList()

    override fun createPresenter(): GuidePresenter {
        return GuidePresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_guide
    }

    override fun initView() {
        // The strings are resolved here in initView rather than in the field initializer, once the
        // activity can read its resources.
        desGuide = mutableListOf(
            getString(R.string.guideDes_1),
            getString(R.string.guideDes_2),
            getString(R.string.guideDes_3)
        )
        vpView.adapter = object : RecyclerView.Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                var view = layoutInflater.inflate(R.layout.layout_gud, parent, false)
                var viewHolder = ViewHolder(view)
                return viewHolder
            }

            override fun getItemCount(): Int {
                return images.size
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
               // position indexes images and desGuide in parallel, so page 0 shows pic_1 with
               // guideDes_1.
               holder.mIvShow.setImageResource(images[position])
                holder.tvDes.text = desGuide.get(position)
                holder.tvDes.visibility = View.VISIBLE
                holder.mIvShow.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(view: View) {
                        // Index 2 is the third page, which is the last page with the current three
                        // images, so only that page's image starts navigation.
                        if(position==2){
                            AppPrefsUtils.putBoolean("fitstdlogin", true)

                            // Hawk returns the default false when HAS_TOKEN was never stored,
                            // which sends a first-time user to a login screen.
                            val login = Hawk.get<Boolean>(
                                "HAS_TOKEN",
                                false
                            )
                            if (login) {
                                startActivity<MainActivity>()
                            } else {
                                if (judgeIsChina()) {
                                    startActivity<LoginActivity>()
                                } else {
                                    startActivity<LoginEmailCodeActivity>()
                                }
                            }
                            // Finishing the guide keeps it out of the back stack, so pressing back
                            // from the next screen does not return here.
                            this@GuideActivity.finish()
                        };
                    }

                })

            }

        }
        // The callback is kept in a field so the same instance is registered on vpView.
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == 2) {
                    tvTiyan.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the button's layout space, so the other
                    // views do not shift when paging.
                    tvTiyan.visibility = View.INVISIBLE
                }
            }
        }

        vpView.registerOnPageChangeCallback(pageChangeCallback!!)
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the three title views evenly across the navigator's width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return images.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                val customLayout =
                    layoutInflater.inflate(R.layout.pager_title_gud, null)
                val vView1 = customLayout.findViewById<View>(R.id.vView1)
                val vView2 = customLayout.findViewById<View>(R.id.vView2)
                commonPagerTitleView.setContentView(customLayout)
                commonPagerTitleView.setOnPagerTitleChangeListener(object :
                    CommonPagerTitleView.OnPagerTitleChangeListener {
                    // The selected dot shows vView2 and hides vView1, and a deselected dot does
                    // the reverse.
                    override fun onSelected(index: Int, totalCount: Int) {
                        vView1.visibility = View.GONE
                        vView2.visibility = View.VISIBLE
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        vView1.visibility = View.VISIBLE
                        vView2.visibility = View.GONE
                    }

                    // onLeave and onEnter are left empty, so dots switch state at once with no
                    // partial fade during a swipe.
                    override fun onLeave(
                        index: Int,
                        totalCount: Int,
                        leavePercent: Float,
                        leftToRight: Boolean
                    ) {
                    }

                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float,
                        leftToRight: Boolean
                    ) {
                    }
                })
                // Tapping a dot jumps straight to that page without smooth scrolling.
                commonPagerTitleView.setOnClickListener { vpView.setCurrentItem(index, false) }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                // No indicator is drawn, so the current page is shown only by the dot title views.
                return null
            }
        }

        magicView.navigator = commonNavigator

        ViewPager2Helper.bind(magicView, vpView)
        tvTiyan.setOnClickListener (object :View.OnClickListener{
            override fun onClick(view: View) {
                // This repeats the last-page image tap: it sets the flag, routes by token and
                // language, then finishes.
                AppPrefsUtils.putBoolean("fitstdlogin", true)

                val login = Hawk.get<Boolean>(
                    "HAS_TOKEN",
                    false
                )
                if (login) {
                    startActivity<MainActivity>()
                } else {
                    if (judgeIsChina()) {
                        startActivity<LoginActivity>()
                    } else {
                        startActivity<LoginEmailCodeActivity>()
                    }
                }
                this@GuideActivity.finish()
            }

        })

    }

    /**
     * Only the language code of the configuration's primary locale is compared. For example, zh_CN
     * and zh_TW both give "zh" and return true, while en_US gives "en" and returns false.
     */
    fun judgeIsChina(): Boolean {
        val locales = resources.configuration.locale
        val language = locales.language
        return TextUtils.equals("zh", language)
    }

    /**
     * The holder looks up ivImage and tvDes once per inflated page, so binding does not repeat
     * findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mIvShow: ImageView
        var tvDes: TextView
        init {
            mIvShow = view.findViewById(R.id.ivImage)
            tvDes = view.findViewById(R.id.tvDes)
        }
    }

    override fun initData() {
    }

    /**
     * The field is declared here and assigned in initView, and it stays null until initView runs.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
}
