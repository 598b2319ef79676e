/*
 * Maps a color index to itself, returning the argument unchanged.
 */
package cn.eldalio.worktime.ui.component.form

private object ColorIndexIdentity : (Int) -> Int {
    override fun invoke(index: Int): Int {
        return index
    }

}
