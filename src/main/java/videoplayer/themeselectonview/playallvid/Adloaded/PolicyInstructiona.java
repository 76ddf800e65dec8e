/*
 * Gates app start on a one-time policy acceptance, stored as the string "1" under key "accept" in
 * the private "pref" preferences file. A user who has already accepted goes straight to
 * AppSplashACtivity. Otherwise a non-cancelable dialog shows the policy text, a checkbox, accept
 * and cancel buttons, and a link to DetailsPrivacyPolicy. Accepting with the box ticked saves the
 * flag and continues to the splash screen; cancelling closes the whole task.
 */
package videoplayer.themeselectonview.playallvid.Adloaded;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import videoplayer.themeselectonview.playallvid.AppSplashACtivity;
import videoplayer.themeselectonview.playallvid.R;

public class PolicyInstructiona extends Activity {
    /**
     * commit() writes synchronously, so the flag is saved before the splash screen is launched.
     */
    private  void SavePreferences(String key,String value) {
        SharedPreferences sharedPreferences= getSharedPreferences("pref",MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(key,value);
        editor.commit();
    }

    /**
     * Returns "0" when the key was never saved, so a first launch reads as not accepted.
     */
    private String getpreferences(String key){
        SharedPreferences sharedPreferences= getSharedPreferences("pref",MODE_PRIVATE);
        String text =sharedPreferences.getString(key, "0");
        return text;
    }

    public void showPolicyDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps cannot dismiss the dialog; dismiss is called only from the
        // accept and cancel handlers.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.pop_policy);
        dialog.show();
        // Views are looked up on the dialog, not the activity, because they belong to the
        // pop_policy layout set as its content.
        TextView mTermsOfServiceTextView = dialog.findViewById(R.id.termsOfServiceTextView);
        TextView txt_start_privacy = dialog.findViewById(R.id.txt_start_privacy);
        RelativeLayout cancelButton = dialog.findViewById(R.id.cancelButton);
        RelativeLayout acceptButton = dialog.findViewById(R.id.acceptButton);
        CheckBox checkbox = dialog.findViewById(R.id.checkbox);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the box unticked, nothing is saved and the dialog stays open; only a toast
                // is shown.
                if (checkbox.isChecked()) {
                    SavePreferences("accept","1");
                    dialog.dismiss();
                    Intent intent=new Intent(PolicyInstructiona.this,AppSplashACtivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Please Check the Checkbox and agree policy then continue", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity, so cancelling ends the app's visible stack.
                finishAffinity();
                finish();
            }
        });
        // Html.fromHtml parses the ordered-list markup into styled text for the TextView.
        mTermsOfServiceTextView.setText(Html.fromHtml("<ol>\n" +
                "\t<li> We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:</li> \n" +
                "\t<li> Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)\"</li>\n" +
                "\t<li> Your prior permission.</li>\n" +
                "\t<li> By the applicable law within or outside your country of residence, legal process, litigation requests.</li>\n" +
                "\t<li> By requests from public and governmental authorities.</li>\n" +
                "\t<li> Ad Networks and Cross Promotion Ads\\n\\nWe welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc\\u2026). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\\n\\nWe promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\\n\\nWe display ads to cross promote apps and games of third parties.\\n\\nWe do not gather or share any of your personal identification information to display ads.</li>\n" +
                "\t<li> Privacy Policy Changes.</li>\n" +
                "\t<li> Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.</li>\n" +
                "</ol>"));
        // ORing in UNDERLINE_TEXT_FLAG keeps the existing paint flags and only adds the underline,
        // so the privacy text looks like a link.
        txt_start_privacy.setPaintFlags(txt_start_privacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txt_start_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is left open, so after returning from DetailsPrivacyPolicy the user
                // still has to accept or cancel.
                Intent intent = new Intent(getApplicationContext(), DetailsPrivacyPolicy.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set on both paths; when the flag is already saved, the activity finishes
        // right after launching the splash screen.
        setContentView(R.layout.instrucson);

        // Only a stored "1", compared ignoring case, counts as accepted; the default "0" or any
        // other value shows the dialog again.
        if(getpreferences("accept").equalsIgnoreCase("1"))
        {
            Intent i= new Intent(this, AppSplashACtivity.class);
            startActivity(i);
            finish();

        }else {
            showPolicyDialog();
        }
    }
}
