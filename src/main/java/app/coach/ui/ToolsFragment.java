/*
 * A side panel with one button per drawing tool. onCreateView turns each ShapeType in tools into
 * an icon button: a click goes to ToolClickListener and a long press to that tool's tutorial. The
 * panel slides in on every resume, and slideOut slides it out before popping the back stack
 * through HideAnimationListener. tools and appContext must be assigned before onCreateView runs.
 */
package app.coach.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.coachview.TutorialManager;
import app.shape.ShapeEntry;
import app.shape.ShapeType;
import actions.ButtonClickListener;
import runnables.ViewRunnable;

import com.sytetor.coachview.CoachViewApplication;
import com.sytetor.coachview.DrawButton;
import com.sytetor.coachview.R;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;

public class ToolsFragment extends Fragment {
    public Context appContext;
    /**
     * A two-element buffer, sized in the constructor.
     */
    public int[] viewLocation;

    public DrawButton drawButton;

    public ArrayList<ShapeType> tools;

    public ToolsFragment() {
        viewLocation = new int[2];
    }

    @Override
    public final void onResume() {
        super.onResume();

        // There is no view to animate when onCreateView has not produced one.
        if (mView == null) {
            return;
        }

        Animation slideIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_from_left);
        LinearLayout toolsView = mView.findViewById(R.id.toolsViewLayout);
        toolsView.startAnimation(slideIn);
    }

    public final void slideOut() {
        if (mView != null) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_to_left);
            LinearLayout view = mView.findViewById(R.id.toolsViewLayout);
            animation.setAnimationListener(new HideAnimationListener(this, view));
            view.startAnimation(animation);
        } else {
            // With no view there is nothing to animate, so the back stack is popped at once; with
            // no activity nothing happens.
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tools, container, false);

        View leftArrow = root.findViewById(R.id.toolsViewLeftArrow);
        leftArrow.setOnClickListener(new ButtonClickListener(5, this));

        LinearLayout linearLayout = root.findViewById(R.id.toolsViewLayout);

        // The application context must be a CoachViewApplication.
        TutorialManager tutorialManager = ((CoachViewApplication) getActivity().getApplicationContext()).tutorialManager;

        // Add tool icons to the layout
        for (int i = 0; i < tools.size(); i++) {
            // An empty tools list leaves the panel with no tool buttons.
            ShapeType shapeType = tools.get(i);
            int icon = ShapeEntry.iconFor(shapeType);
            ImageButton imageButton = new ImageButton(getContext());

            // Colors and icons are resolved from appContext, so it must be non-null here.
            imageButton.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(appContext, R.color.tools_transparent));
            imageButton.setImageDrawable(AppCompatResources.getDrawable(appContext, icon));
            imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageButton.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            linearLayout.addView(imageButton);
            imageButton.setOnClickListener(new ToolClickListener(this, 0, shapeType));
            // Kind 0 makes LongClickAction treat this as a ToolsFragment long press and map
            // shapeType to a tutorial.
            imageButton.setOnLongClickListener(new LongClickAction(this, tutorialManager, shapeType, 0));
        }

        final LinearLayout finalLinearLayout = linearLayout;
        // Posting runs ViewRunnable later on the UI thread, after the buttons added above are
        // attached.
        linearLayout.post(new ViewRunnable(this, 20, finalLinearLayout));

        return root;
    }
}
