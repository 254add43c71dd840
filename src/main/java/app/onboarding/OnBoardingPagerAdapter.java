/*
 * Supplies onboarding pages to a ViewPager2. There are 4 pages when the activity's showProPage is
 * set and 3 otherwise, so the plan page at index 3 exists only in the first case. Each page is a
 * new OnBoardingPageFragment that carries its index in its arguments.
 */
package app.onboarding;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sytetor.coachview.onboarding.OnBoardingActivity;

public final class OnBoardingPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public final OnBoardingActivity activity;

    /**
     * The first activity is read for showProPage; the second is the host passed to
     * FragmentStateAdapter.
     */
    public OnBoardingPagerAdapter(OnBoardingActivity activity, OnBoardingActivity host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // showProPage is read on every call, so the page count follows its current value.
        return this.activity.showProPage ? 4 : 3;
    }

    /** A new page for the position, which it reads back from "pager_pos_key". */
    @Override
    public final Fragment createFragment(int position) {
        OnBoardingPageFragment page = new OnBoardingPageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("pager_pos_key", position);
        page.setArguments(arguments);
        return page;
    }
}
