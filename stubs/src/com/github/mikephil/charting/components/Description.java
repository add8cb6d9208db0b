// Stand-in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart, not served): only the members that the app calls.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
