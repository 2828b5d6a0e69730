/*
 * A RecyclerView that trades visibility with an empty view. When the adapter has no items, the
 * empty view shows and the list is hidden; otherwise the reverse. A data observer follows the
 * current adapter and repeats that check on each onChanged, and setAdapter runs it at once.
 * Nothing changes until both an adapter and an empty view are set.
 */
package de.qualaza.flprofichecktwo.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PossiblyEmptyRecyclerView extends RecyclerView {
    private View emptyView;
    /**
     * Only onChanged is handled, so visibility follows full data-set change notifications.
     */
    private RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            RecyclerView.Adapter adapter = getAdapter();
            if (adapter != null && emptyView != null) {
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    setVisibility(View.VISIBLE);
                }
            }
        }
    };

    public PossiblyEmptyRecyclerView(Context context) {
        super(context);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The observer follows the list from an earlier adapter to the new one.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Applies the check for the new adapter right away; with a null adapter nothing changes.
        observer.onChanged();
    }

    /**
     * Setting the empty view does not run the check; visibility updates on the next setAdapter or
     * onChanged.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public PossiblyEmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PossiblyEmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
