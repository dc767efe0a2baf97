/*
 * A click callback that reports one side position: top, bottom, left or right.
 */
package torsaren.mylibrary.listerner;

public interface DrawableClickListener {
    void onClick(DrawablePosition target);

    enum DrawablePosition {TOP, BOTTOM, LEFT, RIGHT}
}
