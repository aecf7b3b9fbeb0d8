package com.fenvidor.cloud.art.color.photos.generator.newInAppCode

/**
 * Log tag for billing messages, private to this file.
 */
private const val TAG = "IN_APP_BILLING"
