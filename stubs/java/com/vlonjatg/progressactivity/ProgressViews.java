// Part of the stand-in for the progress-activity library (com.vlonjatg.progressactivity), which is
// not served: the loading and error views that ProgressLinearLayout and ProgressConstraintLayout
// show in place of their content.
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

final class ProgressViews {
    private ProgressViews() {
    }

    static View loading(Context context) {
        return new ProgressBar(context);
    }

    static View error(Context context, Drawable icon, String title, String description, String buttonText, View.OnClickListener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(context);
        image.setImageDrawable(icon);
        layout.addView(image);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        layout.addView(titleView);
        TextView descriptionView = new TextView(context);
        descriptionView.setText(description);
        layout.addView(descriptionView);
        Button button = new Button(context);
        button.setText(buttonText);
        button.setOnClickListener(listener);
        layout.addView(button);
        return layout;
    }

    /** Hides the content children and shows state in their place; a null state shows the content. */
    static View swap(ViewGroup group, View current, View state) {
        if (current != null) {
            group.removeView(current);
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setVisibility(state == null ? View.VISIBLE : View.GONE);
        }
        if (state != null) {
            group.addView(state, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return state;
    }
}
