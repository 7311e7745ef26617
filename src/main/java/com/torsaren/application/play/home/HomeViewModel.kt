/*
 * Backs the home screen by turning user-manager and remote-config flows into LiveData and turning
 * button taps into stats events plus navigation events. It also runs a small state machine for
 * Firebase in-app card messages. A message arrives through the listener set in
 * setDisplayEventComponent, or through onMessageTriggered, and moves from Dismissed to Displayed
 * while Glide loads its image. It then becomes Clicked, where it is held, or Rendered, where it is
 * shown, depending on the autoDismiss flag that onDestinationChanged keeps current. Most
 * navigation methods act only in the Dismissed or Displayed states, and handleMessageAction and
 * dismissMessage return a Rendered message to Dismissed.
 */
package com.torsaren.application.play.home

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import extensions.ViewModelExtensions as NavigationUtils
import com.google.firebase.inappmessaging.internal.ClickLoggingAction
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl as DisplayCallbacksHandler
import app.flow.skip
import app.home.listeners.InAppMessageButton
import app.home.listeners.InAppMessageInfo
import app.home.listeners.InAppMessageState
import com.google.firebase.inappmessaging.FirebaseInAppMessaging as DisplayEventComponent
import app.lifecycle.modelScope
import app.lifecycle.toLiveData
import android.util.Log
import com.google.firebase.inappmessaging.model.CardMessage as CardInAppMessage
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.model.Action as InAppMessageAction
import app.model.User
import app.navigation.ActionHomeGraphToCreateAccountOrSignInFragment
import app.navigation.ActionHomeGraphToGameHistoryFragment
import app.navigation.ActionHomeGraphToGameOptionsGraph
import app.navigation.ActionHomeGraphToInAppMessageFragment
import app.navigation.ActionHomeGraphToLeaderboardsFragment
import app.navigation.ActionHomeToOpeningsTrainerList
import io.reactivex.Completable as Completion
import app.stats.event.StatsEvent
import app.stats.event.StatsEvent2
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.torsaren.application.R
import com.torsaren.application.play.GameType
import com.torsaren.application.profile.sign_in.PostSignInAction
import com.torsaren.application.stats.StatsPropertyUpgradeAccountOrigin
import com.torsaren.application.webcontent.WebContent
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.MessageType
import kotlinx.coroutines.flow.map

class HomeViewModel(application: Application): AndroidViewModel(application) {

    /**
     * Mirrors the received count from the challenges manager as LiveData.
     */
    private val notificationCount: LiveData<Int> =
        NavigationUtils.getApp(this).sdk.challengesManager.receivedCount.toLiveData()
    val notificationCountLiveData: LiveData<Int>
        get() = notificationCount

    val remoteLinkEnabledLiveData: LiveData<Boolean>
    val freeUserLiveData: LiveData<Boolean>

    /**
     * Navigation, login requests and snackbar codes are posted as Event values through postEvent
     * rather than held as plain state.
     */
    private val mutableNavigation = SingleObserverLiveData<Event<NavDirections>>()

    val navigationLiveData: LiveData<Event<NavDirections>> get() = mutableNavigation

    private val mutableLoginRequest = SingleObserverLiveData<Event<Boolean>>()

    val loginRequestLiveData: LiveData<Event<Boolean>> get() = mutableLoginRequest

    private val mutableSnackbarCode = SingleObserverLiveData<Event<Int>>()

    val snackbarCodeLiveData: LiveData<Event<Int>> get() = mutableSnackbarCode

    val upgradeVisibleLiveData: LiveData<Boolean>

    val profileLiveData: LiveData<User>

    private val imageCallback = ImageCallback()

    /**
     * Starts as Dismissed with autoDismiss false. A message whose image loads before
     * onDestinationChanged reports home is therefore held as Clicked, not shown.
     */
    private var state: InAppMessageState = InAppMessageState.Dismissed(autoDismiss = false)

