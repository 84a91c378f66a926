/*
 * Backs a RecyclerView of notifications held in one mutable list. addAll merges later pages into
 * the list by id, and each row is drawn by NotificationViewHolder from the notification and its
 * details event. A tap calls the listener and then rebinds that row. The injected client strings
 * preference is read while titles are drawn, so the inject call in init has to finish before any
 * row is bound.
 */
package com.dorvotro.android.performance.ui.adapters

import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.ClientStrings
import com.dorvotro.android.performance.network.model.wall.Notification
import com.dorvotro.android.performance.network.model.wall.WallEvent
import com.dorvotro.android.performance.util.DateUtil
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.util.text.TextUtil
import com.dorvotro.android.performance.view.colored.HeadingTextView
import com.dorvotro.android.performance.view.colored.SubHeadingTextView
import com.dorvotro.android.performance.view.imageview.CircleImageView

import javax.inject.Inject
import javax.inject.Named

/**
 * Lists the user's notifications. The list passed in is used as the starting rows; later pages
 * come through addAll. The client strings preference is filled by DependencyInjection.inject in
 * init.
 */
class NotificationsAdapter(notifications: MutableList<Notification>?,
                           private val mNotificationListener: NotificationListener) : RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder>() {

    /**
     * Read only for an eCard title. Touching it before injection would throw
     * UninitializedPropertyAccessException.
     */
    @Inject
    @field:Named("pref_client_strings")
    lateinit var mClientStringPref: ObjectPreference<ClientStrings>

    /**
     * The elvis keeps the caller's own list object when one is given, so later changes the caller
     * makes to it show up here without any notify call.
     */
    private val mNotifications: MutableList<Notification> = notifications ?: ArrayList()

    init {
        DependencyInjection.inject(this)
    }

    interface NotificationListener {
        fun onCardViewClick(notification: Notification)
    }

    fun clear() {
        // notifyDataSetChanged redraws every row, because no single ranges are reported.
        mNotifications.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends the notifications whose id is not held yet, so a page fetched twice adds no
     * duplicate rows.
     */
    fun addAll(notifications: List<Notification>) {
        for (notification in notifications) {
            // An incoming notification with a null id never matches, so it is always appended.
            // Each accepted item joins mNotifications at once, so repeats within one page also
            // collapse. Example: held ids 1 and 2, incoming 2, 3, 3, null appends 3 and the
            // null-id item. Each check scans the whole list.
            if (mNotifications.none { it.id != null && it.id == notification.id }) {
                mNotifications.add(notification)
            }
        }
        // Runs even when nothing was appended.
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Notification {
        // Throws IndexOutOfBoundsException for a position outside 0 until itemCount.
        return mNotifications[position]
    }

    override fun getItemCount(): Int {
        return mNotifications.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_notification, parent, false)
        return NotificationViewHolder(view)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.render(getItem(position))
    }

    inner class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Null until the first render, so a tap on a holder that has not been bound does nothing.
         */
        private var mNotification: Notification? = null

        init {
            itemView.setOnClickListener {
                mNotification?.let {
                    mNotificationListener.onCardViewClick(it)
                    // The listener marks the notification read, so the row is bound again to
                    // drop the unread style.
                    if (adapterPosition != RecyclerView.NO_POSITION) notifyItemChanged(adapterPosition)
                }
            }
        }

        fun render(notification: Notification) {
            mNotification = notification
            val event = notification.details
            renderSender(event)
            renderTitle(notification, event)
            renderMessage(event)
            // Falls back to the event's date when the notification has none.
            itemView.findViewById<SubHeadingTextView>(R.id.tvNotificationTime).text =
                    DateUtil.getTimeAgoFromDateWithTimeZone(notification.date ?: event?.date)
        }

        private fun renderTitle(notification: Notification, event: WallEvent?) {
            val context = itemView.context
            // getType may give null for an unknown type. In that case the name branch is skipped,
            // and without an award title the title is empty.
            val eventType = WallEvent.EventType.getType(notification.type)
            // eCards use the client's own label. Other types show the award title, or the
            // type's name when there is none.
            val title = when {
                // Uses the client's label when the preference holds one, otherwise the app's own
                // eCard string.
                eventType == WallEvent.EventType.ECARD ->
                    mClientStringPref.`object`?.ecardLabel ?: PerformanceApplication.getContext().getString(R.string.ecard)
                !TextUtils.isEmpty(event?.award?.title) -> event?.award?.title
                eventType != null -> context.getString(eventType.title)
                else -> ""
            }
            val titleView = itemView.findViewById<HeadingTextView>(R.id.tvNotificationTitle)
            // Holders are reused, so both the text and the typeface are set on every bind, never
            // left over from an earlier row.
            titleView.text = title?.trim()
            // Unread notifications are shown in bold.
            titleView.setTypeface(null, if (notification.read) Typeface.NORMAL else Typeface.BOLD)
        }

        private fun renderSender(event: WallEvent?) {
            val sender = event?.sender
            // A sender's name field is preferred, otherwise first and last name joined by a space.
            // No sender leaves name null, which hides the sender row below.
            val name = sender?.let { if (it.name != null) it.name else it.firstName + " " + it.lastName }
            val senderView = itemView.findViewById<TextView>(R.id.tvSenderName)
            val imageView = itemView.findViewById<CircleImageView>(R.id.ivSenderImage)
            if (name.isNullOrBlank()) {
                // The text is GONE and takes no space, while the image is INVISIBLE and keeps its
                // space in the layout. Both are set back to VISIBLE below because holders are
                // reused.
                senderView.visibility = View.GONE
                imageView.visibility = View.INVISIBLE
                return
            }
            senderView.visibility = View.VISIBLE
            senderView.text = itemView.context.getString(R.string.from_s, name)
            imageView.visibility = View.VISIBLE
            // With no small image URL an empty string is passed, and the placeholder drawn from
            // the name stands in.
            imageView.loadImage(
                    CircleImageView.ImageBuilder
                            .builder(sender?.personSmallImageUrl ?: "", name)
                            .setPlaceholder(DrawableHelper.getDrawableForName(name))
            )
        }

        private fun renderMessage(event: WallEvent?) {
            val messageView = itemView.findViewById<TextView>(R.id.tvNotificationMessage)
            val message = event?.message
            // TextUtils.isEmpty is true for null as well as for an empty string.
            if (TextUtils.isEmpty(message)) {
                messageView.visibility = View.GONE
            } else {
                messageView.visibility = View.VISIBLE
                // The message is shown as rendered HTML, not as raw text.
                messageView.text = TextUtil.fromHtml(message)
            }
        }
    }
}
