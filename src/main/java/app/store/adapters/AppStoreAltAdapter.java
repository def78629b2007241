/*
 * RecyclerView adapter for a second app-list layout, driven by the same three parallel lists:
 * titles, icon image URLs and link URLs share each position. getItemCount uses urls, so the other
 * two lists must be at least that long. Binding sets the title, loads the icon through Glide,
 * alternates the backgrounds of backImage and downloadLabel by position, and attaches an
 * AppStoreAltLinkClickListener.
 */
package app.store.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import garbedor.hdvideoplayer.saxvideoplayer.R;

import java.util.ArrayList;

public class AppStoreAltAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<String>imageUrls;
    public ArrayList<String> titles;
    /**
     * Its size is the item count and its entries are opened by AppStoreAltLinkClickListener.
     */
    public ArrayList<String> urls;


    public class AppStoreAltViewHolder extends RecyclerView.ViewHolder {

        public TextView downloadLabel;
        public ImageView backImage;
        public ImageView icon;
        public TextView title;

        public AppStoreAltViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.img_explore_app_icon);
            this.title = (TextView) view.findViewById(R.id.txt_explore_app_name);
            this.backImage = (ImageView) view.findViewById(R.id.ivToBack);
            this.downloadLabel = (TextView) view.findViewById(R.id.download);
        }
    }

    /**
     * Stores the lists as given; nothing is read here, so a null urls only fails when getItemCount
     * runs.
     */
    public AppStoreAltAdapter(Context context, ArrayList<String> urls, ArrayList<String> imageUrls, ArrayList<String> titles) {
        this.context = context;
        this.urls = urls;
        this.titles = titles;
        this.imageUrls = imageUrls;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AppStoreAltViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_list_appstore_splash2, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder d0Var, final int i) {
        AppStoreAltViewHolder appStoreAltViewHolder = (AppStoreAltViewHolder) d0Var;
        appStoreAltViewHolder.title.setText(this.titles.get(i));
        // Selected state lets a marquee-ellipsized TextView scroll.
        appStoreAltViewHolder.title.setSelected(true);
        Glide.with(this.context).load(this.imageUrls.get(i)).placeholder(R.mipmap.ic_launcher).into(appStoreAltViewHolder.icon);
        View view = appStoreAltViewHolder.itemView;
        // Even positions such as 0 and 2 use app_border_1 and app_border_11, odd ones such as 1
        // and 3 use app_border_2 and app_border_22.
        if (i % 2 == 0) {
            appStoreAltViewHolder.backImage.setBackgroundResource(R.drawable.app_border_1);
            appStoreAltViewHolder.downloadLabel.setBackgroundResource(R.drawable.app_border_11);
        } else {
            appStoreAltViewHolder.backImage.setBackgroundResource(R.drawable.app_border_2);
            appStoreAltViewHolder.downloadLabel.setBackgroundResource(R.drawable.app_border_22);
        }
        // Replaced on each bind so a recycled row's click follows the position it currently shows.
        view.setOnClickListener(new AppStoreAltLinkClickListener(this, i));
        System.gc();
    }

    @Override
    public int getItemCount() {
        return this.urls.size();
    }
}
