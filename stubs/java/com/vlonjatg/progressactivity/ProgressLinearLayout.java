// Stand-in for com.vlonjatg.progressactivity.ProgressLinearLayout (progress-activity library), which
// is not served: a LinearLayout that shows a loading view, its content, or an error view.
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ProgressLinearLayout extends LinearLayout {
    private View stateView;

    public ProgressLinearLayout(Context context) {
        super(context);
    }

    public ProgressLinearLayout(Context context, AttributeSet attrs) {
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
