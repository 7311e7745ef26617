/*
 * Holds one broadcast row. The constructor looks up six required child views of the row and wraps
 * them in an InputBinding. It also keeps the click callback, which ClickListenerAdapter invokes
 * with a BroadcastInfo when its kind is 0. The lookups run in a fixed order: background,
 * commentators text, flag, flag background, icon, then play. The first one that comes back null
 * stops construction with a NullPointerException naming that view's resource ID, so only one
 * missing view is reported per failure.
 */
package app.broadcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.tournament.BroadcastInfo;
import app.ui.binding.InputBinding;
import androidx.viewbinding.ViewBindings;

import com.torsaren.application.R;

public final class BroadcastItemViewHolder extends RecyclerView.ViewHolder {
    public final InputBinding binding;
    public final Function1<BroadcastInfo, Unit> onItemClick;
    
    public BroadcastItemViewHolder(View view, Function1<? super BroadcastInfo, Unit> onItemClick) {
        
        super(view);
        // The wildcard callback is narrowed by an unchecked cast so it can be stored and later
        // invoked with a BroadcastInfo.
        this.onItemClick = (Function1<BroadcastInfo, Unit>) onItemClick;

        int missingViewId;
        
        // Each lookup runs only if every earlier one succeeded. If, say, both flag and play are
        // missing, missingViewId ends up as R.id.flag and play is never looked up.
        View viewById_backgroundImage = ViewBindings.findChildViewById(view, R.id.background);
        
        if (viewById_backgroundImage != null) {
           View viewById_commentatorsText = ViewBindings.findChildViewById(view, R.id.commentators_textview);
           
            if (viewById_commentatorsText != null) {
               View viewById_flagImage = ViewBindings.findChildViewById(view, R.id.flag);
               
                if (viewById_flagImage != null) {
                    View input = ViewBindings.findChildViewById(view, R.id.flag_background);
                    if (input != null) {
                        View linkIconImage = ViewBindings.findChildViewById(view, R.id.icon);
                        if (linkIconImage != null) {
                            View playImage = ViewBindings.findChildViewById(view, R.id.play);
                            if (playImage != null) {
                                // The casts assume the layout's widget types. A found view of
                                // another class, such as a TextView under the flag ID, throws
                                // ClassCastException rather than the missing-view error.
                                this.binding = new InputBinding(
                                        (ConstraintLayout) view, 
                                        (ImageView) viewById_backgroundImage, 
                                        (TextView) viewById_commentatorsText, 
                                        (ImageView) viewById_flagImage, 
                                        (ImageView) input, 
                                        (ImageView) linkIconImage, 
                                        (ImageView) playImage
                                );
                                return;
                            }

                            { 
                                missingViewId = R.id.play;
                            } 

                        } else { 
                            missingViewId = R.id.icon;
                        }
                    } else { 
                        missingViewId = R.id.flag_background;
                    } 

                } else { 
                    missingViewId = R.id.flag;
                }
            } else { 
                missingViewId = R.id.commentators_textview;
            }
        } else { 
            missingViewId = R.id.background;
        }
        
        // Reached only through one of the else branches, so missingViewId is always set;
        // getResourceName turns it into the full package:type/entry name for the message.
        String missingId = view.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
