/*
 * Models an approval action, made of an action string, a method string and an optional Input,
 * together with the nested field descriptors it holds, so all of them can be written to an Android
 * Parcel and rebuilt from it. Each class writes its fields in declaration order in writeToParcel,
 * and its Parcel constructor reads them back in that same order, so the two sides must change
 * together. A nullable nested object or nullable Boolean is preceded by an int presence flag, 1
 * when present and 0 when null, and the reader consumes that flag before deciding whether to read
 * a value. ActionType also carries a counted list of Option entries.
 */
package com.dorvotro.android.performance.network.model.approval

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class ApprovalAction(
	var action: String? = null,
	var method: String? = null,
	var input: Input? = null
) : Parcelable {


	/**
	 * The Parcelable machinery looks up this CREATOR to rebuild an ApprovalAction, and
	 * createFromParcel hands the work to the Parcel constructor below.
	 */
	companion object CREATOR : Parcelable.Creator<ApprovalAction> {
		override fun createFromParcel(parcel: Parcel): ApprovalAction {
			return ApprovalAction(parcel)
		}

		override fun newArray(size: Int): Array<ApprovalAction?> {
			return arrayOfNulls(size)
		}
	}


	/**
	 * Holds a type string, optional required and disabled flags, and an optional list of
	 * selectable options.
	 */
	@Keep
	data class ActionType(
		var type: String? = null,
        var required: Boolean? = null,
        var disabled: Boolean? = null,
		var options: List<Option>? = null
	) : Parcelable {
		companion object CREATOR : Parcelable.Creator<ActionType> {
			override fun createFromParcel(parcel: Parcel): ActionType {
				return ActionType(parcel)
			}

			override fun newArray(size: Int): Array<ActionType?> {
				return arrayOfNulls(size)
			}
		}

		/**
		 * Reads type, then each nullable Boolean as a flag-and-value pair, then the option list.
		 * For example, the ints 1,0 give required=false, while a single 0 gives null and no second
		 * int is read.
		 */
		constructor(parcel: Parcel) : this(parcel.readString(),
			if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
			if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
				if (parcel.readInt() != 0) {
					// Option count followed by each option
					var count = parcel.readInt()
					// Reads exactly the count of options that writeToParcel stored. A stored count
					// of 0 gives an empty list, which differs from the null list signalled by an
					// outer flag of 0.
					val list = ArrayList<Option>(count)
					while (count != 0) {
						list.add(Option.createFromParcel(parcel))
						count--
					}
					list
				} else null) {
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(type)
			required?.let {
				parcel.writeInt(1)
				parcel.writeInt(if (it) 1 else 0)
			} ?: parcel.writeInt(0)

			disabled?.let {
				parcel.writeInt(1)
				parcel.writeInt(if (it) 1 else 0)
			} ?: parcel.writeInt(0)

			// Writes flag 1, then the size, then each Option inline. Two options therefore produce
			// 1, 2 followed by four strings, and the reading constructor depends on this exact
			// layout.
			options?.let {
				parcel.writeInt(1)
				parcel.writeInt(it.size)
				for (option in it) {
					option.writeToParcel(parcel, 0)
				}
			} ?: parcel.writeInt(0)
		}

		override fun describeContents(): Int {
			return 0
		}
	}

	@Keep
	data class Option(
		var text: String? = null,
		var value: String? = null
	) : Parcelable {
		companion object CREATOR : Parcelable.Creator<Option> {
			override fun createFromParcel(parcel: Parcel): Option {
				return Option(parcel)
			}

			override fun newArray(size: Int): Array<Option?> {
				return arrayOfNulls(size)
			}
		}

		/**
		 * Reads text and then value, matching the order in which writeToParcel writes them.
		 */
		constructor(parcel: Parcel) : this(
			parcel.readString(),
			parcel.readString()
		) {
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(text)
			parcel.writeString(value)
		}

		override fun describeContents(): Int {
			return 0
		}
	}

	@Keep
	class Input(
		var actionType: ActionType? = null,
		var noteFromApprover: NoteFromApprover? = null,
		var awardLevel: AwardLevel? = null
	) : Parcelable {

		companion object CREATOR : Parcelable.Creator<Input> {
			override fun createFromParcel(parcel: Parcel): Input {
				return Input(parcel)
			}

			override fun newArray(size: Int): Array<Input?> {
				return arrayOfNulls(size)
			}
		}

		/**
		 * Reads each of the three nested objects only when its preceding flag is non-zero, in the
		 * same actionType, noteFromApprover, awardLevel order that writeToParcel uses.
		 */
		constructor(parcel: Parcel) : this(
			if (parcel.readInt() != 0) ActionType.createFromParcel(parcel) else null,
			if (parcel.readInt() != 0) NoteFromApprover.createFromParcel(parcel) else null,
			if (parcel.readInt() != 0) AwardLevel.createFromParcel(parcel) else null
		) {

		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			actionType?.let {
				parcel.writeInt(1)
				it.writeToParcel(parcel, 0)
			} ?: parcel.writeInt(0)

			noteFromApprover?.let {
				parcel.writeInt(1)
				it.writeToParcel(parcel, 0)
			} ?: parcel.writeInt(0)

			awardLevel?.let {
				parcel.writeInt(1)
				it.writeToParcel(parcel, 0)
			} ?: parcel.writeInt(0)
		}

		override fun describeContents(): Int {
			return 0
		}
	}

	@Keep
	data class AwardLevel(
		var type: String? = null,
        var required: Boolean? = null,
        var disabled: Boolean? = null
	) : Parcelable {
		companion object CREATOR : Parcelable.Creator<AwardLevel> {
			override fun createFromParcel(parcel: Parcel): AwardLevel {
				return AwardLevel(parcel)
			}

			override fun newArray(size: Int): Array<AwardLevel?> {
				return arrayOfNulls(size)
			}
		}

		/**
		 * Uses the same flag-and-value encoding as ActionType but has no option list, and
		 * NoteFromApprover below shares this exact layout.
		 */
		constructor(parcel: Parcel) : this(parcel.readString(),
			if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
			if (parcel.readInt() != 0) parcel.readInt() != 0 else null
		) {
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(type)
			required?.let {
				parcel.writeInt(1)
				parcel.writeInt(if (it) 1 else 0)
			} ?: parcel.writeInt(0)

			disabled?.let {
				parcel.writeInt(1)
				parcel.writeInt(if (it) 1 else 0)
			} ?: parcel.writeInt(0)
		}

		override fun describeContents(): Int {
			return 0
		}
	}

	@Keep
	class NoteFromApprover(
		var type: String? = null,
        var required: Boolean? = null,
        var disabled: Boolean? = null
	) : Parcelable {
		companion object CREATOR : Parcelable.Creator<NoteFromApprover> {
			override fun createFromParcel(parcel: Parcel): NoteFromApprover {
				return NoteFromApprover(parcel)
			}

			override fun newArray(size: Int): Array<NoteFromApprover?> {
				return arrayOfNulls(size)
			}
		}

		constructor(parcel: Parcel) : this(parcel.readString(),
			if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
			if (parcel.readInt() != 0) parcel.readInt() != 0 else null
			) {
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(type)
			required?.let {
				parcel.writeInt(1)
				parcel.writeInt(if (it) 1 else 0)
			} ?: parcel.writeInt(0)
			disabled?.let {
				parcel.writeInt(1)
				parcel.writeInt(if (it) 1 else 0)
			} ?: parcel.writeInt(0)
		}

		override fun describeContents(): Int {
			return 0
		}
	}

	/**
	 * Reads the action and method strings, then reads Input only when its presence flag is
	 * non-zero.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() != 0) Input.createFromParcel(parcel) else null
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(action)
		parcel.writeString(method)
		input?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, 0)
		} ?: parcel.writeInt(0)
	}

	override fun describeContents(): Int {
		return 0
	}
}