    init {
        val persistentConfig =
            NavigationUtils.getApp(this).remoteConfigManager
        val config = NavigationUtils.getApp(this).sdk.userManager

        // skip(1) drops the first config emission. Later emissions map to true only when
        // leaderboardsUrl is non-empty.
        remoteLinkEnabledLiveData =
                persistentConfig.persistentConfigFlow.skip(1).map { it.leaderboardsUrl.isNotEmpty() }
                    .asLiveData(modelScope().coroutineContext)

        // True whenever the user state is not signed in as a regular user.
        freeUserLiveData = config.stateFlow.map { !it.signedInAsRegularUser }
            .asLiveData(modelScope().coroutineContext)

        // get the user information when we have it
        profileLiveData = config.stateFlow.map { it.user }.asLiveData(modelScope().coroutineContext)

        // True only for a regular signed-in user who is not premium. For example, signed in with
        // premium false gives true, and signed in with premium true gives false.
        upgradeVisibleLiveData = config
                .stateFlow
                .map { it.signedInAsRegularUser && !it.user.premium }
                .asLiveData(modelScope().coroutineContext)
    }

    /**
     * Resets state before clearing the Glide target, so the check in onLoadCleared sees neither
     * Clicked nor Rendered when the clear triggers it.
     */
    override fun onCleared() {
        state = InAppMessageState.Dismissed(autoDismiss = false)

        NavigationUtils.getApp(this).let {
            Glide.with(it).clear(imageCallback)
        }
    }

    fun postSnackbarCode(code: Int) {
        mutableSnackbarCode.postEvent(code)
    }

    /**
     * The guard ignores the tap while a message is waiting (Clicked) or on screen (Rendered). The
     * stats event is sent before the navigation event.
     */
    fun playOffline() {
        if (state is InAppMessageState.Dismissed || state is InAppMessageState.Displayed) {
            val instance = NavigationUtils.getApp(this)
            val service = instance.statsService
            service.dispatchEvent(StatsEvent.PlayOffline.instance)
            mutableNavigation.postEvent(ActionHomeGraphToGameOptionsGraph(GameType.OFFLINE, 0))
        }
    }

    fun playOnline() {
        if (state is InAppMessageState.Dismissed || state is InAppMessageState.Displayed) {
            val instance = NavigationUtils.getApp(this)
            val service = instance.statsService
            service.dispatchEvent(StatsEvent.PlayOnline.instance)
            mutableNavigation.postEvent(ActionHomeGraphToGameOptionsGraph(GameType.ONLINE, 0))
        }
    }

    fun playPuzzles() {
        if (state is InAppMessageState.Dismissed || state is InAppMessageState.Displayed) {
            val instance = NavigationUtils.getApp(this)
            val service = instance.statsService
            service.dispatchEvent(StatsEvent.Puzzles.instance)
            mutableNavigation.postEvent(ActionHomeGraphToGameOptionsGraph(GameType.PUZZLES, 0))
        }
    }

    /**
     * Sends the PlayWithFriend stats event and opens game options with the friend-host game type.
     */
    fun playOnlineWithFriendHost() {
        if (state is InAppMessageState.Dismissed || state is InAppMessageState.Displayed) {
            val instance = NavigationUtils.getApp(this)
            val statsService = instance.statsService
            statsService.dispatchEvent(StatsEvent.PlayWithFriend.instance)
            mutableNavigation.postEvent(
                ActionHomeGraphToGameOptionsGraph(
                    GameType.ONLINE_WITH_FRIEND_HOST,
                    0
                )
            )
        }
    }

    fun openPrivateChallenges() {
        if (state is InAppMessageState.Dismissed || state is InAppMessageState.Displayed) {
            val instance = NavigationUtils.getApp(this)
            val service = instance.statsService
            service.dispatchEvent(StatsEvent.Challenges.instance)
            mutableNavigation.postEvent(
                ActionOnlyNavDirections(R.id.action_home_graph_to_private_challenges_fragment)
            )
        }
    }

