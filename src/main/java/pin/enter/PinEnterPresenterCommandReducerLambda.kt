/*
 * A private function object that answers false for every string.
 */
package pin.enter

private object PinEnterCommandReducerLambda : (String) -> Boolean {

    override fun invoke(it: String): Boolean {
        return false
    }

}
