// Stand-in for material-dialogs' MaterialDialog and its Builder, on android.app.Dialog.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows, top to bottom: title (android.R.id.title), content (android.R.id.message), input field
 * (android.R.id.edit), list (android.R.id.list), custom view, then the buttons: negative
 * (android.R.id.button2) and positive (android.R.id.button1). A button runs its callbacks and,
 * with autoDismiss (the default), closes the dialog; a list row runs the list callback.
 */
public class MaterialDialog extends Dialog {

    EditText input;
    Button positiveButton;

    public MaterialDialog(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = builder.context;
        int padding = dp(24);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, dp(8));
        if (builder.backgroundColor != 0) {
            root.setBackgroundColor(builder.backgroundColor);
        }

        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setId(android.R.id.title);
            title.setText(builder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            if (builder.titleColorSet) {
                title.setTextColor(builder.titleColor);
            }
            root.addView(title, wrap());
        }
        if (builder.content != null) {
            TextView content = new TextView(context);
            content.setId(android.R.id.message);
            content.setText(builder.content);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            content.setPadding(0, dp(12), 0, 0);
            if (builder.contentColorSet) {
                content.setTextColor(builder.contentColor);
            }
            root.addView(content, wrap());
        }
        if (builder.inputCallback != null) {
            input = new EditText(context);
            input.setId(android.R.id.edit);
            input.setHint(builder.inputHint);
            input.setText(builder.inputPrefill);
            // The type is always applied, and the Builder's default here is 0, which an EditText
            // treats as TYPE_NULL; material-dialogs defaults to -1 and then keeps the field's own
            // type.
            input.setInputType(builder.inputType);
            root.addView(input, wrap());
        }
        if (builder.items != null) {
            ListView list = new ListView(context);
            list.setId(android.R.id.list);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, builder.items));
            // Calls listCallback with no null check and never dismisses the dialog;
            // material-dialogs skips a missing callback and closes the dialog on a row click when
            // autoDismiss is set.
            list.setOnItemClickListener((parent, view, position, id) -> builder.listCallback.onSelection(this, view, position, builder.items.get(position)));
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The view is added as it is, whatever wrapCustomViewInScroll says; material-dialogs puts
        // it in a ScrollView when that flag is true.
        if (builder.customView != null) {
            root.addView(builder.customView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        CharSequence positiveText = builder.positiveText;
        if (positiveText == null && builder.inputCallback != null) {
            positiveText = context.getText(android.R.string.ok);
        }
        if (positiveText != null || builder.negativeText != null) {
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setGravity(Gravity.END);
            buttons.setPadding(0, dp(16), 0, 0);
            if (builder.negativeText != null) {
                Button negative = button(android.R.id.button2, builder.negativeText);
                negative.setOnClickListener(v -> {
                    if (builder.onNegativeCallback != null) {
                        builder.onNegativeCallback.onClick(this, DialogAction.NEGATIVE);
                    }
                    if (builder.autoDismiss) {
                        dismiss();
                    }
                });
                buttons.addView(negative, wrap());
            }
            if (positiveText != null) {
                positiveButton = button(android.R.id.button1, positiveText);
                positiveButton.setOnClickListener(v -> {
                    if (builder.inputCallback != null) {
                        builder.inputCallback.onInput(this, input.getText());
                    }
                    if (builder.onPositiveCallback != null) {
                        builder.onPositiveCallback.onClick(this, DialogAction.POSITIVE);
                    }
                    if (builder.autoDismiss) {
                        dismiss();
                    }
                });
                buttons.addView(positiveButton, wrap());
            }
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (input != null && !builder.inputAllowEmpty) {
            positiveButton.setEnabled(input.length() > 0);
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    positiveButton.setEnabled(s.length() > 0);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        setContentView(root);
    }

    Button button(int id, CharSequence text) {
        Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setId(id);
        button.setText(text);
        return button;
    }

    int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    static LinearLayout.LayoutParams wrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static class Builder {
        /** The context. */
        public final Context context;
        /** Title colour, used when titleColorSet is set. */
        public int titleColor;
        public boolean titleColorSet;
        /** Content colour, used when contentColorSet is set. */
        public int contentColor;
        public boolean contentColorSet;
        /** Background colour (0 = the theme's). */
        public int backgroundColor;
        /** Content text. */
        public CharSequence content;
        /** List rows. */
        public ArrayList<CharSequence> items;
        /** List row callback. */
        public ListCallback listCallback;
        /** Custom view, and whether it is wrapped in a ScrollView (the app says no). */
        public View customView;
        public boolean wrapCustomViewInScroll;
        /** Positive and negative button callbacks. */
        public SingleButtonCallback onPositiveCallback;
        public SingleButtonCallback onNegativeCallback;
        /** Whether a button press closes the dialog. */
        public boolean autoDismiss = true;
        /** Input: callback, hint, prefill, whether an empty input may be submitted, input type. */
        public InputCallback inputCallback;
        public CharSequence inputHint;
        public CharSequence inputPrefill;
        public boolean inputAllowEmpty;
        public int inputType;
        /** Progress (-2 = none) and indeterminate progress: this stand-in shows no progress. */
        public int progress = -2;
        public boolean indeterminateProgress;

        CharSequence title;
        CharSequence positiveText;
        CharSequence negativeText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder positiveText(int resId) {
            positiveText = context.getText(resId);
            return this;
        }

        public Builder negativeText(int resId) {
            negativeText = context.getText(resId);
            return this;
        }

        public Builder content(int resId) {
            content = context.getText(resId);
            return this;
        }

        public Builder title(int resId) {
            title = context.getText(resId);
            return this;
        }
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }
}