    /**
     * Logs an upgrade event with the HOME origin before navigating to the subscribe graph.
     */
    fun openSubscribe() {
        if (state is InAppMessageState.Dismissed || state is InAppMessageState.Displayed) {
            val instance = NavigationUtils.getApp(this)
            val statsService = instance.statsService
            statsService.dispatchEvent(
                StatsEvent.UpgradeAccount(StatsEvent2.UpgradeAccount(StatsPropertyUpgradeAccountOrigin.HOME))
            )
            mutableNavigation.postEvent(ActionOnlyNavDirections(R.id.action_home_graph_to_subscribe_graph))
        }
    }

    fun openOpeningsTrainer() {
        if (state is InAppMessageState.Dismissed || state is InAppMessageState.Displayed) {
            NavigationUtils.getApp(this).statsService.dispatchEvent(StatsEvent.OpeningsTrainer)
            mutableNavigation.postEvent(ActionHomeToOpeningsTrainerList())
        }
    }

    /**
     * Unlike the navigation methods, this is not gated by the in-app message state.
     */
    fun requestLogin() {
        mutableLoginRequest.postEvent(true)
    }

    fun openLeaderboards() {
        if (state is InAppMessageState.Dismissed || state is InAppMessageState.Displayed) {
            val instance = NavigationUtils.getApp(this)
            val service = instance.statsService
            service.dispatchEvent(StatsEvent.Leaderboards.instance)
            mutableNavigation.postEvent(ActionHomeGraphToLeaderboardsFragment(WebContent.LEADERBOARDS))
        }
    }

    fun openProfileOrSignIn() {
        if (state is InAppMessageState.Dismissed || state is InAppMessageState.Displayed) {
            // Registered users go to their profile. Everyone else goes to
            // create-account-or-sign-in with the DEFAULT post-sign-in action.
            if (NavigationUtils.getApp(this).sdk.userManager.isSignedInAsRegisteredUser()) {
                mutableNavigation.postEvent(ActionOnlyNavDirections(R.id.action_home_graph_to_profile_fragment))
            } else {
                mutableNavigation.postEvent(ActionHomeGraphToCreateAccountOrSignInFragment(PostSignInAction.DEFAULT))
            }
        }
    }

    fun openGameHistory() {
        if (state is InAppMessageState.Dismissed || state is InAppMessageState.Displayed) {
            val instance = NavigationUtils.getApp(this)
            val service = instance.statsService
            service.dispatchEvent(StatsEvent.MyGames)
            mutableNavigation.postEvent(ActionHomeGraphToGameHistoryFragment(null))
        }
    }

    /**
     * Returns info only while Rendered. A Clicked message also holds info but still yields null
     * here.
     */
    fun getDisplayedMessage(): InAppMessageInfo?{
        return if(state is InAppMessageState.Rendered){
            (state as InAppMessageState.Rendered).info
        }else{
            null
        }
    }

    /**
     * Returns true only when a Rendered message gets an action with a non-empty URL. A null or
     * empty URL dismisses the message and returns false, and any other state returns false with no
     * effect.
     */
    fun handleMessageAction(campaignId: String, action: InAppMessageAction?): Boolean {
        val info = state
        return if(info is InAppMessageState.Rendered){
            if(action?.actionUrl?.isNotEmpty() != true){
                dismissMessage(campaignId)
                false
            } else {
                // Resetting state first lets the home buttons work again as soon as the message
                // closes.
                state = InAppMessageState.Dismissed(autoDismiss = false)

                val statsService = NavigationUtils.getApp(this).statsService
                val statsEvent = StatsEvent2.CampaignAction(campaignId, action!!.actionUrl!!)
                statsService.dispatchEvent(StatsEvent.InAppMessageEngaged(statsEvent))

                // Popping to the root closes the message fragment that showInAppMessage opened.
                mutableNavigation.postEvent(ActionOnlyNavDirections(R.id.action_home_graph_pop_until_root))

                val callbacks = info.callbacks as DisplayCallbacksHandler
                if(callbacks.canLog()){
                    if(action.actionUrl == null){
                        callbacks.reportDismissed(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.CLICK)
                    }else{
                        Log.d("HomeViewModel", "Attempting to record: message click to metrics logger")
                        // The click logging is wrapped in a Completable and handed to toTask with
                        // the callbacks' io scheduler. An impression is reported first if none has
                        // been recorded.
                        val task = ClickLoggingAction(callbacks, action, 0)
                        val completion: Completion = Completion.fromAction(task)
                        if (!DisplayCallbacksHandler.impressionRecorded) {
                            callbacks.reportImpression()
                        }
                        DisplayCallbacksHandler.toTask(completion.toMaybe<Any>(), callbacks.schedulers.io)
                    }
                }else{
                    // When the callbacks cannot log, the text "message click to metrics logger" is
                    // passed to logActionNotTaken.
                    val errorBuilder = StringBuilder()
                    errorBuilder.append("message click")
                    errorBuilder.append(" to metrics logger")
                    callbacks.logActionNotTaken(errorBuilder.toString())
                }

                true
            }
        } else false

    }

