/*
 * Shows a non-cancelable alert dialog from any Context and routes its button clicks to an
 * OnPositive callback. The title is tinted in the primary dark color, and an optional font from
 * assets is applied to the message only after the dialog is on screen.
 */
package com.fenvidor.cloud.art.color.photos.generator.common

import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenvidor.cloud.art.color.photos.generator.R

object utilcls {
    /**
     * Path relative to the app's assets folder, the form Typeface.createFromAsset takes.
     */
    const val fontPath = "fonts/black_jack.ttf"
    const val fontPathBold = "fonts/black_jack.ttf"


    /**
     * onNo has an empty default, so callers that only need the positive button override onYes
     * alone.
     */
    interface OnPositive {
        fun onYes()
        fun onNo() {}
    }

    fun Context.showAlert(
        title: String? = null,
        msg: String? = null,
        positiveText: String? = null,
        negativeText: String? = null,
        fontPath: String? = null,
        positive: OnPositive
    ) {
        val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
        // The click lambdas capture this var; create() assigns it before show(), so it is set by
        // the time any button can be clicked.
        var alert: AlertDialog? = null
        builder.setCancelable(false)
        if (title != null) {
            val coloredTitle = SpannableStringBuilder(title)
            coloredTitle.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimaryDark)),
                0,
                title.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setTitle(coloredTitle)
        }
        if (msg != null) {
            builder.setMessage(msg)
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText) { _, _ ->
                alert?.dismiss()
                positive.onYes()
            }
        }
        if (negativeText != null) builder.setNegativeButton(negativeText) { _, _ ->
            alert?.dismiss()
            positive.onNo()
        }
        alert = builder.create()
        alert.show()

        // The message view exists only after show(). If it is missing, for example because no
        // message was set, the null assertion throws; that exception, like a missing font asset,
        // is caught and only logged.
        if (fontPath != null) {
            // Restyle the message text with the font from assets
            val messageView = alert.findViewById<TextView>(android.R.id.message)
            try {
                messageView!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                messageView.typeface = Typeface.createFromAsset(assets, fontPath)
            } catch (e: Exception) {
                Log.e("showAlert", e.toString())
            }
        }
    }
}
