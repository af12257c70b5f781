/*
 * Handles the rating dialog's buttons. "Like" stores -10000 under the "counter" preference and
 * opens the market page. "Feedback" starts an email draft, or shows a toast when no mail app
 * exists. Any other button counts as a cancel. Each path then reports an analytics event named by
 * the chosen id and dismisses the dialog.
 */
package com.teldarix.learn_to_draw.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.teldarix.learn_to_draw.AppConfig;
import com.umeng.analytics.MobclickAgent;

import learntodraw.howtodraw.zoo.R;

final class EvaluateDialogListener implements DialogInterface.OnClickListener {
    final Context context;

    EvaluateDialogListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String id;

        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                id = "evaluate";
                PreferencesUtils.putInt(context, "counter", -10000);
                MarketUtils.openMarket(context, AppConfig.marketPackage);
                break;

            case DialogInterface.BUTTON_POSITIVE:
                id = "feedback";
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:support@studio.example"));
                // Checking first that some activity handles the mailto intent keeps startActivity
                // from throwing ActivityNotFoundException; the break inside skips the toast.
                if (!context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                    // The subject reads "<feedback>(<app name> <version>): ", built from the two
                    // string resources and AppConfig.versionName.
                    String subject = context.getResources().getString(R.string.feedback) +
                            "(" + context.getResources().getString(R.string.app_name) + ' ' +
                            AppConfig.versionName + "): ";
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    context.startActivity(intent);
                    break;
                }

                Toast.makeText(context, R.string.not_installed_mailbox,
                        Toast.LENGTH_SHORT).show();
                break;

            default:
                id = "cancel_evaluate";
                break;
        }

        MobclickAgent.onEvent(context, id);
        dialog.dismiss();
    }
}
