/*
 * Shows AdsModel apps in a RecyclerView. Each row gets the app name, an icon loaded by Glide and a
 * tint read from the default shared preferences, and tapping a row opens that app's store page.
 * The list is held by reference, so changes to it only appear after a notify call on the adapter.
 * Binding needs the context passed to the two-argument constructor.
 */
package videoplayer.themeselectonview.playallvid.Adloaded;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import videoplayer.themeselectonview.playallvid.R;

public class DataADAdapter extends RecyclerView.Adapter<DataADAdapter.ViewHolder> {

    /**
     * Starts out empty, so getItemCount returns zero when the no-argument constructor is used.
     */
    ArrayList<AdsModel> adsModels = new ArrayList<>();
    private Context context;
    SharedPreferences preferences;

    public DataADAdapter() {
    }

    public DataADAdapter(Context context, ArrayList<AdsModel> adsModels) {
        this.context = context;
        this.adsModels = adsModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.appName.setText(adsModels.get(position).getAppName());
        // Selecting the view is what lets the name scroll when the row layout uses marquee
        // ellipsizing.
        holder.appName.setSelected(true);
        Glide.with(context).load(adsModels.get(position).getAppIcon()).into(holder.appIcone);

        // A tap sends ACTION_VIEW for the store details URL built from the row's package; for
        // example, package com.a.b gives a URL ending in ?id=com.a.b.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String appPackage = adsModels.get(position).getAppPackageName();
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage)));

            }
        });
        // The tint is read again on every bind, so a changed colour reaches rows as they are
        // rebound. The default_action_bar colour applies when key_color_type_1 is absent.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int key_color = preferences.getInt("key_color_type_1", context.getResources().getColor(R.color.default_action_bar));
        holder.igv.setColorFilter(key_color);
    }

    @Override
    public int getItemCount() {
        return adsModels.size();
    }

    /**
     * Looks up the row's views once, so binding does not repeat findViewById. lin1 is the tap
     * target and igv is the tinted image.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView appName;
        private ImageView appIcone;
        RelativeLayout relativeLayout;
        ImageView igv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            appName = itemView.findViewById(R.id.txtname);
            appIcone = itemView.findViewById(R.id.imglogo);
            relativeLayout = itemView.findViewById(R.id.lin1);

            igv = itemView.findViewById(R.id.igv);
        }
    }
}
