// Stand-in for HelloDaemon's IntentWrapper (com.xdandroid:hellodaemon, not served): only the member that the app calls.
package com.xdandroid.hellodaemon;

import android.app.Activity;
import android.content.Intent;

public class IntentWrapper {
    /** Back goes to the home screen, leaving the activity alive behind it. */
    public static void onBackPressed(Activity a) {
        a.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
    }
}
