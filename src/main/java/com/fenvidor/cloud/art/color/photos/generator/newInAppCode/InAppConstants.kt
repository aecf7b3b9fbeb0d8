/*
 * Holds the shared billing state and entry points: product ids, the lists that InAppPurchaseHelper
 * fills, and helpers that load products, start a purchase or show simple dialogs.
 * launchInitProducts expects initBillingClient to have finished setup first, because initProducts
 * does nothing while the client is not ready.
 */
package com.fenvidor.cloud.art.color.photos.generator.newInAppCode

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import com.android.billingclient.api.Purchase
import com.fenvidor.cloud.art.color.photos.generator.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * This works although it sits above PRODUCT_PURCHASED, because a const val is inlined at compile
 * time.
 */
val skuList = listOf(PRODUCT_PURCHASED)
val skuPurchaseList = listOf(PRODUCT_PURCHASED)

const val PRODUCT_PURCHASED = "com.wordcloud.adsremove"

const val SUB_MONTHLY = "android.test.monthly"
const val SUB_WEEKLY = "android.test.weekly"
const val SUB_YEARLY = "android.test.yearly"

/**
 * initProducts clears and refills this list and onPurchasesUpdated appends to it; only PURCHASED
 * entries are stored.
 */
val purchaseHistory = ArrayList<Purchase>()
val PRODUCT_LIST = ArrayList<DaoProducts>()
val skuSubList = listOf(SUB_WEEKLY, SUB_MONTHLY, SUB_YEARLY)

private const val mTag = "InAppConstants"


const val PLAY_STORE_SUBSCRIPTION_URL = "https://play.google.com/store/account/subscriptions"
/**
 * Format string with two %s slots: the product id goes first and the package name second.
 */
const val PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL =
    "https://play.google.com/store/account/subscriptions?sku=%s&package=%s"


fun launchInitProducts(callBackForActivity: () -> Unit) {
    // This runs on the main thread. initProducts suspends through the store queries, so the
    // callback fires after they finish, or at once when the client was not ready and the lists are
    // left unchanged.
    GlobalScope.launch(Dispatchers.Main) {
        InAppPurchaseHelper.getInstance()!!.initProducts()



        Log.i(mTag, "launchInitProducts: IN_APP_BILLING | Done")
        callBackForActivity()
    }
}

fun showAlert(
    fContext: Context?,
    title: String?,
    msg: String?,
    positiveText: String?,
    negativeText: String?,
    positive: OnPositive
) {
    val builder = AlertDialog.Builder(fContext, R.style.AppCompatAlertDialogStyle)
    var alert: AlertDialog? = null
    builder.setCancelable(false)
    if (title != null) {
        builder.setTitle(title)
    }
    if (msg != null) {
        builder.setMessage(msg)
    }
    if (positiveText != null) {
        builder.setPositiveButton(positiveText) { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
            positive.onYes()
        }
    }
    if (negativeText != null) builder.setNegativeButton(negativeText) { dialog: DialogInterface, which: Int ->
        dialog.dismiss()
        positive.onNo()
    }
    alert = builder.create()
    alert.show()
}

fun Context.showPurchaseAlert(productId: String, isSubscription:Boolean) {
    val title = getString(R.string.app_name)
    val msg = getString(R.string.remove_ad_msg)

    val yes = resources.getString(R.string.yes)
    val no = resources.getString(R.string.no)
    // No dialog is shown here; this only starts purchaseProduct, which switches to the main thread
    // itself.
    GlobalScope.launch {
        InAppPurchaseHelper.getInstance()!!.purchaseProduct(productId, isSubscription)
    }
}


fun Context.showPurchaseSuccess() {
    val title = getString(R.string.app_name)
    val msg = resources.getString(R.string.remove_ads_msg)

    // The OK button only closes the dialog, since onYes is empty.
    showAlert(this, title, msg, "OK", null, object : OnPositive {
        override fun onYes() {

        }
    })
}
