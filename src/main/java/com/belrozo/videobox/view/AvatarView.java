package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A user's picture: an image resource, or a picture file over a circle coloured from a seed
 * string. The name is the view's content description.
 */
public class AvatarView extends ImageView {

    private final GradientDrawable circle = new GradientDrawable();

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circle.setShape(GradientDrawable.OVAL);
    }

    public void setAvatar(int resId) {
        setBackground(null);
        setImageResource(resId);
    }

    /**
     * Shows the picture file at path; a missing file leaves only the coloured circle.
     */
    public void setAvatar(String path) {
        setBackground(circle);
        setImageBitmap(path == null ? null : BitmapFactory.decodeFile(path));
    }

    public void setBgColorSeedString(String seed) {
        float[] hsv = {Math.abs(seed == null ? 0 : seed.hashCode()) % 360, 0.5f, 0.8f};
        circle.setColor(Color.HSVToColor(hsv));
    }

    public void setName(String name) {
        setContentDescription(name);
    }
}
