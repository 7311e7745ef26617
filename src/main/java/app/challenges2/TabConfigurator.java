/*
 * Serves two unrelated roles, chosen by which interface method is called, and receiver and
 * argument mean different things in each. As a tab configuration strategy, receiver is the
 * PrivateChallengesFragment and argument the pager adapter; each tab takes its title and id from
 * the adapter's lists at the same position. As an RxJava Function, receiver is the
 * InAppMessageLoader and argument an analytics event name; apply decodes campaign content into a
 * typed in-app message and returns it wrapped in a TriggeredMessage, or an empty Maybe. Construct
 * it with the pair matching the role used, or the casts fail.
 */
package app.challenges2;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.torsaren.application.play.challenges.closed.PrivateChallengesFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.inappmessaging.ExperimentPayloadProto$ExperimentPayload;
import com.google.firebase.inappmessaging.MessagesProto$BannerMessage;
import com.google.firebase.inappmessaging.MessagesProto$CardMessage;
import com.google.firebase.inappmessaging.MessagesProto$Content;
import com.google.firebase.inappmessaging.MessagesProto$ImageOnlyMessage;
import com.google.firebase.inappmessaging.MessagesProto$ModalMessage;
import com.google.firebase.inappmessaging.model.MessageType;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;

import java.util.Map;
import java.util.Objects;

import campaign.CampaignInfo;
import checks.Preconditions;
import inappmodel.BannerMessage;
import inappmodel.CardMessage;
import inappmodel.ImageData;
import inappmodel.ImageOnlyMessage;
import inappmodel.InAppMessage;
import inappmodel.InAppMessageAction;
import inappmodel.MessageDecoder;
import inappmodel.MessageText;
import inappmodel.ModalMessage;
import inappmodel.TriggeredMessage;
import inappmodel.UnsupportedMessage;
import logging.Logger2;
import messaging.ExperimentHandler;
import messaging.InAppMessageLoader;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.maybe.MaybeEmpty;
import io.reactivex.internal.operators.maybe.MaybeJust;

final public class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy, Function {
    public final Object receiver;
    public final Object argument;

