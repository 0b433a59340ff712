package z2

/** The step count that ReverseSequence keeps while it waits for the ad. */
class A_2 {
    var value = 0
}
