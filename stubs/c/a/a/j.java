// Stand-in for material-dialogs' MaterialDialog (obfuscated c.a.a.j) and its Builder, on android.app.Dialog.
package c.a.a;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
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
 * (android.R.id.button2) and positive (android.R.id.button1). A button runs its callbacks and
 * closes the dialog; a list row runs the list callback.
 */
public class j extends Dialog {

    EditText input;
    Button positiveButton;

    public j(a_2 builder) {
        super(builder.a);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.R_2);
        Context context = builder.a;
        int padding = dp(24);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, dp(8));

        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setId(android.R.id.title);
            title.setText(builder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            if (builder.C0) {
                title.setTextColor(builder.i);
            }
            root.addView(title, wrap());
        }
        if (builder.k != null) {
            TextView content = new TextView(context);
            content.setId(android.R.id.message);
            content.setText(builder.k);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            content.setPadding(0, dp(12), 0, 0);
            if (builder.D0) {
                content.setTextColor(builder.j);
            }
            root.addView(content, wrap());
        }
        if (builder.o0 != null) {
            input = new EditText(context);
            input.setId(android.R.id.edit);
            input.setHint(builder.n0);
            input.setText(builder.m0);
            input.setInputType(builder.q0);
            root.addView(input, wrap());
        }
        if (builder.l != null) {
            ListView list = new ListView(context);
            list.setId(android.R.id.list);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, builder.l));
            list.setOnItemClickListener((parent, view, position, id) -> builder.E.a(this, view, position, builder.l.get(position)));
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (builder.s != null) {
            root.addView(builder.s, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        CharSequence positiveText = builder.positiveText;
        if (positiveText == null && builder.o0 != null) {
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
                    if (builder.B != null) {
                        builder.B.a(this, c.a.a.e_2.NEGATIVE);
                    }
                    dismiss();
                });
                buttons.addView(negative, wrap());
            }
            if (positiveText != null) {
                positiveButton = button(android.R.id.button1, positiveText);
                if (builder.g0 != 0) {
                    positiveButton.setTextColor(ColorStateList.valueOf(builder.g0));
                }
                positiveButton.setOnClickListener(v -> {
                    if (builder.o0 != null) {
                        builder.o0.a(this, input.getText());
                    }
                    if (builder.A != null) {
                        builder.A.a(this, c.a.a.e_2.POSITIVE);
                    }
                    dismiss();
                });
                buttons.addView(positiveButton, wrap());
            }
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (input != null && !builder.p0) {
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

    /** Builder. */
    public static class a_2 {
        /** The context. */
        public final Context a;
        /** Title colour, used when C0 is set. */
        public int i;
        public boolean C0;
        /** Content colour, used when D0 is set. */
        public int j;
        public boolean D0;
        /** Positive button colour (0 = the theme's). */
        public int g0;
        /** Content text. */
        public CharSequence k;
        /** List rows. */
        public ArrayList<CharSequence> l;
        /** List row callback. */
        public e_2 E;
        /** Custom view, and whether it is wrapped in a ScrollView (the app says no). */
        public View s;
        public boolean e0;
        /** Positive and negative button callbacks. */
        public j_2 A;
        public j_2 B;
        /** Whether back and outside taps cancel the dialog. */
        public boolean R_2 = true;
        /** Input: callback, hint, prefill, whether an empty input may be submitted, input type. */
        public d_2 o0;
        public CharSequence n0;
        public CharSequence m0;
        public boolean p0;
        public int q0;
        /** Progress (-2 = none) and indeterminate progress: this stand-in shows no progress. */
        public int k0 = -2;
        public boolean i0;

        CharSequence title;
        CharSequence positiveText;
        CharSequence negativeText;

        public a_2(Context context) {
            this.a = context;
        }

        /** positiveText */
        public a_2 a(int resId) {
            positiveText = a.getText(resId);
            return this;
        }

        /** negativeText */
        public a_2 b(int resId) {
            negativeText = a.getText(resId);
            return this;
        }

        /** content */
        public a_2 c(int resId) {
            k = a.getText(resId);
            return this;
        }

        /** title */
        public a_2 d(int resId) {
            title = a.getText(resId);
            return this;
        }
    }

    /** InputCallback */
    public interface d_2 {
        void a(j dialog, CharSequence input);
    }

    /** ListCallback */
    public interface e_2 {
        void a(j dialog, View itemView, int position, CharSequence text);
    }

    /** SingleButtonCallback */
    public interface j_2 {
        void a(j dialog, c.a.a.e_2 which);
    }
}
