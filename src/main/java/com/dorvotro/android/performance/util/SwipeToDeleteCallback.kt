package com.dorvotro.android.performance.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.R

/**
 * Swipe-left-to-delete for RecyclerView rows: while a row is swiped a red background with a delete
 * icon shows behind it. Subclasses decide what a finished swipe does in onSwiped. Rows cannot be
 * dragged, and nothing can be swiped while isSwipeEnabled is false.
 */
abstract class SwipeToDeleteCallback(context: Context, private val isSwipeEnabled: Boolean) :
        ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_close)?.let {
        DrawableCompat.wrap(it).mutate().apply { DrawableCompat.setTint(this, Color.WHITE) }
    }
    private val background = ColorDrawable(ContextCompat.getColor(context, R.color.red))

    override fun isItemViewSwipeEnabled(): Boolean = isSwipeEnabled

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder): Boolean = false

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val itemView = viewHolder.itemView

        if (dX < 0) {
            // Fills only the strip the row has uncovered on the right.
            background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
            background.draw(c)

            deleteIcon?.let { icon ->
                val height = itemView.bottom - itemView.top
                val iconHeight = icon.intrinsicHeight
                val iconWidth = icon.intrinsicWidth
                val margin = (height - iconHeight) / 2
                val top = itemView.top + margin
                val right = itemView.right - margin
                icon.setBounds(right - iconWidth, top, right, top + iconHeight)
                icon.draw(c)
            }
        }

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
