/*
 * loadPosts lists the saved images into imagePaths, and the grid adapter reads that array and the
 * selectedPositions set on each bind. Selection is keyed by position in imagePaths, so after any
 * change to the files the list is reloaded and the selection cleared. That is why deletion calls
 * leaveSelectMode and then loadPosts. Back and the toolbar's home button first leave select mode
 * and otherwise close the screen through AdHelper's interstitial.
 */
package com.bradetra.quotesgujarati.activities;

import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DeleteHelpDialogListener;
import app.listeners.ItemLongClickListener;
import app.listeners.ShareItemClickListener;

import com.bradetra.quotesgujarati.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/**
 * Grid of the images ShareActivity saved in Pictures/<app_title>, newest first. A tap shares an
 * image; a long press starts select mode, whose bar deletes the selected files.
 */
public class MyPostActivity extends AppCompatActivity {

    /**
     * Absolute paths in grid order; the adapter's item count is the length of this array.
     */
    public String[] imagePaths = new String[0];
    public boolean isSelectMode = false;
    /**
     * Grid positions currently ticked; a non-empty set means select mode is on.
     */
    public HashSet<Integer> selectedPositions = new HashSet<>();
    /**
     * The toolbar and the selection bar; one of them shows at a time.
     */
    public View normalModeView, selectModeView;
    public TextView selectCountText, noPostsText;
    public RecyclerView postGrid;
    public PostGridAdapter adapter;

    @Override
    public void onBackPressed() {
        // Back first leaves select mode; only a second back closes the screen through AdHelper,
        // which shows an interstitial when online.
        if (isSelectMode)
            leaveSelectMode();
        else
            AdHelper.showInterstitial();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_post);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Post");

        normalModeView = toolbar;
        selectModeView = findViewById(R.id.linSelectBar);
        selectCountText = (TextView) findViewById(R.id.txtSelectCount);
        noPostsText = (TextView) findViewById(R.id.txtNoPosts);

        postGrid = (RecyclerView) findViewById(R.id.recyclerPosts);
        // Three columns.
        postGrid.setLayoutManager(new GridLayoutManager(MyPostActivity.this, 3));
        adapter = new PostGridAdapter(MyPostActivity.this);
        postGrid.setAdapter(adapter);

        findViewById(R.id.imgDeletePosts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions index the current imagePaths, so all deletes run before the list is
                // reloaded; a file whose delete fails shows up again after the reload.
                for (int position : selectedPositions)
                    new File(imagePaths[position]).delete();
                // Clears the selection first, since its positions won't match the reloaded list.
                leaveSelectMode();
                loadPosts();
            }
        });

        // Runs before the help check, which needs imagePaths filled.
        loadPosts();

        // The help shows each time the screen opens with posts, until "Don't show again" is
        // ticked.
        if (imagePaths.length > 0 && !PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("delete_image_help", false)) {
            View view = LayoutInflater.from(MyPostActivity.this).inflate(R.layout.dialog_delete_help, null);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.chkDeleteHelp);
            // DeleteHelpDialogListener is given the checkbox, so its tick can be read when OK is
            // pressed.
            new AlertDialog.Builder(MyPostActivity.this)
                    .setView(view)
                    .setPositiveButton("OK", new DeleteHelpDialogListener(MyPostActivity.this, checkBox))
                    .show();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Picks up images saved again from the share screen.
        loadPosts();
    }

    /** Reads the saved JPEGs, newest first (their names carry the save time). */
    public void loadPosts() {
        // The Pictures/<app_title> folder on shared storage.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_title));
        File[] files = folder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile() && file.getName().toLowerCase().endsWith(".jpg");
            }
        });
        // listFiles returns null when the folder doesn't exist or can't be read; an empty array
        // lets the rest run unchanged.
        if (files == null)
            files = new File[0];
        // File compares by path name, so reverse order puts the names that sort later first.
        Arrays.sort(files, Collections.reverseOrder());
        imagePaths = new String[files.length];
        for (int i = 0; i < files.length; i++)
            imagePaths[i] = files[i].getPath();
        // Shows the empty message only when no file was found.
        noPostsText.setVisibility(imagePaths.length == 0 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    public void leaveSelectMode() {
        selectedPositions.clear();
        isSelectMode = false;
        normalModeView.setVisibility(View.VISIBLE);
        selectModeView.setVisibility(View.GONE);
        // Redraws every cell so that all ticks disappear.
        adapter.notifyDataSetChanged();
    }

    /** Selects or unselects a position; select mode ends when nothing stays selected. */
    public static void toggleSelection(MyPostActivity activity, int position) {
        // A negative position skips the toggle and only refreshes the count, or leaves select
        // mode.
        if (position >= 0) {
            // remove returns false when the position wasn't selected, so it is added instead; with
            // {2, 5}, toggling 2 leaves {5} and shows "1 Selected".
            if (!activity.selectedPositions.remove(position))
                activity.selectedPositions.add(position);
            activity.adapter.notifyItemChanged(position);
        }
        // Unselecting the last item ends select mode.
        if (activity.selectedPositions.isEmpty()) {
            activity.leaveSelectMode();
            return;
        }
        activity.selectCountText.setText(activity.selectedPositions.size() + " Selected");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public class PostGridAdapter extends RecyclerView.Adapter<PostGridAdapter.PostViewHolder> {

        /**
         * The adapter reads this activity's paths and selection on every bind.
         */
        public MyPostActivity activity;

        public PostGridAdapter(MyPostActivity activity) {
            this.activity = activity;
        }

        @NonNull
        @Override
        public PostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_post, parent, false);
            PostViewHolder holder = new PostViewHolder(view);
            // The click listener is given the holder, the long-click listener only the adapter;
            // both are made once per holder.
            view.setOnClickListener(new ShareItemClickListener(this, holder));
            view.setOnLongClickListener(new ItemLongClickListener(this));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull PostViewHolder holder, int position) {
            // Picasso loads the file scaled to the cell and centre-cropped.
            Picasso.get().load(new File(activity.imagePaths[position])).fit().centerCrop().into(holder.postImage);
            // Visibility is set both ways because holders are reused for other positions.
            holder.selectedImage.setVisibility(activity.selectedPositions.contains(position) ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return activity.imagePaths.length;
        }

        public class PostViewHolder extends RecyclerView.ViewHolder {
            public ImageView postImage, selectedImage;

            public PostViewHolder(View itemView) {
                super(itemView);
                postImage = (ImageView) itemView.findViewById(R.id.imgPost);
                selectedImage = (ImageView) itemView.findViewById(R.id.imgPostSelected);
            }
        }
    }
}
