/*
 * Holds a wizard step as Gson-mapped model classes and lets it pass through an Android Parcel.
 * WizardResponse wraps an optional Wizard, which carries an action string and an Input; the Input
 * groups a Question, an Answers list of Options and a QuestionNumber. Each class writes its fields
 * to the parcel in a fixed order, and its Parcel constructor or CREATOR reads them back in that
 * same order, so the writer and reader of every class must change together. The companion also
 * builds sample responses.
 */
package com.dorvotro.android.performance.network.model.wizard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorvotro.android.performance.network.model.HasId
import com.dorvotro.android.performance.network.model.award.AwardLevelResponse

data class WizardResponse(@SerializedName("wizard")
                          var wizard: Wizard? = null) : AwardLevelResponse(), Parcelable {
    /**
     * readTypedObject first reads the presence int that writeTypedObject wrote and only calls
     * Wizard's CREATOR when that int is non-zero, so a null wizard comes back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readTypedObject(Wizard)) {
    }

    fun hasWizard(): Boolean {
        return wizard != null
    }

    fun isWizardRequired(): Boolean {
        // The flag comes from Answers.required, not Question.required. If a wizard is set, its
        // input and answers must both be non-null, or the !! calls throw NullPointerException.
        // With no wizard the result is false.
        return hasWizard() && wizard!!.input!!.answers!!.required
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the wizard is written, and the Parcel constructor reads exactly one typed object
        // back.
        parcel.writeTypedObject(wizard, 0)
    }

    data class Wizard(@SerializedName("input")
                      var input: Input? = null,
                      @SerializedName("action")
                      var action: String? = null) : Parcelable {
        /**
         * Reads input and then action, the same order writeToParcel uses. Swapping either side
         * would read the action's bytes as the Input marker.
         */
        constructor(parcel: Parcel) : this(
                parcel.readTypedObject(Input)) {
            action = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeTypedObject(input, 0)
            parcel.writeString(action)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives Wizard the static CREATOR field that Parcelable
         * needs. It also lets readTypedObject(Wizard) pass the companion itself as the creator.
         */
        companion object CREATOR : Parcelable.Creator<Wizard> {
            override fun createFromParcel(parcel: Parcel): Wizard {
                return Wizard(parcel)
            }

            override fun newArray(size: Int): Array<Wizard?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The answers property is filled from the JSON key "answerId".
     */
    data class Input(@SerializedName("question")
                     var question: Question? = null,
                     @SerializedName("answerId")
                     var answers: Answers? = null,
                     @SerializedName("questionNum")
                     var questionNumber: QuestionNumber? = null) : Parcelable {
        /**
         * Arguments are evaluated left to right, so the reads happen in the order question,
         * answers, questionNumber, matching the write order below.
         */
        constructor(parcel: Parcel) : this(
                parcel.readTypedObject(Question),
                parcel.readTypedObject(Answers),
                parcel.readTypedObject(QuestionNumber)) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeTypedObject(question, 0)
            parcel.writeTypedObject(answers, 0)
            parcel.writeTypedObject(questionNumber, 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Input> {
            override fun createFromParcel(parcel: Parcel): Input {
                return Input(parcel)
            }

            override fun newArray(size: Int): Array<Input?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Question(@SerializedName("type")
                        var type: String? = null,
                        @SerializedName("value")
                        var value: String? = null,
                        @SerializedName("required")
                        var required: Boolean = false) : Parcelable {
        constructor(parcel: Parcel) : this() {
            type = parcel.readString()
            value = parcel.readString()
            // required is stored as an int: 1 for true, 0 for false.
            required = parcel.readInt() != 0
        }

        // Equality and hash ignore the required flag.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Question) return false
            if (type != other.type) return false
            return value == other.value
        }

        /**
         * This is consistent with equals because it also skips required. Two questions that differ
         * only in required are equal and hash alike. With type and value both null the hash is 0.
         */
        override fun hashCode(): Int {
            return (value?.hashCode() ?: 0) * 31 + (type?.hashCode() ?: 0)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeString(value)
            parcel.writeInt(if (required) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Question> {
            override fun createFromParcel(parcel: Parcel): Question {
                return Question(parcel)
            }

            override fun newArray(size: Int): Array<Question?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Answers(@SerializedName("required")
                       var required: Boolean = false,
                       @SerializedName("options")
                       var options: MutableList<Option>? = null) : Parcelable {
        /**
         * Mirrors writeToParcel: the required int, a presence flag, a count, then that many
         * Options read back to back with no marker per item.
         */
        constructor(parcel: Parcel) : this() {
            required = parcel.readInt() != 0
            options = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<Option>(size)
                repeat(size) {
                    list.add(Option.createFromParcel(parcel))
                }
                list
            } else {
                null
            }
        }

        /**
         * Example: required true with two options writes the ints 1, 1, 2, then id and text for
         * the first option, then id and text for the second. Null options write only the required
         * int and a 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (required) 1 else 0)
            val list = options
            if (list != null) {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                for (option in list) {
                    option.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Answers> {
            override fun createFromParcel(parcel: Parcel): Answers {
                return Answers(parcel)
            }

            override fun newArray(size: Int): Array<Answers?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * id is mapped from the JSON key "value" and is also the id required by HasId.
         */
        data class Option(@SerializedName("value")
                          override var id: String? = null,
                          @SerializedName("text")
                          var text: String? = null) : HasId, Parcelable {
            constructor(parcel: Parcel) : this() {
                id = parcel.readString()
                text = parcel.readString()
            }

            /**
             * Two options are equal when both text and id match. hashCode combines the same two
             * fields as id hash times 31 plus text hash.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Option) return false
                if (text != other.text) return false
                return id == other.id
            }

            override fun hashCode(): Int {
                return (id?.hashCode() ?: 0) * 31 + (text?.hashCode() ?: 0)
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(text)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Option> {
                override fun createFromParcel(parcel: Parcel): Option {
                    return Option(parcel)
                }

                override fun newArray(size: Int): Array<Option?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class QuestionNumber() : Parcelable {
        // Only a presence marker is parcelled; value is not written.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Trace with value "1": writeTypedObject writes 1 and this method writes another 1. On
            // reading, readTypedObject consumes the first int and createFromParcel consumes the
            // second, returning a new instance whose value is null.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @SerializedName("value")
        var value: String? = null

        companion object CREATOR : Parcelable.Creator<QuestionNumber> {
            override fun createFromParcel(parcel: Parcel): QuestionNumber? {
                // A 0 here produces null instead of an instance.
                return if (parcel.readInt() != 0) QuestionNumber() else null
            }

            override fun newArray(size: Int): Array<QuestionNumber?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WizardResponse> = object : Parcelable.Creator<WizardResponse> {
            override fun createFromParcel(parcel: Parcel): WizardResponse {
                return WizardResponse(parcel)
            }

            override fun newArray(size: Int): Array<WizardResponse?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The result has one question, whose type stays null. It has two options and question
         * number "1". Answers.required is left false, so isWizardRequired returns false for this
         * mock.
         */
        fun mockWithQuestions(): WizardResponse {
            val response = WizardResponse()
            mockResponseWithQuestions(response)
            return response
        }

        /**
         * Replaces any wizard already on base. Each !! follows an assignment of a new object to
         * that property, so none of them can throw.
         */
        protected fun mockResponseWithQuestions(base: WizardResponse) {
            base.wizard = Wizard()
            base.wizard!!.input = Input()
            base.wizard!!.input!!.question = Question()
            base.wizard!!.input!!.question!!.value = "Are you nominating an individual employee or a team?"
            base.wizard!!.action = "/awardLevels"

            base.wizard!!.input!!.answers = Answers()
            val options = ArrayList<Answers.Option>()

            val option1 = Answers.Option()
            option1.text = "Individual"
            option1.id = "9449243"
            options.add(option1)

            val option2 = Answers.Option()
            option2.text = "Team"
            option2.id = "9449244"
            options.add(option2)
            base.wizard!!.input!!.answers!!.options = options

            base.wizard!!.input!!.questionNumber = QuestionNumber()
            base.wizard!!.input!!.questionNumber!!.value = "1"
        }

        /**
         * The new response starts with wizard null. The rest of the filling is done by
         * AwardLevelResponse.mockWithAwardLevels.
         */
        fun mockWithAwardLevels(): WizardResponse {
            val response = WizardResponse()
            AwardLevelResponse.mockWithAwardLevels(response)
            return response
        }
    }
}