    /**
     * Acts only on a Rendered message. It logs the close with the campaign id, pops back to root
     * and reports a CLICK dismissal to the callbacks.
     */
    fun dismissMessage(campaignId: String){
        val info = state
        if(info is InAppMessageState.Rendered){
            state = InAppMessageState.Dismissed(autoDismiss = false)

            val statsService = NavigationUtils.getApp(this).statsService
            val statsEvent = StatsEvent2.Campaign(campaignId)
            statsService.dispatchEvent(StatsEvent.InAppMessageClosed(statsEvent))

            mutableNavigation.postEvent(ActionOnlyNavDirections(R.id.action_home_graph_pop_until_root))

            val callbacksImpl = info.callbacks as DisplayCallbacksHandler
            callbacksImpl.reportDismissed(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.CLICK)
        }
    }

    /**
     * Dismissed and Displayed only refresh their autoDismiss flag. Clicked is shown if the new
     * destination is home, and Rendered is left unchanged. For example, an image that loads while
     * on another screen leaves a Clicked message, and navigating back to home_fragment shows it.
     */
    fun onDestinationChanged(id: Int) {
        // a message waiting for display is only shown once home is the current destination
        val isNowPointingHome = id == R.id.home_fragment
        if (state is InAppMessageState.Dismissed) {
            state = InAppMessageState.Dismissed(autoDismiss = isNowPointingHome)
        }else if(state is InAppMessageState.Displayed) {
            val info = state as InAppMessageState.Displayed
            // Rebuilds Displayed with the same message and callbacks and changes only the flag.
            state = InAppMessageState.Displayed(
                inAppMessage = info.inAppMessage,
                callbacks = info.callbacks,
                autoDismiss = isNowPointingHome
            )
        }else if(state is InAppMessageState.Clicked){
            if(isNowPointingHome) {
                val message = state as InAppMessageState.Clicked
                showInAppMessage(message.info, message.callbacks, message.campaignId)
            }
        }
    }

    /**
     * The listener lambda holds a reference to this view model and routes every message Firebase
     * hands it into handleInAppMessage. clearDisplayEventComponent removes it by setting the
     * listener to null.
     */
    fun setDisplayEventComponent(){
        val component = DisplayEventComponent.getInstance()
        val handler = FirebaseInAppMessagingDisplay { message, callbacks -> handleInAppMessage(message, callbacks) }
        Log.i("HomeViewModel", "Setting display event component")
        component.displayListener = handler
    }

    fun clearDisplayEventComponent(){
        val component = DisplayEventComponent.getInstance()
        Log.i("HomeViewModel", "Removing display event component")
        component.displayListener = null
    }

