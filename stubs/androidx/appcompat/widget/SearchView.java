// Stand-in for androidx.appcompat.widget.SearchView, not the library.
package androidx.appcompat.widget;

import android.app.SearchableInfo;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import garbedor.hdvideoplayer.saxvideoplayer.R;

// One EditText (id search_src_text); each change of its text goes to the query listener.
public class SearchView extends LinearLayout {
    // Reduced to onQueryTextChange.
    public interface OnQueryTextListener {
        boolean onQueryTextChange(String query);
    }

    private final EditText text;
    private OnQueryTextListener listener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new EditText(context);
        text.setId(R.id.search_src_text);
        text.setSingleLine(true);
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change; the library skips the call when the text equals the
                // previous query.
                if (listener != null) {
                    listener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // Takes the hint of the searchable activity, if it names one.
    public void setSearchableInfo(SearchableInfo info) {
        if (info != null && info.getHintId() != 0) {
            text.setHint(info.getHintId());
        }
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }
}
