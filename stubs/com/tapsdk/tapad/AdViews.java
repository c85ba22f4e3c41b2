// Stand-in helper for the TapTap ad SDK's placeholder views: solid strips with a label and buttons.
package com.tapsdk.tapad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class AdViews {
    static LinearLayout panel(Context context, int colour) {
        LinearLayout panel = new LinearLayout(context);
        panel.setGravity(Gravity.CENTER);
        panel.setBackgroundColor(colour);
        return panel;
    }

    static TextView label(ViewGroup parent, String text, View.OnClickListener onClick) {
        TextView label = new TextView(parent.getContext());
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setTextSize(20);
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(onClick);
        parent.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return label;
    }

    static Button button(ViewGroup parent, String text, View.OnClickListener onClick) {
        Button button = new Button(parent.getContext());
        button.setText(text);
        button.setTextColor(Color.BLACK);
        button.setBackgroundColor(Color.rgb(0xFF, 0xD5, 0x4F));
        button.setOnClickListener(onClick);
        parent.addView(button);
        return button;
    }

    static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
