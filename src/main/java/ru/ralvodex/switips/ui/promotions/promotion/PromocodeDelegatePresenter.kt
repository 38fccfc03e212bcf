/*
 * Handles the promocode part of the promotion screen's MVI loop. reduce derives the next ViewState
 * from a PromocodeEvent. mapCommand then sees the previous state, the new state and the event, and
 * returns an optional command that produces an optional follow-up event. The presenter uses the
 * promotion id for loading and the whole promotion for the image route. Side effects such as
 * clipboard writes and route building happen during mapping, while model calls and navigation run
 * only when the command is invoked.
 */
package ru.ralvodex.switips.ui.promotions.promotion

import android.content.ClipData
import android.content.ClipboardManager
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.domain.promocode.PromocodeModel
import ru.ralvodex.switips.ui.promotions.R
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import timber.log.Timber
import toothpick.Scope

class PromocodeDelegatePresenter(
    private val promotion: Promotion,
    private val clipboardManager: ClipboardManager,
    private val appRouter: Router<SwitipsRoute, RouteContext>,
    private val promocodeModel: PromocodeModel,
    private val resourceReader: ResourceReader,
    private val scope: Scope
) {

    /**
     * The when is an expression over the sealed PromocodeEvent, so it must stay exhaustive; adding
     * a subclass fails to compile until it gets a branch here.
     */
    fun reduce(previousState: PromotionScreen.ViewState, event: PromocodeEvent) = when (event) {
        is LoadPromocodeState -> previousState.copy(
            error = event.state.error
        )

        is MessageEvent -> when (event) {
            is ShowMessage -> previousState.copy(message = event.message)
            is ClearMessage -> previousState.copy(message = null)
        }

        is CopyTextPromocodeStarted -> previousState.copy(textPromocode = null)

        is ShowTextPromocode -> previousState.copy(
            textPromocode = event.code
        )

        is DismissCopyTextPromocodeStarted -> previousState.copy(textPromocode = null)

        is GetPromocode, is ShowImagePromocode -> previousState
    }

    fun mapCommand(
        previousState: PromotionScreen.ViewState,
        newState: PromotionScreen.ViewState,
        event: PromocodeEvent
    ): (() -> PromocodeEvent?)? = when (event) {
        is GetPromocode -> {
            // Loading runs as a side effect; its result arrives as a separate event
            val loadPromocode: () -> PromocodeEvent? = {
                promocodeModel.loadGetPromocode(promotion.id)
                null
            }
            loadPromocode
        }

        is ShowImagePromocode -> run {
            val screen = SwitipsRoute.ShowPromocodeScreen(
                pictureUrl = event.code,
                isFromShop = true,
                promocodeText = event.promocodeText,
                promotion = promotion
            )
            // The cast throws ClassCastException if the scope's name is not a String.
            val scopeName = scope.name as String
            // navigate is called now, during mapping; only the function it returns is deferred
            // into the command.
            val navigation = appRouter.navigate(screen, RouteContext(scopeName, RouterTransitionType.Fade))
            val navigate: () -> PromocodeEvent? = {
                navigation()
                null
            }
            navigate
        }

        is CopyTextPromocodeStarted -> {
            // The code is read from previousState because reduce has already set textPromocode to
            // null in newState for this event.
            Timber.d("copy %s", previousState.textPromocode)
            val clip = ClipData.newPlainText(
                "",
                previousState.textPromocode
            )
            if (clip != null) {
                // The clipboard is written here during mapping, not inside the returned command.
                clipboardManager.primaryClip = clip
            }
            val message = resourceReader.getString(R.string.promotion_code_success_copy)
            val messageEvent = ShowMessage(message)
            messageEvent.command()
        }

        is MessageEvent -> {
            // Example: ShowMessage(text) sets message to text and maps to a ClearMessage command.
            // ClearMessage then resets message to null and maps to no command, which ends the
            // chain.
            when (event) {
                is ShowMessage -> ClearMessage.command()
                is ClearMessage -> null
                else -> null
            }
        }

        else -> null
    }
}
