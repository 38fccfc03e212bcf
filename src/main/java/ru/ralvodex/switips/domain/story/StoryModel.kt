/*
 * Contract for a story timer: progress ticks, close events and starting.
 */
package ru.ralvodex.switips.domain.story

import io.reactivex.Observable

interface StoryModel {
    fun observeProgress(): Observable<Float>
    fun observeClose(): Observable<Unit>
    fun startTimer()
}
