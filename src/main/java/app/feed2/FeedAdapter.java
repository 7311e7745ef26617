/*
 * Paged RecyclerView adapter that maps each FeedItem to one of three row layouts and binds it
 * through an ItemViewHolder. When attached, it asks for five views of each layout to be inflated
 * off the main thread. onCreateViewHolder then uses a ready view when one is available and
 * inflates synchronously otherwise. Both click callbacks are passed to every holder, whatever its
 * type.
 */
package app.feed2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.FeedItem;
import kotlin.jvm.functions.Function1;
import checks.Preconditions;
import collectionutils.CollectionsHelper;
import com.torsaren.application.R;
import com.torsaren.application.feed.FeedPuzzleViewHolder;
import kotlin.Unit;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

public final class FeedAdapter extends PagingDataAdapter<FeedItem, RecyclerView.ViewHolder> {

   /**
    * Passed to the PagingDataAdapter constructor and shared by all instances. An item with the
    * same id but different contents counts as the same row with changed data, so the row is
    * rebound instead of removed and inserted.
    */
   @Deprecated
   public static final DiffUtil.ItemCallback<FeedItem> DIFF_CALLBACK =
    new DiffUtil.ItemCallback<FeedItem>() {

      @Override
      public boolean areContentsTheSame(FeedItem oldItem, FeedItem newItem) {
         Preconditions.requireParameter(oldItem, "oldItem");
         Preconditions.requireParameter(newItem, "newItem");
         return Preconditions.areEqual(oldItem, newItem);
      }

      @Override
      public boolean areItemsTheSame(FeedItem oldItem, FeedItem newItem) {
         Preconditions.requireParameter(oldItem, "oldItem");
         Preconditions.requireParameter(newItem, "newItem");
         // Row identity rests on the id alone, so two items with equal ids count as one row during
         // diffing.
         return (oldItem.getId() == newItem.getId());
      }
   };

   /**
    * Given, together with onPuzzleClick, to every holder this adapter creates, whatever the view
    * type.
    */
   public final Function1<FeedItem, Unit> onNewsClick;

   public final Function1<FeedItem, Unit> onPuzzleClick;
   /**
    * The news pool is filled by the inflation callback in onAttachedToRecyclerView and emptied one
    * view at a time by onCreateViewHolder.
    */
   public final List<View> newsViewPool = new ArrayList<>();
   public final List<View> puzzleViewPool = new ArrayList<>();
   public final List<View> pinnedViewPool = new ArrayList<>();

   public FeedAdapter(Function1<? super FeedItem, Unit> onNewsClick,

    Function1<? super FeedItem, Unit> onPuzzleClick) {
      super(DIFF_CALLBACK);
      this.onNewsClick = (Function1)onNewsClick;
      this.onPuzzleClick = (Function1)onPuzzleClick;
   }

   // View types: 0 news, 1 puzzle, 2 pinned news.
   @Override
   public int getItemViewType(int position) {
      int viewType;
      FeedItem item = getItem(position);
      if (item instanceof FeedItem.News) {
         // Worked case: a featured News item gets 2 (the pinned layout) and a plain one gets 0,
         // while both puzzle kinds share 1. Any other item, including a null paging placeholder,
         // throws IllegalArgumentException.
         viewType = (((FeedItem.News) item).isFeatured() ? 2 : 0);
      } else if (item instanceof FeedItem.PuzzleTactics || item instanceof FeedItem.ChooseTheMove) {
         viewType = 1;
      } else {
         throw new IllegalArgumentException();
      }
      return viewType;
   }

   @Override
   public void onAttachedToRecyclerView(RecyclerView recyclerView) {
      Preconditions.requireParameter(recyclerView, "recyclerView");
      // Inflates item layouts ahead of time.
      AsyncLayoutInflater asyncInflater = new AsyncLayoutInflater(recyclerView.getContext());

      // Each pass requests one view of each of the three layouts, so five passes request fifteen
      // views. Attaching again requests another fifteen.
      for (int i = 0; i < 5; ++i) {
         asyncInflater.inflate(R.layout.feed_item_news, recyclerView,
          (view, resid, parent) -> newsViewPool.add(view));
         asyncInflater.inflate(R.layout.feed_item_puzzle, recyclerView,
          new OwnerViewAddedListener(this));
         asyncInflater.inflate(R.layout.feed_pinned_item_news, recyclerView,
          new LowerViewAddedListener(this));
      }
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast relies on onCreateViewHolder returning only ItemViewHolder subclasses. A null
      // item, such as a paging placeholder, skips bind and leaves the holder's earlier content in
      // place.
      Preconditions.requireParameter((ItemViewHolder) holder, "holder");
      FeedItem item = getItem(position);
      if (item != null) {
         ((ItemViewHolder) holder).bind(item);
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Preconditions.requireParameter(parent, "parent");
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      ItemViewHolder holder;
      View view;

      switch (viewType) {
         case 0:
            // A null result from pollOrNull means no pre-inflated view was taken, so the layout is
            // inflated now. attachToRoot is false because RecyclerView adds the view itself.
            view = (View)CollectionsHelper.pollOrNull(newsViewPool);
            if (view == null) {
               view = inflater.inflate(R.layout.feed_item_news,
                parent, false);
            }
            Preconditions.requireValue(view, "view");
            holder = (ItemViewHolder)(new FeedItemViewHolder(view, onNewsClick, onPuzzleClick));
            break;
         case 1:
            view = (View)CollectionsHelper.pollOrNull(puzzleViewPool);
            if (view == null) {
               view = inflater.inflate(R.layout.feed_item_puzzle,
                parent, false);
            }

            Preconditions.requireValue(view, "view");
            holder = (ItemViewHolder)(new FeedPuzzleViewHolder(view,
             onNewsClick, onPuzzleClick));
            break;
         case 2:
            view = (View)CollectionsHelper.pollOrNull(pinnedViewPool);
            if (view == null) {
               view = inflater.inflate(R.layout.feed_pinned_item_news,
                parent, false);
            }
            Preconditions.requireValue(view, "view");
            holder = (ItemViewHolder)(new FeedItemViewHolder2(view, onNewsClick,
             onPuzzleClick));
            break;
         default:
            // Only the three values returned by getItemViewType are expected; any other value
            // throws.
            throw new IllegalArgumentException();
      }
      return holder;
   }
}
