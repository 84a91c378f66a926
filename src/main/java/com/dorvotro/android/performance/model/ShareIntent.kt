/*
 * Builds share and e-mail Intents with a chained builder. newBuilder gives a fresh Builder; each
 * setter stores its value and returns the same builder, and a later call replaces the earlier
 * value. build turns whatever was set into an Intent.
 */
package com.dorvotro.android.performance.model

import android.content.Intent
import android.net.Uri

/**
 * Builds share and e-mail intents:
 * ShareIntent.newBuilder().setAction(Intent.ACTION_SENDTO).setData(uri).setEmails(address)
 * .setSubject(subject).setText(body).build()
 */
object ShareIntent {

    @JvmStatic
    fun newBuilder(): Builder {
        return Builder()
    }

    class Builder {
        /**
         * Stays ACTION_SEND unless setAction replaces it.
         */
        private var action: String = Intent.ACTION_SEND
        private var data: Uri? = null
        private var type: String? = null
        private var emails: Array<String>? = null
        private var subject: String? = null
        private var text: String? = null

        fun setAction(action: String): Builder {
            this.action = action
            return this
        }

        fun setData(data: Uri?): Builder {
            this.data = data
            return this
        }

        fun setType(type: String?): Builder {
            this.type = type
            return this
        }

        fun setEmails(vararg emails: String): Builder {
            // The spread copies the arguments into a new array. A call with no addresses still
            // stores an empty, non-null array, so build then adds an empty EXTRA_EMAIL.
            this.emails = arrayOf(*emails)
            return this
        }

        fun setSubject(subject: String?): Builder {
            this.subject = subject
            return this
        }

        fun setText(text: String?): Builder {
            this.text = text
            return this
        }

        /**
         * Only the parts that were set are put on the intent. Data and type are set together,
         * because setting either alone clears the other.
         */
        fun build(): Intent {
            // Each call makes a new Intent, so one builder can build several independent intents.
            val intent = Intent(action)
            when {
                data != null && type != null -> intent.setDataAndType(data, type)
                data != null -> intent.data = data
                type != null -> intent.type = type
            }
            // A null extra is left off rather than put as null.
            emails?.let { intent.putExtra(Intent.EXTRA_EMAIL, it) }
            subject?.let { intent.putExtra(Intent.EXTRA_SUBJECT, it) }
            text?.let { intent.putExtra(Intent.EXTRA_TEXT, it) }
            return intent
        }
    }
}
