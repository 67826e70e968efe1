package anta.u3b46

import anta.dsp.DSPCommonVideo

object DSPEmpty {
    val EMPTY: List<DSPCommonVideo> = emptyList()
}
