/*
 * Gson model for a cancel-form response: the JSON nests cancel, then input, then one Form
 * descriptor per input field, and a Form can hold nested option Forms. getReasons turns the reason
 * field's options into their display texts for a picker.
 */
package com.dorvotro.android.performance.network.model.eproduct

import com.google.gson.annotations.SerializedName

data class EProductCancelFormResponse(
    @SerializedName("cancel")
    var cancel: EProductCancelForm? = null
) {
    data class EProductCancelForm(
        @SerializedName("input")
        var input: Input? = null
    )

    data class Input(
        @SerializedName("eProductRecipientId")
        var eProductRecipientId: Form? = null,
        @SerializedName("reason")
        var reason: Form? = null,
        @SerializedName("customReason")
        var customReason: Form? = null,
        @SerializedName("awardAlreadyDeposited")
        var awardAlreadyDeposited: Form? = null
    ) {
        /**
         * Returns a new list of each reason option's text, in option order. A missing reason or
         * options gives an empty list, and an option without text adds null: options [A, no text]
         * yield ["A", null].
         */
        fun getReasons(): ArrayList<String?> {
            val list = ArrayList<String?>()
            if (reason != null) {
                if (reason?.options != null) {
                    reason?.options?.forEach {
                        list.add(it.text)
                    }
                }
            }
            return list
        }

        data class Form(
            @SerializedName("options")
            var options: List<Form>? = null,
            @SerializedName("text")
            var text: String? = null,
            @SerializedName("type")
            var type: String? = null,
            @SerializedName("value")
            var value: String? = null,
            @SerializedName("required")
            var required: Boolean = false,
            @SerializedName("disabled")
            var disabled: Boolean = false
        )
    }
}
