/*
 * Parcelable mentor profile with optional counts and a nested list of Post objects. The parcel
 * constructor must read fields in exactly the order writeToParcel writes them: the id, five
 * strings, three flagged counts, then a flagged, size-prefixed list whose items Post writes and
 * reads itself. EMPTY offers a zeroed placeholder.
 */
package ru.ralvodex.switips.domain.entities.lifestyle

import android.os.Parcel
import android.os.Parcelable

data class Mentor(
		val id: Int,
		val name: String?,
		val nickname: String?,
		val title: String?,
		val description: String?,
		val avatar: String?,
		val channelsCount: Int?,
		val productsCount: Int?,
		val subscribersCount: Int?,
		val posts: List<Post>?
) : Parcelable {
	/**
	 * Each nullable count reads its flag first; a 0 flag yields null without reading a value,
	 * which matches the writer skipping the value for null.
	 */
	private constructor(parcel: Parcel) : this(
			parcel.readInt(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			if (parcel.readInt() == 0) null else parcel.readInt(),
			if (parcel.readInt() == 0) null else parcel.readInt(),
			if (parcel.readInt() == 0) null else parcel.readInt(),
			if (parcel.readInt() == 0) null else {
				// For a list of two posts the parcel holds 1, 2 and then both posts; the size
				// pre-sizes the ArrayList and sets how many posts are read.
				val size = parcel.readInt()
				ArrayList<Post>(size).apply { repeat(size) { add(Post.CREATOR.createFromParcel(parcel)) } }
			}
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeString(name)
		parcel.writeString(nickname)
		parcel.writeString(title)
		parcel.writeString(description)
		parcel.writeString(avatar)
		// nullable values are written as a presence flag followed by the value
		if (channelsCount != null) {
			parcel.writeInt(1)
			parcel.writeInt(channelsCount)
		} else parcel.writeInt(0)
		if (productsCount != null) {
			parcel.writeInt(1)
			parcel.writeInt(productsCount)
		} else parcel.writeInt(0)
		if (subscribersCount != null) {
			parcel.writeInt(1)
			parcel.writeInt(subscribersCount)
		} else parcel.writeInt(0)
		// A null list and an empty list differ in the parcel: null writes only 0, while an empty
		// list writes 1 and then 0.
		if (posts != null) {
			parcel.writeInt(1)
			parcel.writeInt(posts.size)
			posts.forEach {
				it.writeToParcel(parcel, 0)
			}
		} else {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Mentor> {
		val EMPTY = Mentor(0, "", "", "", "", "", 0, 0, 0, listOf())

		override fun createFromParcel(parcel: Parcel): Mentor {
			return Mentor(parcel)
		}

		override fun newArray(size: Int): Array<Mentor?> {
			return arrayOfNulls(size)
		}
	}
}
