/*
 * Interface for callers that need to show a message and hide a loading indicator.
 */
package com.drabetro.cloud.cjy.view

interface OneLineCallback {

    fun showMessage(message: String)

    fun hideLoading()
}
