package me.yokeyword.fragmentation.anim;

import com.norrolin.vietradio.R;

/**
 * Stand-in for Fragmentation's DefaultHorizontalAnimator: a started fragment slides in from the right
 * and slides back out to the right when popped.
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {

    public DefaultHorizontalAnimator() {
        super(R.anim.fragmentation_h_enter, R.anim.fragmentation_h_exit,
                R.anim.fragmentation_h_pop_enter, R.anim.fragmentation_h_pop_exit);
    }
}
