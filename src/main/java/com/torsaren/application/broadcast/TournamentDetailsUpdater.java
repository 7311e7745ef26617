/*
 * Renders the tournament details screen from a stream of description states. Each value passed to
 * onChanged decides which views in the fragment's binding are shown. The Initial and Measured
 * states hide every child of the container, and DeterminingHeight does the same while also laying
 * out an invisible copy of the description. Idle fills the screen with tournament data and sends
 * the broadcasts to the shared adapter. Every view access re-reads the fragment's viewBinding, so
 * a state delivered while that field is null ends in an exception rather than a partial update.
 */
package com.torsaren.application.broadcast;

import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torsaren.application.R;

import com.torsaren.application.util.LocaleUtils;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

import java.util.Locale;
import java.util.Map;

import text.Strings;

import app.broadcast.ActionClickListener;
import app.broadcast.DescriptionState;

import com.torsaren.application.broadcast.TournamentDetailsBinding;

import app.ui.support.ViewUtils;

import app.tournament.FullTournament;
import app.tournament.PlayerProfile;
import app.tournament.TournamentInfo;

import androidx.core.content.ContextCompat;

import checks.Preconditions;

/**
 * Holds the fragment whose binding it writes and the adapter that receives the broadcast list.
 * Both are fixed at construction, and the binding itself is looked up anew on every use rather
 * than kept here.
 */
public final class TournamentDetailsUpdater implements Observer {
    public final TournamentDetailsFragment fragment;
    public final BroadcastListAdapter broadcastsAdapter;

    public TournamentDetailsUpdater(TournamentDetailsFragment tournamentDetailsFragment, BroadcastListAdapter broadcastsAdapter) {
        this.fragment = tournamentDetailsFragment;
        this.broadcastsAdapter = broadcastsAdapter;
    }

