/*
 * Shows the quote image stored in AppState.previewBitmap and lets the user save it or share it. On
 * creation the preview is handed to ShareHelper.saveBitmap. Save writes a JPEG to a public
 * Pictures folder, More calls ShareHelper.shareImage, and the WhatsApp, Facebook and Instagram
 * buttons run ImageShareTask. That task calls shareToPackage and turns its status string into a
 * toast. Each share reads AppState.imagePath, which this file never sets, and the shareText
 * caption, which the checkbox switches on and off.
 */
package com.bradetra.quotesgujarati.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.lib.net.util.ConnectivityUtil;
import app.ads.banner.util.AdInterstitialHelper;
import app.quotes.utils.AppState;
import app.quotes.core.state.ShareHelper;

import com.bradetra.quotesgujarati.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class ShareActivity extends AppCompatActivity {

    /**
     * View references bound in onCreate; they stay null until setContentView has run.
     */
    public ImageView previewImage;
    public RelativeLayout saveLayout;
    public ImageView moreButton;
    public ImageView whatsappButton;
    public ImageView facebookButton;
    public ImageView instagramButton;

    public CheckBox shareCheckBox;

    /**
     * Caption sent as EXTRA_TEXT by shareToPackage and passed to shareImage; it is an empty string
     * while the checkbox is unchecked.
     */
    public String shareText;

    public ShareHelper shareHelper;

    /**
     * Replaced by each task's onPreExecute, so the field only ever points at the most recently
     * shown dialog.
     */
    public ProgressDialog progressDialog = null;

    /**
     * Display name of the app being shared to, set by the button listener before its task starts
     * and read in onPostExecute for the not-installed toast.
     */
    public String shareTarget;

    @Override
    public void onBackPressed() {
        AdHelper.showInterstitial();
        // Removes the temporary image at AppState.tempFilePath on leaving, and only when that file
        // exists.
        File file = new File(AppState.tempFilePath);
        if(file.exists()){
            file.delete();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen flags are set before setContentView so the layout is drawn without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.share_activity);

        // The banner is only requested when ConnectivityUtil reports a connection.
        if(ConnectivityUtil.isOnline()) {
            //Banner Code
            AdInterstitialHelper.loadBanner(ShareActivity.this, (com.google.android.gms.ads.AdView)findViewById(R.id.adView));
        }

        shareHelper = new ShareHelper(ShareActivity.this);
        previewImage = (ImageView)findViewById(R.id.imgShareView);
        previewImage.setImageBitmap(AppState.previewBitmap);

        shareCheckBox = (CheckBox)findViewById(R.id.chkShare);
        // Same text the checkbox listener rebuilds when checked, so the caption is included until
        // the box is first unchecked.
        shareText = "Status generated from "+getResources().getString(R.string.app_name)+"\n"+ AppState.storeUrlPrefix+getPackageName();

        saveLayout = (RelativeLayout)findViewById(R.id.relEditSave);
        moreButton = (ImageView)findViewById(R.id.imgEditShareMore);
        whatsappButton = (ImageView)findViewById(R.id.imgEditShareWhatsapp);
        facebookButton = (ImageView)findViewById(R.id.imgEditShareFacebook);
        instagramButton = (ImageView)findViewById(R.id.imgEditShareInstagram);


        // Runs once per creation, before any button can be tapped.
        shareHelper.saveBitmap(AppState.previewBitmap);

        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the preview as a JPEG into Pictures/<app title>
                ShareHelper helper = shareHelper;
                Bitmap bitmap = AppState.previewBitmap;
                String folderName = helper.context.getString(R.string.app_title);
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
                // The mkdirs result is ignored, so an already existing folder is fine.
                folder.mkdirs();
                Calendar calendar = Calendar.getInstance();
                // The current epoch millisecond makes the name unique per save, for example
                // image_123456789.jpg.
                String fileName = "image_" + calendar.getTimeInMillis() + ".jpg";
                File imageFile = new File(folder, fileName);
                // A clash only happens when two saves land in the same millisecond; the older file
                // is then replaced.
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                // try-with-resources closes the stream on both paths; quality 100 is the highest
                // JPEG setting.
                try (FileOutputStream stream = new FileOutputStream(imageFile)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.flush();
                    Context context = helper.context;
                    // Each '#' in the toast_saved text is replaced by the quoted folder name, so
                    // "Saved in #" becomes Saved in "Name".
                    Toast.makeText(context, context.getString(R.string.toast_saved).replace("#", "\"" + folderName + "\""), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Context context = helper.context;
                    Toast.makeText(context, context.getString(R.string.toast_saved_failed), Toast.LENGTH_SHORT).show();
                }
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareHelper.shareImage(AppState.imagePath, shareText);
            }
        });



        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task is needed per tap because an AsyncTask instance can only be executed
                // once.
                shareTarget = "Whatsapp";
                ImageShareTask zipShareTask = new ImageShareTask();
                zipShareTask.execute(new String[] { "com.whatsapp" });
            }
        });
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTarget = "Facebook";
                ImageShareTask zipShareTask = new ImageShareTask();
                zipShareTask.execute(new String[] { "com.facebook.katana" });
            }
        });
        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTarget = "Instagram";
                ImageShareTask zipShareTask = new ImageShareTask();
                zipShareTask.execute(new String[] { "com.instagram.android" });
            }
        });

        shareCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The caption is rebuilt from resources when checked and emptied when unchecked;
                // it only affects shares started after the change.
                shareText = isChecked ? "Status generated from "+getResources().getString(R.string.app_name)+"\n"+AppState.storeUrlPrefix+getPackageName() : "";
            }
        });
    }

    /**
     * Wraps shareToPackage with a blocking progress dialog and reports its status string as a
     * toast.
     */
    public class ImageShareTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ShareActivity.this);
            progressDialog.setMessage("Please wait...");
            // Not cancelable, so the user cannot dismiss it while the share is starting.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... urls) {
            String imgPath;
            try {
                // The single parameter is the target app's package name, not a URL.
                String targetPackage = urls[0];
                imgPath = shareToPackage(ShareActivity.this, targetPackage);
            } catch (Exception e) {
                Log.d("ImageSetAsyncTask", "" + e);
                // Any exception is reported as the same "false" status that shareToPackage uses.
                imgPath = "false";
            }
            return imgPath;
        }

        @Override
        public void onPostExecute(String imgPath) {
            try {
                // "true" and "" match no case, so a successful share shows no toast.
                switch (imgPath){
                    case "false":
                        Toast.makeText(getApplicationContext(), getString(R.string.msg_wentWrong), Toast.LENGTH_SHORT).show();
                        break;
                    case "not_installed":
                        Toast.makeText(getApplicationContext(), shareTarget+" "+getString(R.string.msg_notInstalled), Toast.LENGTH_SHORT).show();
                        break;
                    case "image_null":
                        Toast.makeText(getApplicationContext(), getString(R.string.msg_imgNotFound), Toast.LENGTH_SHORT).show();
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), getString(R.string.msg_wentWrong), Toast.LENGTH_SHORT).show();
            }

            // Runs after the switch and its catch, so the dialog is dismissed even when showing a
            // toast failed.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
    /**
     * Sends the stored image to one package and returns a status: "true", "not_installed",
     * "image_null" or "false".
     */
    public static String shareToPackage(ShareActivity activity, String pkg) {
        String value = "";
        try {
            // An empty path yields "image_null"; a null path throws here and is returned as
            // "false".
            if (!AppState.imagePath.equals("")) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                // The authority is the app package plus ".fileprovider"; getUriForFile throws if
                // no provider is declared for it, which ends as "false".
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(AppState.imagePath)));
                // The read grant lets the receiving app open the content URI without storage
                // permission.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_TEXT, activity.shareText);
                // Restricting the intent to one package makes startActivity throw
                // ActivityNotFoundException when that app is missing, which is mapped to
                // "not_installed".
                share.setPackage(pkg);
                try {
                    activity.startActivity(share);
                    value = "true";
                } catch (ActivityNotFoundException ex) {
                    value = "not_installed";
                }
            } else {
                value = "image_null";
            }
        } catch (Exception e) {
            e.printStackTrace();
            value = "false";
        }
        return value;
    }
}
