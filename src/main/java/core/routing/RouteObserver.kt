package core.routing

/**
 * Declares no members, so implementing it adds no behaviour.
 */
interface RouteObserver
