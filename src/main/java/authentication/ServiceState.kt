/*
 * Three levels a service message can have, including none.
 */
package authentication

enum class ServiceState {
    INFO, CRITICAL, NONE
}
