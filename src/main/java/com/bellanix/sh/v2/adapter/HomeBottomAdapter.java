/*
 * Supplies the four bottom-tab pages of the home pager. getItem builds a new fragment whenever the
 * pager asks for a position.
 */
package com.bellanix.sh.v2.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bellanix.sh.v2.VCollegeFragment;
import com.bellanix.sh.v2.VUserFragment;
import com.bellanix.sh.v4.HPraFragment;
import com.bellanix.sh.v4.ShortVideoFragment;

public class HomeBottomAdapter extends FragmentPagerAdapter {
    public HomeBottomAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 2 map to fixed pages. Position 3 and any other index fall through to
        // VUserFragment, so getCount has to stay 4 to match these cases.
        switch (position) {
            case 0:
                return new VCollegeFragment();
            case 1:
                return new HPraFragment();
            case 2:
                return new ShortVideoFragment();
            default:
                return new VUserFragment();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
