/*
 * Settings panel fragment: onCreateView inflates the layout, attaches the shared click listeners
 * and writes a version footer, while onResume and onPause play entry and exit animations on two
 * child views. The FrameLayout animated in both is also the view whose click, through
 * FragmentClickListener kind 0, pops the back stack. Another view opens the settings dialog, and
 * five buttons map to SettingsClickListener kinds 0 to 4.
 */
package app.coach.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import java.util.Calendar;

public final class SettingsDialogFragment extends Fragment {
    /**
     * Top margin in pixels applied to the scroll view on every resume; zero until assigned.
     */
    public int scrollTopMargin;

    @Override
    public final void onPause() {
        // Setting mCalled directly satisfies the fragment manager's check that the lifecycle
        // callback reached Fragment's own code, which would otherwise throw
        // SuperNotCalledException.
        mCalled = true;
        Animation animation = AnimationUtils.loadAnimation(getActivity(), 2130772023);
        ((ConstraintLayout)mView.findViewById(2131362649)).startAnimation(animation);
        Animation animation2 = AnimationUtils.loadAnimation(getActivity(), 2130771999);
        ((FrameLayout)mView.findViewById(2131362647)).startAnimation(animation2);
    }

    @Override
    public final void onResume() {
        mCalled = true;
        Animation animation = AnimationUtils.loadAnimation(getActivity(), 2130772021);
        ((ConstraintLayout)mView.findViewById(2131362649)).startAnimation(animation);
        Animation animation2 = AnimationUtils.loadAnimation(getActivity(), 2130771998);
        ((FrameLayout)mView.findViewById(2131362647)).startAnimation(animation2);
        ScrollView scrollView = (ScrollView)mView.findViewById(2131362650);
        ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
        ((ViewGroup.MarginLayoutParams)layoutParams).topMargin = this.scrollTopMargin;
        scrollView.setLayoutParams(layoutParams);
        scrollView.getParent().requestLayout();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(2131558485, viewGroup, false);
        view.findViewById(2131362647).setOnClickListener(new FragmentClickListener(this, 0));
        view.findViewById(2131362498).setOnClickListener(new FragmentClickListener(this, 1));
        ((Button)view.findViewById(2131362554)).setOnClickListener(new SettingsClickListener(this, 0));
        ((Button)view.findViewById(2131362589)).setOnClickListener(new SettingsClickListener(this, 1));
        ((Button)view.findViewById(2131362562)).setOnClickListener(new SettingsClickListener(this, 2));
        ((Button)view.findViewById(2131362190)).setOnClickListener(new SettingsClickListener(this, 3));
        ((Button)view.findViewById(2131362414)).setOnClickListener(new SettingsClickListener(this, 4));
        String versionName;
        try {
            // Same lookup as the support button: a failed package lookup shows the placeholder
            // "?.?.?" instead of a version.
            versionName = this.getActivity().getPackageManager().getPackageInfo(this.getActivity().getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException nameNotFoundException) {
            Log.e("SettingsDialogFragment", "Package name not found!");
            versionName = "?.?.?";
        }
        // Footer text: current year and app version.
        Object[] formatArgs = new Object[]{Calendar.getInstance().get(Calendar.YEAR), versionName};
        ((TextView)view.findViewById(2131362688)).setText((CharSequence)this.getString(2132017179, formatArgs));
        return view;
    }
}
