// Small working replacement for QuadFlask's ColorPickerDialogBuilder: builds an
// android.app.AlertDialog offering the initial colour plus `density` fully saturated hues evenly
// around the wheel as tappable swatches (content description "#AARRGGBB"). A tap selects a
// swatch (isSelected(); full size, the others smaller) and calls onColorSelected; the positive
// button hands the selected colour (the initial one if none was tapped) and all offered colours
// to the ColorPickerClickListener.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ColorPickerDialogBuilder {

    private static final int COLUMNS = 5;

    private final Context context;
    private String title;
    private int initialColor = Color.WHITE;
    private int density = 10;
    private OnColorSelectedListener colorSelectedListener;
    private CharSequence positiveText;
    private ColorPickerClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private int selectedColor;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    /** Accepted for compatibility; the swatch grid looks the same for every wheel type. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.colorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text,
                                                      ColorPickerClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text,
                                                      DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public AlertDialog build() {
        List<Integer> colors = new ArrayList<Integer>();
        colors.add(initialColor);
        for (int i = 0; i < density; i++) {
            // In this stub, density counts hues on the swatch grid, unlike QuadFlask, where it
            // sets how dense the wheel's circles are. With the default 10, hues step 36° apart
            // (0°, 36°, …, 324°). A hue equal to the initial colour is skipped, so the grid holds
            // at most density + 1 swatches.
            int hue = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            if (!colors.contains(hue)) {
                colors.add(hue);
            }
        }
        final Integer[] allColors = colors.toArray(new Integer[0]);
        selectedColor = initialColor;

        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        int margin = size / 8;
        final GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        grid.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
        for (final Integer color : allColors) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setContentDescription(String.format(Locale.US, "#%08X", color));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(swatch, params);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = color;
                    markSelected(grid, v);
                    if (colorSelectedListener != null) {
                        colorSelectedListener.onColorSelected(color);
                    }
                }
            });
        }
        markSelected(grid, grid.getChildAt(0));

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(grid);
        if (title != null) {
            builder.setTitle(title);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (positiveListener != null) {
                        // Here allColors is every swatch offered, initial colour first. In
                        // QuadFlask it holds the picker's colour slots instead.
                        positiveListener.onClick(dialog, selectedColor, allColors);
                    }
                }
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }

    private static void markSelected(GridLayout grid, View selected) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            float scale = child == selected ? 1f : 0.75f;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setSelected(child == selected);
        }
    }
}
