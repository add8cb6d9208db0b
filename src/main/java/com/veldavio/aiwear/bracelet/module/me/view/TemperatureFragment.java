/*
 * Shows an animated diffuse wave with a fixed percentage reading while hiding a second text field.
 * initView binds the views and sets the wave colors, then onStart and onStop start and stop the
 * wave, so it animates only while the fragment is started.
 */
package com.veldavio.aiwear.bracelet.module.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.widget.wave.DiffuseView;

/**
 * @Description 体温
 */
public class TemperatureFragment extends BaseFragment {

    private DiffuseView diffuseView;
    private TextView tvOne;
    private TextView tvTwo;

    @Override
    public void requestData() {
    }

    @Override
    protected void initView(View view) {
        diffuseView = view.findViewById(R.id.dv_wave);
        // Both calls pass color resource ids rather than resolved color values.
        diffuseView.setCoreColor(R.color.color_temperature_core);
        diffuseView.setColor(R.color.color_temperature);
        tvOne = view.findViewById(R.id.tv_upRight);
        tvTwo = view.findViewById(R.id.tv_magnetic);
        tvOne.setText("89%");
        // Only the first reading is shown on this screen.
        tvTwo.setVisibility(View.GONE);
        ImageView imageView = view.findViewById(R.id.iv_test);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with stop() in onStop, so each start of the fragment restarts the wave.
        diffuseView.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        diffuseView.stop();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_physical_examination;
    }
}
