/*
 * Settings hub screen that only navigates. initData wires the toolbar back arrow to finish() and
 * gives each row a click listener that opens its own settings activity through Anko's
 * startActivity, with no extras. The presenter is created but never called here, and the screen
 * reads or stores no state of its own.
 */
package com.veldavio.aiwear.bracelet.module.me.view

import com.veldavio.aiwear.bracelet.R
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity
import com.veldavio.aiwear.bracelet.module.me.setting.AccountSecurityActivity
import com.veldavio.aiwear.bracelet.module.me.setting.SetTargetActivity
import com.veldavio.aiwear.bracelet.module.me.setting.SetUnitActivity
import com.veldavio.aiwear.bracelet.module.me.setting.TimeFormatActivity
import com.veldavio.aiwear.bracelet.module.me.view.presenter.MoreSettingsPresenter
import com.veldavio.aiwear.bracelet.module.me.view.presenter.MoreSettingsView

import kotlinx.android.synthetic.main.activity_more_settings.*

import org.jetbrains.anko.startActivity

/**
 *@Description:更多设置
 */
class MoreSettingsActivity : BaseActivity<MoreSettingsView, MoreSettingsPresenter>() {

    override fun createPresenter() = MoreSettingsPresenter()

    override fun initData() {

        // All click wiring happens here, and initView stays empty.
        initListener()
    }

    /**
     * Each listener opens a separate activity that handles its setting, so adding a row only needs
     * a view id and a target class.
     */
    private fun initListener() {
        toolbar.setNavigationOnClickListener { finish() }

        rlAccountSafe.setOnClickListener {
            startActivity<AccountSecurityActivity>()
        }

        rlSetTargetStep.setOnClickListener {
            startActivity<SetTargetActivity>()
        }

        rlSetUnit.setOnClickListener {
            startActivity<SetUnitActivity>()
        }

        rlTimeFormat.setOnClickListener {
            startActivity<TimeFormatActivity>()
        }

        rlRealTimeMonitoringOfHeartRate.setOnClickListener {
            startActivity<RealTimeOfHeartRateActivity>()
        }

    }

    override fun initView() {

    }

    override fun getContentViewId(): Int {
        return R.layout.activity_more_settings
    }

}
