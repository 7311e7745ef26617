package colors

import com.torsaren.application.model.GameOptionsColorInfo
import com.torsaren.sdk.model.GameOptionsColor

/** The icon and key of this colour choice. */
val GameOptionsColor.info: GameOptionsColorInfo get() = GameOptionsColorInfo.valueOf(name)