    /**
     * The value is cast to DescriptionState, so any other type fails with a ClassCastException. A
     * state other than the four checked below leaves all views untouched. Initial and Measured are
     * singletons compared by equality, while DeterminingHeight and Idle are matched by type
     * because each carries a tournament.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        boolean hideBadge;
        DescriptionState descriptionState = (DescriptionState) obj;
        TournamentDetailsFragment tournamentDetailsFragment = this.fragment;
        // Typed as the general ListAdapter; only submitList is used on it, once per Idle update.
        ListAdapter adapter = this.broadcastsAdapter;
        if (Preconditions.areEqual(descriptionState, DescriptionState.Initial.INSTANCE)) {
            TournamentDetailsBinding tournamentDetailsBinding = tournamentDetailsFragment.viewBinding;
            // A null binding means the fragment's view is not available. The helper call is
            // followed by throw null, so execution can never go on without a binding, even if the
            // helper returned. The same guard comes before every later binding read in this
            // method.
            if (tournamentDetailsBinding == null) {
                Preconditions.throwUninitializedProperty("viewBinding");
                throw null;
            }
            ViewGroup viewGroup = tournamentDetailsBinding.container;
            Preconditions.checkNotNullValue(viewGroup, "viewBinding.container");
            // The child count is read once before the loop. Every child is hidden in index order,
            // whatever its type, including views that a later state turns back on.
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                Preconditions.checkNotNullValue(childAt, "getChildAt(index)");
                childAt.setVisibility(View.GONE);
            }
            // The indicator is made visible after the loop, so it ends up shown even if it is
            // itself one of the container's children.
            TournamentDetailsBinding tournamentDetailsBinding2 = tournamentDetailsFragment.viewBinding;
            if (tournamentDetailsBinding2 != null) {
                View progressBar = tournamentDetailsBinding2.progressIndicator;
                Preconditions.checkNotNullValue(progressBar, "viewBinding.progressIndicator");
                progressBar.setVisibility(View.VISIBLE);
            } else {
                Preconditions.throwUninitializedProperty("viewBinding");
                throw null;
            }
        } else if (descriptionState instanceof DescriptionState.DeterminingHeight) {
            TournamentDetailsBinding tournamentDetailsBinding3 = tournamentDetailsFragment.viewBinding;
            if (tournamentDetailsBinding3 == null) {
                Preconditions.throwUninitializedProperty("viewBinding");
                throw null;
            }
            // This hides the container the same way as the Initial state; the only difference is
            // the measuring work below.
            ViewGroup viewGroup2 = tournamentDetailsBinding3.container;
            Preconditions.checkNotNullValue(viewGroup2, "viewBinding.container");
            int childCount2 = viewGroup2.getChildCount();
            for (int i = 0; i < childCount2; i++) {
                View childAt2 = viewGroup2.getChildAt(i);
                Preconditions.checkNotNullValue(childAt2, "getChildAt(index)");
                childAt2.setVisibility(View.GONE);
            }
            TournamentDetailsBinding tournamentDetailsBinding4 = tournamentDetailsFragment.viewBinding;
            if (tournamentDetailsBinding4 == null) {
                Preconditions.throwUninitializedProperty("viewBinding");
                throw null;
            }
            View progressBar2 = tournamentDetailsBinding4.progressIndicator;
            Preconditions.checkNotNullValue(progressBar2, "viewBinding.progressIndicator");
            progressBar2.setVisibility(View.VISIBLE);
            TournamentDetailsBinding tournamentDetailsBinding5 = tournamentDetailsFragment.viewBinding;
            if (tournamentDetailsBinding5 == null) {
                Preconditions.throwUninitializedProperty("viewBinding");
                throw null;
            }
            TextView measureView = tournamentDetailsBinding5.tournamentDescriptionMeasureView;
            Preconditions.checkNotNullValue(measureView, "viewBinding.tournamentDescriptionMeasureView");
            // INVISIBLE, unlike GONE, keeps the measure view in the layout, so it gets a real size
            // while nothing is drawn.
            measureView.setVisibility(View.INVISIBLE);
            // Only the description map is used from the tournament in this state; the other
            // tournament fields are first written in the Idle state.
            Map<String, String> map = ((DescriptionState.DeterminingHeight) descriptionState).tournament.descriptions;
            TournamentDetailsBinding tournamentDetailsBinding6 = tournamentDetailsFragment.viewBinding;
            if (tournamentDetailsBinding6 == null) {
                Preconditions.throwUninitializedProperty("viewBinding");
                throw null;
            }
            TextView measureView2 = tournamentDetailsBinding6.tournamentDescriptionMeasureView;
            Preconditions.checkNotNullValue(measureView2, "viewBinding.tournamentDescriptionMeasureView");
            // The global-layout callback is registered before the text is set, so it is already in
            // place for the layout pass that the new text triggers.
            ViewUtils.doOnGlobalLayout(measureView2, new RequiredLinesAction(tournamentDetailsFragment, measureView2));
            tournamentDetailsFragment.setLocalizedDescription(map, measureView2);
        } else if (descriptionState instanceof DescriptionState.Idle) {
            TournamentDetailsBinding tournamentDetailsBinding7 = tournamentDetailsFragment.viewBinding;
            if (tournamentDetailsBinding7 == null) {
                Preconditions.throwUninitializedProperty("viewBinding");
                throw null;
            }
            ViewGroup viewGroup3 = tournamentDetailsBinding7.container;
            Preconditions.checkNotNullValue(viewGroup3, "viewBinding.container");
            int childCount3 = viewGroup3.getChildCount();
            for (int i = 0; i < childCount3; i++) {
                View childAt3 = viewGroup3.getChildAt(i);
                Preconditions.checkNotNullValue(childAt3, "getChildAt(index)");
                // Every container child is made visible first, and the individual views below are
                // then hidden again where their data is empty. Swapping this order would let the
                // blanket VISIBLE undo those checks.
                childAt3.setVisibility(View.VISIBLE);
            }
            TournamentDetailsBinding tournamentDetailsBinding8 = tournamentDetailsFragment.viewBinding;
            if (tournamentDetailsBinding8 == null) {
                Preconditions.throwUninitializedProperty("viewBinding");
                throw null;
            }
            View progressBar3 = tournamentDetailsBinding8.progressIndicator;
            Preconditions.checkNotNullValue(progressBar3, "viewBinding.progressIndicator");
            progressBar3.setVisibility(View.GONE);
            TournamentDetailsBinding tournamentDetailsBinding9 = tournamentDetailsFragment.viewBinding;
            if (tournamentDetailsBinding9 == null) {
                Preconditions.throwUninitializedProperty("viewBinding");
                throw null;
            }
            TextView measureView3 = tournamentDetailsBinding9.tournamentDescriptionMeasureView;
            Preconditions.checkNotNullValue(measureView3, "viewBinding.tournamentDescriptionMeasureView");
            // GONE takes the measure view out of the layout entirely, so it leaves no empty space
            // on the content screen.
            measureView3.setVisibility(View.GONE);
            DescriptionState.Idle idle = (DescriptionState.Idle) descriptionState;
            FullTournament fullTournament = idle.tournament;
            Map<String, String> map2 = fullTournament.descriptions;
            TournamentDetailsBinding tournamentDetailsBinding10 = tournamentDetailsFragment.viewBinding;
            if (tournamentDetailsBinding10 == null) {
                Preconditions.throwUninitializedProperty("viewBinding");
                throw null;
            }
            TextView nonScrollingTextView4 = tournamentDetailsBinding10.tournamentDescription;
            Preconditions.checkNotNullValue(nonScrollingTextView4, "viewBinding.tournamentDescription");
            // The same description map used for measuring is now written into the visible
            // description view.
            tournamentDetailsFragment.setLocalizedDescription(map2, nonScrollingTextView4);
            TournamentDetailsBinding tournamentDetailsBinding11 = tournamentDetailsFragment.viewBinding;
            if (tournamentDetailsBinding11 == null) {
                Preconditions.throwUninitializedProperty("viewBinding");
                throw null;
            }
            View standingsContainer = tournamentDetailsBinding11.standingsContainer;
            Preconditions.checkNotNullValue(standingsContainer, "viewBinding.standingsContainer");
            // Standings and games sections appear only when their lists have at least one entry;
            // an empty list hides the whole section.
            standingsContainer.setVisibility(!fullTournament.standings.isEmpty() ? View.VISIBLE : View.GONE);
            TournamentDetailsBinding tournamentDetailsBinding12 = tournamentDetailsFragment.viewBinding;
            if (tournamentDetailsBinding12 == null) {
                Preconditions.throwUninitializedProperty("viewBinding");
                throw null;
            }
            View gamesContainer = tournamentDetailsBinding12.gamesContainer;
            Preconditions.checkNotNullValue(gamesContainer, "viewBinding.gamesContainer");
            gamesContainer.setVisibility(!fullTournament.rounds.isEmpty() ? View.VISIBLE : View.GONE);
            TournamentDetailsBinding tournamentDetailsBinding13 = tournamentDetailsFragment.viewBinding;
            if (tournamentDetailsBinding13 == null) {
                Preconditions.throwUninitializedProperty("viewBinding");
                throw null;
            }
            TextView textView2 = tournamentDetailsBinding13.tournamentTitle;
            textView2.setText(fullTournament.baseInfo.title);
            // Glide loads the logo asynchronously into logoImage, showing the placeholder drawable
            // until the image arrives. centerCrop scales the image to fill the view and crops the
            // overflow.
            Glide.with(tournamentDetailsFragment.requireContext()).load(fullTournament.baseInfo.logoUrl).placeholder(R.drawable.icon_tournament_placeholder).centerCrop().into(tournamentDetailsBinding13.logoImage);
            // The player count is shown as its plain decimal string, with no formatting or
            // grouping.
            tournamentDetailsBinding13.playersCountText.setText(String.valueOf(fullTournament.playersCount));
            TextView textView3 = tournamentDetailsBinding13.roundsText;
            TournamentInfo tournamentInfo = fullTournament.baseInfo;
            int currentRound = tournamentInfo.currentRound;
            int totalRounds = tournamentInfo.totalRounds;
            String valueOf = String.valueOf(currentRound);
            // The template receives both round numbers as strings; for currentRound 3 and
            // totalRounds 9 the arguments are "3" and "9".
            String roundsLabel = tournamentDetailsFragment.getString(R.string.string_slash_string_template, valueOf, String.valueOf(totalRounds));
            Preconditions.checkNotNullValue(roundsLabel, "getString(R.string.strin\u2026tring, totalRoundsString)");
            // The span covers index 0 up to the length of the current-round string: 0 to 1 for
            // "3", or 0 to 2 for "12". It lines up only while the template puts its first argument
            // at the very start. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            SpannableString spannableString = new SpannableString(roundsLabel);
            // Highlights the current round number in front of the slash
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(tournamentDetailsFragment.requireContext(), R.color.text_color_primary)), 0, valueOf.length(), 33);
            textView3.setText(spannableString);
            // The winner card and its details are reset to hidden before the status switch, and
            // only the finished branch with a winner turns them back on. A tournament shown
            // earlier as finished therefore keeps no stale winner when its status or winner
            // changes.
            tournamentDetailsFragment.setWinnerVisible(false);
            tournamentDetailsFragment.setWinnerDetailsVisible(false);
            // 0 = upcoming, 1 = live, 2 = finished
            int ordinal = fullTournament.baseInfo.status.ordinal();
            if (ordinal == 0) {
                // For an upcoming tournament the shared live or finished badge is hidden and both
                // upcoming value views are shown.
                TournamentDetailsBinding tournamentDetailsBinding14 = tournamentDetailsFragment.viewBinding;
                if (tournamentDetailsBinding14 == null) {
                    Preconditions.throwUninitializedProperty("viewBinding");
                    throw null;
                }
                TextView textView4 = tournamentDetailsBinding14.liveOrFinishedStatusValue;
                Preconditions.checkNotNullValue(textView4, "viewBinding.liveOrFinishedStatusValue");
                textView4.setVisibility(View.GONE);
                TournamentDetailsBinding tournamentDetailsBinding15 = tournamentDetailsFragment.viewBinding;
                if (tournamentDetailsBinding15 == null) {
                    Preconditions.throwUninitializedProperty("viewBinding");
                    throw null;
                }
                TextView textView5 = tournamentDetailsBinding15.upcomingStatusValue;
                Preconditions.checkNotNullValue(textView5, "viewBinding.upcomingStatusValue");
                textView5.setVisibility(View.VISIBLE);
                TournamentDetailsBinding tournamentDetailsBinding16 = tournamentDetailsFragment.viewBinding;
                if (tournamentDetailsBinding16 == null) {
                    Preconditions.throwUninitializedProperty("viewBinding");
                    throw null;
                }
                TextView textView6 = tournamentDetailsBinding16.upcomingStatusValueAmPm;
                Preconditions.checkNotNullValue(textView6, "viewBinding.upcomingStatusValueAmPm");
                textView6.setVisibility(View.VISIBLE);
                long currentTimeMillis = System.currentTimeMillis();
                long startMs = fullTournament.baseInfo.nextRoundStartMs;
                ZoneId systemDefault = ZoneId.systemDefault();
                // Both the current time and the next round start are cut to midnight in the
                // device's default zone before counting. between therefore counts calendar days,
                // not 24-hour spans: at 23:30 with a start at 00:15 the next day it is 1. The
                // result is cast to int and is negative for a start on an earlier day.
                LocalDateTime truncatedTo = LocalDateTime.ofInstant(Instant.ofEpochMilli(currentTimeMillis), systemDefault).truncatedTo(ChronoUnit.DAYS);
                int between = (int) ChronoUnit.DAYS.between(truncatedTo, LocalDateTime.ofInstant(Instant.ofEpochMilli(startMs), systemDefault).truncatedTo(ChronoUnit.DAYS));
                TournamentDetailsBinding tournamentDetailsBinding17 = tournamentDetailsFragment.viewBinding;
                if (tournamentDetailsBinding17 == null) {
                    Preconditions.throwUninitializedProperty("viewBinding");
                    throw null;
                }
                // The title color is set before the branch, so it applies to both the fallback
                // text and the date text.
                tournamentDetailsBinding17.upcomingTitle.setTextColor(ContextCompat.getColor(tournamentDetailsFragment.requireContext(), R.color.broadcast_status_upcoming_title_text_color));
                long nextRoundStartMs = fullTournament.baseInfo.nextRoundStartMs;
                // -1 marks an unknown start time. In that case the fallback text fills both the
                // title and the value, the AM/PM view is cleared, and between goes unused.
                if (nextRoundStartMs == -1) {
                    String fallback = tournamentDetailsFragment.getString(R.string.upcoming_tournament_start_fallback);
                    Preconditions.checkNotNullValue(fallback, "getString(R.string.upcom\u2026ournament_start_fallback)");
                    TournamentDetailsBinding tournamentDetailsBinding18 = tournamentDetailsFragment.viewBinding;
                    if (tournamentDetailsBinding18 == null) {
                        Preconditions.throwUninitializedProperty("viewBinding");
                        throw null;
                    }
                    tournamentDetailsBinding18.upcomingTitle.setText(fallback);
                    TournamentDetailsBinding tournamentDetailsBinding19 = tournamentDetailsFragment.viewBinding;
                    if (tournamentDetailsBinding19 == null) {
                        Preconditions.throwUninitializedProperty("viewBinding");
                        throw null;
                    }
                    tournamentDetailsBinding19.upcomingStatusValue.setText(fallback);
                    TournamentDetailsBinding tournamentDetailsBinding20 = tournamentDetailsFragment.viewBinding;
                    if (tournamentDetailsBinding20 == null) {
                        Preconditions.throwUninitializedProperty("viewBinding");
                        throw null;
                    }
                    tournamentDetailsBinding20.upcomingStatusValueAmPm.setText((CharSequence) null);
                } else {
                    // Today and tomorrow are shown relative, later days as a date
                    CharSequence startDate = between == 0 || between == 1 ? DateUtils.getRelativeTimeSpanString(nextRoundStartMs, System.currentTimeMillis(), 86400000L, 16) : DateUtils.formatDateTime(tournamentDetailsFragment.requireContext(), fullTournament.baseInfo.nextRoundStartMs, 16);
                    TournamentDetailsBinding tournamentDetailsBinding21 = tournamentDetailsFragment.viewBinding;
                    if (tournamentDetailsBinding21 == null) {
                        Preconditions.throwUninitializedProperty("viewBinding");
                        throw null;
                    }
                    // startDate was built with day resolution (86400000 ms) and flag 16, which is
                    // DateUtils.FORMAT_SHOW_DATE. So for between 0 or 1 it is a relative day
                    // phrase, and for any other value, including past days, it is a formatted
                    // date.
                    tournamentDetailsBinding21.upcomingTitle.setText(startDate);
                    // Flag 1 is DateUtils.FORMAT_SHOW_TIME, so only the time of day is formatted,
                    // in the device's 12- or 24-hour style.
                    String formatDateTime2 = DateUtils.formatDateTime(tournamentDetailsFragment.requireContext(), fullTournament.baseInfo.nextRoundStartMs, 1);
                    Preconditions.checkNotNullValue(formatDateTime2, "time");
                    // A 12-hour time gets its AM/PM suffix shown in a separate view
                    if (Strings.endsWith(formatDateTime2, " AM", true) || Strings.endsWith(formatDateTime2, " PM", true)) {
                        // Example: "9:30 PM" has length 7, so take keeps the first 4 characters,
                        // "9:30", and takeLast gives "PM". The clamp to 0 only keeps the count
                        // non-negative; a string that passed the suffix check already has length 3
                        // or more.
                        int length = formatDateTime2.length() - 3;
                        String timeWithoutSuffix = Strings.take(formatDateTime2, length < 0 ? 0 : length);
                        // Upper-casing with Locale.US makes the result independent of the device
                        // locale, so a lower-case "pm" also becomes "PM".
                        String upperCase = Strings.takeLast(formatDateTime2, 2).toUpperCase(Locale.US);
                        Preconditions.checkNotNullValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
                        TournamentDetailsBinding tournamentDetailsBinding22 = tournamentDetailsFragment.viewBinding;
                        if (tournamentDetailsBinding22 == null) {
                            Preconditions.throwUninitializedProperty("viewBinding");
                            throw null;
                        }
                        tournamentDetailsBinding22.upcomingStatusValue.setText(timeWithoutSuffix);
                        TournamentDetailsBinding tournamentDetailsBinding23 = tournamentDetailsFragment.viewBinding;
                        if (tournamentDetailsBinding23 != null) {
                            tournamentDetailsBinding23.upcomingStatusValueAmPm.setText(upperCase);
                        } else {
                            Preconditions.throwUninitializedProperty("viewBinding");
                            throw null;
                        }
                    } else {
                        // Times without a 12-hour suffix go whole into the value view. The AM/PM
                        // view is emptied so that no suffix from an earlier state remains.
                        TournamentDetailsBinding tournamentDetailsBinding24 = tournamentDetailsFragment.viewBinding;
                        if (tournamentDetailsBinding24 == null) {
                            Preconditions.throwUninitializedProperty("viewBinding");
                            throw null;
                        }
                        tournamentDetailsBinding24.upcomingStatusValue.setText(formatDateTime2);
                        TournamentDetailsBinding tournamentDetailsBinding25 = tournamentDetailsFragment.viewBinding;
                        if (tournamentDetailsBinding25 == null) {
                            Preconditions.throwUninitializedProperty("viewBinding");
                            throw null;
                        }
                        tournamentDetailsBinding25.upcomingStatusValueAmPm.setText((CharSequence) null);
                    }
                }
            } else if (ordinal == 1) {
                // For a live tournament the badge is shown and both upcoming value views are
                // hidden.
                TournamentDetailsBinding tournamentDetailsBinding26 = tournamentDetailsFragment.viewBinding;
                if (tournamentDetailsBinding26 == null) {
                    Preconditions.throwUninitializedProperty("viewBinding");
                    throw null;
                }
                TextView textView7 = tournamentDetailsBinding26.liveOrFinishedStatusValue;
                Preconditions.checkNotNullValue(textView7, "viewBinding.liveOrFinishedStatusValue");
                textView7.setVisibility(View.VISIBLE);
                TournamentDetailsBinding tournamentDetailsBinding27 = tournamentDetailsFragment.viewBinding;
                if (tournamentDetailsBinding27 == null) {
                    Preconditions.throwUninitializedProperty("viewBinding");
                    throw null;
                }
                TextView textView8 = tournamentDetailsBinding27.upcomingStatusValue;
                Preconditions.checkNotNullValue(textView8, "viewBinding.upcomingStatusValue");
                textView8.setVisibility(View.GONE);
                TournamentDetailsBinding tournamentDetailsBinding28 = tournamentDetailsFragment.viewBinding;
                if (tournamentDetailsBinding28 == null) {
                    Preconditions.throwUninitializedProperty("viewBinding");
                    throw null;
                }
                TextView textView9 = tournamentDetailsBinding28.upcomingStatusValueAmPm;
                Preconditions.checkNotNullValue(textView9, "viewBinding.upcomingStatusValueAmPm");
                textView9.setVisibility(View.GONE);
                TournamentDetailsBinding tournamentDetailsBinding29 = tournamentDetailsFragment.viewBinding;
                if (tournamentDetailsBinding29 == null) {
                    Preconditions.throwUninitializedProperty("viewBinding");
                    throw null;
                }
                TextView textView10 = tournamentDetailsBinding29.liveOrFinishedStatusValue;
                // Text, background tint and text color of the badge are all set here; the finished
                // branch below sets only the badge text.
                textView10.setText(R.string.tournament_status_live_value);
                textView10.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(tournamentDetailsFragment.requireContext(), R.color.broadcast_status_live_background)));
                textView10.setTextColor(ContextCompat.getColor(tournamentDetailsFragment.requireContext(), R.color.broadcast_status_live_text_color));
            } else if (ordinal == 2) {
                // For a finished tournament the badge is shown and the upcoming views are hidden,
                // just as in the live branch.
                TournamentDetailsBinding tournamentDetailsBinding30 = tournamentDetailsFragment.viewBinding;
                if (tournamentDetailsBinding30 == null) {
                    Preconditions.throwUninitializedProperty("viewBinding");
                    throw null;
                }
                TextView textView11 = tournamentDetailsBinding30.liveOrFinishedStatusValue;
                Preconditions.checkNotNullValue(textView11, "viewBinding.liveOrFinishedStatusValue");
                textView11.setVisibility(View.VISIBLE);
                TournamentDetailsBinding tournamentDetailsBinding31 = tournamentDetailsFragment.viewBinding;
                if (tournamentDetailsBinding31 == null) {
                    Preconditions.throwUninitializedProperty("viewBinding");
                    throw null;
                }
                TextView textView12 = tournamentDetailsBinding31.upcomingStatusValue;
                Preconditions.checkNotNullValue(textView12, "viewBinding.upcomingStatusValue");
                textView12.setVisibility(View.GONE);
                TournamentDetailsBinding tournamentDetailsBinding32 = tournamentDetailsFragment.viewBinding;
                if (tournamentDetailsBinding32 == null) {
                    Preconditions.throwUninitializedProperty("viewBinding");
                    throw null;
                }
                TextView textView13 = tournamentDetailsBinding32.upcomingStatusValueAmPm;
                Preconditions.checkNotNullValue(textView13, "viewBinding.upcomingStatusValueAmPm");
                textView13.setVisibility(View.GONE);
                TournamentDetailsBinding tournamentDetailsBinding33 = tournamentDetailsFragment.viewBinding;
                if (tournamentDetailsBinding33 == null) {
                    Preconditions.throwUninitializedProperty("viewBinding");
                    throw null;
                }
                tournamentDetailsBinding33.liveOrFinishedStatusValue.setText(R.string.tournament_status_finished_value);
                TournamentDetailsBinding tournamentDetailsBinding34 = tournamentDetailsFragment.viewBinding;
                if (tournamentDetailsBinding34 == null) {
                    Preconditions.throwUninitializedProperty("viewBinding");
                    throw null;
                }
                // The broadcast section title is given its text only in this branch; under the
                // other statuses it keeps whatever text it already had.
                tournamentDetailsBinding34.broadcastTitle.setText(R.string.tournament_broadcast);
                PlayerProfile playerProfile = fullTournament.winner;
                // A null winner leaves the card hidden as reset before the switch.
                if (playerProfile != null) {
                    tournamentDetailsFragment.setWinnerVisible(true);
                    TournamentDetailsBinding tournamentDetailsBinding35 = tournamentDetailsFragment.viewBinding;
                    if (tournamentDetailsBinding35 == null) {
                        Preconditions.throwUninitializedProperty("viewBinding");
                        throw null;
                    }
                    tournamentDetailsBinding35.winnerName.setText(playerProfile.name);
                    LocaleUtils localeUtils = LocaleUtils.INSTANCE;
                    // A null flag id is treated as no flag, which both counts against showing the
                    // details row and hides the flag view below.
                    Integer flagResourceId = localeUtils.getFlagResourceId(playerProfile.countryCode);
                    int rating = playerProfile.elo;
                    // A rating of 0 counts as having no rating, both here and when the rating view
                    // is filled below.
                    boolean hasRating = rating != 0;
                    String str = playerProfile.title;
                    boolean titleEmpty = str.length() == 0;
                    // The details row appears when at least one of rating, flag or title is
                    // present. With rating 0, no flag and title "-", the row still shows because
                    // "-" is not empty, but the badge below is then hidden.
                    if (hasRating || flagResourceId != null || !titleEmpty) {
                        tournamentDetailsFragment.setWinnerDetailsVisible(true);
                        TournamentDetailsBinding tournamentDetailsBinding36 = tournamentDetailsFragment.viewBinding;
                        if (tournamentDetailsBinding36 == null) {
                            Preconditions.throwUninitializedProperty("viewBinding");
                            throw null;
                        }
                        if (flagResourceId == null) {
                            View flagView = tournamentDetailsBinding36.winnerFlagImageView;
                            Preconditions.checkNotNullValue(flagView, "winnerFlagImageView");
                            flagView.setVisibility(View.GONE);
                        } else {
                            tournamentDetailsBinding36.winnerFlagImageView.setImageResource(flagResourceId.intValue());
                        }
                        TextView textView14 = tournamentDetailsBinding36.winnerBadgeTextView;
                        Preconditions.checkNotNullValue(textView14, "winnerBadgeTextView");
                        // The badge is hidden for a null or empty title and for the single-dash
                        // title "-".
                        if ((str == null || str.length() == 0) || Preconditions.areEqual(str, "-")) {
                            hideBadge = true;
                        } else {
                            hideBadge = false;
                        }
                        // hideBadge ^ true is the negation, so the badge is visible exactly when
                        // hideBadge is false. The text is set in both cases.
                        textView14.setVisibility(hideBadge ^ true ? View.VISIBLE : View.GONE);
                        textView14.setText(str);
                        // A zero rating hides the rating view; a non-zero rating is shown as its
                        // decimal string, so 2450 becomes "2450".
                        if (rating == 0) {
                            TextView textView15 = tournamentDetailsBinding36.winnerRatingTextView;
                            Preconditions.checkNotNullValue(textView15, "winnerRatingTextView");
                            textView15.setVisibility(View.GONE);
                        } else {
                            tournamentDetailsBinding36.winnerRatingTextView.setText(String.valueOf(rating));
                        }
                    }
                }
            }
            // This runs for every status, including ordinals outside 0 to 2, which leave the
            // status views as they were. The broadcasts go to the adapter even when the list is
            // empty, so an earlier list is replaced.
            adapter.submitList(fullTournament.broadcasts);
            TournamentDetailsBinding tournamentDetailsBinding37 = tournamentDetailsFragment.viewBinding;
            if (tournamentDetailsBinding37 == null) {
                Preconditions.throwUninitializedProperty("viewBinding");
                throw null;
            }
            View textView16 = tournamentDetailsBinding37.broadcastTitle;
            Preconditions.checkNotNullValue(textView16, "viewBinding.broadcastTitle");
            // These visibility settings override the blanket VISIBLE from the container loop,
            // hiding both the title and the list when there are no broadcasts.
            textView16.setVisibility(!fullTournament.broadcasts.isEmpty() ? View.VISIBLE : View.GONE);
            TournamentDetailsBinding tournamentDetailsBinding38 = tournamentDetailsFragment.viewBinding;
            if (tournamentDetailsBinding38 == null) {
                Preconditions.throwUninitializedProperty("viewBinding");
                throw null;
            }
            View recyclerView = tournamentDetailsBinding38.broadcastRecyclerView;
            Preconditions.checkNotNullValue(recyclerView, "viewBinding.broadcastRecyclerView");
            recyclerView.setVisibility(!fullTournament.broadcasts.isEmpty() ? View.VISIBLE : View.GONE);
            // With an extendable description, the read-more button gets a click listener bound to
            // the fragment and the method returns. Otherwise the button is hidden. A new listener
            // is set on every Idle update, replacing the previous one.
            if (idle.canExtendDescription) {
                TournamentDetailsBinding tournamentDetailsBinding39 = tournamentDetailsFragment.viewBinding;
                if (tournamentDetailsBinding39 != null) {
                    tournamentDetailsBinding39.readMoreButton.setOnClickListener(new ActionClickListener(tournamentDetailsFragment, 0));
                    return;
                }
                Preconditions.throwUninitializedProperty("viewBinding");
                throw null;
            }
            TournamentDetailsBinding tournamentDetailsBinding40 = tournamentDetailsFragment.viewBinding;
            if (tournamentDetailsBinding40 != null) {
                View readMoreButton = tournamentDetailsBinding40.readMoreButton;
                Preconditions.checkNotNullValue(readMoreButton, "viewBinding.readMoreButton");
                readMoreButton.setVisibility(View.GONE);
                return;
            }
            Preconditions.throwUninitializedProperty("viewBinding");
            throw null;
        } else if (Preconditions.areEqual(descriptionState, DescriptionState.Measured.INSTANCE)) {
            // The Measured state hides every container child, the progress indicator and the
            // measure view. The container shows nothing until a later state makes content visible
            // again.
            TournamentDetailsBinding tournamentDetailsBinding41 = tournamentDetailsFragment.viewBinding;
            if (tournamentDetailsBinding41 == null) {
                Preconditions.throwUninitializedProperty("viewBinding");
                throw null;
            }
            ViewGroup viewGroup4 = tournamentDetailsBinding41.container;
            Preconditions.checkNotNullValue(viewGroup4, "viewBinding.container");
            int childCount4 = viewGroup4.getChildCount();
            for (int i = 0; i < childCount4; i++) {
                View childAt4 = viewGroup4.getChildAt(i);
                Preconditions.checkNotNullValue(childAt4, "getChildAt(index)");
                childAt4.setVisibility(View.GONE);
            }
            TournamentDetailsBinding tournamentDetailsBinding42 = tournamentDetailsFragment.viewBinding;
            if (tournamentDetailsBinding42 == null) {
                Preconditions.throwUninitializedProperty("viewBinding");
                throw null;
            }
            View progressBar4 = tournamentDetailsBinding42.progressIndicator;
            Preconditions.checkNotNullValue(progressBar4, "viewBinding.progressIndicator");
            progressBar4.setVisibility(View.GONE);
            TournamentDetailsBinding tournamentDetailsBinding43 = tournamentDetailsFragment.viewBinding;
            if (tournamentDetailsBinding43 != null) {
                TextView measureView5 = tournamentDetailsBinding43.tournamentDescriptionMeasureView;
                Preconditions.checkNotNullValue(measureView5, "viewBinding.tournamentDescriptionMeasureView");
                measureView5.setVisibility(View.GONE);
                return;
            }
            Preconditions.throwUninitializedProperty("viewBinding");
            throw null;
        }
    }
}
