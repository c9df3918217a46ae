/*
 * Binds each TipsData's name into a row and reports a tap to ItemDataOnClick with the view, the
 * position and the item.
 */
package com.mineno.mndy.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mineno.mndy.data.TipsData
import com.mineno.mndy.databinding.ItemTipsBinding
import com.mineno.mndy.util.map.ItemDataOnClick

/**
 * Suggestion list of the map tab. It shows the caller's list itself, so the caller refills that
 * list and calls notifyDataSetChanged.
 */
class TipsAdapter(
    private val list: MutableList<TipsData>,
    private val itemDataOnClick: ItemDataOnClick<TipsData>
) : RecyclerView.Adapter<TipsAdapter.Holder>() {

    class Holder(val binding: ItemTipsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemTipsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.tvTipsName.text = list[position].name
        holder.itemView.setOnClickListener {
            // The position is read at tap time because rows can move after binding. NO_POSITION
            // means the row is being removed or the list is waiting for a new layout, and the tap
            // is then dropped.
            val at = holder.adapterPosition
            if (at != RecyclerView.NO_POSITION) itemDataOnClick.itemChoose(it, at, list[at])
        }
    }
}
