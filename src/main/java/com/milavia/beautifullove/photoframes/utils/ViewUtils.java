package com.milavia.beautifullove.photoframes.utils;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewUtils {

    /**
     * Sets the typeface on the view if it is a TextView, or on every TextView nested under it.
     */
    public static void setTypeface(View view, Typeface typeface) {
        // TextView is checked first, since subclasses such as Button are TextViews. Other
        // non-group views are left alone.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Recursion reaches TextViews at any depth.
                setTypeface(group.getChildAt(i), typeface);
            }
        }
    }
}
