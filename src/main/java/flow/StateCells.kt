/*
 * Factory that wraps an initial state in a new StateCell.
 */
package flow

import atomic.StateCell

object StateCells {
    fun create(state: Any?) = StateCell(state)
}
