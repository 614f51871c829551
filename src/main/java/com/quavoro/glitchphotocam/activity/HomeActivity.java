/*
 * Runs the home screen, with a settings button, a create button and a saved-videos button, plus an
 * exit bottom sheet that replaces the normal back action. The create and saved-videos buttons
 * first check camera and storage permissions. If both are granted they open the next screen;
 * otherwise they request all three under code 1, which onRequestPermissionsResult answers with a
 * rationale dialog or a settings prompt. When a network is available, onCreate loads one native ad
 * into the home layout and another into the exit sheet; offline, both ad areas are hidden.
 * onCreate also sets the static appDirectory that MyCreation reads, so it stays null until this
 * activity has been created.
 */
package com.quavoro.glitchphotocam.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quavoro.glitchphotocam.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.gallery.ui.HomeAdFailListener;
import app.gallery.ui.HomeAdFailRetryListener;
import app.gallery.ui.HomeAdsInitListener;
import app.gallery.ui.HomeExitDialogListener;
import app.gallery.ui.HomeInitListener;
import app.gallery.ui.HomeNativeAdFallbackListener;
import app.gallery.ui.HomeNativeAdListener;
import app.gallery.ui.SettingsPromptListener;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class HomeActivity extends AppCompatActivity {
    
    public ImageView settingButton, createNewButton, myVideoButton;

    /**
     * Set in onCreate to the external storage root plus "/" plus the app name; MyCreation lists
     * this folder, and nothing in this class creates it.
     */
    public static File appDirectory = null;
    public static String appName;

    /**
     * Exit confirmation sheet built in onCreate; onBackPressed depends on it being assigned there.
     */
    public BottomSheetDialog dialog;

    public UnifiedNativeAd mainNativeAd;
    public FrameLayout mainAdLayout;

    public UnifiedNativeAd exitNativeAd;
    public FrameLayout bannerAdLayout, nativeAdLayout, exitAdLayout;

    /**
     * Back never finishes the activity directly: it only shows the exit sheet, and the sheet's
     * exit button calls finish.
     */
    @Override
    public void onBackPressed() {
        dialog.show();
    }

    /**
     * Returns true only when camera, read and write storage are all granted; a single denial gives
     * false, so the buttons request permissions again.
     */
    public static boolean permissionAlreadyGranted(HomeActivity mainActivity) {
        Log.d("<<<<<<<<<<<<<<<<<<", "permissionAlreadyGranted ::   ");
        int camPermission = ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.CAMERA);
        int readpermission = ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writepermission = ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Log.d("<<<<<<<<<<<<<<<<<<", "permissionAlreadyGranted111--- ::   " + readpermission);

        return (camPermission == PackageManager.PERMISSION_GRANTED &&
                readpermission == PackageManager.PERMISSION_GRANTED &&
                writepermission == PackageManager.PERMISSION_GRANTED);
    }

    public static void requestMediaPermissions(HomeActivity mainActivity) {
        Log.d("<<<<<<<<<<<<<<<<<<", "requestPermission ::   ");
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                mainActivity,
                Manifest.permission.CAMERA
        ) && ActivityCompat.shouldShowRequestPermissionRationale(
                mainActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE
        )) {

            ActivityCompat.shouldShowRequestPermissionRationale(
                    mainActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            );
        }
        // The order here fixes the order of grantResults, so camera ends up at index 0 in
        // onRequestPermissionsResult.
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Request code 1 is the value onRequestPermissionsResult switches on; any other code is
        // ignored there.
        ActivityCompat.requestPermissions(
                mainActivity,
                permissions,
                1
        );
    }
    

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logs stack entries 1 to 4 for debugging; the fixed bound assumes at least five frames
        // are present.
        StackTraceElement[] t = Thread.currentThread().getStackTrace();
        for (int i = 1; i < 5; i++) {
            Log.d(">>>>>>>..t..", "" + i + " : " + t[i].toString());
        }
        // requestWindowFeature must run before setContentView, or the framework throws, so the
        // order of these three calls matters.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);

        mainAdLayout = findViewById(R.id.add_lay);
        nativeAdLayout = findViewById(R.id.fl_adplaceholder);
        appName = getString(R.string.app_name);
        // For example, with the app name "Glitch" this becomes "<storage root>/Glitch"; if the
        // folder does not exist, listFiles returns null and loadVideoItems returns an empty list.
        appDirectory = new File(Environment.getExternalStorageDirectory() + "/" + appName);
        // Ads are loaded only when online; offline, the whole ad container is hidden instead of
        // left empty.
        if (isNetworkAvailable()) {
            MobileAds.initialize(HomeActivity.this, new HomeAdsInitListener(this));
            AdLoader.Builder builder = new AdLoader.Builder(HomeActivity.this, getResources().getString(R.string.GOOGLE_NATIVE));
            FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
            // The loaded native ad goes to the listener together with the home placeholder frame;
            // load failures go to the retry listener built on the next line.
            builder.forUnifiedNativeAd(new HomeNativeAdFallbackListener(this, frameLayout));
            AdLoader adLoader = builder.withAdListener(new HomeAdFailRetryListener(this)).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            mainAdLayout.setVisibility(View.GONE);
        }
        
        settingButton = findViewById(R.id.btn_setting);
        
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, Setting_abActivity.class);
                startActivity(intent);
            }
        });
        //create
        createNewButton = findViewById(R.id.create_new);
        // Both media buttons use the same gate: open the next screen when all permissions are
        // held, otherwise request them and wait for the user's next tap.
        createNewButton.setOnClickListener(v -> {
            if (permissionAlreadyGranted(HomeActivity.this)) {

                Intent intent = new Intent(HomeActivity.this, SelectVideo.class);
                startActivity(intent);

            } else {
                requestMediaPermissions(HomeActivity.this);
            }
        });
        //my video
        myVideoButton = findViewById(R.id.my_video);
        myVideoButton.setOnClickListener(v -> {
            if (permissionAlreadyGranted(HomeActivity.this)) {
                Intent intent = new Intent(HomeActivity.this, MyCreation.class);
                startActivity(intent);

            } else {
                requestMediaPermissions(HomeActivity.this);

            }
        });

        String rootFolder = Environment.getExternalStorageDirectory().toString();
        File video = new File(rootFolder + "/GlitchVideoEditor/");
        // mkdirs returns false when the folder already exists; the result is ignored, so later
        // launches are harmless.
        video.mkdirs();

        dialog = new BottomSheetDialog(HomeActivity.this);
        Log.e("kkk...", "......dialog........." + dialog);
        // A transparent window background lets the inflated exit layout's own shape show instead
        // of the sheet's default background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = getLayoutInflater().inflate(R.layout.exit_dialog, null);
        dialog.setContentView(view);
        Button yes = view.findViewById(R.id.btn_exit);
        Button no = view.findViewById(R.id.cancel);
        // The sheet layout reuses the ids add_lay and fl_adplaceholder, so they are looked up on
        // the inflated view to get the sheet's copies rather than the home screen's.
        exitAdLayout = view.findViewById(R.id.add_lay);
        bannerAdLayout = view.findViewById(R.id.fl_adplaceholder);
        if (isNetworkAvailable()) {
            MobileAds.initialize(HomeActivity.this, new HomeInitListener(this));
            AdLoader.Builder builder = new AdLoader.Builder(HomeActivity.this, getResources().getString(R.string.GOOGLE_NATIVE));
            FrameLayout frameLayout;
            // Works because setContentView already attached the view; this resolves to the same
            // frame as bannerAdLayout.
            frameLayout = dialog.findViewById(R.id.fl_adplaceholder);
            builder.forUnifiedNativeAd(new HomeNativeAdListener(this, frameLayout));
            AdLoader adLoader = builder.withAdListener(new HomeAdFailListener(this)).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            exitAdLayout.setVisibility(View.GONE);
        }
        // Tapping outside the sheet or pressing back only dismisses it; only the exit button ends
        // the activity.
        dialog.setCancelable(true);
        // The sheet is dismissed before finish so its window is not left attached to a finishing
        // activity.
        yes.setOnClickListener(view1 -> {
            dialog.dismiss();
            finish();
        });
        no.setOnClickListener(view12 -> dialog.dismiss());

    }

    /**
     * Returns true only when an active network exists, is available and is connected; a null
     * network gives false, and any exception is logged and also gives false.
     */
    public boolean isNetworkAvailable() {

        boolean available = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                available = true;
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());

        }
        return available;
    }
    /**
     * Only request code 53213 with RESULT_OK is handled: it shows the loading overlay and passes
     * the first path from the EXTRA_VIDEO_PATH list to Main_Activity_one as "uri". Other results
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 53213){
            if (resultCode == RESULT_OK){
                findViewById(R.id.loadingScreen).setVisibility(View.VISIBLE);

                List<String> videoPaths = (List<String>) data.getSerializableExtra("EXTRA_VIDEO_PATH");

                Intent intent = new Intent(HomeActivity.this , Main_Activity_one.class);
                intent.putExtra("uri",videoPaths.get(0));
                startActivity(intent);

            }
        }
    }
    /**
     * The decision uses only grantResults[0], which is the camera result given the request order;
     * an empty array, as for a cancelled request, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.d("<<<<<<<<<<<<<<<<<<", "requestCode ::   " + requestCode);
        Log.d("<<<<<<<<<<<<<<<<<<", "grantResults ::   " + Arrays.toString(grantResults));
        switch (requestCode) {
            case 1: {
                if (!(grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // A rationale flag is true after an earlier denial without "don't ask again".
                    // If any flag is true, a simple explanation is shown; if all are false, the
                    // settings prompt is shown instead.
                    boolean camPermssion = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
                    boolean readPermission = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                    boolean writePermission = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    Log.d("<<<<<<<<<<<<<<<<<<", "bool ::   " + camPermssion);
                    if (camPermssion
                            || readPermission
                            || writePermission) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
                        builder.setTitle("Required Permissions");
                        builder.setMessage("You need to allow access to Media.");
                        builder.setPositiveButton("Ok", new HomeExitDialogListener(this));
                        AlertDialog alertDialog = builder.create();
                        alertDialog.setTitle("Required Permission");
                        alertDialog.show();
                    } else {
                        // permissions were permanently denied, so point the user to the app settings
                        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
                        builder.setTitle("Required Permissions");
                        builder.setMessage("This app require permission to use awesome feature. Grant them in app settings.");
                        builder.setPositiveButton("Take Me To SETTINGS", new SettingsPromptListener(this));
                        // builder.show creates and displays the dialog in one call.
                        builder.show();
                    }
                    Log.d("<<<<<<<<<<<<<<<<<<", "bool :: openDialog ");
                }
            }
            break;
        }
    }


}
