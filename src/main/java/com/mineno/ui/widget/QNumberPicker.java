/*
 * A NumberPicker that restyles its children as they are added and reaches private NumberPicker
 * fields through reflection. Every addView path ends in the three-argument overload, which runs
 * updateView on each new child. updateView colors and sizes any EditText child and writes into the
 * mSelectionDivider field. getFile finds a field declared on NumberPicker and makes it accessible.
 * setMInputStyle uses getFile to restyle the internal input text with a size chosen by the caller.
 */
package com.mineno.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.mineno.mndy.R;

import java.lang.reflect.Field;

public class QNumberPicker extends NumberPicker {
    public QNumberPicker(Context context) {
        super(context);
    }

    public QNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Both shorter overloads route to the three-argument one, so every child passes through
     * updateView. An index of 0 inserts the child first. Without params the child's own or the
     * default ones are used.
     */
    @Override
    public void addView(View child) {

        addView(child, 0);

    }

    @Override

    public void addView(View child, ViewGroup.LayoutParams params) {

        addView(child, 0, params);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateView(child);
    }

    // Styles the input text and tries to hide the selection divider via reflection
    private void updateView(View child) {
        // Only EditText children get the text color and the 16 sp size; other children are added
        // unchanged.
        if (child instanceof EditText) {
            ((EditText) child).setTextColor(getResources().getColor(R.color.black_33));
            ((EditText) child).setTextSize(16);
        }

        // Any failure here is printed and swallowed, including a null field from getFile, so
        // adding a child never fails because of the divider step.
        try {

            Field selectionDivider = getFile("mSelectionDivider");
            selectionDivider.set(this, new ColorDrawable(this.getResources().getColor(com.syvilor.library.R.color.translate)));
            selectionDivider.set(this, 45);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Searches NumberPicker.class rather than getClass(), because getDeclaredField only sees
     * fields declared by that exact class. It returns null when the lookup or setAccessible
     * throws.
     */
    public Field getFile(String name) {
        try {
            Field declaredField = NumberPicker.class.getDeclaredField(name);
            declaredField.setAccessible(true);
            return declaredField;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Only IllegalAccessException is caught here, so a null from getFile or a value that is not an
     * EditText reaches the caller as an unchecked exception.
     */
    public void setMInputStyle(Float f) {
        Field declaredField = getFile("mInputText");
        try {
            ((EditText) declaredField.get(this)).setTextSize(f);
            ((EditText) declaredField.get(this)).setTextColor(getResources().getColor(R.color.common_app_color));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

}
