// Stand-in for MPAndroidChart's ChartAnimator (com.github.PhilJay:MPAndroidChart, not served): only the members that the app calls. The app starts no animation, so it has no members.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
}
