/*
 * Turns a button's position into a rule name and asks the fragment to play that rule.
 */
package unnamed;

import android.view.View;

import com.prirovio.alquran.FragmentSettingTajweed;

/**
 * Play button of a tajweed rule on the tajweed settings screen; index in the on-screen order.
 */
public final class RulePlayListener implements View.OnClickListener {
    /**
     * The order must match the rule buttons on screen: index 0 plays "Ghunna" and index 7 plays
     * "Qalqalah". An index outside 0..7 throws ArrayIndexOutOfBoundsException on click.
     */
    private static final String[] RULES = {"Ghunna", "IdghamWithGhunna", "IdghamWithoutGhunna", "IdghamMimi",
            "Iqlab", "Ikhfa", "IkhfaSyafawi", "Qalqalah"};
    public final FragmentSettingTajweed fragment;
    public final int index;

    public RulePlayListener(FragmentSettingTajweed fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        fragment.playRule(RULES[index]);
    }
}
