/*
 * Wraps a single Play Billing client behind a lazily created singleton and keeps the latest
 * caller's activity and listener. initBillingClient must report setup success before initProducts
 * or purchaseProduct act; both check isReady and otherwise stop without querying. Store results go
 * into the shared top-level PRODUCT_LIST and purchaseHistory lists. initProducts rebuilds those
 * lists, and onPurchasesUpdated adds to purchaseHistory after acknowledging each bought item. The
 * private query helpers turn the library's async callbacks into suspend calls that yield an empty
 * list on failure.
 */
package com.fenvidor.cloud.art.color.photos.generator.newInAppCode

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

private const val TAG = "IN_APP_BILLING"

/**
 * One Play Billing client for the app. Purchases are only ever reported by the store through
 * onPurchasesUpdated; when the store is missing the listener hears onBillingUnavailable and nothing
 * counts as bought.
 */
class InAppPurchaseHelper private constructor() : PurchasesUpdatedListener {

    private var billingClient: BillingClient? = null
    /**
     * launchBillingFlow needs this activity; it is replaced on every initBillingClient call.
     */
    private var activity: Activity? = null
    /**
     * This field is read when a callback fires, so events go to the listener from the most recent
     * initBillingClient call.
     */
    private var listener: OnPurchased? = null

    companion object {
        private var instance: InAppPurchaseHelper? = null

        /**
         * Synchronized so concurrent first calls create only one instance. The field is only ever
         * assigned a new object, so the result is never null, which is why callers apply !!.
         */
        @Synchronized
        fun getInstance(): InAppPurchaseHelper? {
            if (instance == null) instance = InAppPurchaseHelper()
            return instance
        }
    }

    interface OnPurchased {
        fun onPurchasedSuccess(purchase: Purchase)
        fun onProductAlreadyOwn()
        fun onBillingSetupFinished(billingResult: BillingResult)
        fun onBillingUnavailable()
        fun onBillingKeyNotFound(msg: String)
    }

    /**
     * Keeps the activity and listener of the latest caller and connects a new client unless one is
     * already ready, in which case the listener is told at once.
     */
    fun initBillingClient(activity: Activity, listener: OnPurchased) {
        this.activity = activity
        this.listener = listener
        val client = billingClient
        if (client != null && client.isReady) {
            listener.onBillingSetupFinished(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
            )
            return
        }
        // A client that exists but is not ready is closed before a new one replaces it.
        client?.endConnection()
        val newClient = BillingClient.newBuilder(activity.applicationContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        billingClient = newClient
        newClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.i(TAG, "onBillingSetupFinished: ${billingResult.responseCode} ${billingResult.debugMessage}")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The callback reads the field, not the parameter, so a listener set by a
                    // later call before setup finishes is the one told.
                    this@InAppPurchaseHelper.listener?.onBillingSetupFinished(billingResult)
                } else {
                    this@InAppPurchaseHelper.listener?.onBillingUnavailable()
                }
            }

