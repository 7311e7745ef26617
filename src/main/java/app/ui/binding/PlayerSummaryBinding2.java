package app.ui.binding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torsaren.application.profile.PlayerSummaryRatingView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import p9.dx0;
import p9.in1;
import p9.lz1;
import p9.m71;
import p9.nz1;
import p9.o90;
import p9.oc0;
import p9.qs0;
import p9.us;
import p9.uz1;
import p9.x81;

/**
 * Three constructors fill the same ten Object fields with unrelated contents: form views, a graph
 * of uz1 providers, or player summary views. Callers must cast according to the constructor used.
 */
public final class PlayerSummaryBinding2 {
    public final Object root;
    public final Object imageView2;
    public final Object ratingClassicView;
    public final Object ratingRapidView;
    public final Object ratingBlitzView;
    public final Object countryImageView;
    public final Object usernameTextView;
    public final Object realNameTextView;
    public final Object statusImageView;
    public final Object ratingPuzzleView;

    public PlayerSummaryBinding2(ConstraintLayout constraintLayout, MaterialButton materialButton, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextInputEditText textInputEditText2, TextInputLayout textInputLayout2, CircularProgressIndicator circularProgressIndicator, TextView textView, TextInputEditText textInputEditText3, TextInputLayout textInputLayout3) {
        this.root = constraintLayout;
        this.imageView2 = materialButton;
        this.ratingClassicView = textInputEditText;
        this.countryImageView = textInputLayout;
        this.ratingRapidView = textInputEditText2;
        this.realNameTextView = textInputLayout2;
        this.ratingPuzzleView = circularProgressIndicator;
        this.usernameTextView = textView;
        this.ratingBlitzView = textInputEditText3;
        this.statusImageView = textInputLayout3;
    }

    /**
     * Providers are built in dependency order, and each reads fields assigned above it. Moving an
     * assignment below its first use passes null, because this.field reads of unset finals
     * compile.
     */
    public PlayerSummaryBinding2(o90 binding, Context ctx, String str) {
        this.imageView2 = this;
        this.root = binding;
        // Fails with NullPointerException and this message when ctx is null, before any provider
        // exists.
        Objects.requireNonNull(ctx, "instance cannot be null");
        this.ratingClassicView = new nz1(ctx);
        uz1 baseProvider = binding.A0;
        uz1 permissionCheckerProvider = binding.B0;
        this.ratingRapidView = new x81((uz1) this.ratingClassicView, baseProvider, permissionCheckerProvider);
        uz1 diff2BoardProvider = new qs0(baseProvider, 2);
        Object sentinel = lz1.c;
        // Wraps only when the provider is not already an lz1, so a provider is never wrapped
        // twice.
        this.ratingBlitzView = (diff2BoardProvider instanceof lz1 ? diff2BoardProvider : new lz1(diff2BoardProvider));
        uz1 textPaintProvider = v6.l_2.H;
        this.countryImageView = (textPaintProvider instanceof lz1 ? textPaintProvider : new lz1(textPaintProvider));

        uz1 sourceProvider = binding.q;
        uz1 referralCodeStorageProvider = binding.S;
        us instanceProvider = in1.F;
        uz1 messageViewProvider = new dx0((uz1) this.ratingClassicView, sourceProvider, referralCodeStorageProvider, (uz1) this.ratingRapidView, (uz1) this.ratingBlitzView, instanceProvider, (uz1) this.countryImageView, 2);
        this.realNameTextView = (messageViewProvider instanceof lz1 ? messageViewProvider : new lz1(messageViewProvider));
        uz1 combinedBoardProvider = new oc0((uz1) this.realNameTextView, (uz1) this.ratingBlitzView, (uz1) this.countryImageView, 1);
        this.statusImageView = (combinedBoardProvider instanceof lz1 ? combinedBoardProvider : new lz1(combinedBoardProvider));
        // str reaches the graph only through this nz1.c value.
        this.ratingPuzzleView = nz1.c(str);
        // m71 reads six fields set above plus binding.j, so all of them must be assigned before
        // this line.
        uz1 playerSummaryFormatterProvider = new m71((uz1) this.ratingPuzzleView, (uz1) this.realNameTextView, (uz1) this.ratingClassicView, (uz1) this.ratingBlitzView, (uz1) this.countryImageView, binding.j, 1);
        this.usernameTextView = (playerSummaryFormatterProvider instanceof lz1 ? playerSummaryFormatterProvider : new lz1(playerSummaryFormatterProvider));
    }

    public PlayerSummaryBinding2(View root,
                                 ShapeableImageView imageView2,
                                 PlayerSummaryRatingView ratingClassicView,
                                 PlayerSummaryRatingView ratingRapidView,
                                 PlayerSummaryRatingView ratingBlitzView,
                                 ImageView countryImageView,
                                 TextView usernameTextView,
                                 TextView realNameTextView,
                                 ImageView statusImageView,
                                 PlayerSummaryRatingView ratingPuzzleView) {
        this.root = root;
        this.imageView2 = imageView2;
        this.ratingClassicView = ratingClassicView;
        this.ratingRapidView = ratingRapidView;
        this.ratingBlitzView = ratingBlitzView;
        this.countryImageView = countryImageView;
        this.usernameTextView = usernameTextView;
        this.realNameTextView = realNameTextView;
        this.statusImageView = statusImageView;
        this.ratingPuzzleView = ratingPuzzleView;
    }

}
