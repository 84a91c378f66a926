/*
 * Supplies the rows for a dropdown of recognition mode strings. The closed, selected view shows
 * the item text as stored, while each dropdown row shows it title-cased. Both paths let
 * ArrayAdapter inflate or recycle the row first, then overwrite the text of its tvRecognitionMode
 * TextView. The superclass gets a mutable copy of the list, while objects keeps the list that was
 * passed in.
 */
package com.dorvotro.android.performance.ui.adapters.unifiedgiveflow

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.toTitleCase

class RecognitionModesAdapter(context: Context, resource: Int, textView: Int, val objects: List<String>) :
    ArrayAdapter<String>(context, resource, textView, objects.toMutableList()){
    /**
     * Get the "selected" view, not the dropdown
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        // Hands the recycled or inflated row to the private overload below, which writes the
        // untransformed item text.
        return getView(position, view)

    }

    /**
     * Get the dropdown entries view.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = super.getDropDownView(position, convertView, parent)
        val recognitionModeView = view.findViewById<TextView>(R.id.tvRecognitionMode)
        // If getItem returns null, the safe call makes the text null, so the row shows empty.
        recognitionModeView.apply { text = getItem(position)?.toTitleCase() }
        return view
    }

    /**
     * Shares the name getView but takes no parent, so it does not clash with the ArrayAdapter
     * override.
     */
    private fun getView(position: Int, view: View): View {
        val recognitionModeView = view.findViewById<TextView>(R.id.tvRecognitionMode)
        recognitionModeView.apply { text = getItem(position) }
        return view
    }
}
