/*
 * One store product's id, price and currency, plus the SkuDetails needed to buy it.
 */
package com.fenvidor.cloud.art.color.photos.generator.newInAppCode

import com.android.billingclient.api.SkuDetails

data class DaoProducts(
    val productId: String,
    val priceOfProduct: String,
    val currencyCode: String,
    val skuDetails: SkuDetails
)
