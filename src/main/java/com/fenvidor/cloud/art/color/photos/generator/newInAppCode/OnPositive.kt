/*
 * Callback for dialog buttons; onNo defaults to doing nothing.
 */
package com.fenvidor.cloud.art.color.photos.generator.newInAppCode

interface OnPositive
{
    fun onYes()
    fun onNo() {

    }
}