            // Nothing reconnects here. isReady turns false, and the other methods refuse work
            // until initBillingClient runs again.
            override fun onBillingServiceDisconnected() {
                Log.i(TAG, "onBillingServiceDisconnected")
            }
        })
    }

    /**
     * Fills PRODUCT_LIST with the store's details of skuList (in-app) and skuSubList
     * (subscriptions), and purchaseHistory with what the store says is owned.
     */
    suspend fun initProducts() {
        val client = billingClient
        if (client == null || !client.isReady) {
            Log.i(TAG, "initProducts: billing client not ready")
            return
        }
        // The four queries run one after another and + concatenates the results. For example, one
        // in-app detail plus three subscription details gives a PRODUCT_LIST of four.
        val details = querySkuDetails(client, skuList, BillingClient.SkuType.INAPP) +
                querySkuDetails(client, skuSubList, BillingClient.SkuType.SUBS)
        val owned = queryPurchases(client, BillingClient.SkuType.INAPP) +
                queryPurchases(client, BillingClient.SkuType.SUBS)
        // The lists are cleared only after every query returns. A failed query yields an empty
        // list, so its products vanish rather than keeping their old entries.
        PRODUCT_LIST.clear()
        details.forEach { PRODUCT_LIST.add(DaoProducts(it.sku, it.price, it.priceCurrencyCode, it)) }
        purchaseHistory.clear()
        purchaseHistory.addAll(owned.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED })
        Log.i(TAG, "initProducts: ${PRODUCT_LIST.size} products, ${purchaseHistory.size} purchases")
    }

    /**
     * Launches the store's purchase screen for productId on the main thread. Refused (and the
     * listener told) while the client is not ready or the product's details are unknown.
     */
    suspend fun purchaseProduct(productId: String, isSubscription: Boolean) {
        // launchBillingFlow needs the main thread and a live activity, so the whole body runs on
        // Main.
        withContext(Dispatchers.Main) {
            val client = billingClient
            val currentActivity = activity
            if (client == null || !client.isReady || currentActivity == null) {
                Log.i(TAG, "purchaseProduct: billing client not ready, $productId refused")
                listener?.onBillingUnavailable()
                return@withContext
            }
            // Fetches details for a product missing from PRODUCT_LIST, for example when
            // initProducts has not run; the check also keeps duplicates out.
            if (PRODUCT_LIST.none { it.productId == productId }) {
                val type = if (isSubscription) BillingClient.SkuType.SUBS else BillingClient.SkuType.INAPP
                querySkuDetails(client, listOf(productId), type)
                    .forEach { PRODUCT_LIST.add(DaoProducts(it.sku, it.price, it.priceCurrencyCode, it)) }
            }
            val product = PRODUCT_LIST.firstOrNull { it.productId == productId }
            if (product == null) {
                Log.i(TAG, "purchaseProduct: no details for $productId")
                listener?.onBillingKeyNotFound("Product $productId not found in the store")
                return@withContext
            }
            val flowParams = BillingFlowParams.newBuilder().setSkuDetails(product.skuDetails).build()
            val result = client.launchBillingFlow(currentActivity, flowParams)
            Log.i(TAG, "purchaseProduct: launchBillingFlow ${result.responseCode} ${result.debugMessage}")
            // Other failing launch codes are only logged; the purchase outcome itself arrives
            // later in onPurchasesUpdated.
            if (result.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                listener?.onProductAlreadyOwn()
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.i(TAG, "onPurchasesUpdated: ${billingResult.responseCode} ${billingResult.debugMessage}")
        // Only PURCHASED items are acknowledged, recorded and reported. Pending items are skipped,
        // and any response other than OK or ITEM_ALREADY_OWNED is only logged.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> purchases?.forEach { purchase ->
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    acknowledge(purchase)
                    purchaseHistory.add(purchase)
                    listener?.onPurchasedSuccess(purchase)
                }
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> listener?.onProductAlreadyOwn()
            else -> Log.i(TAG, "onPurchasesUpdated: nothing bought")
        }
    }

    private fun acknowledge(purchase: Purchase) {
        // Each new purchase is acknowledged once, because Play refunds purchases left
        // unacknowledged; the result is only logged.
        if (purchase.isAcknowledged) return
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient?.acknowledgePurchase(params) { result ->
            Log.i(TAG, "acknowledgePurchase: ${result.responseCode}")
        }
    }

    private suspend fun querySkuDetails(client: BillingClient, skus: List<String>, type: String): List<SkuDetails> =
        suspendCancellableCoroutine { cont ->
            val params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(type).build()
            client.querySkuDetailsAsync(params) { result, list ->
                Log.i(TAG, "querySkuDetails $type: ${result.responseCode}")
                // A null list on error becomes empty and the response code is only logged, so a
                // failure looks like having no products.
                cont.resume(list.orEmpty())
            }
        }

    private suspend fun queryPurchases(client: BillingClient, type: String): List<Purchase> =
        suspendCancellableCoroutine { cont ->
            client.queryPurchasesAsync(type) { result, list ->
                Log.i(TAG, "queryPurchases $type: ${result.responseCode}")
                // As with details, a failed query resumes with an empty list, so nothing counts as
                // owned.
                cont.resume(list.orEmpty())
            }
        }
}