    /**
     * A new message is accepted only in the Dismissed state, and it is dropped without any report
     * otherwise. Card messages become Displayed and carry over the current autoDismiss flag. Other
     * message types get an UNSPECIFIED_RENDER_ERROR and leave the state unchanged.
     */
    private fun handleInAppMessage(
        inAppMessage: InAppMessage,
        callbacks: FirebaseInAppMessagingDisplayCallbacks
    ) {
        if (state is InAppMessageState.Dismissed) {
            DisplayEventComponent.getInstance()

            if (inAppMessage.messageType == MessageType.CARD) {
                state = InAppMessageState.Displayed(
                    inAppMessage,
                    callbacks,
                    (state as InAppMessageState.Dismissed).autoDismiss
                )

                // The image loads asynchronously into imageCallback, which decides the next state
                // once the drawable is ready or the load fails.
                NavigationUtils.getApp(this).let {
                    glideManager ->
                    Glide.with(glideManager).let { glide ->
                        val image = (inAppMessage as CardInAppMessage).image
                        val request = glide.load(image?.url)

                        request.into(imageCallback)
                    }
                }
            } else {
                (callbacks as DisplayCallbacksHandler).reportDisplayError(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason.UNSPECIFIED_RENDER_ERROR)
            }

        }
    }


    /**
     * Sets state to Rendered, navigates to the message fragment with the campaign id and reports
     * an impression to the callbacks.
     */
    private fun showInAppMessage(
        info: InAppMessageInfo,
        callbacks: FirebaseInAppMessagingDisplayCallbacks,
        campaignId: String?
    ){
        state = InAppMessageState.Rendered(info, callbacks)
        mutableNavigation.postEvent(ActionHomeGraphToInAppMessageFragment(campaignId))
        (callbacks as DisplayCallbacksHandler).reportImpression()
    }

    /**
     * Glide target whose callbacks move a Displayed message on to Clicked, Rendered or back to
     * Dismissed. Each callback checks the current state first, so a result that arrives after the
     * state has changed is ignored.
     */
    inner class ImageCallback: CustomTarget<Drawable>() {
        override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
            if (state is InAppMessageState.Displayed) {
                val message = (state as InAppMessageState.Displayed).inAppMessage

                // A missing title or body text becomes an empty string.
                val messageTitle = (message as CardInAppMessage).title.value?:""
                val messageBody = message.body?.value?:""

                // The primary button uses the primary action, with an empty label when its button
                // text is absent.
                val primaryBtn = message.primaryAction.let {
                    InAppMessageButton(it.button?.text?.value?:"", it)
                }

                // The secondary button is always built, even when the action is null, and gets an
                // empty label in that case.
                val secondaryBtn = InAppMessageButton(message.secondaryAction?.button?.text?.value?:"", message.secondaryAction)

                val info = InAppMessageInfo(drawable, messageTitle, messageBody, primaryBtn, secondaryBtn)

                // Read from the message data under "campaignId". It is null when the data or the
                // key is missing.
                val campaignId = message.data?.get("campaignId")

                // With autoDismiss false the message is held as Clicked until onDestinationChanged
                // sees home. With true it is shown at once.
                if(!(state as InAppMessageState.Displayed).autoDismiss){
                    state = InAppMessageState.Clicked(
                        info,
                        (state as InAppMessageState.Displayed).callbacks,
                        campaignId
                    )
                }else{
                    showInAppMessage(info, (state as InAppMessageState.Displayed).callbacks, campaignId)
                }
            }
        }

        /**
         * Returns to Dismissed while keeping the flag, so the next message can be accepted. It
         * then reports IMAGE_FETCH_ERROR to the callbacks.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            val oldState = state
            if(oldState is InAppMessageState.Displayed) {
                state = InAppMessageState.Dismissed(oldState.autoDismiss)
                val callbacksImpl = oldState.callbacks as DisplayCallbacksHandler
                callbacksImpl.reportDisplayError(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason.IMAGE_FETCH_ERROR)
            }
        }

        /**
         * Throws IllegalStateException if the target is cleared while a message is held or shown.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            check((state !is InAppMessageState.Clicked) && (state !is InAppMessageState.Rendered))
        }
    }

    companion object {
        @JvmStatic
        fun onMessageTriggered(
            viewModel: HomeViewModel,
            inAppMessage: InAppMessage,
            callbacks: FirebaseInAppMessagingDisplayCallbacks
        ){
            viewModel.handleInAppMessage(inAppMessage, callbacks)
        }
    }

}
