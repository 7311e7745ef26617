/*
 * Collects dependencies for a ga0 component, either from six views given at construction or as a
 * builder around an o90 parent whose content and footer arrive through a and b. e checks listView,
 * searchView and titleView with a2_2.q against their expected classes. It then builds a ga0 from
 * the parent, four newly created modules and the stored fields. a and b return this for chaining
 * and must run before e for their values to be used.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaren.application.custom_views.EllipsizedTextView;
import com.torsaren.application.custom_views.SearchBar;
import com.torsaren.application.feed.FeedItemFooterView;
import com.torsaren.application.feed.FeedItemHeaderView;
import com.google.android.gms.internal.ads.a2_2;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import p9.bj0;
import p9.bl0;
import p9.dg0;
import p9.f81;
import p9.fg0;
import p9.ga0;
import p9.o90;
import p9.so1;
import p9.y81;

public final class ViewBindingFactory implements dg0 {
    /**
     * Set to 0, 1 or 2 by the feed-view, list-view and o90 constructors respectively.
     */
    public final int mode;
    public Object contentView;
    public Object footerView;
    public Object listView;
    public final Object rootView;
    public Object searchView;
    public Object titleView;

    public ViewBindingFactory(o90 rootView) {
        this.mode = 2;
        this.rootView = rootView;
    }

    /**
     * The field names do not match these views: the header goes into listView and the image into
     * searchView.
     */
    public ViewBindingFactory(ConstraintLayout constraintLayout, EllipsizedTextView ellipsizedTextView, FeedItemFooterView feedItemFooterView, FeedItemHeaderView feedItemHeaderView, ImageView imageView, TextView textView) {
        this.mode = 0;
        this.rootView = constraintLayout;
        this.contentView = ellipsizedTextView;
        this.footerView = feedItemFooterView;
        this.listView = feedItemHeaderView;
        this.searchView = imageView;
        this.titleView = textView;
    }

    /**
     * The layout goes into contentView and the indicator into footerView.
     */
    public ViewBindingFactory(ConstraintLayout constraintLayout, TextView textView, LinearLayoutCompat linearLayoutCompat, CircularProgressIndicator circularProgressIndicator, RecyclerView recyclerView, SearchBar searchBar) {
        this.mode = 1;
        this.rootView = constraintLayout;
        this.titleView = textView;
        this.contentView = linearLayoutCompat;
        this.footerView = circularProgressIndicator;
        this.listView = recyclerView;
        this.searchView = searchBar;
    }

    @Override
    public bl0 e() {
        a2_2.q((bj0) this.listView, bj0.class);
        a2_2.q((fg0) this.searchView, fg0.class);
        a2_2.q((com.google.android.gms.internal.ads.s) this.titleView, com.google.android.gms.internal.ads.s.class);
        o90 parentComponent = (o90) this.rootView;
        // Every e call creates new modules, so components from one factory share only the parent
        // and the stored dependencies.
        so1 firstModule = new so1(null);
        ba.s secondModule = new ba.s();
        gb.e_2 thirdModule = new gb.e_2();
        bg.d_2 fourthModule = new bg.d_2();
        bj0 listDependency = (bj0) this.listView;
        fg0 searchDependency = (fg0) this.searchView;
        com.google.android.gms.internal.ads.s titleDependency = (com.google.android.gms.internal.ads.s) this.titleView;
        y81 contentDependency = (y81) this.contentView;
        // The ninth ga0 argument is always null, and the footer dependency comes last.
        return new ga0(parentComponent, firstModule, secondModule, thirdModule, fourthModule, listDependency, searchDependency, titleDependency, null, contentDependency, (f81) this.footerView);
    }

    @Override
    public dg0 b(f81 footerDependency) {
        this.footerView = footerDependency;
        return this;
    }

    @Override
    public dg0 a(y81 contentDependency) {
        this.contentView = contentDependency;
        return this;
    }
}
