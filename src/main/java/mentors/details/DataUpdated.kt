/*
 * Payload-free ScreenEvent; as a plain class, two separate instances never compare equal.
 */
package mentors.details

class DataUpdated : ScreenEvent()
