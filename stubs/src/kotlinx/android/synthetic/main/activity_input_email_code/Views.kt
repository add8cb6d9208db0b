// Stand-in for kotlin-android-extensions' synthetic view accessors (kotlinx.android.synthetic, a retired compiler plugin): the views of activity_input_email_code.xml that InputEmailCodeActivity.kt uses.
package kotlinx.android.synthetic.main.activity_input_email_code

import android.app.Activity
import com.veldavio.aiwear.bracelet.R

val Activity.rcbComplete: com.deadline.statebutton.StateButton get() = findViewById(R.id.rcbComplete)
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val Activity.tvCountDown: android.widget.TextView get() = findViewById(R.id.tvCountDown)
val Activity.vcInputView: com.veldavio.aiwear.bracelet.widget.code.VerificationCodeInputView get() = findViewById(R.id.vcInputView)
