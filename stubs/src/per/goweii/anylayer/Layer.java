// Stand-in for AnyLayer's Layer and dialog layer (com.github.goweii:AnyLayer, not served): shows the content layout in a dialog over a dimmed screen, binds data and wires the click listeners.
package per.goweii.anylayer;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public class Layer {
    private final Context context;
    private final Map<Integer, OnClickListener> clicks = new LinkedHashMap<>();
    private int layoutId, gravity;
    private float dim;
    private AnimatorCreator animator;
    private DataBinder binder;
    private View content;
    private Dialog dialog;

    Layer(Context context) {
        this.context = context;
    }

    public Layer contentView(int layoutId) { this.layoutId = layoutId; return this; }
    public Layer backgroundDimDefault() { dim = 0.6f; return this; }
    public Layer gravity(int gravity) { this.gravity = gravity; return this; }
    public Layer contentAnimator(AnimatorCreator creator) { animator = creator; return this; }
    public Layer bindData(DataBinder binder) { this.binder = binder; return this; }

    public Layer onClick(OnClickListener listener, int... viewIds) {
        for (int id : viewIds) clicks.put(id, listener);
        return this;
    }

    public void show() {
        if (dialog == null) {
            FrameLayout root = new FrameLayout(context);
            root.setOnClickListener(v -> dismiss());
            content = LayoutInflater.from(context).inflate(layoutId, root, false);
            ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = gravity;
            content.setClickable(true);
            root.addView(content);
            for (Map.Entry<Integer, OnClickListener> click : clicks.entrySet()) {
                View v = content.findViewById(click.getKey());
                if (v != null) v.setOnClickListener(view -> click.getValue().onClick(this, view));
            }
            // This stub shows the layer in a separate Dialog window, while the library adds it
            // into the activity's own view hierarchy.
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(-1, -1);
            window.setDimAmount(dim);
        }
        if (binder != null) binder.bindData(this);
        dialog.show();
        if (animator != null) {
            content.post(() -> {
                Animator in = animator.createInAnimator(content);
                if (in != null) in.start();
            });
        }
    }

    /**
     * Dismisses at once: createOutAnimator is never called, unlike the library, which plays the
     * out animation before removing the layer.
     */
    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return content == null ? null : (V) content.findViewById(id);
    }

    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }

    public interface DataBinder {
        void bindData(Layer layer);
    }

    public interface OnClickListener {
        void onClick(Layer layer, View v);
    }
}
