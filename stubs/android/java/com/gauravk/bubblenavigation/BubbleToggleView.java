// Stand-in for BubbleNavigation's BubbleToggleView (com.gauravk.bubblenavigation), written from this app's callers.
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One item of BubbleNavigationLinearView, declared as its child in XML: android:src is the icon,
 * android:text the title, android:textColor the active colour. Active (isSelected()) it shows icon and
 * title in the active colour on a light bubble; inactive only the grey icon. A badge follows them.
 */
public class BubbleToggleView extends FrameLayout {
    // obtainStyledAttributes needs the ids in ascending order: textColor < src < text.
    private static final int[] ATTRS = {android.R.attr.textColor, android.R.attr.src, android.R.attr.text};
    private static final int INACTIVE_COLOR = 0xFF9E9E9E;

    private final LinearLayout bubble;
    private final ImageView icon;
    private final TextView title;
    private final TextView badge;
    private final int activeColor;

    public BubbleToggleView(Context context) {
        this(context, null);
    }

    public BubbleToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Only the platform attributes textColor, src and text are read; the library's item takes
        // its icon, title, colours and initial state from its own bt_ attributes, which this stub
        // does not read.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        activeColor = a.getColor(0, 0xFF1976D2);
        icon = new ImageView(context);
        icon.setImageDrawable(a.getDrawable(1));
        title = new TextView(context);
        title.setText(a.getText(2));
        a.recycle();

        bubble = new LinearLayout(context);
        bubble.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (8 * density);
        bubble.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(20 * density);
        background.setColor((activeColor & 0x00FFFFFF) | 0x26000000);
        bubble.setBackground(background);
        int iconSize = (int) (22 * density);
        bubble.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

        title.setTextColor(activeColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        title.setSingleLine();
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = (int) (4 * density);
        bubble.addView(title, titleParams);

        badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth((int) (16 * density));
        badge.setPadding(padding / 2, 0, padding / 2, 0);
        GradientDrawable badgeBackground = new GradientDrawable();
        badgeBackground.setCornerRadius(8 * density);
        badgeBackground.setColor(0xFFE53935);
        badge.setBackground(badgeBackground);
        badge.setVisibility(View.GONE);
        LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        badgeParams.leftMargin = (int) (4 * density);
        bubble.addView(badge, badgeParams);

        addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
        setActive(false);
    }

    void setActive(boolean active) {
        setSelected(active);
        bubble.getBackground().setAlpha(active ? 255 : 0);
        // The inactive tint is fixed grey here, where the library takes it from an attribute, and
        // the switch is instant, without the library's expand animation.
        icon.setColorFilter(active ? activeColor : INACTIVE_COLOR);
        title.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    void setTitleTypeface(Typeface typeface) {
        title.setTypeface(typeface);
        badge.setTypeface(typeface);
    }

    /** Shows the text in the badge, or hides the badge for null. */
    void setBadge(String value) {
        badge.setText(value);
        badge.setVisibility(value == null ? View.GONE : View.VISIBLE);
    }
}
