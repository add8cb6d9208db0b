// Stand-in for AnyLayer (com.github.goweii:AnyLayer, not served): the entry point that the app calls.
package per.goweii.anylayer;

import android.content.Context;

public final class AnyLayer {
    private AnyLayer() {
    }

    public static Layer dialog(Context context) {
        return new Layer(context);
    }
}
