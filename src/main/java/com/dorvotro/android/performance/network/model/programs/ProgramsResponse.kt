/*
 * Models a JSON payload whose selectable options sit four levels deep, under selectProgram, input,
 * programId and options, with Gson mapping each level by its SerializedName key. Every level is
 * nullable, so readers must null-check the whole chain. The companion mock returns a fully filled
 * instance holding two options.
 */
package com.dorvotro.android.performance.network.model.programs

import com.google.gson.annotations.SerializedName
import com.dorvotro.android.performance.network.model.ResponseOption

class ProgramsResponse {
    @SerializedName("selectProgram")
    var selectProgram : SelectProgram? = null

    companion object {
        /**
         * Each level is created before the next is touched, because any !! in the chain throws if
         * an earlier level is still null.
         */
        fun mock() : ProgramsResponse {
            val response = ProgramsResponse()
            response.selectProgram = SelectProgram()
            response.selectProgram!!.input = Input()
            response.selectProgram!!.input!!.programId = Program()
            response.selectProgram!!.input!!.programId!!.options = ArrayList<ResponseOption>(2)
            val option = ResponseOption()
            option.text = "Our Great Work"
            option.id= "4509251"
            response.selectProgram!!.input!!.programId!!.options?.add(option)

            val option2 = ResponseOption()
            option2.text = "Company Program 2"
            option2.id= "4509252"
            response.selectProgram!!.input!!.programId!!.options?.add(option2)
            return response
        }
    }

    data class SelectProgram(
        @SerializedName("input")
        var input: Input? = null
    )

    data class Input(
        @SerializedName("programId")
        var programId: Program? = null
    )

    data class Program(
        @SerializedName("options")
        var options: ArrayList<ResponseOption>? = null
    )
}
