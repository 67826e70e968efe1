/*
 * The shared empty video list that BaseDSPPresenter's default data returns.
 */
package anta.dsp

object DSPEmpty {
    val EMPTY: List<DSPCommonVideo> = emptyList()
}
