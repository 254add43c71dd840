package app.onboarding;

import com.sytetor.coachview.onboarding.OnBoardingActivity;

public final class OnBoardingPagerAdapter extends androidx.viewpager2.adapter.b_2 {
    public final OnBoardingActivity activity;

    public OnBoardingPagerAdapter(OnBoardingActivity onBoardingActivity, OnBoardingActivity onBoardingActivity2) {
        super(onBoardingActivity2);
        this.activity = onBoardingActivity;
    }

    @Override
    public final int a() {
        // The pro page is the last position, 3, so it exists only when showProPage is set.
        return this.activity.showProPage ? 4 : 3;
    }
}
