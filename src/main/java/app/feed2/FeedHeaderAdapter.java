/*
 * Adapter with exactly one item: a header inflated from feed_header into a BlankViewHolder.
 * Binding only checks its parameter, so the header stays the same whatever the position or data.
 */
package app.feed2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import checks.Preconditions;
import com.torsaren.application.R;

public final class FeedHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   @Override
   public int getItemCount() {
      return 1;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Preconditions.requireParameter(holder, "holder");
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Preconditions.requireParameter(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(
       R.layout.feed_header, parent, false);
      Preconditions.requireValue(view, "view");
      return (RecyclerView.ViewHolder)(new BlankViewHolder(view));
   }
}
