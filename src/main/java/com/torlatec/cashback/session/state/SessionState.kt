/*
 * Runs one session's overlay lifecycle as a state machine. Each state's reduce maps an Action to
 * the next state, and each new state carries the side effects to run on entering it. The usual
 * path goes from Initial to Icon or Offer, from Offer to Running on PerformAction, and from
 * Running to SuccessFinish or FailFinish, with several states able to end in SessionClose. Hidden
 * wraps the state that was on screen so that ToolbarShow can rebuild it. Initial reads the shared
 * CashbackLocator.overlaySettings, so its result depends on that configuration at call time.
 */
package com.torlatec.cashback.session.state

import android.annotation.SuppressLint
import com.torlatec.accessibility.consts.SessionStatus
import com.torlatec.cashback.settings.CashbackLocator

/**
 * Each transition that builds a state gives it a new list of effects rather than extending the
 * current state's list.
 */
sealed class SessionState(
    val sideEffects: List<SideEffect>
) {

    /**
     * Returning the same instance means the action is ignored in that state.
     */
    abstract fun reduce(action: Action): SessionState

    class Initial : SessionState(emptyList()) {
        /**
         * Branches are tried in order. For example, ACTIVE with showIconOnActive true but
         * iconEnabled false skips the first branch and lands in Offer. SUCCESS with
         * showIconOnSuccess false falls through to SessionClose.
         */
        override fun reduce(action: Action): SessionState = when (action) {
            is Action.StartSession -> {
                val status = action.status
                // The settings decide whether a status starts as a collapsed icon
                if ((status == SessionStatus.ACTIVE || status is SessionStatus.OPEN_APP)
                    && CashbackLocator.overlaySettings.showIconOnActive()
                    && CashbackLocator.overlaySettings.iconEnabled
                ) {
                    // The ACTIVE and OPEN_APP case needs both showIconOnActive and iconEnabled,
                    // while the SUCCESS and FAIL branches check only their own flag.
                    toIcon(action)
                } else if (status == SessionStatus.SUCCESS && CashbackLocator.overlaySettings.showIconOnSuccess()) {
                    toIcon(action)
                } else if (status == SessionStatus.FAIL && CashbackLocator.overlaySettings.showIconOnFail()) {
                    toIcon(action)
                } else if (status == SessionStatus.ACTIVE || status is SessionStatus.OPEN_APP) {
                    // This is reached only for ACTIVE or OPEN_APP when the icon was not chosen,
                    // and it sends the same open event as the icon path.
                    Offer(listOf(
                        SideEffect.OpenOffer,
                        SideEffect.SendEvent("action_offer_open", action.url)
                    ))
                } else {
                    // Any status not matched above ends the session at once, and FinishSession
                    // receives "StartSession" from the action's simple class name.
                    SessionClose(listOf(
                        SideEffect.FinishSession(action::class.java.simpleName)
                    ))
                }
            }
            is Action.Shutdown -> SessionClose(listOf(
                SideEffect.FinishSession(action::class.java.simpleName)
            ))
            else -> this
        }

        /**
         * The status is stored on the Icon so that a later PageChange or ToolbarShow can rebuild
         * it with the same status.
         */
        fun toIcon(session: Action.StartSession): Icon = Icon(
            listOf(
                SideEffect.OpenIcon(session.status),
                SideEffect.SendEvent("action_offer_open", session.url)
            )
        ).apply { iconStatus = session.status }
    }

    class Icon(sideEffects: List<SideEffect>) : SessionState(sideEffects) {
        /**
         * This is not a constructor parameter, so callers set it after construction. Offer's
         * ReduceOverlay leaves the default, which matches its OpenIcon(ACTIVE).
         */
        var iconStatus: SessionStatus = SessionStatus.ACTIVE

        /**
         * ExpandOverlay swaps the icon for the offer. PageChange stays an Icon with only a
         * ChangeUrl effect and the copied status, and ToolbarHide keeps this state inside Hidden.
         */
        override fun reduce(action: Action): SessionState = when (action) {
            is Action.ExpandOverlay -> Offer(
                listOf(
                    SideEffect.OpenOffer,
                    SideEffect.CloseIcon
                )
            )
            is Action.CloseSession -> SessionClose(
                listOf(
                    SideEffect.RejectOffer,
                    SideEffect.SendEvent("action_offer_reject"),
                    SideEffect.FinishSession(action::class.java.simpleName)
                )
            )
            is Action.PageChange -> Icon(listOf(SideEffect.ChangeUrl(action.newUrl))).also { it.iconStatus = iconStatus }
            is Action.ToolbarHide -> Hidden(this, listOf(SideEffect.CloseIcon))
            is Action.SiteChange -> SessionClose(listOf(
                SideEffect.FinishSession(action::class.java.simpleName)
            ))
            is Action.Shutdown -> SessionClose(listOf(
                SideEffect.FinishSession(action::class.java.simpleName)
            ))
            else -> this
        }
    }

    /**
     * PerformAction closes the offer, opens the full view and starts the action. OpenAnotherApp
     * and ToolbarHide both park this state in Hidden with a HideOffer effect.
     */
    class Offer(sideEffects: List<SideEffect>) : SessionState(sideEffects) {
        override fun reduce(action: Action): SessionState = when (action) {
            is Action.ReduceOverlay -> Icon(
                listOf(
                    SideEffect.CloseOffer,
                    SideEffect.OpenIcon(SessionStatus.ACTIVE)
                )
            )
            is Action.PerformAction -> Running(
                listOf(
                    SideEffect.CloseOffer,
                    SideEffect.OpenFull,
                    SideEffect.StartAction
                )
            )
            is Action.CloseSession -> SessionClose(
                listOf(
                    SideEffect.RejectOffer,
                    SideEffect.SendEvent("action_offer_reject"),
                    SideEffect.FinishSession(action::class.java.simpleName)
                )
            )
            is Action.PageChange -> Offer(listOf(SideEffect.ChangeUrl(action.newUrl)))
            is Action.OpenAnotherApp -> Hidden(this, listOf(SideEffect.HideOffer))
            is Action.ToolbarHide -> Hidden(this, listOf(SideEffect.HideOffer))
            is Action.SiteChange -> SessionClose(listOf(
                SideEffect.FinishSession(action::class.java.simpleName)
            ))
            is Action.Shutdown -> SessionClose(listOf(
                SideEffect.FinishSession(action::class.java.simpleName)
            ))
            else -> this
        }
    }

    /**
     * Only SuccessAction, FailedAction and Shutdown leave this state, so CloseSession, page and
     * site changes and toolbar actions are ignored while running.
     */
    class Running(sideEffects: List<SideEffect>) : SessionState(sideEffects) {
        override fun reduce(action: Action): SessionState = when (action) {
            is Action.SuccessAction -> SuccessFinish(listOf(
                SideEffect.CloseFull, SideEffect.OpenIcon(SessionStatus.SUCCESS),
                SideEffect.SendEvent("action_success")
            ))
            is Action.FailedAction -> FailFinish(listOf(
                SideEffect.CloseFull, SideEffect.OpenIcon(SessionStatus.FAIL),
                SideEffect.SendEvent("action_failure", action.error)
            ))
            is Action.Shutdown -> SessionClose(listOf(
                SideEffect.FinishSession(action::class.java.simpleName)
            ))
            else -> this
        }
    }

    /**
     * CloseSession here sends no reject event, unlike Icon and Offer, and ExpandOverlay is
     * ignored, unlike FailFinish.
     */
    class SuccessFinish(sideEffects: List<SideEffect>) : SessionState(sideEffects) {
        override fun reduce(action: Action): SessionState = when (action) {
            is Action.CloseSession -> SessionClose(listOf(
                SideEffect.RejectOffer,
                SideEffect.FinishSession(action::class.java.simpleName)
            ))
            is Action.SiteChange -> SessionClose(listOf(
                SideEffect.FinishSession(action::class.java.simpleName)
            ))
            is Action.Shutdown -> SessionClose(listOf(
                SideEffect.FinishSession(action::class.java.simpleName)
            ))
            is Action.ToolbarHide -> Hidden(this, listOf(SideEffect.CloseIcon))
            else -> this
        }
    }

    /**
     * ExpandOverlay reopens the Offer, from which PerformAction can enter Running again.
     */
    class FailFinish(sideEffects: List<SideEffect>) : SessionState(sideEffects) {
        override fun reduce(action: Action): SessionState = when (action) {
            is Action.CloseSession -> SessionClose(listOf(
                SideEffect.RejectOffer,
                SideEffect.FinishSession(action::class.java.simpleName)
            ))
            is Action.ExpandOverlay -> Offer(
                listOf(SideEffect.OpenOffer, SideEffect.CloseIcon)
            )
            is Action.SiteChange -> SessionClose(listOf(
                SideEffect.FinishSession(action::class.java.simpleName)
            ))
            is Action.Shutdown -> SessionClose(listOf(
                SideEffect.FinishSession(action::class.java.simpleName)
            ))
            is Action.ToolbarHide -> Hidden(this, listOf(SideEffect.CloseIcon))
            else -> this
        }
    }

    /**
     * In the shown transitions, previousState is always an Icon, Offer, SuccessFinish or
     * FailFinish. For example, hiding an Icon with status FAIL and then sending ToolbarShow yields
     * a new Icon with OpenIcon(FAIL) and iconStatus FAIL. PageChange yields an Offer whatever
     * state was stored.
     */
    class Hidden(
        val previousState: SessionState,
        sideEffects: List<SideEffect>
    ) : SessionState(sideEffects) {
        /**
         * ToolbarShow returns a new state of the stored kind, whose sideEffects only restore the
         * hidden view.
         */
        override fun reduce(action: Action): SessionState = when (action) {
            is Action.ToolbarShow -> when (previousState) {
                is Icon -> Icon(listOf(SideEffect.OpenIcon(previousState.iconStatus)))
                    .also { it.iconStatus = previousState.iconStatus }
                is Offer -> Offer(listOf(SideEffect.ShowOffer))
                is SuccessFinish -> SuccessFinish(listOf(SideEffect.OpenIcon(SessionStatus.SUCCESS)))
                is FailFinish -> FailFinish(listOf(SideEffect.OpenIcon(SessionStatus.FAIL)))
                else -> previousState
            }
            is Action.PageChange -> Offer(listOf(
                SideEffect.ShowOffer,
                SideEffect.ChangeUrl(action.newUrl)
            ))
            is Action.SiteChange -> SessionClose(listOf(
                SideEffect.FinishSession(action::class.java.simpleName)
            ))
            is Action.Shutdown -> SessionClose(listOf(
                SideEffect.FinishSession(action::class.java.simpleName)
            ))
            else -> this
        }
    }

    /**
     * This is the terminal state: every action returns the same instance, so no further
     * transitions or effects follow.
     */
    class SessionClose(sideEffects: List<SideEffect>) : SessionState(sideEffects) {
        @SuppressLint("LongLogTag")
        override fun reduce(action: Action): SessionState = this
    }
}
