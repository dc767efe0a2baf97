/*
 * A click callback that passes an untyped item and its list position.
 */
package torsaren.mylibrary.listerner;

public interface OnItemClickListener {
    void onItemClick(Object item, int position);
}
