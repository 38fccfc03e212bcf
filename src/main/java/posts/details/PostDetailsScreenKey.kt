/*
 * Packs a Post and its Hub into a parcelable screen key whose createController yields a
 * PostDetailsController. writeToParcel writes post then hub, and Creator reads them back in that
 * same order, so both sides must change together.
 */
package posts.details

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.lifestyle.Hub
import ru.ralvodex.switips.domain.entities.lifestyle.Post

class PostDetailsScreenKey(val post: Post, val hub: Hub) : ScreenKey() {

    override fun createController(): Controller {
        return PostDetailsController()
    }

    override fun describeContents(): Int  = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(post, flags)
        parcel.writeParcelable(hub, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<*> = Creator()
    }

    class Creator : Parcelable.Creator<PostDetailsScreenKey> {

        /**
         * The !! makes creation throw if either value reads back null.
         */
        override fun createFromParcel(parcel: Parcel) = PostDetailsScreenKey(
                post = parcel.readParcelable(PostDetailsScreenKey::class.java.classLoader)!!,
                hub = parcel.readParcelable(PostDetailsScreenKey::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<PostDetailsScreenKey?> {
            return arrayOfNulls(size)
        }
    }

}
