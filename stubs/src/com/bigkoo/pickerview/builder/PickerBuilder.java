// Stand-in for Android-PickerView's shared picker options (com.contrarywind:Android-PickerView, not served): the style and host settings that both builders take, read by the picker views.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

@SuppressWarnings("unchecked")
public abstract class PickerBuilder<B extends PickerBuilder<B>> {
    public final Context context;
    /**
     * Submit and cancel default to fixed English here; the library takes its defaults from its
     * string resources.
     */
    public String title = "", submitText = "OK", cancelText = "Cancel";
    public int titleSize = 18, subCalSize = 17, contentSize = 18;
    public int titleColor = 0xFF000000, submitColor = 0xFF057DFF, cancelColor = 0xFF057DFF;
    public int titleBgColor = 0xFFF5F5F5, bgColor = 0xFFFFFFFF, dividerColor = 0xFFD5D5D5;
    /**
     * Dialog mode is on by default here but off in the library.
     */
    public boolean dialog = true;
    public ViewGroup decorView;

    PickerBuilder(Context context) {
        this.context = context;
    }

    public B setTitleText(String text) { title = text; return (B) this; }
    public B setSubmitText(String text) { submitText = text; return (B) this; }
    public B setCancelText(String text) { cancelText = text; return (B) this; }
    public B setTitleSize(int size) { titleSize = size; return (B) this; }
    public B setSubCalSize(int size) { subCalSize = size; return (B) this; }
    public B setContentTextSize(int size) { contentSize = size; return (B) this; }
    public B setTitleColor(int color) { titleColor = color; return (B) this; }
    public B setSubmitColor(int color) { submitColor = color; return (B) this; }
    public B setCancelColor(int color) { cancelColor = color; return (B) this; }
    public B setTitleBgColor(int color) { titleBgColor = color; return (B) this; }
    public B setBgColor(int color) { bgColor = color; return (B) this; }
    public B setDividerColor(int color) { dividerColor = color; return (B) this; }
    public B isDialog(boolean isDialog) { dialog = isDialog; return (B) this; }
    public B setDecorView(ViewGroup decorView) { this.decorView = decorView; return (B) this; }
}
