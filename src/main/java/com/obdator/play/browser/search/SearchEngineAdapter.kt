/*
 * Lists SearchEngine entries in a popup with one checked row. Callers fill items and may set
 * selectedIndex directly. A tap moves selectedIndex, rebinds the old and new rows, and passes the
 * chosen engine to the listener. Binding places the check mark at the text's end side, which is
 * the left drawable slot under RTL and the right slot otherwise, and aligns text to match.
 */
package com.obdator.play.browser.search

import android.content.pm.ApplicationInfo
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.AppGlobals
import app.search.engines.SearchEngine
import com.obdator.play.R
import com.obdator.play.databinding.BrowserItemPopupEngineBinding
import java.util.Locale

class SearchEngineAdapter(val listener: OnEngineSelectedListener) : RecyclerView.Adapter<SearchEngineAdapter.ViewHolder>() {

    /**
     * Changing this list sends no notify calls, so whoever fills it must notify the adapter.
     */
    val items = mutableListOf<SearchEngine>()
    /**
     * Defaults to the first row and is not bounds-checked; an index past items simply leaves no
     * row checked.
     */
    var selectedIndex = 0



    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val isSelected = selectedIndex == position

        //判断是否是rtl方向
        val currentApplicationInfo = AppGlobals.appContext.applicationInfo
        // The layout is mirrored only when the app declares RTL support and the default locale is
        // RTL, so both must hold.
        val hasRTLSupport = (currentApplicationInfo.flags and ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL
        val isRTLLocale = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

        if (hasRTLSupport && isRTLLocale) {
            val resId = if (isSelected) R.drawable.browser_ic_check else 0
            // Passing 0 clears the slot, so a recycled row loses a stale check mark.
            holder.binding.textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
            holder.binding.textView.gravity = (Gravity.END or Gravity.CENTER_VERTICAL)
        } else {
            val resId = if (isSelected) R.drawable.browser_ic_check else 0
            holder.binding.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)
            holder.binding.textView.gravity = (Gravity.START or Gravity.CENTER_VERTICAL)
        }
        holder.binding.imageView.setImageResource(item.iconRes)
        holder.binding.textView.setText(item.titleRes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = BrowserItemPopupEngineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        holder.itemView.setOnClickListener {
            // A tap is ignored while the row has no adapter position, as during removal or a
            // pending update.
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val previousIndex: Int = selectedIndex
                selectedIndex = position
                // Rebinding the old row removes its check; for example, moving from 0 to 2 rebinds
                // rows 0 and 2.
                notifyItemChanged(previousIndex)
                notifyItemChanged(position)
                listener.onEngineSelected(items[selectedIndex])
            }
        }
        return holder
    }

    interface OnEngineSelectedListener {
        fun onEngineSelected(engine: SearchEngine)
    }

    public class ViewHolder(val binding: BrowserItemPopupEngineBinding) : RecyclerView.ViewHolder(binding.root)
}
