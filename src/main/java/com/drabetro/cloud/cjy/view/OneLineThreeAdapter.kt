/*
 * Grid adapter that fills each cell with the icon and name of a NewItem. Every cell is sized to
 * one third of the screen width and a fixed dimension resource height. The view holder is kept in
 * the view's tag so recycled cells skip the findViewById lookups.
 */
package com.drabetro.cloud.cjy.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.adapter.AreaListAdapter
import com.cj.yun.laohekou.R
import com.drabetro.cloud.entities.NewItem
import com.drabetro.cloud.utils.ImageDisplayUtils
import com.drabetro.cloud.utils.ScreenUtils

/**
 * 一行三个的适配器
 */
class OneLineThreeAdapter : AreaListAdapter<NewItem>() {
    override fun getItemView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        val holder: ViewHolder
        // The layout is inflated and the holder is built only for a new cell; a recycled cell gets
        // its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent?.context).inflate(R.layout.cjy_view_one_line_three_item_layout, parent, false)
            holder = ViewHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        // Integer division, so a 1080 px screen gives 360 px cells and a 1081 px screen still
        // gives 360 px.
        val width = ScreenUtils.getScreenWidth(parent?.context) / 3
        // Without a parent context the height becomes 0.
        val height = parent?.context?.resources?.getDimensionPixelSize(R.dimen.DIMEN_120DP)?:0
        var params = convertView.layoutParams
        // New params are made only if the view has none; existing ones are reused, and in both
        // cases width and height are overwritten.
        if (params == null) {
            params = ViewGroup.LayoutParams(width, height)
        }
        params.width = width
        params.height = height
        convertView.layoutParams = params
        // The position indexes the adapter's items directly, so it must be within the list set on
        // the adapter.
        val newItem = items[position]
        ImageDisplayUtils.displayIcon(newItem.icon, holder.imageView, newItem.iconcolor)
        holder.textView.text = newItem.name
        return convertView
    }

    class ViewHolder(view: View) {
        val imageView: ImageView = view.findViewById(R.id.imageView)
        val textView: TextView = view.findViewById(R.id.textView)
    }
}
