package ru.ralvodex.switips.domain.entities.lifestyle

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime

data class Post(
		val id: Int,
		val title: String?,
		val main_image: String?,
		val post: String?,
		val carousel: List<Carousel>,
		val publishedAt: LocalDateTime?
) : Parcelable {
	/**
	 * Reads fields in the order writeToParcel writes them. carousel is non-null, so it goes as a
	 * plain count followed by its items, with no presence flag.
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
		parcel.writeString(main_image)
		parcel.writeString(post)
		parcel.writeInt(carousel.size)
		carousel.forEach { it.writeToParcel(parcel, 0) }
		// publishedAt travels as a Serializable, so a null value is written and read back as null.
		parcel.writeSerializable(publishedAt)
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun toString(): String {
		return "Post(id=$id, title=$title, main_image=$main_image, post=$post, carousel=$carousel, publishedAt=$publishedAt)"
	}

	companion object CREATOR : Parcelable.Creator<Post> {
		/**
		 * EMPTY has no publish time and an empty carousel list.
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
