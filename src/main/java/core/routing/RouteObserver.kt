package core.routing

/**
 * Told by ConductorAppRouter when a screen change starts and completes. routePath is the path of
 * the screen being shown, scopeName its parent scope.
 */
interface RouteObserver {
    fun onPushStarted(routePath: String, scopeName: String)
    fun onPopStarted(routePath: String, scopeName: String)
    fun onPushCompleted(routePath: String, scopeName: String)
    fun onPopCompleted(routePath: String, scopeName: String)
}
