/*
 * RecyclerView adapter that shows apps from three parallel lists in which the title, icon image
 * URL and link URL share each position. urls sets the item count, so titles and imageUrls must be
 * at least as long or onBindViewHolder throws IndexOutOfBoundsException. Each bound row loads its
 * icon with Glide, alternates background drawables by position and gets an
 * AppStoreLinkClickListener that opens the link at that position.
 */
package app.store.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import garbedor.hdvideoplayer.saxvideoplayer.R;

import java.util.ArrayList;

public class AppStoreAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<String> imageUrls;
    public ArrayList<String> titles;
    /**
     * Read by AppStoreLinkClickListener at click time, not captured at bind time, so later changes
     * to this list reach rows already shown.
     */
    public ArrayList<String> urls;

    public class AppStoreViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public LinearLayout container;
        public TextView title;
        public TextView badge;

        public AppStoreViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.imglogo);
            this.title = (TextView) view.findViewById(R.id.txtname);
            this.container = (LinearLayout) view.findViewById(R.id.cvApp);
            this.badge = (TextView) view.findViewById(R.id.cv_txt);
        }
    }

    /**
     * Keeps the given lists themselves rather than copies; urls must be non-null because its size
     * is read here.
     */
    public AppStoreAdapter(Context context, ArrayList<String> urls, ArrayList<String> imageUrls, ArrayList<String> titles) {
        this.context = context;
        this.urls = urls;
        this.titles = titles;
        this.imageUrls = imageUrls;
        new SparseBooleanArray(this.urls.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AppStoreViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_list_appstore_splash1, viewGroup, false));
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onBindViewHolder(RecyclerView.ViewHolder d0Var, final int i) {
        AppStoreViewHolder appStoreViewHolder = (AppStoreViewHolder) d0Var;
        appStoreViewHolder.title.setText(this.titles.get(i));
        appStoreViewHolder.title.setSelected(true);
        // The launcher icon shows until the image has loaded.
        Glide.with(this.context).load(this.imageUrls.get(i)).placeholder(R.mipmap.ic_launcher).into(appStoreViewHolder.icon);
        // Parity picks the style: positions 0, 2 and 4 get app_border_1 and app_border_11,
        // positions 1 and 3 get app_border_2 and app_border_22.
        if (i % 2 == 0) {
            appStoreViewHolder.container.setBackgroundResource(R.drawable.app_border_1);
            appStoreViewHolder.badge.setBackgroundResource(R.drawable.app_border_11);
        } else {
            appStoreViewHolder.container.setBackgroundResource(R.drawable.app_border_2);
            appStoreViewHolder.badge.setBackgroundResource(R.drawable.app_border_22);
        }
        // A fresh listener is set on every bind, so a recycled row opens the link for the position
        // it now shows.
        appStoreViewHolder.itemView.setOnClickListener(new AppStoreLinkClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return this.urls.size();
    }
}
