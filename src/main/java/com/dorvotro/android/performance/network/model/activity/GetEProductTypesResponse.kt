/*
 * Models the server's answer that lists the recognition types on offer, nested as
 * selectRecognitionType, then input, then recognitionType, then options, matching the JSON keys
 * that Gson maps through SerializedName. Every level is nullable, so readers must check each step.
 * The mock builder fills the same chain with hand-made options.
 */
package com.dorvotro.android.performance.network.model.activity

import com.google.gson.annotations.SerializedName
import com.dorvotro.android.performance.network.model.ResponseOption

class GetEProductTypesResponse {

    @SerializedName("selectRecognitionType")
    var selectRecognitionType: SelectRecognitionType? = null

    class SelectRecognitionType {
        @SerializedName("input")
        var input: Input? = null
    }

    class Input {
        @SerializedName("recognitionType")
        var recognitionType: RecognitionType? = null
    }

    class RecognitionType {
        @SerializedName("options")
        var options: MutableList<ResponseOption>? = null

        companion object {
            /**
             * These names serve as both id and text of the mocked options.
             */
            const val TYPE_ECARD = "ECard"
            const val TYPE_NOMINATION = "Nomination"
            const val TYPE_EBUTTON = "EButton"
        }
    }

    companion object {
        //Mocks the remote data
        fun mock(): GetEProductTypesResponse {
            val resp =  GetEProductTypesResponse()
            resp.selectRecognitionType = SelectRecognitionType()
            resp.selectRecognitionType!!.input = Input()
            resp.selectRecognitionType!!.input!!.recognitionType = RecognitionType()
            // Capacity 3 only presizes the list; it starts empty and is filled in the order
            // Nomination, ECard, EButton.
            resp.selectRecognitionType!!.input!!.recognitionType!!.options = ArrayList<ResponseOption>(3)

            var nom = ResponseOption()
            nom.text = RecognitionType.TYPE_NOMINATION
            nom.id = RecognitionType.TYPE_NOMINATION
            resp.selectRecognitionType!!.input!!.recognitionType!!.options?.add(nom)

            // Reassigning the variable creates a fresh object, so the option already added stays
            // unchanged.
            nom = ResponseOption()
            nom.text = RecognitionType.TYPE_ECARD
            nom.id = RecognitionType.TYPE_ECARD
            resp.selectRecognitionType!!.input!!.recognitionType!!.options?.add(nom)

            nom = ResponseOption()
            nom.text = RecognitionType.TYPE_EBUTTON
            nom.id = RecognitionType.TYPE_EBUTTON
            resp.selectRecognitionType!!.input!!.recognitionType!!.options?.add(nom)

            return resp
        }
    }
}
