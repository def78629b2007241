/*
 * Opens the link stored at one adapter position with an ACTION_VIEW intent, started from the
 * adapter's context.
 */
package app.store.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public class AppStoreAltLinkClickListener implements View.OnClickListener {
    public final int position;
    public final AppStoreAltAdapter adapter;

    public AppStoreAltLinkClickListener(AppStoreAltAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Read at click time from the adapter's current list, so the position must still be in
        // range or get throws.
        Uri uri = Uri.parse(adapter.urls.get(position));
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            adapter.context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // When no activity can handle the URI, the failure becomes a long toast instead of a
            // crash.
            Toast.makeText(adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
