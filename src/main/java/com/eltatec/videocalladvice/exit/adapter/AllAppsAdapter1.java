/*
 * RecyclerView adapter over a list the caller hands in, which is kept as given and not copied.
 * Each row is inflated from item_app and shows the item's name. A tap asks the stored Context to
 * view the store page for the item's package.
 */
package com.eltatec.videocalladvice.exit.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltatec.videocalladvice.R;
import com.eltatec.videocalladvice.exit.services.AppItem;

import java.util.ArrayList;

/**
 * Shows each app's name; a tap opens the app's store page.
 */
public class AllAppsAdapter1 extends RecyclerView.Adapter<AllAppsAdapter1.ViewHolder> {
    private ArrayList<AppItem> appsList;
    private Context context;

    public AllAppsAdapter1(ArrayList<AppItem> appsList, Context context) {
        this.appsList = appsList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the layout's params resolve against it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item is final so the listener can capture it. Each bind installs a new listener, so
        // a recycled row opens the package of the item it now shows.
        final AppItem app = appsList.get(position);
        holder.txtAppName.setText(app.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return appsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtAppName;

        ViewHolder(View itemView) {
            super(itemView);
            // The name view is looked up once per holder, so binding does no view search.
            txtAppName = itemView.findViewById(R.id.txtAppName);
        }
    }
}