    public TabConfigurator(Object receiver, Object argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Called once per tab position. tabTitles and tabIds are parallel lists indexed by that
     * position, so both must have an entry for every tab.
     */
    @Override public void onConfigureTab(TabLayout.Tab tab, int position) {
        PrivateChallengesFragment fragment = (PrivateChallengesFragment)this.receiver;
        PrivateChallengesPagerAdapter adapter = (PrivateChallengesPagerAdapter)this.argument;

        Preconditions.checkNotNullParameter(fragment, "this$0");
        Preconditions.checkNotNullParameter(adapter, "$adapter");

        tab.a(fragment.v(((Number)adapter.tabTitles.get(position)).intValue()));

        // The id from tabIds is written to the tab and, when the tab holds a LinearLayout, also
        // set as that view's id.
        int id = ((Number)adapter.tabIds.get(position)).intValue();

        tab.h = id;

        LinearLayout customView = tab.g;

        if (customView != null) {
            customView.setId(id);
        }
    }

    /**
     * Only vanilla and experimental payloads produce a message; any other payload case returns an
     * empty Maybe straight away. Each message kind is then checked field by field, and a missing
     * required part throws IllegalArgumentException.
     */
    @Override
    public Object apply(Object object) {
        InAppMessageLoader engine = (InAppMessageLoader) this.receiver;
        String analyticsEventName = (String) this.argument;

        com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent content = (CampaignProto$ThickContent) object;
        // Guards the loader before its experiment handler is read below.
        Objects.requireNonNull(engine);

        String campaignId;
        String campaignName;

        if (content.getPayloadCase().equals(CampaignProto$ThickContent.PayloadCase.VANILLA_PAYLOAD)) {
            campaignId = content.getVanillaPayload().getCampaignId();
            campaignName = content.getVanillaPayload().getCampaignName();
        } else {
            if (!content.getPayloadCase().equals(CampaignProto$ThickContent.PayloadCase.EXPERIMENTAL_PAYLOAD)) {
                return MaybeEmpty.INSTANCE;
            }

            campaignId = content.getExperimentalPayload().getCampaignId();
            campaignName = content.getExperimentalPayload().getCampaignName();

            // For experimental campaigns that are not test campaigns, the experiment payload is
            // handed to the experiment handler's executor, so that work runs separately from
            // decoding. Test campaigns skip it.
            if (!content.getIsTestCampaign()) {
                ExperimentHandler impressionListener = engine.experimentHandler;

                ExperimentPayloadProto$ExperimentPayload undocumentedExperimentPayload = content.getExperimentalPayload().getExperimentPayload();

                impressionListener.executor.execute(new tasks.SharedRunnable(impressionListener, undocumentedExperimentPayload, 2));
            }
        }

        MessagesProto$Content messageContent = content.getContent();
        boolean isTestCampaign = content.getIsTestCampaign();
        Map<String, String> dataBundle = content.getDataBundleMap();

        // These checks run only for vanilla or experimental payloads, since every other case has
        // already returned.
        validation.NullChecks.checkNotNull(messageContent, "FirebaseInAppMessaging content cannot be null.");
        validation.NullChecks.checkNotNull(campaignId, "FirebaseInAppMessaging campaign id cannot be null.");
        validation.NullChecks.checkNotNull(campaignName, "FirebaseInAppMessaging campaign name cannot be null.");
        Logger2.logDebug(new StringBuilder().append("Decoding message: ").append(messageContent.toString()).toString());

        CampaignInfo campaign = new CampaignInfo(campaignId, campaignName, isTestCampaign);
        InAppMessage inAppMessage;

        // Switches on the details case's ordinal. Going by the getters each branch calls, 0 is a
        // banner, 1 a modal, 2 image-only, 3 a card, and anything else is unsupported.
        switch (messageContent.getMessageDetailsCase().ordinal()) {
            case 0:
                MessagesProto$BannerMessage banner = messageContent.getBanner();

                // An empty colour string is turned into null, so the later isEmpty check rejects
                // both absent and empty colours.
                String bannerBackgroundHexColor = !TextUtils.isEmpty(banner.getBackgroundHexColor()) ? banner.getBackgroundHexColor() : null;

                ImageData bannerImage = null;

                // A banner without an image URL keeps bannerImage null, which is allowed. Only a
                // non-empty URL builds ImageData.
                if (!TextUtils.isEmpty(banner.getImageUrl())) {
                    String url = banner.getImageUrl();
                    String imageUrl = !TextUtils.isEmpty(url) ? url : null;

                    if (TextUtils.isEmpty(imageUrl)) {
                        throw new IllegalArgumentException("ImageData model must have an imageUrl");
                    }

                    bannerImage = new ImageData(imageUrl, null);
                }

                // Banner actions are built from the action alone. Unlike modal and card actions,
                // no button is attached or required.
                InAppMessageAction primaryAction = banner.hasAction() ? MessageDecoder.actionBuilder(banner.getAction()).build() : null;
                MessageText bannerBody = banner.hasBody() ? MessageDecoder.decodeText(banner.getBody()) : null;
                MessageText bannerText = banner.hasTitle() ? MessageDecoder.decodeText(banner.getTitle()) : null;

                // The title is checked before the colour, so a banner missing both reports the
                // missing title.
                if (bannerText == null) {
                    throw new IllegalArgumentException("Banner model must have a title");
                } else if (TextUtils.isEmpty(bannerBackgroundHexColor)) {
                    throw new IllegalArgumentException("Banner model must have a background color");
                }

                inAppMessage = new BannerMessage(
                    campaign,
                    bannerText,
                    bannerBody,
                    bannerImage,
                    primaryAction,
                    bannerBackgroundHexColor,
                    dataBundle,
                    null
                );

                break;
            case 1:
                MessagesProto$ModalMessage modal = messageContent.getModal();

                String bgColor = !TextUtils.isEmpty(modal.getBackgroundHexColor()) ? modal.getBackgroundHexColor() : null;

                ImageData modalImage = null;

                if (!TextUtils.isEmpty(modal.getImageUrl())) {
                    String url = modal.getImageUrl();
                    String imageUrl = !TextUtils.isEmpty(url) ? url : null;

                    if (TextUtils.isEmpty(imageUrl)) {
                        throw new IllegalArgumentException("ImageData model must have an imageUrl");
                    }

                    modalImage = new ImageData(imageUrl, null);
                }

                // A modal action is decoded from the action together with its button. If the
                // result has no button, the checks below reject the whole modal.
                InAppMessageAction modalAction = modal.hasAction() ? MessageDecoder.decodeAction(modal.getAction(), modal.getActionButton()) : null;
                MessageText modalBody = modal.hasBody() ? MessageDecoder.decodeText(modal.getBody()) : null;
                MessageText title = modal.hasTitle() ? MessageDecoder.decodeText(modal.getTitle()) : null;

                // Checks run in order: title, then action button, then colour. The first failure
                // decides the message.
                if (title == null) {
                    throw new IllegalArgumentException("Modal model must have a title");
                } else if (modalAction != null && modalAction.button == null) {
                    throw new IllegalArgumentException("Modal model action must be null or have a button");
                } else if (TextUtils.isEmpty(bgColor)) {
                    throw new IllegalArgumentException("Modal model must have a background color");
                }

                inAppMessage = new ModalMessage(
                    campaign,
                    title,
                    modalBody,
                    modalImage,
                    modalAction,
                    bgColor,
                    dataBundle,
                    null
                );

                break;
            case 2:
                MessagesProto$ImageOnlyMessage imageOnly = messageContent.getImageOnly();

                ImageData imageOnlyImage = null;

                if (!TextUtils.isEmpty(imageOnly.getImageUrl())) {
                    String url = imageOnly.getImageUrl();
                    String imageUrl = !TextUtils.isEmpty(url) ? url : null;

                    if (TextUtils.isEmpty(imageUrl)) {
                        throw new IllegalArgumentException("ImageData model must have an imageUrl");
                    }

                    imageOnlyImage = new ImageData(imageUrl, null);
                }

                InAppMessageAction imageOnlyAction = imageOnly.hasAction() ? MessageDecoder.actionBuilder(imageOnly.getAction()).build() : null;

                // Unlike banners and modals, the image is mandatory here: an empty URL leaves
                // imageOnlyImage null and throws.
                if (imageOnlyImage == null) {
                    throw new IllegalArgumentException("ImageOnly model must have image data");
                }

                inAppMessage = new ImageOnlyMessage(campaign, imageOnlyImage, imageOnlyAction, dataBundle, null);

                break;
            case 3:
                MessagesProto$CardMessage card = messageContent.getCard();

                // cardBottomText holds the card's title and is checked as the title below.
                MessageText cardBottomText = card.hasTitle() ? MessageDecoder.decodeText(card.getTitle()) : null;
                MessageText cardBody = card.hasBody() ? MessageDecoder.decodeText(card.getBody()) : null;
                String cardHexBgColor = !TextUtils.isEmpty(card.getBackgroundHexColor()) ? card.getBackgroundHexColor() : null;
                // Each card action is decoded when either the action or its button is set. With
                // neither set, it stays null; the primary one then fails validation, while a null
                // secondary is accepted.
                InAppMessageAction cardPrimaryAction = !card.hasPrimaryAction() && !card.hasPrimaryActionButton() ? null : MessageDecoder.decodeAction(card.getPrimaryAction(), card.getPrimaryActionButton());
                InAppMessageAction cardSecondaryAction = !card.hasSecondaryAction() && !card.hasSecondaryActionButton() ? null : MessageDecoder.decodeAction(card.getSecondaryAction(), card.getSecondaryActionButton());

                ImageData cardPortraitImage = null;

                if (!TextUtils.isEmpty(card.getPortraitImageUrl())) {
                    String url = card.getPortraitImageUrl();
                    String imageUrl = !TextUtils.isEmpty(url) ? url : null;

                    if (TextUtils.isEmpty(imageUrl)) {
                        throw new IllegalArgumentException("ImageData model must have an imageUrl");
                    }

                    cardPortraitImage = new ImageData(imageUrl, null);
                }

                ImageData cardLandscapeImage = null;

                if (!TextUtils.isEmpty(card.getLandscapeImageUrl())) {
                    String url = card.getLandscapeImageUrl();
                    String imageUrl = !TextUtils.isEmpty(url) ? url : null;

                    if (TextUtils.isEmpty(imageUrl)) {
                        throw new IllegalArgumentException("ImageData model must have an imageUrl");
                    }

                    cardLandscapeImage = new ImageData(imageUrl, null);
                }

                // Validation order decides the reported error: primary action, its button,
                // secondary button, title, images, then colour. A card needs at least one of its
                // two images; for example, a portrait image alone passes with the landscape image
                // null.
                if (cardPrimaryAction == null) {
                    throw new IllegalArgumentException("Card model must have a primary action");
                } else if (cardPrimaryAction.button == null) {
                    throw new IllegalArgumentException("Card model must have a primary action button");
                } else if (cardSecondaryAction != null && cardSecondaryAction.button == null) {
                    throw new IllegalArgumentException("Card model secondary action must be null or have a button");
                } else if (cardBottomText == null) {
                    throw new IllegalArgumentException("Card model must have a title");
                } else if (cardPortraitImage == null && cardLandscapeImage == null) {
                    throw new IllegalArgumentException("Card model must have at least one image");
                } else if (TextUtils.isEmpty(cardHexBgColor)) {
                    throw new IllegalArgumentException("Card model must have a background color");
                }

                inAppMessage = new CardMessage(
                    campaign,
                    cardBottomText,
                    cardBody,
                    cardPortraitImage,
                    cardLandscapeImage,
                    cardHexBgColor,
                    cardPrimaryAction,
                    cardSecondaryAction,
                    dataBundle,
                    null
                );

                break;
            default:
                // Unknown detail cases become an UnsupportedMessage so that the return below can
                // filter them by type.
                inAppMessage = new UnsupportedMessage(
                    new CampaignInfo(campaignId, campaignName, isTestCampaign),
                    MessageType.UNSUPPORTED,
                    dataBundle);
        }

        // An unsupported message gives an empty Maybe. Every other decoded message is emitted
        // once, paired with the analytics event name supplied at construction.
        return inAppMessage.messageType.equals(MessageType.UNSUPPORTED) ?
                MaybeEmpty.INSTANCE :
                new MaybeJust<>(new TriggeredMessage(inAppMessage, analyticsEventName));
    }
}
