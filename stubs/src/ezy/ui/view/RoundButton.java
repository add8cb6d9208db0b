// Stand-in for RoundButton (com.github.czy1121:roundbutton, not served): a TextView used as a button.
package ezy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundButton extends TextView {
    public RoundButton(Context context) {
        super(context);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
