/*
 * Lists clue rows as plain TextViews that show each item's title. Taps go to one optional
 * listener, with the bound position and item.
 */
package com.dortefen.car.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.car.model.detail.CarVehicleConditionClueItem
import com.dortefen.tradeline.model.JumpDetailBean

class CarDetailDescriptionUpdateV1332ItemAdapter(
    private val context: Context,
    private val items: List<CarVehicleConditionClueItem>?
) : RecyclerView.Adapter<CarDetailDescriptionUpdateV1332ItemAdapter.ItemViewHolder>() {

    private var mJumpDetailBean: JumpDetailBean? = null
    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: Any)
    }

    fun setMJumpDetailBean(jumpDetailBean: JumpDetailBean?) {
        mJumpDetailBean = jumpDetailBean
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    /**
     * A null list counts as zero rows, so RecyclerView never binds a position and the !! below is
     * never reached with null.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(TextView(context))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items!![position]
        holder.titleView.text = item.title
        // The listener is read at tap time, so one set after binding still gets clicks; the
        // position is the one captured at bind.
        holder.titleView.setOnClickListener { onItemClickListener?.onItemClick(position, item) }
    }

    class ItemViewHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)
}
