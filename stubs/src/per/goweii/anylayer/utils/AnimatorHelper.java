// Stand-in for AnyLayer's AnimatorHelper (com.github.goweii:AnyLayer, not served): the slide animators that the app calls.
package per.goweii.anylayer.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public final class AnimatorHelper {
    private AnimatorHelper() {
    }

    public static Animator createBottomInAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", target.getHeight(), 0);
    }

    public static Animator createBottomOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", 0, target.getHeight());
    }
}
