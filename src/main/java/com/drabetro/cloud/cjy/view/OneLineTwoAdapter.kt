/*
 * Grid adapter that shows only the icon of each NewItem, with no text. The image is sized to half
 * of the screen width minus both side margins, at a 3:1 width-to-height ratio. Unlike the
 * three-column adapter, it resizes the ImageView rather than the whole cell.
 */
package com.drabetro.cloud.cjy.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.adapter.AreaListAdapter
import com.cj.yun.laohekou.R
import com.drabetro.cloud.base.ImageOptionsUtils
import com.drabetro.cloud.entities.NewItem
import com.drabetro.cloud.utils.ImageDisplayUtils
import com.drabetro.cloud.utils.ScreenUtils

class OneLineTwoAdapter : AreaListAdapter<NewItem>() {

    override fun getItemView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        val context = parent?.context
        val holder: ViewHolder
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cjy_view_one_line_two_item_layout, parent, false)
            holder = ViewHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        // spacing is the side margin taken from both edges; if there is no context it is 0 and the
        // full screen width is split.
        val spacing = context?.resources?.getDimensionPixelSize(R.dimen.DIMEN_15DP) ?: 0
        // For example, with a 1080 px screen and a 45 px spacing: (1080 - 90) / 2 = 495 px wide.
        val width = (ScreenUtils.getScreenWidth(context) - spacing * 2) / 2
        // Keeps the 3:1 shape; continuing the example, 495 / 3 = 165 px high.
        val height = width / 3
        // Existing params on the ImageView are reused and overwritten; new ones are created only
        // when it has none.
        var params = holder.imageView.layoutParams
        if (params == null) {
            params = ViewGroup.LayoutParams(width, height)
        }
        params.width = width
        params.height = height
        holder.imageView.layoutParams = params
        val newItem = items[position]

        // The icon is loaded with the list options from ImageOptionsUtils instead of the default
        // used by the three-column adapter.
        ImageDisplayUtils.displayIcon(newItem.icon, holder.imageView, newItem.iconcolor, ImageOptionsUtils.getListOptions(15))

        return convertView
    }

    class ViewHolder(view: View) {
        val imageView: ImageView = view.findViewById(R.id.imageView)
    }
}
