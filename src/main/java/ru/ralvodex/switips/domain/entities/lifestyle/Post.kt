/*
 * Parcelable post with optional text fields, a required carousel list and an optional publish
 * time. The parcel constructor mirrors writeToParcel field by field, and Mentor calls these
 * methods to nest posts in its own parcel.
 */
package ru.ralvodex.switips.domain.entities.lifestyle

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime

data class Post(
		val id: Int,
		val title: String?,
		val mainImage: String?,
		val body: String?,
		val carousels: List<Carousel>,
		val publishedAt: LocalDateTime?
) : Parcelable {
	/**
	 * The carousel list is non-null, so it carries no presence flag, only a size followed by the
	 * items; publishedAt is restored by casting readSerializable back.
	 */
	private constructor(parcel: Parcel) : this(
			parcel.readInt(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readInt().let { size ->
				ArrayList<Carousel>(size).apply { repeat(size) { add(Carousel.CREATOR.createFromParcel(parcel)) } }
			},
			parcel.readSerializable() as LocalDateTime?
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeString(title)
		parcel.writeString(mainImage)
		parcel.writeString(body)
		parcel.writeInt(carousels.size)
		carousels.forEach { it.writeToParcel(parcel, 0) }
		// LocalDateTime is written with Java serialization, and a null publish time reads back as
		// null.
		parcel.writeSerializable(publishedAt)
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun toString(): String {
		return "Post(id=$id, title=$title, mainImage=$mainImage, body=$body, carousels=$carousels, publishedAt=$publishedAt)"
	}

	companion object CREATOR : Parcelable.Creator<Post> {
		/**
		 * EMPTY uses blank strings, no carousels and a null date as a placeholder.
		 */
		val EMPTY = Post(0, "", "", "", listOf(), null)

		override fun createFromParcel(parcel: Parcel): Post {
			return Post(parcel)
		}

		override fun newArray(size: Int): Array<Post?> {
			return arrayOfNulls(size)
		}
	}
}
