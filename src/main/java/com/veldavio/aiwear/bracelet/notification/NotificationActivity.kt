/*
 * Activity that closes itself during onCreate, so launching it shows nothing and leaves no screen
 * behind.
 */
package com.veldavio.aiwear.bracelet.notification

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class NotificationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isTaskRoot
        finish()
    }

}
