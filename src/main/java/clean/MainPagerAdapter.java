/*
 * Serves a list of fragments to a ViewPager by position, reporting zero pages for a null list.
 */
package clean;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> fragments;

    public MainPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override public Fragment getItem(int position) {
        return fragments != null ? fragments.get(position) : null;
    }

    @Override public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    /**
     * POSITION_NONE makes the pager drop and rebuild every page on each data change instead of
     * keeping its existing fragments.
     */
    @Override public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
