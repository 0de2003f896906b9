/*
 * Helpers for gold rewards: one shows a dialog announcing an amount, and the other adds that
 * amount to the stored profile. The two are independent, so showing the dialog does not change the
 * stored gold.
 */
package net.elneren.braingame.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.elneren.braingame.R;

public class Utils {
    public static void showGoldDialog(Context context, int value) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the dialog supplies its own container.
        final View dialogView = inflater.inflate(R.layout.won_gold_dialog, null);
        dialogBuilder.setView(dialogView);

        TextView gold_count = dialogView.findViewById(R.id.tv_gold_count);
        gold_count.setText("+" + value);

        TextView dialogTxt = dialogView.findViewById(R.id.tv_gold_dialog_txt);
        // The amount fills the gold_dialog format string.
        dialogTxt.setText(context.getString(R.string.gold_dialog, value));

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    public static void increaseGold(Context context, int value) {
        // Loads, changes and saves the whole profile, so every other stored field is kept.
        UserProfile userProfile = SharedPreferencesHelper.getInstance(context).getProfile();
        userProfile.setGold(userProfile.getGold() + value);
        SharedPreferencesHelper.getInstance(context).saveProfile(userProfile);
    }
}
