/*
 * Shows a full-screen splash, starts loading an AdMob interstitial, and after 3.5 seconds asks the
 * consent SDK for the user's status. Users in the EEA or an unknown location whose saved counter
 * is still 0, and any user whose status lookup fails, get a modal consent dialog; everyone else
 * goes straight to an ad. Whichever ad path runs, closing the interstitial or hiding or failing to
 * show the StartApp ad opens JokeCall and finishes this activity. The "PROMT" counter in the
 * "guanka" preferences is the shared state that decides whether the dialog appears: accepting
 * raises it, and so does each later EEA launch.
 */
package com.calmezo.hotgirl.prank;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class SplashActivity extends Activity {
    ImageView img_logo;
    /**
     * Created with this activity as its context; showstartAD uses it, and onResume and onPause
     * forward lifecycle events to it.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private InterstitialAd interstitial;
    private SharedPreferences sp;
    /**
     * Copy of the saved "PROMT" counter, read in onCreate; 0 means the consent dialog has not yet
     * been accepted.
     */
    private int prot = 0;
    /**
     * Static, so every instance of this activity posts its consent dialog through the same
     * handler.
     */
    public static Handler handler2 = new Handler();
    private Dialog dialog;
    private TextView name;
    private TextView tile;
    private TextView tile1;
    private ImageView img;
    private Button btnok;
    private TextView policy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these two lines have to stay
        // ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The SDK is initialised here, before any StartAppAd.showAd call, and its own splash
        // screen is turned off.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();
        setContentView(R.layout.splash);
        interstitial = new InterstitialAd(SplashActivity.this);
        interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading starts now so the interstitial has the 3.5 second delay to finish before
        // isLoaded is checked.
        interstitial.loadAd(adRequest);
        // Only onAdClosed moves on; if loading fails, the later isLoaded check falls back to
        // StartApp instead.
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {

            }

            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdClosed() {
                Intent intent = new Intent(SplashActivity.this, JokeCall.class);
                startActivity(intent);
                finish();
            }
        });
        sp = getSharedPreferences("guanka", Context.MODE_PRIVATE);
        // The counter is read before the delayed check so the consent callback can branch on it.
        prot = sp.getInt("PROMT", 0);
        // This handler belongs to the main thread's looper, so the runnable already runs on the UI
        // thread, and the runOnUiThread call inside it runs at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ConsentInformation consentInformation = ConsentInformation.getInstance(SplashActivity.this);
                        String[] publisherIds = {"YOUR_PUBLISHER_ID"};
                        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                            @Override
                            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                                // User's consent status successfully updated.
                                if (ConsentInformation.getInstance(SplashActivity.this).isRequestLocationInEeaOrUnknown()) {
                                    // First launch in this region, so consent is asked before any
                                    // ad.
                                    if (prot == 0) {
                                        ConsentDialog();
                                    } else {
                                        // Example: after accepting, the counter is 1; the next EEA
                                        // launch saves 2, and the dialog never returns while the
                                        // counter is nonzero.
                                        prot = prot + 1;
                                        SharedPreferences.Editor editor = sp.edit();
                                        editor.putInt("PROMT", prot);
                                        editor.commit();
                                        if (interstitial.isLoaded()) {
                                            interstitial.show();
                                        } else {
                                            showstartAD();
                                        }
                                    }
                                } else {
                                    // Outside the EEA the counter is neither read nor changed.
                                    if (interstitial.isLoaded()) {
                                        interstitial.show();
                                    } else {
                                        showstartAD();
                                    }
                                }
                            }

                            @Override
                            public void onFailedToUpdateConsentInfo(String errorDescription) {
                                // On failure the dialog is shown whatever the region or counter
                                // value.
                                ConsentDialog();
                            }
                        });

                    }
                });

            }
        }, 3500);

    }

    /**
     * Both adHidden and adNotDisplayed open JokeCall, so the app moves on whether or not the
     * StartApp ad appears; display and click events do nothing.
     */
    private void showstartAD() {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                Intent intent = new Intent(SplashActivity.this, JokeCall.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void adDisplayed(Ad ad) {

            }

            @Override
            public void adClicked(Ad ad) {

            }

            @Override
            public void adNotDisplayed(Ad ad) {
                Intent intent = new Intent(SplashActivity.this, JokeCall.class);
                startActivity(intent);
                finish();
            }
        });
    }


    /**
     * Builds and shows the consent dialog inside a runnable posted to handler2, reusing the
     * activity's dialog and view fields.
     */
    private void ConsentDialog() {
        Runnable rev = new Runnable() {
            @Override
            public void run() {
                dialog = new Dialog(SplashActivity.this, R.style.dialogStyle);
                dialog.setContentView(R.layout.consent);
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.alpha = 1.0f;
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setWindowAnimations(R.style.mystyle); // Add animation
                dialogWindow.getDecorView().setBackgroundResource(R.drawable.dialog_bg_1);
                dialogWindow.setAttributes(lp);
                // Together with setCancelable(false), this leaves the accept button as the only
                // way out of the dialog.
                dialog.setCanceledOnTouchOutside(false);// Make the dialog can not be canceled when touching the outside
                dialog.setCancelable(false); // press the back button can't cancel
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tile = (TextView) dialog.findViewById(R.id.ti);
                tile1 = (TextView) dialog.findViewById(R.id.ti1);
                name = (TextView) dialog.findViewById(R.id.name);
                img = (ImageView) dialog.findViewById(R.id.imageicon);
                policy = (TextView) dialog.findViewById(R.id.policy);
                btnok = (Button) dialog.findViewById(R.id.accept);

                policy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tile.setText(getString(R.string.consent1));
                tile1.setText(getString(R.string.consent2));

                // The listeners are attached after show(); they still work because a click can
                // only be handled after this runnable returns.
                dialog.show();
                btnok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        // Raises the counter from 0 to 1 so that later EEA launches skip the
                        // dialog, then moves on to an ad.
                        prot = prot + 1;
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt("PROMT", prot);
                        editor.commit();
                        if (interstitial.isLoaded()) {
                            interstitial.show();
                        } else {
                            showstartAD();
                        }
                        dialog.dismiss();
                    }
                });
                policy.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        // Opens the policy page in an external viewer; the dialog stays open
                        // behind it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy")));
                    }
                });
            }

        };
        handler2.post(rev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    protected void onDestroy() {

        super.onDestroy();

    }

}
