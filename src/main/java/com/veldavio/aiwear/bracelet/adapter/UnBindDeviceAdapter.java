/*
 * Lists device names given as plain strings, one per row. Each row's unbind button is registered
 * for the adapter's child click handling, so the owner gets those clicks through its item child
 * click listener.
 */
package com.veldavio.aiwear.bracelet.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldavio.aiwear.bracelet.R;

import java.util.List;

public class UnBindDeviceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public UnBindDeviceAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvDeviceName = helper.getView(R.id.tvDeviceName);
        tvDeviceName.setText(item);
        helper.addOnClickListener(R.id.tvUnBind);
    }
}
