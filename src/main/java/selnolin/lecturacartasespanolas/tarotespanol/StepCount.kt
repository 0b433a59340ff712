/*
 * Kept outside the Runnable so that every repost adds to one count.
 */
package selnolin.lecturacartasespanolas.tarotespanol

/** The step count that ReverseSequence keeps while it waits for the ad. */
class StepCount {
    var value = 0
}
