// Stand-in for com.vlonjatg.progressactivity.ProgressConstraintLayout (progress-activity library), which
// is not served: a ConstraintLayout that shows a loading view, its content, or an error view.
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike the library's inflated, styled state layouts, this shows a bare ProgressBar or an
 * unstyled image, texts and button.
 */
public class ProgressConstraintLayout extends ConstraintLayout {
    private View stateView;

    public ProgressConstraintLayout(Context context) {
        super(context);
    }

    public ProgressConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        stateView = ProgressViews.swap(this, stateView, ProgressViews.loading(getContext()));
    }

    public void showContent() {
        stateView = ProgressViews.swap(this, stateView, null);
    }

    public void showError(Drawable icon, String title, String description, String buttonText, View.OnClickListener buttonClickListener) {
        stateView = ProgressViews.swap(this, stateView, ProgressViews.error(getContext(), icon, title, description, buttonText, buttonClickListener));
    }
}
