/*
 * Listener whose onAction does nothing, for callers that need one.
 */
package com.drabetro.cloud.cjy.live

import com.drabetro.cloud.fragments.ActionFragment

internal object LiveShoppingNoOpCallback : ActionFragment.OnActionListener {

    override fun onAction() {}

}
