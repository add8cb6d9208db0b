// Stand-in for Android-PickerView's OptionsPickerView (com.contrarywind:Android-PickerView, not served): one wheel of options; submit reports the chosen index.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView extends BasePickerView {
    private final OptionsPickerBuilder builder;
    private final WheelView wheel;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder, builder.cancelListener);
        this.builder = builder;
        wheel = addWheel("");
        wheel.setOnItemSelectedListener(index -> {
            if (builder.changeListener != null) builder.changeListener.onOptionsSelectChanged(index, 0, 0);
        });
    }

    public void setPicker(List<?> optionsItems) {
        wheel.setAdapter(new ArrayWheelAdapter<>(optionsItems));
    }

    public void setSelectOptions(int option1) {
        wheel.setCurrentItem(option1);
    }

    @Override
    public void returnData() {
        // View is null, options two and three 0 here; the library passes the submit button and
        // each index.
        if (builder.listener != null) builder.listener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, null);
    }
}
