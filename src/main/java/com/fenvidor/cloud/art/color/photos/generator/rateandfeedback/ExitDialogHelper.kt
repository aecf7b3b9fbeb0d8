/*
 * Adds an exit-confirmation dialog to every Activity as an extension function, titled with the app
 * name and styled with the app's alert theme.
 */
package com.fenvidor.cloud.art.color.photos.generator.rateandfeedback

import android.app.Activity
import android.app.AlertDialog
import com.fenvidor.cloud.art.color.photos.generator.R

/**
 * Asks whether to leave the app: yes closes every screen of the task, no only closes the dialog.
 */
fun Activity.displayExitDialog() {
    AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
        .setTitle(getString(R.string.app_name))
        .setMessage("Do you want to exit?")
        .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
            dialog.dismiss()
            // finishAffinity closes this activity and every activity below it in the task.
            finishAffinity()
        }
        .setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
        .create()
        .show()
}
