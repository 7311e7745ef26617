/*
 * Holds one standings row. The constructor looks up the eight child views the row needs and wraps
 * them once in a StandingItemBinding, so StandingsListAdapter can set text and visibility on each
 * bind without further lookups. Lookups go in a fixed order: elo, flag, name, title, position,
 * invisible position, score, invisible score. Each runs only after the previous view was found.
 * The first missing view ends construction with a NullPointerException naming its resource ID.
 */
package app.broadcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.StandingItemBinding;
import androidx.viewbinding.ViewBindings;

import com.torsaren.application.R;

public final class StandingItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Assigned only when all eight views are found; every other path throws, so a constructed
     * holder always has a binding.
     */
    public final StandingItemBinding viewBinding;
    
    public StandingItemViewHolder(View itemView) {
        super(itemView);

        int missingViewId;
        
        // If several views are missing, only the first in this order is reported. For example,
        // with both player_name and score absent, the message names player_name.
        View viewById_eloText = ViewBindings.findChildViewById(itemView, R.id.player_elo);
        
        if (viewById_eloText != null) {
            View viewById_flag = ViewBindings.findChildViewById(itemView, R.id.player_flag);
            
            if (viewById_flag != null) {
                View viewById_nameText = ViewBindings.findChildViewById(itemView, R.id.player_name);
                
                if (viewById_nameText != null) {
                    View viewById_titleText = ViewBindings.findChildViewById(itemView, R.id.player_title);
                    
                    if (viewById_titleText != null) {
                        View viewById_positionText = ViewBindings.findChildViewById(itemView, R.id.position);
                        
                        if (viewById_positionText != null) {
                            View viewById_positionInvisibleText = ViewBindings.findChildViewById(itemView, R.id.position_invisible);
                            
                            if (viewById_positionInvisibleText != null) {
                                View viewById_scoreText = ViewBindings.findChildViewById(itemView, R.id.score);
                                
                                if (viewById_scoreText != null) {
                                    View viewById_scoreInvisibleText = ViewBindings.findChildViewById(itemView, R.id.score_invisible);
                                    
                                    if (viewById_scoreInvisibleText != null) {
                                        // The casts fix the expected widget types: the root is a
                                        // ConstraintLayout, the flag an ImageView and the other
                                        // seven TextViews. A view of another type throws
                                        // ClassCastException instead of the missing-view error.
                                        this.viewBinding = new StandingItemBinding(
                                                (ConstraintLayout) itemView, 
                                                (TextView) viewById_eloText, 
                                                (ImageView) viewById_flag, 
                                                (TextView) viewById_nameText, 
                                                (TextView) viewById_titleText, 
                                                (TextView) viewById_positionText, 
                                                (TextView) viewById_positionInvisibleText, 
                                                (TextView) viewById_scoreText, 
                                                (TextView) viewById_scoreInvisibleText
                                        );
                                        return;
                                    }

                                    { 
                                        missingViewId = R.id.score_invisible;
                                    } 

                                } else { 
                                    missingViewId = R.id.score;
                                }
                            } else { 
                                missingViewId = R.id.position_invisible;
                            }
                        } else { 
                            missingViewId = R.id.position;
                        }
                    } else { 
                        missingViewId = R.id.player_title;
                    }
                } else { 
                    missingViewId = R.id.player_name;
                }
            } else { 
                missingViewId = R.id.player_flag;
            }
        } else { 
            missingViewId = R.id.player_elo;
        }
        
        // missingViewId is set on every path that reaches here; getResourceName gives the full
        // resource name for the message.
        String missingId = itemView.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
