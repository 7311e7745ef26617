package pairing

import app.model.AuthRepository
import com.torsaren.sdk.model.SdkConfiguration
import com.torsaren.sdk.network.NetworkManager

/** The SDK's pairing entry, built by Chess24Sdk.initialize; no caller asks anything of it. */
@Suppress("UNUSED_PARAMETER")
class PairingManager(config: SdkConfiguration, networkManager: NetworkManager, userProvider: AuthRepository)
