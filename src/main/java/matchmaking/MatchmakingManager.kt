package matchmaking

import app.model.AuthRepository
import com.torsaren.sdk.model.SdkConfiguration
import com.torsaren.sdk.network.NetworkManager
import io.reactivex.Observable

/** The SDK's matchmaking entry, built by Chess24Sdk.initialize; no caller asks anything of it. */
@Suppress("UNUSED_PARAMETER")
class MatchmakingManager(userAuthStream: Observable<Boolean>, config: SdkConfiguration, networkManager: NetworkManager, userProvider: AuthRepository)
